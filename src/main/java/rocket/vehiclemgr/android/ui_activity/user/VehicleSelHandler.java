/*
 * Receives the two worker messages of the vehicle selection screen on the looper it was created
 * with: 0 after a disconnect and 1 after a connect. Together they chain disconnect, reconnect and
 * finish when the user switches vehicles. The activity is held through a weak reference, so a
 * pending message does not keep a closed screen alive.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;

import fji.feop.fdsnvs.R;

import java.lang.ref.WeakReference;
import java.util.Objects;

import rocket.vehiclemgr.android.VehicleMgrApp;

class VehicleSelHandler extends Handler
{
	WeakReference<VMActivityVehicleSel> activityRef;

	VehicleSelHandler(VMActivityVehicleSel activity)
	{
		activityRef = new WeakReference<>(activity);
	}

	@Override
	public void handleMessage(Message msg)
	{
		// May be null if the activity was collected; nothing is done then.
		VMActivityVehicleSel activity = activityRef.get();
		if (activity == null) {
			return;
		}

		switch(msg.what)
		{
			case 0:
			{
				// disconnected: reconnect with the newly selected vehicle
				activity.disconnectProgress.hide();

				VehicleMgrApp.speakCtrl.speak(TextToSpeech.QUEUE_ADD, activity.getResources().getString(R.string.DisConnected));

				VehicleSelConnectThread connThread = new VehicleSelConnectThread(Objects.requireNonNull(activity));
				connThread.start();
			}
			break;
			case 1:
			{
				// connectProgress is read through the class, so it is a static field shared by all
				// selection screen instances.
				VMActivityVehicleSel.connectProgress.hide();

				Intent intent = new Intent();
				// The chosen uuid goes back under "vehicleUuid" with RESULT_OK through
				// handleResult before the screen finishes.
				intent.putExtra("vehicleUuid", activity.selectedInfo.uuid);
				activity.handleResult(Activity.RESULT_OK, intent);
				activity.finish();
			}
			break;
		}
	}
}
