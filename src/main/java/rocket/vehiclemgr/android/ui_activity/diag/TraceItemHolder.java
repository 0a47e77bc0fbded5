/*
 * Caches one trace report row's name, begin and end value views and its chart view, which
 * TraceItemAdapter fills.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.widget.TextView;

final class TraceItemHolder {
    final VMActivityDiagReportTrace owner;

    TraceItemHolder(VMActivityDiagReportTrace activity) {
        this.owner = activity;
    }

    TextView itemNameView;
    TextView beginValueView;
    TextView endValueView;
    VMDiagTraceReportItemView statView;
}
