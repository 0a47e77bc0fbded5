/*
 * Binds the header of the vehicle manager screen. It looks up the title and two image buttons
 * inside the included layout, sets the title, wires both click listeners and keeps the button
 * images in step with the activity's edit mode through updateMode.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

class VehicleMgrHeaderHolder
{
	final VMActivityVehicleMgr activity;

	/**
	 * Last edit mode drawn onto the buttons; starting it at 0 means that when the activity begins
	 * in mode 0, the constructor's updateMode keeps the images from the layout.
	 */
	int mode;

	private TextView titleView;
	private ImageButton addButton;
	private ImageButton editButton;

	VehicleMgrHeaderHolder(VMActivityVehicleMgr activity)
	{
		this.activity = activity;

		mode = 0;

		View view = activity.findViewById(R.id.include_mgr);
		titleView = (TextView)view.findViewById(R.id.tv_title);
		addButton = (ImageButton)view.findViewById(R.id.ib_proc0);
		editButton = (ImageButton)view.findViewById(R.id.ib_proc1);

		titleView.setText(R.string.VMVehicleMgrViewHolderTitle);

		addButton.setOnClickListener(new VehicleMgrHeaderAddListener(this));
		editButton.setOnClickListener(new VehicleMgrHeaderEditListener(this));

		updateMode();
	}

	/**
	 * Redraws only when the activity's mode differs from the cached one: mode 0 sets the add and
	 * edit images, mode 1 sets the delete and finish images, and other values only update the
	 * cache.
	 */
	void updateMode()
	{
		if(mode!=activity.editMode)
		{
			mode = activity.editMode;

			switch(activity.editMode)
			{
			case 0:
			{
				addButton.setImageResource(R.drawable.selector_holder_add);
				editButton.setImageResource(R.drawable.selector_holder_edit);
			}
			break;
			case 1:
			{
				addButton.setImageResource(R.drawable.selector_holder_del);
				editButton.setImageResource(R.drawable.selector_holder_finish);
			}
			}
		}
	}
}
