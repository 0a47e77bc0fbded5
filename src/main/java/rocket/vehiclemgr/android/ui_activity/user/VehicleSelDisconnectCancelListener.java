/*
 * Negative button of the disconnect prompt: it only cancels the dialog, so the connection stays up
 * while the tapped vehicle is already the current one.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.content.DialogInterface;

class VehicleSelDisconnectCancelListener implements DialogInterface.OnClickListener
{
	final VehicleSelItemClickListener holder;

	VehicleSelDisconnectCancelListener(VehicleSelItemClickListener holder)
	{
		this.holder = holder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
