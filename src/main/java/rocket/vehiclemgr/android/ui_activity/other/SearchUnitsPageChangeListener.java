/*
 * Keeps the segment control and page controllers in step with swipes on the units pager.
 * onPageSelected records the new page both here and in the activity, and the switch is applied
 * once scrolling settles.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.support.v4.view.ViewPager;

class SearchUnitsPageChangeListener implements ViewPager.OnPageChangeListener {

    final VMActivitySearchUnits units;
    int currentPage;

    SearchUnitsPageChangeListener(VMActivitySearchUnits units) {
        this.units = units;
        this.currentPage = 0;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int pageNo) {
        this.currentPage = pageNo;
        units.currentPage = pageNo;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                // For example, a swipe from page 0 to 2 leaves the segment at 0 until scrolling is
                // idle. Then controller 0 pauses, the segment moves to 2 and controller 2 resumes;
                // if the two already agree, nothing happens.
                if (currentPage != units.segmentControl.getSelectedIndex()) {
                    units.pageControllers[units.segmentControl.getSelectedIndex()].onPause();
                    units.segmentControl.setSelectedIndex(currentPage);
                    units.pageControllers[currentPage].onResume();
                }

                break;
            default:

                break;
        }
    }

}
