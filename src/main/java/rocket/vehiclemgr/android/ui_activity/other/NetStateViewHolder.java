/*
 * Caches a network-state row's title, summary and arrow views so the adapter avoids findViewById
 * when a row is recycled.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.widget.ImageView;
import android.widget.TextView;

public final class NetStateViewHolder
{
	final VMActivityOtherNetState activity;
	
	public NetStateViewHolder(VMActivityOtherNetState activity)
	{
		super();
		this.activity = activity;
	}
	TextView titleView;
	TextView summaryView;
	ImageView arrowView;
}
