/*
 * Keeps the time and status text views of one help-session row, set by SPCenterHelpAdapter and
 * stored as the row's tag.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.widget.TextView;

class SPCenterHelpViewHolder {
    public TextView timeView;
    public TextView statusView;
    final SPCenterHelpAdapter adapter;

    SPCenterHelpViewHolder(
            SPCenterHelpAdapter adapter) {
        super();
        this.adapter = adapter;
    }

}
