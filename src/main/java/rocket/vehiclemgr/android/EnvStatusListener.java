/*
 * Ties the app to the environment lifecycle. Once inited, it registers the battery receiver. Once
 * uninited, it unregisters that receiver, calls finishAllActivities and ends the process.
 */
package rocket.vehiclemgr.android;

import android.util.Log;

import com.syrozo.obd_logic_frame.IEnvListener;

class EnvStatusListener implements IEnvListener 
{
	final VehicleMgrApp app;
	EnvStatusListener(VehicleMgrApp a)
	{
		app = a;
	}
	
	@Override
	public void onInited() 
	{
		app.registerBatteryReceiver();
	}
	
	@Override
	public void onUninited() 
	{
		Log.v("onUninited","onUninited,退出APP A");
		app.unregisterBatteryReceiver();
		app.finishAllActivities();
		Log.v("onUninited","onUninited,退出APP B");
		// System.exit(0) ends the process, so nothing queued after this callback runs.
		System.exit(0);
	}
	
}
