/*
 * Click handler that closes the repair record screen by finishing the activity it was built with.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;

class RepairRecordCloseListener implements View.OnClickListener {

    final VMActivitySPCenterRepairRecord activity;

    RepairRecordCloseListener(VMActivitySPCenterRepairRecord activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
