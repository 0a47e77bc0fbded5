/*
 * On click, hands saving to the registration activity's saveVehicle; this listener keeps no state
 * besides the activity.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.view.View;

class VehicleRegSaveListener implements View.OnClickListener
{
	final VMActivityVehicleReg activity;

	VehicleRegSaveListener(VMActivityVehicleReg activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.saveVehicle();
	}
}
