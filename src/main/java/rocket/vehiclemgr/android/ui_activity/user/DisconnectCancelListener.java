/*
 * Cancel button of the disconnect confirmation: it closes the dialog and turns connectSwitch back
 * on, because the vehicle stays connected.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.content.DialogInterface;

class DisconnectCancelListener implements DialogInterface.OnClickListener {

    final ConnectDialogCallback callback;

    DisconnectCancelListener(ConnectDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.callback.activity.connectSwitch.turnOn();
    }
}
