/*
 * Caches the three text views of a selection row; the adapter stores it as the row's tag and
 * reuses it for recycled rows.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.widget.TextView;

public final class VehicleSelViewHolder
{
	final VMActivityVehicleSel activity;

	public TextView titleView;
	public TextView descView;
	public TextView statusView;

	public VehicleSelViewHolder(VMActivityVehicleSel activity)
	{
		this.activity = activity;
	}
}
