/*
 * Negative-button handler for skin dialogs. It only dismisses the dialog and leaves the skin list
 * unchanged.
 */
package rocket.vehiclemgr.android.ui_activity.viskin;

import android.content.DialogInterface;

class SkinDialogCancelListener implements DialogInterface.OnClickListener {
	final VMActivityVISkinMgr mgr;
	SkinDialogCancelListener(VMActivityVISkinMgr mgr) {
		this.mgr = mgr;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
