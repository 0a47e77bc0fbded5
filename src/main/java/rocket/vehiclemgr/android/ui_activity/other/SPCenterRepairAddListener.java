/*
 * Opens the shared repair/maintain booking screen from the repair list to book a new repair
 * session.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.content.Intent;
import android.view.View;

class SPCenterRepairAddListener implements View.OnClickListener {

    final VMActivitySPCenterRepair activity;

    SPCenterRepairAddListener(
            VMActivitySPCenterRepair activity) {
        super();
        this.activity = activity;
    }

    // 跳转抢修预约界面
    public void onClick(View v) {
        Intent intent = new Intent(activity,
                VMActivitySPCenterRepairMaintainInsert.class);
        // "RepairSession" separates this launch from the maintain button's, which sends
        // "MaintainSession" to the same screen.
        intent.putExtra("requestActivity", "RepairSession");
        activity.startActivity(intent);
    }

}
