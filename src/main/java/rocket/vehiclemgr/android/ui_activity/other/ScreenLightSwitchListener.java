/*
 * Saves the keep-screen-on toggle through ctrl and applies it at once to the settings activity's
 * window.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.WindowManager;

import rocket.vehiclemgr.android.ui_activity.ResultCallback;

class ScreenLightSwitchListener  implements ResultCallback {

	final VMActivityOtherSetting setting;
	ScreenLightSwitchListener(VMActivityOtherSetting setting){this.setting = setting;}
	@Override
	public void onResult(boolean callback) {
		setting.ctrl.SettingSetScreenLongLight(callback);
		// Adding or clearing FLAG_KEEP_SCREEN_ON affects only this activity's window, and only
		// while it is shown.
		if (callback)
			setting.getWindow()
					.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		else
			setting.getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

}
