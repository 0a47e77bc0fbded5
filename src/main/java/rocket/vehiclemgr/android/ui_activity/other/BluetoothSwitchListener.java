/*
 * Passes each new state of the Bluetooth toggle straight to ctrl.SettingSetBluetoothOpen on the
 * owning settings activity.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import rocket.vehiclemgr.android.ui_activity.ResultCallback;

class BluetoothSwitchListener implements ResultCallback {

	final VMActivityOtherSetting setting;
	BluetoothSwitchListener(VMActivityOtherSetting setting){this.setting = setting;}
	
	@Override
	public void onResult(boolean isOpen) {
		setting.ctrl.SettingSetBluetoothOpen(isOpen);
	}

}
