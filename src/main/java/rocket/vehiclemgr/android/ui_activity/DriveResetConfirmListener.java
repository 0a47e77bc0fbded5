/*
 * Positive-button handler for the reset dialog: closes the dialog, then clears the added tour info
 * of the panel reached through the click listener.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.content.DialogInterface;

class DriveResetConfirmListener implements DialogInterface.OnClickListener {
	final DriveResetClickListener resetListener; 
		
	DriveResetConfirmListener(DriveResetClickListener l) {
		this.resetListener = l;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		this.resetListener.panel.clearTourInfo();
	}
}
