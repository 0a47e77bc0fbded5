/*
 * Negative button of the disconnect confirmation dialog; it closes the dialog and leaves the
 * connection untouched.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.content.DialogInterface;

class CancelDisconnectListener implements android.content.DialogInterface.OnClickListener {
	final VehicleConnectClickListener parent;

	CancelDisconnectListener(VehicleConnectClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
