/*
 * OK button of the bind-device prompt that ConnectDialogCallback shows when the vehicle has no
 * Bluetooth address. It opens VMActivityVehicleDevice, passing the vehicle's device info and uuid.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

class BindDeviceOkListener implements DialogInterface.OnClickListener {

    final ConnectDialogCallback callback;

    BindDeviceOkListener(ConnectDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("ReqParamDeviceInfoKey", this.callback.activity.vehicleInfo.deviceInfo);
        mBundle.putParcelable("ReqParamVehicleUuidKey", this.callback.activity.vehicleInfo.uuid);
        Intent mIntent = new Intent();
        mIntent.setClass(this.callback.activity, VMActivityVehicleDevice.class);
        mIntent.putExtras(mBundle);
        // Request code 100 is also what OpenDeviceListener uses, so both ways into the device
        // screen report back under the same code.
        this.callback.activity.startActivityForResult(mIntent, 100);
        // The switch goes off as it does on cancel, because no connect attempt is made from this
        // path.
        this.callback.activity.connectSwitch.turnOff();
    }
}
