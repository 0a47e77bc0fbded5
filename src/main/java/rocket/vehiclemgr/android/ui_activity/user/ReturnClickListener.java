/*
 * Return control of the device screen; it hands off to the activity's finishWithResult.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.view.View;

class ReturnClickListener implements View.OnClickListener {
	final VMActivityVehicleDevice device;
	
	ReturnClickListener(VMActivityVehicleDevice device) {
		this.device = device;
	}

	@Override
	public void onClick(View v) {
		device.finishWithResult();
	}
	
}
