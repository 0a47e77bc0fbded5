package rocket.vehiclemgr.android.ui_activity.warn;

import android.content.DialogInterface;

/**
 * Dismisses the delete dialog and changes nothing.
 */
class UnitsCancelDialogListener implements DialogInterface.OnClickListener {
	final VMActivityWarnUnits activity;

	UnitsCancelDialogListener(VMActivityWarnUnits activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
