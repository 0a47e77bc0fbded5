/*
 * Tracks page swipes in the vehicle-info pager. The page switch in VMActivityMgrVI is deferred
 * until the scroll settles, so monitoring moves to the new page once per swipe, not on every
 * intermediate selection.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.support.v4.view.ViewPager;

class VIPageChangeListener implements ViewPager.OnPageChangeListener {
    final VMActivityMgrVI owner;
    /**
     * The page last reported as selected, which may differ from owner.currentPage while a scroll
     * is in progress.
     */
    int currentPage;

    VIPageChangeListener(VMActivityMgrVI vmActivityMgrVI) {
        owner = vmActivityMgrVI;
        currentPage = 0;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                if (currentPage != owner.currentPage) {
                    // endMonitor runs while owner.currentPage still names the old page, and
                    // beginMonitor runs after it names the new one.
                    owner.endMonitor();
                    owner.currentPage = currentPage;
                    owner.updateIndicators();
                    owner.beginMonitor();

                    owner.updateTitle();
                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        currentPage = arg0;
        // savedPageIdx is updated at once, even before the scroll settles.
        owner.savedPageIdx = arg0;
    }

}
