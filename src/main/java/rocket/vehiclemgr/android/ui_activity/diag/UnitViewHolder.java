/*
 * Holds the views of one units-list row; UnitsAdapter uses the arrow as a delete button and the
 * description for the vehicle usage count.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class UnitViewHolder
{
	TextView titleView;
	TextView descView;
	LinearLayout rowLayout;
	ImageView arrowView;

	final VMActivityDiagUnits activity;

	public UnitViewHolder(VMActivityDiagUnits activity)
	{
		this.activity = activity;
	}
}
