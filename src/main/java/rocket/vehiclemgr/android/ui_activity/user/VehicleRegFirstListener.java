/*
 * On click, asks the registration activity to open its vehicle type selection; the work happens in
 * the activity.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.view.View;

class VehicleRegFirstListener implements View.OnClickListener
{
	final VMActivityVehicleReg activity;

	VehicleRegFirstListener(VMActivityVehicleReg activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.openVehicleTypeSelect();
	}
}
