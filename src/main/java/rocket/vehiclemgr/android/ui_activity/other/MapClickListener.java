/*
 * Map click listener that sets the my-location display back to NORMAL mode when the user taps the
 * map. POI taps are not handled and return false.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;

class MapClickListener implements BaiduMap.OnMapClickListener {
    final VMActivityOtherMap activity;

    MapClickListener(VMActivityOtherMap activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // The configuration is rebuilt only when the mode is not already NORMAL, so repeated taps
        // do nothing; the false argument turns off the direction display.
        if (activity.locationMode != MyLocationConfiguration.LocationMode.NORMAL) {
            activity.locationMode = MyLocationConfiguration.LocationMode.NORMAL;
            MyLocationConfiguration myLocationConfig =
                    new MyLocationConfiguration(activity.locationMode, false, null);
            activity.baiduMap.setMyLocationConfigeration(myLocationConfig);
        }
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {

        return false;
    }
}
