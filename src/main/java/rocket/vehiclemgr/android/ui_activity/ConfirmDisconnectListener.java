/*
 * Positive button of the disconnect prompt: it closes the prompt, shows the page's spinner and
 * starts a DisconnectThread, whose finish message later hides that spinner again.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.content.DialogInterface;

//confirm disconnect
class ConfirmDisconnectListener implements DialogInterface.OnClickListener {
	final ConnectClickListener owner;
	ConfirmDisconnectListener(ConnectClickListener l) {
		this.owner=l;
	}
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		arg0.cancel();
		owner.page.progressDialog.show();
		new DisconnectThread(owner.page).start();
	}
}
