/*
 * Back control of the trace report page; it leaves through the owner's releaseAndExit instead of
 * calling finish directly.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;

/**
 * 跟踪返回响应
 */
class TraceBackClickListener implements View.OnClickListener {
    final VMActivityDiagReportTrace owner;

    TraceBackClickListener(VMActivityDiagReportTrace activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.releaseAndExit();
    }
}
