/*
 * Click handler that asks the repair and maintenance entry activity to show its date and time
 * picker for the appointment.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;

class MaintainInsertActionListener implements View.OnClickListener {
    final VMActivitySPCenterRepairMaintainInsert activity;

    MaintainInsertActionListener(VMActivitySPCenterRepairMaintainInsert activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDateTimePicker();
    }

}
