/*
 * Keeps the Google tour's segment control and pager in step when the user swipes. Each newly
 * selected page index is copied into the segment control, and once scrolling goes idle the pager
 * is set no-scroll only while index 2 is selected.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.support.v4.view.ViewPager;

class GoogleTourPageChangeListener implements ViewPager.OnPageChangeListener {
    final VMActivityDRTourGoogle googleTour;

    GoogleTourPageChangeListener(VMActivityDRTourGoogle googleTour){
        this.googleTour = googleTour;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state)
        {
            case ViewPager.SCROLL_STATE_IDLE:
            {
                // Index 2 is the page built on the map layout; the check reads the segment
                // control, which onPageSelected has already synced.
                if(2 != googleTour.segmentControl.getSelectedIndex()){
                    googleTour.viewPager.setNoScroll(false);
                }
                else{
                    googleTour.viewPager.setNoScroll(true);
                }
            }
            case ViewPager.SCROLL_STATE_DRAGGING:
            case ViewPager.SCROLL_STATE_SETTLING:
            default:
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {}

    @Override
    public void onPageSelected(int index) {
        googleTour.segmentControl.setSelectedIndex(index);
    }
}
