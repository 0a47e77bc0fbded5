/*
 * Keeps the title and telephone text views of one hotline row, set by SPCenterHotLineAdapter and
 * stored as the row's tag.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.widget.TextView;

class SPCenterHotLineViewHolder {

    TextView titleView;
    TextView telView;
    final SPCenterHotLineAdapter adapter;

    SPCenterHotLineViewHolder(
            SPCenterHotLineAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
