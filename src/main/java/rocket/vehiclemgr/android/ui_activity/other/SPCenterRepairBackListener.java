/*
 * Closes the repair-session list activity when its back view is clicked; nothing else is done.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;

class SPCenterRepairBackListener implements View.OnClickListener {

    final VMActivitySPCenterRepair activity;

    SPCenterRepairBackListener(VMActivitySPCenterRepair activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
