/*
 * Holds the title and arrow views of one row in the unit picker list.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.widget.ImageView;
import android.widget.TextView;

public final class UnitSelViewHolder
{
	TextView titleView;
	ImageView arrowView;

	final VMActivityDiagUnitSel activity;

	public UnitSelViewHolder(VMActivityDiagUnitSel activity)
	{
		this.activity = activity;
	}
}
