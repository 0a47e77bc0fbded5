/*
 * Negative button of a units-list dialog; it only closes the dialog, leaving the list unchanged.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.content.DialogInterface;

class UnitsCancelListener implements DialogInterface.OnClickListener {
	final VMActivityDiagUnits activity;

	UnitsCancelListener(VMActivityDiagUnits activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
