/*
 * Click handler that centres the map on the currently selected vehicle's last stored position. It
 * leaves follow mode first, looks up the vehicle through the user manager, converts the stored
 * position to degrees and passes it through the CommonUtil offsets. It then draws one marker and
 * zooms to level 18. Nothing is drawn if the vehicle lookup fails or the converted position is
 * near zero.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.mgr_user.OLVehicleInfo;

import rocket.vehiclemgr.android.CommonUtil;

class LocateVehicleClickListener implements View.OnClickListener {
    final VMActivityOtherMap activity;

    LocateVehicleClickListener(VMActivityOtherMap activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Toggling only when follow mode is on ensures the click turns it off and never back on.
        if (activity.followMode) {
            activity.toggleFollowMode();
        }

        OLMgrCtrl ctrl = OLMgrCtrl.GetCtrl();
        OLVehicleInfo vehicle = new OLVehicleInfo();
        if (ctrl.mMgrUser.GetVehicleInfoById(ctrl.mMgrUser.GetCurSelVehicle(), vehicle)) {

            // Removes every overlay so only the new vehicle marker remains.
            activity.baiduMap.clear();

            // the stored position is in units of 1/100000 degree
            double latitude = CommonUtil.offsetLatitude(Math.round(vehicle.dynaInfo.lastPos.y) / 100000.0, Math.round(vehicle.dynaInfo.lastPos.x) / 100000.0);
            double longitude = CommonUtil.offsetLongitude(Math.round(vehicle.dynaInfo.lastPos.y) / 100000.0, Math.round(vehicle.dynaInfo.lastPos.x) / 100000.0);

            LatLng vehicleLocation = new LatLng(latitude, longitude);
            // When both coordinates are below 1.0 the method stops with no marker and no camera
            // move, although the map was already cleared above.
            if (latitude < 1.0 && longitude < 1.0) {
                return;
            }

            activity.vehicleMarker = new MarkerOptions()
                    .position(vehicleLocation)
                    .icon(activity.vehicleIcon)
                    .zIndex(10)
                    .draggable(true);

            activity.baiduMap.addOverlay(activity.vehicleMarker);

            MapStatus.Builder builder = new MapStatus.Builder();
            // Zoom 18 is fixed here, whatever the current zoom level is.
            builder.target(vehicleLocation).zoom(18.0f);
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
            activity.baiduMap.setMapStatus(mapStatusUpdate);

        }
    }
}
