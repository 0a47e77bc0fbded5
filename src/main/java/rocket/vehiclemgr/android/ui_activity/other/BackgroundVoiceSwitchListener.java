/*
 * Passes each new state of the background voice toggle to speakCtrl.SettingSetOpenBackgroundVoice
 * on the owning settings activity, with no other effect.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import rocket.vehiclemgr.android.ui_activity.ResultCallback;

class BackgroundVoiceSwitchListener implements ResultCallback {

	final VMActivityOtherSetting setting;
	BackgroundVoiceSwitchListener(VMActivityOtherSetting setting){this.setting = setting;}
	
	@Override
	public void onResult(boolean isOpen) {
		setting.speakCtrl.SettingSetOpenBackgroundVoice(isOpen);
	}

}
