/*
 * Holds one row of the vehicle manager list: its display texts, the vehicle's uuid and a selected
 * flag that is toggled in edit mode.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import com.syrozo.obd_logic_frame.OLUuid;

public final class VehicleMgrItem
{
	final VMActivityVehicleMgr activity;

	public boolean checked;

	public String title;
	public String desc;
	public String status;

	public OLUuid uuid;

	/**
	 * Set by the list adapter's click handler in edit mode and read when it draws the row's
	 * checkbox image.
	 */
	boolean selected;

	public VehicleMgrItem(VMActivityVehicleMgr activity)
	{
		this.activity = activity;

		checked = false;
		title = null;
		desc = null;
		status = null;

		uuid = new OLUuid();
		selected = false;
	}
}
