/*
 * Negative button of the delete dialog built by showDeleteDialog; it only closes the dialog,
 * leaving the unit and the screen untouched.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
	final VMActivityDiagBase activity;

	DeleteCancelListener(VMActivityDiagBase activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
};
