/*
 * Leaves the vehicle selection screen with RESULT_CANCELED and no data, so the caller receives no
 * vehicle.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.app.Activity;
import android.view.View;

class VehicleSelCancelListener implements View.OnClickListener
{
	final VMActivityVehicleSel activity;

	VehicleSelCancelListener(VMActivityVehicleSel activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.setResult(Activity.RESULT_CANCELED, null);
		activity.finish();
	}
}
