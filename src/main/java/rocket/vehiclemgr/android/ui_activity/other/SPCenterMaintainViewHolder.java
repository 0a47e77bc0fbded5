/*
 * Keeps the time and status text views of one maintenance-session row, filled and tagged by
 * SPCenterMaintainAdapter.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.widget.TextView;

class SPCenterMaintainViewHolder {
    public TextView timeView;
    public TextView statusView;
    final SPCenterMaintainAdapter adapter;

    SPCenterMaintainViewHolder(
            SPCenterMaintainAdapter adapter) {
        super();
        this.adapter = adapter;
    }

}
