/*
 * Opens the diagnosis report of a row's left unit, index 2r for row r, so row 1 opens unit 2's
 * report.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;

/**
 * 查看左列构件的诊断报告
 */
class ReportFirstClickListener implements View.OnClickListener {
    final UnitListAdapter2 adapter;

    private final int position;

    ReportFirstClickListener(UnitListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;

    }

    @Override
    public void onClick(View v) {
        adapter.owner.onOpenReportDetails(position * 2);

    }
}
