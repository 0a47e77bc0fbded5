/*
 * One toggle drives three speakCtrl options at once: the connect, tour-finish and background-run
 * Tishi flags all get the same state, though the adapter's switch reads back only the connect
 * flag.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import rocket.vehiclemgr.android.ui_activity.ResultCallback;

class ConnectTishiSwitchListener implements ResultCallback {

	final VMActivityOtherSetting setting;
	ConnectTishiSwitchListener(VMActivityOtherSetting setting){this.setting = setting;}
	
	@Override
	public void onResult(boolean isOpen) {
		setting.speakCtrl.settingSetOpenConnectTishi(isOpen);
		setting.speakCtrl.settingSetOpenTourFinishTishi(isOpen);
		setting.speakCtrl.settingSetOpenBGRunTishi(isOpen);
	}

}
