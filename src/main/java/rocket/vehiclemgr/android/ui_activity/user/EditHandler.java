/*
 * Handler that receives messages from the connect and disconnect threads. It refreshes the edit
 * activity's connection status and hides the matching progress dialog: 0 hides disconnectDialog
 * and 1 hides connectDialog.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class EditHandler extends Handler {

    /**
     * Held weakly so a pending message does not keep the activity alive; if the activity has been
     * collected, messages are dropped.
     */
    WeakReference<VMActivityVehicleEdit> activityRef;

    EditHandler(VMActivityVehicleEdit activity) {
        this.activityRef = new WeakReference<VMActivityVehicleEdit>(activity);
    }

    @Override
    public void handleMessage(Message msg) {

        VMActivityVehicleEdit theActivity = this.activityRef.get();
        if (theActivity == null) {
            return;
        }

        // Runs for every message, including what values other than 0 and 1, before the matching
        // dialog is hidden.
        theActivity.refreshConnectStatus();

        switch (msg.what) {
            case 0:
                theActivity.disconnectDialog.hide();
                break;
            case 1:
                theActivity.connectDialog.hide();
                break;
        }
    }
}
