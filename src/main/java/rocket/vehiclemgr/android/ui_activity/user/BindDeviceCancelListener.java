/*
 * Cancel button of the bind-device prompt from ConnectDialogCallback: it closes the dialog and
 * turns connectSwitch back off, so the switch does not stay on with no bound device.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.content.DialogInterface;

class BindDeviceCancelListener implements DialogInterface.OnClickListener {

    final ConnectDialogCallback callback;

    BindDeviceCancelListener(ConnectDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.callback.activity.connectSwitch.turnOff();
    }
}
