/*
 * Disconnects the current vehicle on a worker thread, then posts message code 0 to the activity's
 * syncHandler; the 0 tells it apart from the connect thread's 1.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.os.Looper;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

final class DeviceDisconnectThread extends Thread
{
	final VMActivityVehicleDevice device;
	
	 DeviceDisconnectThread(VMActivityVehicleDevice device)
	{
		this.device = device;
	}
	public void run()
	{
		super.run();
		Looper.prepare();
		OLMgrCtrl.GetCtrl().mMgrUser.DisconnectVehicle();
		device.syncHandler.obtainMessage(0, null).sendToTarget();
	}
}
