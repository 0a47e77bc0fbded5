/*
 * Opens VMActivitySPCenterRepairRecord for the clicked repair session, passing it as a
 * Serializable extra under "requestRepair". Unlike the help and maintain listeners, it reads from
 * activity.sessionStore and checks position against its size before asking for the session.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.syrozo.obd_logic_frame.mgr_user.OLSPRepairSession;

class SPCenterRepairItemClickListener implements
        AdapterView.OnItemClickListener {

    final VMActivitySPCenterRepair activity;

    SPCenterRepairItemClickListener(
            VMActivitySPCenterRepair activity) {
        super();
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // Null when the store is empty or for the extra row past its end, and then the tap is ignored.
        OLSPRepairSession record = position < activity.sessionStore.size()
                ? activity.sessionStore.getSession(position) : null;
        // For example, with 3 sessions and an extra row, clicking position 3 yields null and
        // nothing starts.
        if (record != null) {
            Intent intent = new Intent(activity,
                    VMActivitySPCenterRepairRecord.class);
            Bundle bundle = new Bundle();
            // The record screen has to read the session back with this same key.
            bundle.putSerializable("requestRepair", record);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
