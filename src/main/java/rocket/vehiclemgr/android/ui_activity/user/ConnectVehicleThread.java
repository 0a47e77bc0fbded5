/*
 * Background thread that selects the edited vehicle and connects it through OLMgrCtrl, then posts
 * message 1 to the activity's statusListener.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.os.Looper;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

final class ConnectVehicleThread extends Thread {

    final VMActivityVehicleEdit activity;

    ConnectVehicleThread(VMActivityVehicleEdit activity) {
        this.activity = activity;
    }

    public void run() {

        super.run();
        // Gives this thread a Looper, which Android requires before a Handler can be created on
        // it; Looper.loop is not called.
        Looper.prepare();

        OLMgrCtrl.GetCtrl().mMgrUser.SelCurVehicle(this.activity.vehicleInfo.uuid);
        OLMgrCtrl.GetCtrl().mMgrUser.ConnectVehicle();

        // EditHandler answers what 1 by refreshing the connect status and hiding connectDialog.
        this.activity.statusListener.obtainMessage(1, null).sendToTarget();

    }

}
