/*
 * Caches a navigation row's title and arrow views, kept as the row's tag by OtherSettingAdapter.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.widget.ImageView;
import android.widget.TextView;

final class InfoViewHolder {
	final OtherSettingAdapter adapter;
	InfoViewHolder(OtherSettingAdapter adapter){
		super();
		this.adapter = adapter;
	}
	
	TextView titleView;
	ImageView arrowView;
}
