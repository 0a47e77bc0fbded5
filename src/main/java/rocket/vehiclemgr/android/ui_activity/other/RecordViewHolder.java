/*
 * Holds the time and status text views of one repair record row so the adapter can reuse them.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.widget.TextView;

class RecordViewHolder {
    final SpRepairRecordAdapter adapter;
    public TextView timeView;
    public TextView statusView;

    RecordViewHolder(SpRepairRecordAdapter adapter) {
        this.adapter = adapter;
    }
}
