/*
 * Positive button of the disconnect prompt: it closes the dialog, shows the activity's disconnect
 * progress and starts the disconnect thread, whose message 0 later leads to a reconnect with the
 * newly chosen vehicle.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.content.DialogInterface;

class VehicleSelDisconnectConfirmListener implements DialogInterface.OnClickListener
{
	final VehicleSelItemClickListener holder;

	VehicleSelDisconnectConfirmListener(VehicleSelItemClickListener holder)
	{
		this.holder = holder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();

		// The progress is shown before the thread starts, so it is visible before message 0 can
		// hide it.
		holder.activity.disconnectProgress.show();
		new VehicleSelDisconnectThread(holder.activity).start();
	}
}
