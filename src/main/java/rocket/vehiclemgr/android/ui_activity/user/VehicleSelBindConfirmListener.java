/*
 * Positive button of the prompt shown when the chosen vehicle has no device address. It closes the
 * dialog and opens the vehicle device screen, passing the device info and uuid from the activity's
 * selectedInfo. The result returns to the selection activity with request code 103.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

class VehicleSelBindConfirmListener implements DialogInterface.OnClickListener
{
	final VehicleSelItemClickListener holder;

	VehicleSelBindConfirmListener(VehicleSelItemClickListener holder)
	{
		this.holder = holder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();

		Bundle bundle = new Bundle();
		// selectedInfo already holds the tapped row, because the item click listener fills it
		// before it shows this dialog.
		bundle.putParcelable("ReqParamDeviceInfoKey", holder.activity.selectedInfo.deviceInfo);
		bundle.putParcelable("ReqParamVehicleUuidKey", holder.activity.selectedInfo.uuid);

		Intent intent = new Intent();
		intent.setClass(holder.activity, VMActivityVehicleDevice.class);
		intent.putExtras(bundle);
		holder.activity.startActivityForResult(intent, 103);
	}
}
