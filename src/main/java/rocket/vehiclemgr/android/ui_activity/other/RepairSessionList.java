/*
 * Ordered list of repair sessions for the repair screen, read by row index. On an empty list the
 * getters return an empty string or null. getBespeakText formats a session's bespeak date with the
 * activity's dateFormat.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import com.syrozo.obd_logic_frame.mgr_user.OLSPRepairSession;

import java.util.ArrayList;

class RepairSessionList {

    /**
     * Keeps insertion order, so an index matches the adapter's row position.
     */
    private ArrayList<OLSPRepairSession> sessions;
    final VMActivitySPCenterRepair activity;

    RepairSessionList(VMActivitySPCenterRepair activity) {
        this.activity = activity;
        sessions = new ArrayList<OLSPRepairSession>();
    }

    int size() {
        return sessions.size();
    }

    void addSession(OLSPRepairSession session) {
        sessions.add(session);
    }

    String getBespeakText(int index) {
        return sessions.size() == 0 ? "" : activity.dateFormat.format(sessions.get(index).bespeak);
    }

    String getStatus(int index) {
        return sessions.size() == 0 ? "" : sessions.get(index).status;
    }

    OLSPRepairSession getSession(int index) {
        return sessions.size() == 0 ? null : sessions.get(index);
    }
}
