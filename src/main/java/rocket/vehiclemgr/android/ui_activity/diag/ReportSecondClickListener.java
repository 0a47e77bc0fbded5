/*
 * Opens the diagnosis report of a row's right unit, index 2r+1 for row r, so row 1 opens unit 3's
 * report.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;

/**
 * 查看右列构件的诊断报告
 */
class ReportSecondClickListener implements View.OnClickListener {

    final UnitListAdapter2 adapter;

    private final int position;

    ReportSecondClickListener(UnitListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.owner.onOpenReportDetails(position * 2 + 1);

    }
}
