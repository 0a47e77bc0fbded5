/*
 * Caches the views of one vehicle manager row, so the adapter can refill a recycled row without
 * searching its layout again; the adapter stores it as the row's tag.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class VehicleMgrViewHolder
{
	final VMActivityVehicleMgr activity;

	public LinearLayout itemLayout;
	public TextView titleView;
	public TextView descView;
	public TextView statusView;
	public ImageView arrowView;

	public VehicleMgrViewHolder(VMActivityVehicleMgr activity)
	{
		this.activity = activity;
	}
}
