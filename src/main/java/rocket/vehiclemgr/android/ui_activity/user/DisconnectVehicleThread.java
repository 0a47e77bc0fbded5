/*
 * Background thread that disconnects the current vehicle through OLMgrCtrl and then posts message
 * 0 to the activity's statusListener.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.os.Looper;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

final class DisconnectVehicleThread extends Thread {

    final VMActivityVehicleEdit activity;

    DisconnectVehicleThread(VMActivityVehicleEdit activity) {
        this.activity = activity;
    }

    public void run() {

        super.run();
        Looper.prepare();

        OLMgrCtrl.GetCtrl().mMgrUser.DisconnectVehicle();

        // EditHandler answers what 0 by refreshing the connect status and hiding disconnectDialog.
        this.activity.statusListener.obtainMessage(0, null).sendToTarget();

    }

}
