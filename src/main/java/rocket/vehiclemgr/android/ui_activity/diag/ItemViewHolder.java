/*
 * Holds an info row's title and arrow views, stored as the row tag by InfoListAdapter.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {
	TextView titleView;
	ImageView arrowView;

	final VMActivityDiagBase activity;

	ItemViewHolder(VMActivityDiagBase activity) {
		this.activity = activity;
	}
}
