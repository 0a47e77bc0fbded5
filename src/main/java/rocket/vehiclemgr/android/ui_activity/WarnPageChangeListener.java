/*
 * Keeps the warning screen's segment control and pages in step with swipes in its ViewPager. The
 * selected segment index is the current page, so once a swipe settles on a different page, the old
 * page is paused and the segment control and new page are updated.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.support.v4.view.ViewPager;

class WarnPageChangeListener implements ViewPager.OnPageChangeListener {
    final VMActivityMgrWarn owner;
    int currentPage;

    WarnPageChangeListener(VMActivityMgrWarn vmActivityMgrWarn) {
        owner = vmActivityMgrWarn;
        currentPage = 0;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                // Only acts once the scroll is idle and the pager's page differs from the segment
                // control, so settling back on the same page triggers no pause or resume.
                if (currentPage != owner.segmentControl.getSelectedIndex()) {
                    owner.pages[owner.segmentControl.getSelectedIndex()].onPause();
                    owner.segmentControl.setSelectedIndex(currentPage);
                    owner.pages[currentPage].onResume();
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
        // lastPage is static, so the last page survives beyond this activity instance.
        VMActivityMgrWarn.lastPage = arg0;
    }

}
