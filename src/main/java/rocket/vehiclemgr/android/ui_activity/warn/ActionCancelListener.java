/*
 * Dialog button handler that closes a dialog by cancelling it, leaving the actions list unchanged.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.content.DialogInterface;

class ActionCancelListener implements DialogInterface.OnClickListener {
	final VMActivityWarnUnitEditActions actions;
	
	ActionCancelListener(VMActivityWarnUnitEditActions act){
		actions = act;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
