/*
 * Click handler that closes the team screen by finishing the activity it holds.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;

class SpTeamCloseListener implements View.OnClickListener {

    final VMActivitySPCenterTeam activity;

    SpTeamCloseListener(VMActivitySPCenterTeam activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
