/*
 * Sync-files button of VMActivityVehicleEdit. It opens VMActivityVehicleDeviceSync for the
 * vehicle's uuid only after several checks pass in order: a device must be bound,
 * connectStatus.status must be 3, the vehicle must not be limited, and it must be an MOBD vehicle.
 * Each failed check ends the click with its own toast or buy dialog.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

class SyncFilesListener implements View.OnClickListener {

    final VMActivityVehicleEdit activity;

    SyncFilesListener(VMActivityVehicleEdit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Null and empty addresses both mean no device, checked before the connection state.
        if (this.activity.vehicleInfo.deviceInfo.btAddr == null
                || this.activity.vehicleInfo.deviceInfo.btAddr.length() == 0) {
            CommonUtil.showToastRes(R.string.VMVehicleDeviceNoSyncFile, Toast.LENGTH_LONG);
        } else {
            // Status 0 and every other status except 3 get different hints; only 3 lets the user
            // go on.
            if (this.activity.connectStatus.status == 0) {
                CommonUtil.showToastRes(R.string.VMVehicleDeviceNoSeledNoSyncFile, Toast.LENGTH_LONG);
            } else if (this.activity.connectStatus.status != 3) {
                CommonUtil.showToastRes(R.string.VMVehicleDeviceNoConnectedNoSyncFile, Toast.LENGTH_LONG);
            } else {
                // The limit check comes before the MOBD check, so a vehicle failing both gets only
                // the first buy dialog.
                if (OLMgrCtrl.GetCtrl().mMgrUser.IsVehicleLimited(this.activity.vehicleInfo.uuid)) {
                    CommonUtil.showBuyDialog(this.activity, R.string.VMVehicleDeviceNoMyDeviceTishi2);
                } else if (!OLMgrCtrl.GetCtrl().mMgrUser.IsVehicleMOBD(this.activity.vehicleInfo.uuid)) {
                    CommonUtil.showBuyDialog(this.activity, R.string.VMVehicleDeviceNoMyMOBDTishi1);
                } else {
                    Bundle mBundle = new Bundle();
                    // Only the uuid is passed; the sync screen gets the rest itself.
                    mBundle.putParcelable("ReqParamVehicleUuidKey", this.activity.vehicleInfo.uuid);
                    Intent mIntent = new Intent();
                    mIntent.setClass(this.activity, VMActivityVehicleDeviceSync.class);
                    mIntent.putExtras(mBundle);
                    // Started without a request code, so no result comes back to the edit
                    // activity.
                    this.activity.startActivity(mIntent);
                }
            }
        }
    }

}
