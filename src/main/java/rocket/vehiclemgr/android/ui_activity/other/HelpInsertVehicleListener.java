/*
 * Click handler that opens the vehicle type picker for result with request code 101. That keeps
 * its reply apart from the menu's 102 on the same screen.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.content.Intent;
import android.view.View;

import rocket.vehiclemgr.android.ui_activity.user.VMActivityVehicleType;

class HelpInsertVehicleListener implements View.OnClickListener {

    final VMActivitySPCenterhelpInsert activity;

    HelpInsertVehicleListener(VMActivitySPCenterhelpInsert activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, VMActivityVehicleType.class);
        activity.startActivityForResult(intent, 101);
    }

}
