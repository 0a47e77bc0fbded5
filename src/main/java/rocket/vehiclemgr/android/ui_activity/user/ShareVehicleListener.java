/*
 * Share button of VMActivityVehicleMgr: it hands the vehicle list view to CommonUtil.shareListView
 * with an empty extra string.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.view.View;

import rocket.vehiclemgr.android.CommonUtil;

class ShareVehicleListener implements View.OnClickListener {

    final VMActivityVehicleMgr activity;

    ShareVehicleListener(VMActivityVehicleMgr activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommonUtil.shareListView(this.activity, this.activity.vehicleList, "");
    }

}
