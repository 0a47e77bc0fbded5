/*
 * Caches a section header row's title and description views for reuse by OtherSettingAdapter.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.widget.TextView;

final class SectionViewHolder {
	TextView titleView;
	TextView descView;

	final OtherSettingAdapter adapter;

	SectionViewHolder(OtherSettingAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
