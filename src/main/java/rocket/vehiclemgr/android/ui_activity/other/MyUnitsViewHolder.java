package rocket.vehiclemgr.android.ui_activity.other;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of one my-units row, stored as the row's tag.
 */
final class MyUnitsViewHolder {
	final MyUnitsAdapter adapter;

	/**
	 * Filled in once when the row is inflated, then reused when the row is recycled.
	 */
	TextView titleView;
	TextView descView;
	ImageView arrowView;

	MyUnitsViewHolder(MyUnitsAdapter adapter) {
		this.adapter = adapter;
	}
}
