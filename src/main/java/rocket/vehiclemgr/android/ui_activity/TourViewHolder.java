package rocket.vehiclemgr.android.ui_activity;

import android.widget.TextView;

/**
 * Caches the views of one tour row of the tour list.
 */
final class TourViewHolder {
	final TourListFragment host;

	TourViewHolder(final TourListFragment host) {
		this.host = host;
	}

	/**
	 * These views stay null until the row's views are looked up, and binding reads them.
	 */
	TextView timeRangeView;
	TextView timeSpendView;
	TextView distanceView;
	TextView gasSpendView;
	TextView gasUseView;
	TextView avgFuelView;
	TextView beginPointView;
	TextView endPointView;
}
