package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;

/**
 * Zooms out one step down to 3; in follow mode the heading sensor is refreshed first.
 */
class MapZoomOutListener implements View.OnClickListener {
    final VMActivityOtherMap activity;

    MapZoomOutListener(VMActivityOtherMap activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.followMode) {
            activity.orientationSensor.refresh();
        }

        // Read on each click, so the step starts from the current zoom, including pinch zooms.
        MapStatus mapStatus = activity.baiduMap.getMapStatus();
        // Above 3, so one step never goes below 2; at 3.5, the zoom goes to 2.5.
        if (mapStatus.zoom > 3.0f) {
            // zoomTo takes an absolute level, one below the current one, animated rather than
            // jumped.
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(mapStatus.zoom - 1);
            activity.baiduMap.animateMapStatus(mapStatusUpdate);
        }
    }
}
