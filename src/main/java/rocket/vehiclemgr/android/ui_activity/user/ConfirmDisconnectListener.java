/*
 * Positive button of the disconnect confirmation: it shows the disconnect progress dialog and
 * starts the disconnect thread on the activity.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.content.DialogInterface;

class ConfirmDisconnectListener implements android.content.DialogInterface.OnClickListener {
	final VehicleConnectClickListener parent;  
	
	ConfirmDisconnectListener(VehicleConnectClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		parent.device.disconnectProgressDialog.show();
		new DeviceDisconnectThread(parent.device).start();
		// Setting the static flag makes VehicleDeviceHandler's disconnect message start a new
		// device search once the disconnect finishes.
		VMActivityVehicleDevice.isSearching = true;
	}
}
