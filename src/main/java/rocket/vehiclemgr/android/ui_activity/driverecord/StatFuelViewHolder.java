/*
 * Caches the date, value and title TextViews of one fuel row so StatFuelAdapter can refill a
 * recycled view without repeating the lookups.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.widget.TextView;

class StatFuelViewHolder {
    final StatFuelAdapter adapter;

    TextView date;
    TextView totalValue;
    TextView driveValue;
    TextView idleValue;
    TextView totalTitle;
    TextView driveTitle;
    TextView idleTitle;

    StatFuelViewHolder(StatFuelAdapter owner) {
        adapter = owner;
    }
}
