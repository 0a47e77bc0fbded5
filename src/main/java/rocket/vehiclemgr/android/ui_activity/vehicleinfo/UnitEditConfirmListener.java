/*
 * Positive-button handler of a unit edit dialog. It closes the dialog and then asks the edit
 * screen to reset its meter board.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.content.DialogInterface;

class UnitEditConfirmListener implements
android.content.DialogInterface.OnClickListener {
	final VMActivityVIUnitEdit editActivity;
	UnitEditConfirmListener(VMActivityVIUnitEdit editActivity) {
		this.editActivity = editActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is cancelled before the reset runs.
		dialog.cancel();
		editActivity.resetMeterBoard();
	}

}
