/*
 * Click handler that zooms the map in by one level with an animation, as long as the current zoom
 * is below 19. In follow mode it first refreshes the orientation sensor; otherwise both branches
 * zoom the same way.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;

class ZoomInClickListener implements View.OnClickListener {
    final VMActivityOtherMap activity;

    ZoomInClickListener(VMActivityOtherMap activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.followMode) {
            activity.orientationSensor.refresh();
            MapStatus mapStatus = activity.baiduMap.getMapStatus();
            // The cap is checked before adding, so a zoom of 18.5 requests 19.5; at 19 or above
            // nothing happens.
            if (mapStatus.zoom < 19.0f) {
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(mapStatus.zoom + 1);
                activity.baiduMap.animateMapStatus(mapStatusUpdate);
            }
        } else {
            MapStatus mapStatus = activity.baiduMap.getMapStatus();
            if (mapStatus.zoom < 19.0f) {
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(mapStatus.zoom + 1);
                activity.baiduMap.animateMapStatus(mapStatusUpdate);
            }
        }
    }
}
