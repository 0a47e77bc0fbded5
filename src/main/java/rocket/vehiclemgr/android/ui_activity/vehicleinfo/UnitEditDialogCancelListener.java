/*
 * Negative-button handler for unit edit dialogs. It only dismisses the dialog, and the stored edit
 * screen reference is not used on click.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.content.DialogInterface;

class UnitEditDialogCancelListener implements
		DialogInterface.OnClickListener {
	final VMActivityVIUnitEdit editActivity;
	UnitEditDialogCancelListener(VMActivityVIUnitEdit editActivity) {
		this.editActivity = editActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
