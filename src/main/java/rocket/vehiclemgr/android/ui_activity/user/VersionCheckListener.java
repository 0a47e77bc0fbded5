/*
 * Version-check button of VMActivityVehicleEdit. It uses the same order of checks as
 * SyncFilesListener: a device must be bound, connectStatus.status must be 3, and the vehicle must
 * be neither limited nor non-MOBD. Only then does it open VMActivityVehicleDeviceSoftwareInfo, and
 * each failed check shows its own version-check hint or buy dialog.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

class VersionCheckListener implements View.OnClickListener {

    final VMActivityVehicleEdit activity;

    VersionCheckListener(VMActivityVehicleEdit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Null and empty addresses both count as no bound device.
        if (this.activity.vehicleInfo.deviceInfo.btAddr == null ||
                this.activity.vehicleInfo.deviceInfo.btAddr.length() == 0) {
            CommonUtil.showToastRes(R.string.VMVehicleDeviceNoDeviceVersionCheck, Toast.LENGTH_LONG);
        } else {
            // 0 gets its own hint; any other status that is not 3 gets the second.
            if (this.activity.connectStatus.status == 0) {
                CommonUtil.showToastRes(R.string.VMVehicleDeviceNoSeledNoVersionCheck, Toast.LENGTH_LONG);
            } else if (this.activity.connectStatus.status != 3) {
                CommonUtil.showToastRes(R.string.VMVehicleDeviceNoConnectedNoVersionCheck, Toast.LENGTH_LONG);
            } else {
                // The buy dialogs reuse the same strings as the sync button.
                if (OLMgrCtrl.GetCtrl().mMgrUser.IsVehicleLimited(this.activity.vehicleInfo.uuid)) {
                    CommonUtil.showBuyDialog(this.activity, R.string.VMVehicleDeviceNoMyDeviceTishi2);
                } else if (!OLMgrCtrl.GetCtrl().mMgrUser.IsVehicleMOBD(this.activity.vehicleInfo.uuid)) {
                    CommonUtil.showBuyDialog(this.activity, R.string.VMVehicleDeviceNoMyMOBDTishi1);
                } else {
                    // No extras are added, so the software info screen is not told which vehicle
                    // it is for.
                    Intent mIntent = new Intent();
                    mIntent.setClass(this.activity, VMActivityVehicleDeviceSoftwareInfo.class);
                    this.activity.startActivity(mIntent);
                }
            }
        }
    }

}
