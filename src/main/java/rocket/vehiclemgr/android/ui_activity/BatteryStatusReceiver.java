/*
 * Switches the controller's long screen light from battery broadcasts. Charging turns it on.
 * Discharging or not charging turns it off and clears the activity's keep-screen-on flag when the
 * device is set as vehicle mounted, and leaves it on otherwise.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.WindowManager;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

/**
 * Reads the battery status extra, so it is meant for battery-changed broadcasts.
 */
class BatteryStatusReceiver extends BroadcastReceiver{

	final BatteryActivityGroup activity;
	
	BatteryStatusReceiver(BatteryActivityGroup a){
		activity = a;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Ignores the broadcast until the shared controller and its context exist, because both
		// handled cases call into it.
		if(OLMgrCtrl.GetCtrl() == null || OLMgrCtrl.GetCtrl().mCtx == null)
			return;
		
		// Other statuses change nothing, such as full, unknown or the -1 default for a missing
		// extra.
		int status = intent.getIntExtra("status", -1);
		if(status == BatteryManager.BATTERY_STATUS_CHARGING){
			OLMgrCtrl.GetCtrl().SettingSetScreenLongLight(true);
		}
		else if(status == BatteryManager.BATTERY_STATUS_NOT_CHARGING || status == BatteryManager.BATTERY_STATUS_DISCHARGING){
			if(OLMgrCtrl.GetCtrl().SettingIsVehicleMounted()){
				OLMgrCtrl.GetCtrl().SettingSetScreenLongLight(false);
				activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
			else
				OLMgrCtrl.GetCtrl().SettingSetScreenLongLight(true);
		}
		
	}

}
