/*
 * Views of one unit-list row, filled by UnitListAdapter.getView and stored in the row's tag.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class UnitViewHolder {
	
	 public UnitViewHolder(VMActivityVIUnits units) {
		this.units = units;
	}
	
	final VMActivityVIUnits units;
	LinearLayout row;
	TextView title;
	TextView desc;
	ImageView arrow;
	 

}
