/*
 * Runs the connect step on a background thread: it makes the vehicle in the activity's
 * selectedInfo current, asks the user manager to connect, then posts message 1 to the activity's
 * handler, which hides the connect progress and finishes the screen.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.os.Looper;
import android.os.Message;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

final class VehicleSelConnectThread extends Thread
{
	final VMActivityVehicleSel activity;

	VehicleSelConnectThread(VMActivityVehicleSel activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		super.run();

		Looper.prepare();

		OLMgrCtrl.GetCtrl().mMgrUser.SelCurVehicle(activity.selectedInfo.uuid);
		OLMgrCtrl.GetCtrl().mMgrUser.ConnectVehicle();

		Message message = activity.handler.obtainMessage(1, null);
		message.sendToTarget();
	}
}
