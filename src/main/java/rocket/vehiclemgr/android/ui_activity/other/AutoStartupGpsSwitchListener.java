/*
 * Handles the auto-startup GPS toggle. It compares the new switch state with the stored setting,
 * starts or stops GPS through detectorCtrl only when the state really changes, and then stores the
 * new state through ctrl.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import com.syrozo.obd_logic_frame.mgr_user.OLConnectStatusContent;

import rocket.vehiclemgr.android.ui_activity.ResultCallback;

class AutoStartupGpsSwitchListener implements ResultCallback {
	final VMActivityOtherSetting setting;
	AutoStartupGpsSwitchListener(VMActivityOtherSetting setting){this.setting = setting;}
	
	@Override
	public void onResult(boolean isOpen) {
		// Refreshes the activity's shared userMgr field from mgrCtrl before reading the selected
		// vehicle's connect status.
		setting.userMgr = setting.mgrCtrl.mMgrUser;
		OLConnectStatusContent statContent = new OLConnectStatusContent();
		setting.userMgr.GetVehicleConnectStatus(
				setting.userMgr.GetCurSelVehicle(), statContent);
		// Turning the switch off skips GPSEnd while the connect status is 3, so GPS keeps running;
		// an unchanged state does nothing.
		if (setting.ctrl.SettingIsAutoStartupGPS() && !isOpen
				&& statContent.status != 3)
			setting.detectorCtrl.GPSEnd();
		else if (!setting.ctrl.SettingIsAutoStartupGPS() && isOpen)
			setting.detectorCtrl.GPSBegin();
		setting.ctrl.SettingSetAutoStartupGPS(isOpen);
	}

}
