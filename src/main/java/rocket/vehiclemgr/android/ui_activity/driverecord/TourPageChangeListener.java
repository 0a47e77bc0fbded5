/*
 * Keeps the segment control in step with the pager: selecting a page selects the matching segment.
 * When scrolling settles to idle, the pager's no-scroll flag is set on the first segment and
 * cleared on the others, the same rule TourSwitchListener applies.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.support.v4.view.ViewPager;

class TourPageChangeListener implements ViewPager.OnPageChangeListener {
    final VMActivityDRTour tour;

    TourPageChangeListener(VMActivityDRTour t) {
        tour = t;
    }

    @Override
    public void onPageSelected(int position) {
        tour.segmentControl.setSelectedIndex(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                if (tour.segmentControl.getSelectedIndex() != 0) {
                    tour.viewPager.setNoScroll(false);
                } else {
                    tour.viewPager.setNoScroll(true);
                }
                break;

            case ViewPager.SCROLL_STATE_DRAGGING:
                break;

            case ViewPager.SCROLL_STATE_SETTLING:
                break;
        }

    }
}
