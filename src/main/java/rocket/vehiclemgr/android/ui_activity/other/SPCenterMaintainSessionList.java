/*
 * Holds the maintenance sessions shown by SPCenterMaintainAdapter in the order they were added,
 * and formats booking times with the activity's dateFormat.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import com.syrozo.obd_logic_frame.mgr_user.OLSPMaintainSession;

import java.util.ArrayList;

class SPCenterMaintainSessionList {
    final VMActivitySPCenterMaintain activity;
    private ArrayList<OLSPMaintainSession> sessions;

    SPCenterMaintainSessionList(VMActivitySPCenterMaintain activity) {
        this.activity = activity;
        sessions = new ArrayList<OLSPMaintainSession>();
    }

    int getSessionCount() {
        return sessions.size();
    }

    void addSession(OLSPMaintainSession session) {
        sessions.add(session);
    }

    String getBespeakTime(int position) {
        // An empty list yields "" instead of an index error. Otherwise position must be below
        // getSessionCount, as it is for type 0 rows.
        return sessions.size() == 0 ? "" : activity.dateFormat.format(sessions.get(position).bespeak);
    }

    String getStatus(int position) {
        return sessions.size() == 0 ? "" :  sessions.get(position).status;
    }

    /**
     * Returns null only for an empty list; the item listener checks the position itself before
     * calling.
     */
    OLSPMaintainSession getSession(int position) {
        return sessions.size() == 0 ? null : sessions.get(position);
    }
}
