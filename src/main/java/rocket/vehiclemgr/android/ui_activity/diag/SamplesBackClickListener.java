/*
 * Closes the samples activity when its back control is clicked.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;

/**
 * 抽样数据返回响应
 */
class SamplesBackClickListener implements View.OnClickListener {
    final VMActivityDiagReportTraceItemSamples owner;

    SamplesBackClickListener(VMActivityDiagReportTraceItemSamples activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
