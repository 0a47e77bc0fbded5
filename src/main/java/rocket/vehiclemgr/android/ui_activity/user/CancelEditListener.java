/*
 * Negative button of the edit-device confirmation dialog; it closes the dialog and saves nothing.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.content.DialogInterface;

class CancelEditListener implements android.content.DialogInterface.OnClickListener {
	final SaveVehicleDeviceClickListener parent;
	
	CancelEditListener(SaveVehicleDeviceClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
