/*
 * Routes a click on the header's add button by the activity's edit mode: mode 0 opens the
 * add-vehicle screen, mode 1 asks to confirm a delete, and other values do nothing.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.view.View;

class VehicleMgrHeaderAddListener implements View.OnClickListener
{
	final VehicleMgrHeaderHolder holder;

	VehicleMgrHeaderAddListener(VehicleMgrHeaderHolder holder)
	{
		this.holder = holder;
	}

	@Override
	public void onClick(View view)
	{
		switch(holder.activity.editMode)
		{
		case 0:
			holder.activity.openAddVehicle();
			break;
		case 1:
			holder.activity.showDeleteConfirm();
			break;
		}
	}
}
