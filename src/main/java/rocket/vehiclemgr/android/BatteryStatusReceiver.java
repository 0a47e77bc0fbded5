/*
 * Responds to battery status broadcasts by setting the controller's long screen light option.
 * Charging turns it on. Not charging or discharging turns it off when the controller reports
 * vehicle mounted, and also clears the keep-screen-on flag on the app's top activity; otherwise it
 * turns it on. Broadcasts are ignored until the shared OLMgrCtrl and its context exist.
 */
package rocket.vehiclemgr.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.WindowManager;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

/**
 * Reacts to battery status intents; it keeps the screen lit while charging,
 * or while on battery if not vehicle mounted.
 */
class BatteryStatusReceiver extends BroadcastReceiver 
{
	final VehicleMgrApp app;
	BatteryStatusReceiver(VehicleMgrApp a)
	{
		app = a;
	}

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		if(OLMgrCtrl.GetCtrl() == null || OLMgrCtrl.GetCtrl().mCtx == null)
			return;
		
		try
		{
			// -1 is the default when the extra is absent; it matches no branch, so nothing
			// changes, just as for any other status value.
			int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
			if(status == BatteryManager.BATTERY_STATUS_CHARGING)
			{
	    		OLMgrCtrl.GetCtrl().SettingSetScreenLongLight(true);
			}
			else if (status == BatteryManager.BATTERY_STATUS_NOT_CHARGING || status == BatteryManager.BATTERY_STATUS_DISCHARGING)
			{
				if(OLMgrCtrl.GetCtrl().SettingIsVehicleMounted())
				{
					OLMgrCtrl.GetCtrl().SettingSetScreenLongLight(false);
					// Clearing the window flag releases the screen hold at once; an exception
					// anywhere in this chain ends in the catch below, and the setting change above
					// still stands.
					app.getTopActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				}
				else
				{
					OLMgrCtrl.GetCtrl().SettingSetScreenLongLight(true);
				}
			}
		}catch(Exception e)
		{
			
		}
	}
	
}
