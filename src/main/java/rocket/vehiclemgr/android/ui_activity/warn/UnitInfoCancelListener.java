/*
 * Negative button of a dialog on the unit info screen. It only closes the dialog and changes no
 * data.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.content.DialogInterface;

class UnitInfoCancelListener implements DialogInterface.OnClickListener {
    final VMActivityWarnUnitInfo    activity;

    UnitInfoCancelListener(VMActivityWarnUnitInfo activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
