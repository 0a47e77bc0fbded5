/*
 * Cached icon and title views of one unit-selection row, plus a back reference to the activity.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.widget.ImageView;
import android.widget.TextView;

public final class UnitSelViewHolder {

	public UnitSelViewHolder(VMActivityVIUnitSel activity) {
		this.activity = activity;
	}

	final VMActivityVIUnitSel activity;

	ImageView icon;
	TextView title;
}
