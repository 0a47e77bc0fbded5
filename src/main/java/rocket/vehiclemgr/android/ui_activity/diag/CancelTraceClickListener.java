/*
 * Cancel-button handler for the trace delete prompt shown by DiagTraceListPage; clicking it only
 * dismisses the dialog and changes no unit.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.content.DialogInterface;

class CancelTraceClickListener implements android.content.DialogInterface.OnClickListener {
	final DiagTraceListPage main;

	CancelTraceClickListener(DiagTraceListPage _main) {
		main = _main;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
