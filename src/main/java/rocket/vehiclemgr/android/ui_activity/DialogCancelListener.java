/*
 * Acts as the negative button of the delete dialog: it only cancels the dialog and leaves every
 * unit in place.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final WarnPlanFragment owner;

    DialogCancelListener(WarnPlanFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
