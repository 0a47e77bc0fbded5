/*
 * Holds a section row's title and description views; InfoListAdapter always hides the description.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.widget.TextView;

final class SectionViewHolder {
	TextView titleView;
	TextView descView;

	final VMActivityDiagBase activity;

	SectionViewHolder(VMActivityDiagBase activity) {
		this.activity = activity;
	}
}
