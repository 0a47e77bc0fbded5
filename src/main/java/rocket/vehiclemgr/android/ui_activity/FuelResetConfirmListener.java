/*
 * Positive-button handler for the fuel reset dialog: closes the dialog, then clears the current
 * tour of the panel reached through the click listener.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.content.DialogInterface;

class FuelResetConfirmListener implements DialogInterface.OnClickListener {
	final FuelResetClickListener resetListener; 
		
	FuelResetConfirmListener(FuelResetClickListener l) {
		this.resetListener = l;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		this.resetListener.panel.clearCurTourInfo();
	}
}
