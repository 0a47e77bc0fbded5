/*
 * Runs vehicle selection and connection off the UI thread, then posts message code 1 to the
 * activity's syncHandler once both blocking calls return.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.os.Looper;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

final class DeviceConnectThread extends Thread
{
	final VMActivityVehicleDevice device;
	
	 DeviceConnectThread(VMActivityVehicleDevice device)
	{
		this.device = device;
	}
	public void run()
	{
		super.run();
		// Prepares a Looper for this worker thread; Looper.loop is never called, so no queue is
		// run here.
		Looper.prepare();
		OLMgrCtrl.GetCtrl().mMgrUser.SelCurVehicle(device.vehicleUuid);
		OLMgrCtrl.GetCtrl().mMgrUser.ConnectVehicle();
		device.syncHandler.obtainMessage(1, null).sendToTarget();
	}
}
