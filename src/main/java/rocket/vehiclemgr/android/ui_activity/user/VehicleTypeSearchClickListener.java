package rocket.vehiclemgr.android.ui_activity.user;

import android.view.View;

/**
 * Returns to the previous level of the type picker.
 */
class VehicleTypeSearchClickListener implements View.OnClickListener
{
	final VMActivityVehicleType activity;

	VehicleTypeSearchClickListener(VMActivityVehicleType activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.goBack();
	}
}
