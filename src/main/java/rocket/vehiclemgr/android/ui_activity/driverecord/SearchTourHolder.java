/*
 * Holds the title and description TextViews of one row, together with the owning search activity.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.widget.TextView;

final class SearchTourHolder {
    final VMActivityDRSearchTourGoogle activity;

    public TextView title;
    public TextView desc;

    SearchTourHolder(VMActivityDRSearchTourGoogle owner) {
        activity = owner;
    }
}
