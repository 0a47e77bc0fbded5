/*
 * Dialog button handler that only cancels the dialog; onClick never reads the held activity
 * reference.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
	final VMActivityVIUnits units;

	CancelListener(VMActivityVIUnits units) {
		this.units = units;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
