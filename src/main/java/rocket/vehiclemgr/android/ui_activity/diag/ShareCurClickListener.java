/*
 * Shares the current trace page by passing its root layout view, looked up by id at click time, to
 * the common share helper with empty text.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

/**
 * 分享当前界面响应
 */
class ShareCurClickListener implements View.OnClickListener {
    final VMActivityDiagReportTraceCur owner;

    ShareCurClickListener(VMActivityDiagReportTraceCur activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        View view = owner.findViewById(R.id.ll_root);
        CommonUtil.shareView(owner, view, "");
    }
}
