/*
 * Cancel-button handler for the unit delete prompt shown by DiagModeListPage; clicking it only
 * dismisses the dialog, so no unit is removed.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.content.DialogInterface;

class CancelClickListener implements android.content.DialogInterface.OnClickListener {
	final DiagModeListPage main;

	CancelClickListener(DiagModeListPage _main) {
		main = _main;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
