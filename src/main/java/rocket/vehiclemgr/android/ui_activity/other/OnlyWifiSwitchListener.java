/*
 * Passes each new state of the Wi-Fi-only upload toggle straight to ctrl.SettingSetOnlyWifiUpload
 * on the settings activity.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import rocket.vehiclemgr.android.ui_activity.ResultCallback;

class OnlyWifiSwitchListener implements ResultCallback {

	final VMActivityOtherSetting setting;
	OnlyWifiSwitchListener(VMActivityOtherSetting setting){this.setting = setting;}
	@Override
	public void onResult(boolean isOpen) {
		setting.ctrl.SettingSetOnlyWifiUpload(isOpen);
	}

}
