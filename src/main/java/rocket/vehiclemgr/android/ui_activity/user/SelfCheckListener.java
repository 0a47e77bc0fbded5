/*
 * Self-check button: if the vehicle has no Bluetooth address it shows a hint; otherwise it asks
 * OLMgrCtrl to run a device self-check.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.view.View;
import android.widget.Toast;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

class SelfCheckListener implements View.OnClickListener {

    final VMActivityVehicleEdit activity;

    SelfCheckListener(VMActivityVehicleEdit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Null and empty addresses are both treated as having no bound device.
        if (this.activity.vehicleInfo.deviceInfo.btAddr == null
                || this.activity.vehicleInfo.deviceInfo.btAddr.length() == 0) {
            CommonUtil.showToastRes(R.string.VMVehicleDeviceNoDeviceSelfCheck, Toast.LENGTH_LONG);
        } else {
            // Unlike the sync and version buttons, this does not check connectStatus or vehicle
            // limits first.
            OLMgrCtrl.GetCtrl().mMgrUser.DeviceSelfCheck(this.activity.vehicleInfo.deviceInfo);
        }
    }

}
