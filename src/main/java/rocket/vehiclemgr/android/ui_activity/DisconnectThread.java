/*
 * Runs the vehicle disconnect off the calling thread, then posts message 0 to the page's
 * DisconnectHandler, which updates the UI.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.os.Looper;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

//just disconnect
final class DisconnectThread extends Thread {
	final VehicleMgrMenu page;
	DisconnectThread(VehicleMgrMenu p) {
		super();
		this.page=p;
	}
	@Override
	public void run() {
		super.run();
		Looper.prepare();
		OLMgrCtrl.GetCtrl().mMgrUser.DisconnectVehicle();
		page.handler.obtainMessage(0,null).sendToTarget();
	}
}
