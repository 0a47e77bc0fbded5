/*
 * Opens VMActivityVehicleDevice for the edited vehicle, passing its device info and uuid under the
 * same keys as BindDeviceOkListener.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OpenDeviceListener implements View.OnClickListener {

    final VMActivityVehicleEdit activity;

    OpenDeviceListener(VMActivityVehicleEdit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("ReqParamDeviceInfoKey", this.activity.vehicleInfo.deviceInfo);
        mBundle.putParcelable("ReqParamVehicleUuidKey", this.activity.vehicleInfo.uuid);
        Intent mIntent = new Intent();
        mIntent.setClass(this.activity, VMActivityVehicleDevice.class);
        mIntent.putExtras(mBundle);
        // Request code 100 is shared with BindDeviceOkListener, so the activity handles the device
        // screen's result the same way for both.
        this.activity.startActivityForResult(mIntent, 100);
    }

}
