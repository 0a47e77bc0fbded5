package rocket.vehiclemgr.android.ui_activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.syrozo.obd_logic_frame.mgr_user.OLSPSuccorSession;

class SPCenterHelpItemClickListener implements
        AdapterView.OnItemClickListener {

    final VMActivitySPCenterHelp activity;

    SPCenterHelpItemClickListener(
            VMActivitySPCenterHelp activity) {
        super();
        this.activity = activity;
    }

    /**
     * getSession gives null only when the list is empty; a position past its end, such as the extra
     * row, gets none either. In either case nothing opens.
     */
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        OLSPSuccorSession record = position < activity.sessionList.getSessionCount()
                ? activity.sessionList.getSession(position) : null;
        if (record != null) {
            Intent intent = new Intent(activity,
                    VMActivitySPCenterHelpRecord.class);
            Bundle bundle = new Bundle();
            // The record screen reads the session under the key "requestHelp", so the key must
            // match on both sides.
            bundle.putSerializable("requestHelp", record);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
