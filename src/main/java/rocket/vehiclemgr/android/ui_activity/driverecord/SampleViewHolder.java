/*
 * Holds the title and value views of one sample row, kept as the row's tag.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.widget.TextView;

class SampleViewHolder {
	final SampleListAdapter adapter;
	TextView titleView, valueView;
	
	SampleViewHolder(SampleListAdapter a) {
		adapter = a;
	}
}
