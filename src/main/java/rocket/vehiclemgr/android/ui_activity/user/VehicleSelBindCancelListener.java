/*
 * Negative button of the prompt shown when the chosen vehicle has no device address: it only
 * cancels the dialog, and the vehicle stays current in the user manager.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.content.DialogInterface;

class VehicleSelBindCancelListener implements DialogInterface.OnClickListener
{
	final VehicleSelItemClickListener holder;

	VehicleSelBindCancelListener(VehicleSelItemClickListener holder)
	{
		this.holder = holder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
