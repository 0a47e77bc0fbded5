/*
 * Positive-button handler of the reset dialog: closes the dialog, then asks the owning listener's
 * activity to clear its tour information.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.content.DialogInterface;

class ResetConfirmListener implements DialogInterface.OnClickListener {
	final ResetDataClickListener owner;
	ResetConfirmListener(ResetDataClickListener o) { owner = o; }
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		owner.activity.clearTourInfo();
	}
}
