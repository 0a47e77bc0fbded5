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
        // Null only when the store is empty, and then the tap is ignored.
        OLSPRepairSession record = activity.sessionStore.getSession(position);
        if (record != null) {
            Intent intent = new Intent(activity,
                    VMActivitySPCenterRepairRecord.class);
            Bundle bundle = new Bundle();
            // The record screen reads the session under the key "requestRepair".
            bundle.putSerializable("requestRepair", record);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
