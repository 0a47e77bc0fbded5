/*
 * Disconnects the current vehicle on a background thread, then posts message 0 to the activity's
 * handler, which hides the disconnect progress, speaks the disconnect and starts the connect
 * thread.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.os.Looper;
import android.os.Message;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

final class VehicleSelDisconnectThread extends Thread
{
	final VMActivityVehicleSel activity;

	VehicleSelDisconnectThread(VMActivityVehicleSel activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		super.run();

		Looper.prepare();

		OLMgrCtrl.GetCtrl().mMgrUser.DisconnectVehicle();

		Message message = activity.handler.obtainMessage(0, null);
		message.sendToTarget();
	}
}
