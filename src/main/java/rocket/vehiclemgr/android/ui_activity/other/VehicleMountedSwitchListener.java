/*
 * Passes each new state of the vehicle-mounted toggle straight to ctrl.SettingSetVehicleMounted on
 * the owning settings activity, with no other effect.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import rocket.vehiclemgr.android.ui_activity.ResultCallback;

class VehicleMountedSwitchListener implements ResultCallback {

	final VMActivityOtherSetting setting;
	VehicleMountedSwitchListener(VMActivityOtherSetting setting){this.setting = setting;}
	
	@Override
	public void onResult(boolean isOpen) {
		setting.ctrl.SettingSetVehicleMounted(isOpen);
	}

}
