/*
 * Switches the vehicle list between its modes: in mode 0 the header's edit button enters edit
 * mode, in mode 1 it leaves it, and any other value is ignored.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.view.View;

class VehicleMgrHeaderEditListener implements View.OnClickListener
{
	final VehicleMgrHeaderHolder holder;

	VehicleMgrHeaderEditListener(VehicleMgrHeaderHolder holder)
	{
		this.holder = holder;
	}

	@Override
	public void onClick(View view)
	{
		switch(holder.activity.editMode)
		{
		case 0:
			holder.activity.enterEditMode();
			break;
		case 1:
			holder.activity.exitEditMode();
			break;
		}
	}
}
