/*
 * On click, asks the registration activity to open its fuel type menu; this listener keeps no
 * state besides the activity.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.view.View;

class VehicleRegThirdListener implements View.OnClickListener
{
	final VMActivityVehicleReg activity;

	VehicleRegThirdListener(VMActivityVehicleReg activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.openFuelTypeMenu();
	}
}
