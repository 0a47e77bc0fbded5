/*
 * Negative button of the bind-device prompt; it only cancels the dialog, so no bind screen opens
 * and nothing connects.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.content.DialogInterface;

//cancel bind listener
class CancelBindListener implements DialogInterface.OnClickListener {
	final ConnectClickListener owner;
	CancelBindListener(ConnectClickListener l) {
		this.owner=l;
	}
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		arg0.cancel();
	}
}
