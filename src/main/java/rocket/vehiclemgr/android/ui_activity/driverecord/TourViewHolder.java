package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.app.Activity;
import android.widget.TextView;

/**
 * Caches the text views of a tour row of either tour search list, so a reused row skips
 * findViewById.
 */
final class TourViewHolder
{
	public TextView timeRange;
	public TextView timeSpend;
	public TextView distance;
	public TextView gasSpend;
	public TextView gasUse;
	public TextView avgFuel;
	public TextView beginPoint;
	public TextView endPoint;

	/**
	 * The two constructors limit the owner to the two tour search activities; the field keeps only
	 * their common Activity type.
	 */
	final Activity activity;
	TourViewHolder(VMActivityDRSearchTour act) { this.activity = act; }
	TourViewHolder(VMActivityDRSearchTourGoogle act) { this.activity = act; }
}
