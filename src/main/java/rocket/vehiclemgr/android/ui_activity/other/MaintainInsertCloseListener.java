/*
 * Click handler that closes the repair and maintenance entry screen by finishing the activity it
 * was given.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;

class MaintainInsertCloseListener implements View.OnClickListener {

    final VMActivitySPCenterRepairMaintainInsert activity;

    MaintainInsertCloseListener(VMActivitySPCenterRepairMaintainInsert activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
