/*
 * Shares the trace report by handing the owner's whole list view to the common share helper with
 * empty text.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;

import rocket.vehiclemgr.android.CommonUtil;

/**
 * 跟踪分享按钮响应
 */
class ShareTraceClickListener implements View.OnClickListener {
    final VMActivityDiagReportTrace owner;

    ShareTraceClickListener(VMActivityDiagReportTrace activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        CommonUtil.shareView(owner, owner.listView, "");
    }
}
