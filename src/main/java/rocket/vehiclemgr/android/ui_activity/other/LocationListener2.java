/*
 * Receives location fixes from the Baidu location client and copies each one into the map screen's
 * state. Each fix is shown as the my-location dot with the activity's current direction. Its
 * radius, latitude, longitude and LatLng are stored on the activity for other listeners to reuse.
 * Only the first fix while firstLocation is set animates the map to the user's position.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

public class LocationListener2 implements BDLocationListener {

    final VMActivityOtherMap activity;

    public LocationListener2(VMActivityOtherMap activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Null fixes, and fixes that arrive before the map view exists, are dropped.
        if (bdLocation == null || activity.mapView == null) {
            return;
        }

        MyLocationData locationData =
                new MyLocationData.Builder()
                        .accuracy(bdLocation.getRadius())
                        .direction(activity.direction)
                        .latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude())
                        .build();

        // The radius is kept in accuracy and used later by the orientation listener.
        activity.accuracy = bdLocation.getRadius();// 获取定位精度
        activity.baiduMap.setMyLocationData(locationData);
        activity.latitude = bdLocation.getLatitude();
        activity.longitude = bdLocation.getLongitude();
        activity.position = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());

        // firstLocation is cleared after one animation, so later fixes do not move the camera
        // again.
        if (activity.firstLocation) {
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(activity.position);
            activity.baiduMap.animateMapStatus(mapStatusUpdate);
            activity.firstLocation = false;
        }
    }

}
