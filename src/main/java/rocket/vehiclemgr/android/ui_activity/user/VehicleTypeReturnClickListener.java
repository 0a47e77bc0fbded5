/*
 * Sends a click on the return button to the activity's goBack; all back handling lives there.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.view.View;

class VehicleTypeReturnClickListener implements View.OnClickListener
{
	final VMActivityVehicleType activity;

	VehicleTypeReturnClickListener(VMActivityVehicleType activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.goBack();
	}
}
