/*
 * Caches one row's title and description TextViews so StatTimeSegmentAdapter can refill recycled
 * views.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.widget.TextView;

class StatTimeSegmentViewHolder {
    final StatTimeSegmentAdapter adapter;

    TextView title;
    TextView desc;

    StatTimeSegmentViewHolder(StatTimeSegmentAdapter owner) {
        adapter = owner;
    }
}
