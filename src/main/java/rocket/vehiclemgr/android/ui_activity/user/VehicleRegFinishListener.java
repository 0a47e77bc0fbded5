/*
 * On click, closes the vehicle registration screen without setting any result here.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.view.View;

class VehicleRegFinishListener implements View.OnClickListener
{
	final VMActivityVehicleReg activity;

	VehicleRegFinishListener(VMActivityVehicleReg activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.finish();
	}
}
