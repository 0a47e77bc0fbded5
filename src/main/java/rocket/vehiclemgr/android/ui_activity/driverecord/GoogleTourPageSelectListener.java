/*
 * Handles taps on the Google tour's text segment control: the pager jumps to the tapped index and
 * is set no-scroll only for index 2, the page built on the map layout.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import rocket.vehiclemgr.android.ui_activity.TextSelectListener;

class GoogleTourPageSelectListener implements TextSelectListener {
    final VMActivityDRTourGoogle googleTour;

    GoogleTourPageSelectListener(VMActivityDRTourGoogle googleTour){
        this.googleTour = googleTour;
    }

    @Override
    public void onTextSelected(int previous, int current) {
        googleTour.viewPager.setCurrentItem(current);
        if(2 != current){
            googleTour.viewPager.setNoScroll(false);
        }
        else{
            googleTour.viewPager.setNoScroll(true);
        }
    }
}
