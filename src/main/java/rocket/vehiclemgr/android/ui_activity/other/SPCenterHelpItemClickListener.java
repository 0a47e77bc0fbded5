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
     * getSession gives null only when the list is empty. In that case, for example when the extra
     * row is tapped, nothing opens.
     */
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        OLSPSuccorSession record = activity.sessionList.getSession(position);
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
