package rocket.vehiclemgr.android.ui_activity.other;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.syrozo.obd_logic_frame.mgr_user.OLSPMember;

/**
 * A tap on a team member opens the dialer with the member's number filled in; the user places the
 * call.
 */
class TeamItemClickListener implements AdapterView.OnItemClickListener {

    final VMActivitySPCenterTeam activity;

    TeamItemClickListener(VMActivitySPCenterTeam activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes members directly, so the list must have one row per member and no
        // header row.
        OLSPMember member = activity.members[position];
        // ACTION_DIAL only fills in the dialer and needs no call permission.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + member.tel));
        activity.startActivity(intent);
    }
}
