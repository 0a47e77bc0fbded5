/*
 * OK button of the disconnect confirmation: it shows disconnectDialog and runs
 * DisconnectVehicleThread, whose message later makes EditHandler hide that dialog.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.content.DialogInterface;

class DisconnectOkListener implements DialogInterface.OnClickListener {

    final ConnectDialogCallback callback;

    DisconnectOkListener(ConnectDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.callback.activity.disconnectDialog.show();
        new DisconnectVehicleThread(this.callback.activity).start();
    }
}
