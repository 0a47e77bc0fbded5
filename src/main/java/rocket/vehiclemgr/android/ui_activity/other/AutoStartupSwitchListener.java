/*
 * Saves the auto-startup toggle through ctrl, passing the same boot-broadcast receiver class name
 * that OtherSettingAdapter uses to read the setting back.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import rocket.vehiclemgr.android.ui_activity.ResultCallback;

class AutoStartupSwitchListener implements ResultCallback {

	final VMActivityOtherSetting setting;
	AutoStartupSwitchListener(VMActivityOtherSetting setting){this.setting = setting;}
	
	@Override
	public void onResult(boolean isOpen) {
		setting.ctrl.SettingSetAutoStartup(
				isOpen,
				"rocket.vehiclemgr.android.service.ReceiverBootBroadcast");
	}

}
