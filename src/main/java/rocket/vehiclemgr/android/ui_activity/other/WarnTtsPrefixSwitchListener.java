/*
 * Passes each new state of the warn TTS prefix toggle straight to
 * speakCtrl.settingSetOpenWarnTishiTTSNeedPrefix on the owning settings activity.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import rocket.vehiclemgr.android.ui_activity.ResultCallback;

class WarnTtsPrefixSwitchListener implements ResultCallback {

	final VMActivityOtherSetting setting;
	WarnTtsPrefixSwitchListener(VMActivityOtherSetting setting){this.setting = setting; }
	
	@Override
	public void onResult(boolean isOpen) {
		setting.speakCtrl.settingSetOpenWarnTishiTTSNeedPrefix(isOpen);
	}

}
