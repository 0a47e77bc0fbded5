/*
 * On click, animates the owning track page's map to fit the track overlay's bounds, or shows the
 * no-track toast when those bounds are null.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

class LocateTrackListener implements View.OnClickListener {
    final TrackMapPage page;

    LocateTrackListener(TrackMapPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if(null != this.page.trackOverlay.getBounds()) {
            // This is the same bounds fit as positionMap, but animated, and it ignores any saved
            // viewpoint.
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngBounds(this.page.trackOverlay.getBounds());
            this.page.mapView.getMap().animateMapStatus(msu);
        } else {
            CommonUtil.showToastRes(R.string.VMDRTourNoTrack, 0);
        }

    }
}
