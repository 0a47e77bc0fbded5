/*
 * Timer task that ends a device search by cancelling the shared search timer and dismissing the
 * search progress dialog if it is still shown.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import java.util.TimerTask;

class DismissDialogTask extends TimerTask {
	final VMActivityVehicleDevice device;
	
	DismissDialogTask(VMActivityVehicleDevice device) {
		this.device = device;
	}

	@Override
	public void run() {
		VMActivityVehicleDevice.searchTimer.cancel();
		// The isShowing check lets the task run after the dialog has already been closed.
		if (VMActivityVehicleDevice.searchProgressDialog.isShowing()) {
			VMActivityVehicleDevice.searchProgressDialog.dismiss();
		}
	}
}
