/*
 * Click handler that opens the vehicle type picker for result with request code 101. This is the
 * same code the help request screen uses for its own vehicle picker.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.content.Intent;
import android.view.View;

import rocket.vehiclemgr.android.ui_activity.user.VMActivityVehicleType;

class MaintainInsertVehicleListener implements View.OnClickListener {

    final VMActivitySPCenterRepairMaintainInsert activity;

    MaintainInsertVehicleListener(VMActivitySPCenterRepairMaintainInsert activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, VMActivityVehicleType.class);
        activity.startActivityForResult(intent, 101);
    }

}
