/*
 * Opens the device purchase screen as a new activity, and does not wait for a result.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.content.Intent;
import android.view.View;

class VehicleDeviceBuyClickListener implements View.OnClickListener {
	final VMActivityVehicleDevice device;
	VehicleDeviceBuyClickListener(VMActivityVehicleDevice device) {
		this.device = device;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(device, VMActivityVehicleDeviceBuy.class);
		// startActivity is used instead of startActivityForResult, so the purchase screen's cancel
		// result is not delivered here.
		device.startActivity(intent);
	}
}
