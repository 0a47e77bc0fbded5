/*
 * Passes each new state of the ACC connect toggle straight to ctrl.SettingSetAccConnect on the
 * owning settings activity.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import rocket.vehiclemgr.android.ui_activity.ResultCallback;

class AccConnectSwitchListener implements ResultCallback {

	final VMActivityOtherSetting setting;
	AccConnectSwitchListener(VMActivityOtherSetting setting){this.setting = setting;}
	
	@Override
	public void onResult(boolean isOpen) {
		setting.ctrl.SettingSetAccConnect(isOpen);
	}

}
