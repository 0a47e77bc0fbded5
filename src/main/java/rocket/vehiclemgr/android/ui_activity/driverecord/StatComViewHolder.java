/*
 * Caches a list row's title and description TextViews so StatComAdapter can reuse them.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.widget.TextView;

class StatComViewHolder {
    final StatComAdapter adapter;

    TextView title;
    TextView desc;

    StatComViewHolder(StatComAdapter owner) {
        adapter = owner;
    }
}
