/*
 * Opens the shared repair/maintain booking screen from the maintenance list to book a new
 * maintenance session.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.content.Intent;
import android.view.View;

class SPCenterMaintainAddListener implements View.OnClickListener {

    final VMActivitySPCenterMaintain activity;

    SPCenterMaintainAddListener(
            VMActivitySPCenterMaintain activity) {
        super();
        this.activity = activity;
    }

    // 跳转维护预约界面
    public void onClick(View v) {
        Intent intent = new Intent(activity,
                VMActivitySPCenterRepairMaintainInsert.class);
        // This extra is what separates this launch from the repair button's, which sends
        // "RepairSession" to the same screen.
        intent.putExtra("requestActivity", "MaintainSession");
        activity.startActivity(intent);
    }
}
