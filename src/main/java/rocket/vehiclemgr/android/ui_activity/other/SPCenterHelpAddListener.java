/*
 * Starts VMActivitySPCenterhelpInsert from the help list to book a new help session, without the
 * extras that the repair and maintain add buttons send.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.content.Intent;
import android.view.View;

class SPCenterHelpAddListener implements View.OnClickListener {

    final VMActivitySPCenterHelp activity;

    SPCenterHelpAddListener(
            VMActivitySPCenterHelp activity) {
        super();
        this.activity = activity;
    }

    // 跳转抢修预约界面
    public void onClick(View v) {
        Intent intent = new Intent(activity,
                VMActivitySPCenterhelpInsert.class);
        activity.startActivity(intent);
    }
}
