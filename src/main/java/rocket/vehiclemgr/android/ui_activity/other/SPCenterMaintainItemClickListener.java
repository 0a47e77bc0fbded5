/*
 * Opens VMActivitySPCenterMaintainRecord for the clicked maintenance session, passing the session
 * as a Serializable extra. Clicks at or past the end of the session list open nothing.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.syrozo.obd_logic_frame.mgr_user.OLSPMaintainSession;

class SPCenterMaintainItemClickListener implements
        AdapterView.OnItemClickListener {

    final VMActivitySPCenterMaintain activity;

    SPCenterMaintainItemClickListener(
            VMActivitySPCenterMaintain activity) {
        super();
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // Null when the list is empty or for the extra row past its end. The tap is then ignored.
        OLSPMaintainSession record = position < activity.sessionList.getSessionCount()
                ? activity.sessionList.getSession(position) : null;
        // For example, with 4 sessions in status 1 the list has 5 rows; clicking position 4 gives
        // null and nothing starts.
        if (record != null) {
            Intent intent = new Intent(activity,
                    VMActivitySPCenterMaintainRecord.class);
            Bundle bundle = new Bundle();
            // The record screen has to read the session back with this same key.
            bundle.putSerializable("requestMaintain", record);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
