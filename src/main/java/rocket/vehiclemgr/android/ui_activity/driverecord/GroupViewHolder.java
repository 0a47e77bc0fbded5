/*
 * Caches the title and description views of a day header row, stored as the row's tag.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.widget.TextView;

final class GroupViewHolder
{
	public TextView title;
	public TextView desc;

	final VMActivityDRSearchTour activity;
	GroupViewHolder(VMActivityDRSearchTour act) { this.activity = act; }
}
