/*
 * Holds the help sessions shown by SPCenterHelpAdapter in the order they were added, and formats
 * booking times with the activity's dateFormat.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import com.syrozo.obd_logic_frame.mgr_user.OLSPSuccorSession;

import java.util.ArrayList;

class SPCenterHelpSessionList {
    final VMActivitySPCenterHelp activity;
    private ArrayList<OLSPSuccorSession> sessions;

    SPCenterHelpSessionList(VMActivitySPCenterHelp activity) {
        this.activity = activity;
        sessions = new ArrayList<OLSPSuccorSession>();
    }

    int getSessionCount() {
        return sessions.size();
    }

    void addSession(OLSPSuccorSession session) {
        sessions.add(session);
    }

    String getBespeakTime(int position) {
        // An empty list yields "" instead of an index error. When the list is not empty, position
        // must be below getSessionCount.
        return sessions.size() == 0 ? "" : activity.dateFormat.format(sessions.get(position).bespeak);
    }

    String getStatus(int position) {
        return sessions.size() == 0 ? "" :  sessions.get(position).status;
    }

    /**
     * Returns null only for an empty list; callers check the position themselves for the extra
     * row.
     */
    OLSPSuccorSession getSession(int position) {
        return sessions.size() == 0 ? null : sessions.get(position);
    }
}
