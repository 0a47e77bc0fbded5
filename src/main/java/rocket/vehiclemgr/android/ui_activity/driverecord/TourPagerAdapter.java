/*
 * Supplies the tour pager's pages: a TrackMapPage at position 0, a TourDetailPanel at 1 and a
 * TourSampleListItem at 2, stored in the activity's subPages and segmentViews arrays. Positions 1
 * and 2 are built once and cached. Position 0 is rebuilt on every instantiateItem and torn down in
 * destroyItem, which pauses and destroys its page and clears both array slots.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;

import com.syrozo.obd_logic_frame.OLMonitorItem;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.ui_activity.ControlViewPager;

class TourPagerAdapter extends PagerAdapter {
    final VMActivityDRTour tour;

    TourPagerAdapter(VMActivityDRTour tour){
        this.tour = tour;
    }

    @Override
    public int getCount() {
        return tour.segmentViews.length;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        LayoutInflater inflater = tour.getLayoutInflater();
        // The map page is recreated without a null check, relying on destroyItem having released
        // the previous one.
        if (position == 0) {
            // falls back to the last item when none is supported
            OLMonitorItem item = null;
            int items = tour.mgrDR.GetMonitorItemCnt();
            for (int i = 0; i < items; i++) {
                // Scanning A, B and C with only C supported ends on C, so the map page is built
                // for C's itemId.
                item = tour.mgrDR.GetMonitorItemByIdx(i);
                if (tour.mgrDR.IsSupportItemInRelTour(item.itemId)) {
                    break;
                }
            }

            tour.subPages[0] =  new TrackMapPage(tour.tourSample, item.itemId);
            tour.segmentViews[0] = inflater.inflate(R.layout.page_dr_tour_map, null);
            tour.subPages[0].onViewReady(tour.segmentViews[0], tour);
            tour.subPages[0].onResume();
        } else if (position == 1) {
            if (tour.subPages[1] == null) {
                int items = tour.mgrDR.GetMonitorItemCnt();
                for (int i = 0; i < items; i++) {
                    OLMonitorItem item = tour.mgrDR.GetMonitorItemByIdx(i);
                    if (tour.mgrDR.IsSupportItemInRelTour(item.itemId)) {
                        break;
                    }
                }

                tour.subPages[1] = new TourDetailPanel(tour.tourSample);
                tour.segmentViews[1] = inflater.inflate(R.layout.page_dr_tour_detail, null);
                tour.subPages[1].onViewReady(tour.segmentViews[1], tour);
                tour.subPages[1].onResume();
            }
        } else if (position == 2) {
            if (tour.subPages[2] == null) {
                OLMonitorItem item  = null;
                int items = tour.mgrDR.GetMonitorItemCnt();
                for (int i = 0; i < items; i++) {
                    item = tour.mgrDR.GetMonitorItemByIdx(i);
                    if (tour.mgrDR.IsSupportItemInRelTour(item.itemId)) {
                        break;
                    }
                }

                // Uses the same first-supported scan as the map page, so both pages are built for
                // the same itemId.
                tour.subPages[2] = new TourSampleListItem(tour.tourSample, item.itemId);
                tour.segmentViews[2] = inflater.inflate(R.layout.page_dr_tour_stat, null);
                tour.subPages[2].onViewReady(tour.segmentViews[2], tour);
                tour.subPages[2].onResume();
            }
        }

        ((ControlViewPager)container).addView(tour.segmentViews[position], 0);
        // The view itself is the page key, matching isViewFromObject's identity check.
        return tour.segmentViews[position];
    }

    /**
     * Only position 0 frees its page; positions 1 and 2 keep their panels and views so they can be
     * re-added without inflating again.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ControlViewPager)container).removeView(tour.segmentViews[position]);
        if (position == 0) {
            // Pause comes before destroy; both slots are then nulled so the next request for
            // position 0 builds a fresh map page.
            tour.subPages[0].onPause();
            tour.subPages[0].onDestroy();
            tour.subPages[0] = null;
            tour.segmentViews[0] = null;
        }
    }
}
