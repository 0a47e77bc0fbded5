/*
 * Holds the icon and title views of one toolbar cell, cached in the cell's tag by
 * ToolBarAdapter.getView.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.widget.ImageView;
import android.widget.TextView;

class CellHolder {
	CellHolder(UnitEditListSwitcher host) {
		this.host = host;
	}

	final UnitEditListSwitcher host;
	ImageView icon;
	TextView title;
}
