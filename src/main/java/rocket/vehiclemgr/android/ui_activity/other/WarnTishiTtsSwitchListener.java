/*
 * Passes each new state of the warn Tishi TTS toggle straight to
 * speakCtrl.settingSetOpenWarnTishiTTS on the owning settings activity.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import rocket.vehiclemgr.android.ui_activity.ResultCallback;

class WarnTishiTtsSwitchListener  implements ResultCallback {
	final VMActivityOtherSetting setting;
	WarnTishiTtsSwitchListener(VMActivityOtherSetting setting){this.setting = setting;}
	
	@Override
	public void onResult(boolean isOpen) {
		setting.speakCtrl.settingSetOpenWarnTishiTTS(isOpen);
	}

}
