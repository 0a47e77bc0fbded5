/*
 * Opens VMActivityVehicleType from the edit activity and waits for its result.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.content.Intent;
import android.view.View;

class OpenVehicleTypeListener implements View.OnClickListener {

    final VMActivityVehicleEdit activity;

    OpenVehicleTypeListener(VMActivityVehicleEdit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this.activity, VMActivityVehicleType.class);
        // Request code 101 keeps this result apart from the device screen (100) and the two menus
        // (102, 103).
        this.activity.startActivityForResult(intent, 101);
    }

}
