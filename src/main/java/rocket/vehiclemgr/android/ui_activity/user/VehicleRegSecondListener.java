/*
 * On click, asks the registration activity to open its gearbox menu; this listener keeps no state
 * besides the activity.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.view.View;

class VehicleRegSecondListener implements View.OnClickListener
{
	final VMActivityVehicleReg activity;

	VehicleRegSecondListener(VMActivityVehicleReg activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.openGearBoxMenu();
	}
}
