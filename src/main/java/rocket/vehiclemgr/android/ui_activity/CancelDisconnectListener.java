/*
 * Negative button of the disconnect prompt; it only cancels the dialog, leaving the current
 * vehicle connection as it was.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.content.DialogInterface;

//cancel disconnect
class CancelDisconnectListener implements DialogInterface.OnClickListener {
	final ConnectClickListener owner;
	CancelDisconnectListener(ConnectClickListener l) {
		this.owner=l;
	}
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		arg0.cancel();
	}
}
