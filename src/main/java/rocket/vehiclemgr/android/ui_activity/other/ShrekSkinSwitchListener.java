/*
 * Passes each new state of the ShrekChangeSkin toggle straight to ctrl.SettingSetShrekChangeSkin
 * on the owning settings activity.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import rocket.vehiclemgr.android.ui_activity.ResultCallback;

class ShrekSkinSwitchListener implements ResultCallback {
	final VMActivityOtherSetting setting;
	ShrekSkinSwitchListener(VMActivityOtherSetting setting){this.setting = setting;}
	
	@Override
	public void onResult(boolean isOpen) {
		setting.ctrl.SettingSetShrekChangeSkin(isOpen);
	}

}
