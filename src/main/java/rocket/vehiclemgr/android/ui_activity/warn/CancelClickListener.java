/*
 * Dialog button handler that cancels the dialog it is attached to, whatever button index it
 * receives.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final VMActivityWarnActionEditConds editor;

    CancelClickListener( VMActivityWarnActionEditConds editor ) { this.editor = editor; }

    @ Override
    public void onClick( DialogInterface dialog, int which ) {
        dialog.cancel();
    }

}
