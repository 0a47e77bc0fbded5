/*
 * Holds the title and value text views of one list row and its owning fragment.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.widget.TextView;

final class ItemViewHolder{
		public TextView titleView;
		public TextView valueView;
		final TourListFragment host;
		ItemViewHolder(TourListFragment host){
			this.host = host;
		}
	}
