/*
 * Caches the name and value text views of one row on the current trace page.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.widget.TextView;

final class CurTraceItemHolder {
    final VMActivityDiagReportTraceCur owner;

    CurTraceItemHolder(VMActivityDiagReportTraceCur activity) {
        this.owner = activity;
    }

    // 监控项目名称
    TextView nameView;
    // 数值
    TextView valueView;
}
