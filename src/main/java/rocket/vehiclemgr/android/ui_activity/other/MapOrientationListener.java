package rocket.vehiclemgr.android.ui_activity.other;

import android.view.Display;

import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;

import rocket.vehiclemgr.android.SensorUpdateListener;

/**
 * On each orientation update, puts the last known position on the map with the compass heading.
 */
class MapOrientationListener implements SensorUpdateListener {
    final VMActivityOtherMap activity;

    MapOrientationListener(VMActivityOtherMap activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdate() {
        // Skips when the screen is not resumed, so a paused map is not updated.
        if (!activity.resumed) {
            return;
        }

        Display display = activity.activity.getWindowManager().getDefaultDisplay();
        // The compass angle depends on the display rotation, so the current rotation is read on
        // every update.
        int orientation = display.getOrientation();

        // direction holds the heading from the sensor and is passed as direction below.
        activity.direction = activity.orientationSensor.getCompassAngle(orientation);

        // Enabled on every update, so the location layer is on before the data is set.
        activity.baiduMap.setMyLocationEnabled(true);
        // Position and accuracy are the last stored values; only the direction is new on this
        // update.
        MyLocationData locationData = new MyLocationData.Builder()
                .accuracy(activity.accuracy)
                .direction(activity.direction)
                .latitude(activity.latitude)
                .longitude(activity.longitude)
                .build();

        activity.baiduMap.setMyLocationData(locationData);
        // The mode is kept as it is: following mode sets FOLLOWING, which keeps the map centred on
        // the user, and a map tap sets NORMAL.

        MyLocationConfiguration locationConfig = new MyLocationConfiguration(
                activity.locationMode,
                true, null);

        // Rebuilt on every update; true turns on the heading display and null keeps the default
        // marker.
        activity.baiduMap.setMyLocationConfigeration(locationConfig);

    }
}
