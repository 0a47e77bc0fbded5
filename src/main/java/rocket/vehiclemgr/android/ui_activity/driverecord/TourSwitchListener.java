/*
 * Moves the pager to the selected segment's page, ignoring which control sent the event, and sets
 * the pager's no-scroll flag only when segment 0 is chosen.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import rocket.vehiclemgr.android.ui_activity.TextSelectListener;

class TourSwitchListener implements TextSelectListener {
    final VMActivityDRTour tour;

    TourSwitchListener(VMActivityDRTour t) {
        tour = t;
    }

    @Override
    public void onTextSelected(int segmentControlId, int selectedTextIndex) {
        tour.viewPager.setCurrentItem(selectedTextIndex);
        if (selectedTextIndex != 0) {
            tour.viewPager.setNoScroll(false);
        } else {
            tour.viewPager.setNoScroll(true);
        }
    }
}
