/*
 * Supplies the Google tour pager's pages: a TourDetailPanel, a TourSampleListItem and a
 * TourTrackMapItem at positions 0 to 2. Each is built the first time its position is requested and
 * cached in the activity's subPages and segmentViews arrays. Removing a page only detaches its
 * view, so a later request re-adds the cached view without building it again.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;

import com.syrozo.obd_logic_frame.OLMonitorItem;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.ui_activity.ControlViewPager;

class GoogleTourPagerAdapter extends PagerAdapter {
    final VMActivityDRTourGoogle googleTour;

    GoogleTourPagerAdapter(VMActivityDRTourGoogle googleTour){
        this.googleTour = googleTour;
    }

    @Override
    public int getCount() {
        return googleTour.segmentViews.length;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Pages are keyed by their root view, so instantiateItem must return that same view
        // object.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        LayoutInflater inflater = googleTour.getLayoutInflater();
        if (position == 0) {
            if (googleTour.subPages[0] == null) {
                int items = googleTour.mgrDR.GetMonitorItemCnt();
                for (int i = 0; i < items; i++) {
                    OLMonitorItem item = googleTour.mgrDR.GetMonitorItemByIdx(i);
                    if (googleTour.mgrDR.IsSupportItemInRelTour(item.itemId)) {
                        break;
                    }

                }
                googleTour.subPages[0] = new TourDetailPanel(googleTour.tourSample);
                googleTour.segmentViews[0] = inflater.inflate(R.layout.page_dr_tour_detail, null);
                // The panel receives its freshly inflated view and the activity before onResume is
                // called on it.
                googleTour.subPages[0].onViewReady(googleTour.segmentViews[0], googleTour);
                googleTour.subPages[0].onResume();
            }
        } else if (position == 1) {
            if (googleTour.subPages[1] == null) {
                // falls back to the last item when none is supported
                OLMonitorItem item = null;
                int items = googleTour.mgrDR.GetMonitorItemCnt();
                for (int i = 0; i < items; i++) {
                    // E.g. with items A, B and C where only B is supported in the tour, the loop
                    // stops at B and the list page gets B's itemId.
                    item = googleTour.mgrDR.GetMonitorItemByIdx(i);
                    if (googleTour.mgrDR.IsSupportItemInRelTour(item.itemId)) {
                        break;
                    }
                }


                googleTour.subPages[1] =  new TourSampleListItem(googleTour.tourSample, item.itemId);
                googleTour.segmentViews[1] = inflater.inflate(R.layout.page_dr_tour_stat, null);
                googleTour.subPages[1].onViewReady(googleTour.segmentViews[1], googleTour);
                googleTour.subPages[1].onResume();
            }
        } else if (position == 2) {
            if (googleTour.subPages[2] == null) {

                OLMonitorItem item = null;
                int items = googleTour.mgrDR.GetMonitorItemCnt();
                for (int i = 0; i < items; i++) {
                    item = googleTour.mgrDR.GetMonitorItemByIdx(i);
                    if (googleTour.mgrDR.IsSupportItemInRelTour(item.itemId)) {
                        break;
                    }
                }

                // Uses the same first-supported scan as the list page, so the map and list pages
                // receive the same itemId.
                googleTour.subPages[2] = new TourTrackMapItem(googleTour.tourSample, item.itemId);
                googleTour.segmentViews[2] = inflater.inflate(R.layout.page_dr_tour_map_google, null);
                googleTour.subPages[2].onViewReady(googleTour.segmentViews[2], googleTour);
                googleTour.subPages[2].onResume();
            }
        }

        ((ControlViewPager)container).addView(googleTour.segmentViews[position], 0);
        return googleTour.segmentViews[position];
    }

    /**
     * Only detaches the view; the panel in subPages stays non-null, so instantiateItem skips
     * rebuilding it.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ControlViewPager)container).removeView(googleTour.segmentViews[position]);
    }
}
