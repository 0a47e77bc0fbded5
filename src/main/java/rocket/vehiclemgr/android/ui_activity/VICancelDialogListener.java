/*
 * Dialog button handler that only cancels the dialog it belongs to and does nothing else.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.content.DialogInterface;

class VICancelDialogListener implements DialogInterface.OnClickListener {
    final VMActivityMgrVI vi;

    VICancelDialogListener(VMActivityMgrVI vmActivityMgrVI) {
        vi = vmActivityMgrVI;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
