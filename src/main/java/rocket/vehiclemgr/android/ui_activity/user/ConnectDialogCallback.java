/*
 * Reacts to connectSwitch being toggled on VMActivityVehicleEdit. When it is switched on, the
 * callback saves the device info, then either asks the user to bind a device or starts a
 * connection. When it is switched off, it asks the user to confirm the disconnect. The dialog
 * buttons are handled by BindDeviceOk/Cancel and DisconnectOk/Cancel listeners, which reach the
 * activity through this object's activity field.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.app.AlertDialog;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.ui_activity.ResultCallback;

class ConnectDialogCallback implements ResultCallback {

    final VMActivityVehicleEdit activity;

    ConnectDialogCallback(VMActivityVehicleEdit activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result) {
        // Set on every toggle, so FinishWithResultListener later returns RESULT_OK even if the
        // user cancels the prompt.
        this.activity.hasChanged = true;
        if (result) {
            // The device info is saved before the address check, so the bind prompt works with the
            // stored state.
            OLMgrCtrl.GetCtrl().mMgrUser.ModifyVehicleDeviceInfo(this.activity.vehicleInfo.uuid, this.activity.vehicleInfo.deviceInfo);
            // A null or empty btAddr means no device is bound; connecting is not attempted, and
            // the user is offered the device screen instead.
            if (this.activity.vehicleInfo.deviceInfo.btAddr == null ||
                    this.activity.vehicleInfo.deviceInfo.btAddr.length() == 0) {
                new AlertDialog.Builder(this.activity)
                        .setTitle(R.string.app_name)
                        .setMessage(CommonUtil.getString(this.activity, R.string.VMVehicleNoBindConnectTishi))
                        .setIcon(R.drawable.icon)
                        .setPositiveButton(this.activity.getString(R.string.btn_sure), new BindDeviceOkListener(this))
                        .setNegativeButton(this.activity.getString(R.string.btn_cancel), new BindDeviceCancelListener(this))
                        .show();
            } else {
                // When IsConnectVehicle() is true, the connect runs on ConnectVehicleThread behind
                // connectDialog, which EditHandler hides when the thread reports back.
                if (OLMgrCtrl.GetCtrl().mMgrUser.IsConnectVehicle()) {
                    this.activity.connectDialog.show();
                    new ConnectVehicleThread(this.activity).start();
                } else {
                    // Otherwise the vehicle is selected and connected directly on the calling
                    // thread, and no progress dialog is shown.
                    OLMgrCtrl.GetCtrl().mMgrUser.SelCurVehicle(this.activity.vehicleInfo.uuid);
                    OLMgrCtrl.GetCtrl().mMgrUser.ConnectVehicle();
                }
            }
        } else {
            // Switching off asks for confirmation; DisconnectCancelListener turns the switch back
            // on if the user declines.
            new AlertDialog.Builder(this.activity)
                    .setTitle(R.string.app_name)
                    .setMessage(this.activity.getString(R.string.VMVehicleDisConnectTishiVehicleEdit))
                    .setIcon(R.drawable.icon)
                    .setPositiveButton(this.activity.getString(R.string.btn_sure), new DisconnectOkListener(this))
                    .setNegativeButton(this.activity.getString(R.string.btn_cancel), new DisconnectCancelListener(this))
                    .show();
        }
    }

}
