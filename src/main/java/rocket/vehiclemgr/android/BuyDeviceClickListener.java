/*
 * Dialog button handler that closes the dialog and opens VMActivityVehicleDeviceBuy from the
 * activity it was built with.
 */
package rocket.vehiclemgr.android;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import rocket.vehiclemgr.android.ui_activity.user.VMActivityVehicleDeviceBuy;

class BuyDeviceClickListener implements DialogInterface.OnClickListener 
{
	Activity activity;
	BuyDeviceClickListener(Activity a)
	{
		activity = a;
	};
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// The dialog is cancelled before the new screen starts, and which button was pressed is
		// not checked.
		dialog.cancel();
		Intent intent = new Intent();
		intent.setClass(activity, VMActivityVehicleDeviceBuy.class);
		activity.startActivity(intent); 
	}
}
