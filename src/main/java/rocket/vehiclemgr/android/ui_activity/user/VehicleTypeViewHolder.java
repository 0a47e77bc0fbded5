/*
 * Caches the label view of a group or type row, so a recycled row is refilled without a new
 * lookup; the adapter keeps it as the row's tag.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.widget.ImageView;
import android.widget.TextView;

final class VehicleTypeViewHolder
{
	final VMActivityVehicleType activity;

	public ImageView icon;
	public TextView labelView;

	VehicleTypeViewHolder(VMActivityVehicleType activity)
	{
		this.activity = activity;
	}
}
