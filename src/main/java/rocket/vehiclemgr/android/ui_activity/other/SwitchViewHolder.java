/*
 * Caches a switch row's title, description and ControlSlidButton so OtherSettingAdapter can rebind
 * recycled rows without view lookups.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.widget.TextView;

import rocket.vehiclemgr.android.ui_activity.ControlSlidButton;

final class SwitchViewHolder {
	TextView titleView;
	TextView descView;
	ControlSlidButton switchButton;
	final OtherSettingAdapter adapter;
	SwitchViewHolder(OtherSettingAdapter adapter){
		super();
		this.adapter = adapter;
	}
	
}
