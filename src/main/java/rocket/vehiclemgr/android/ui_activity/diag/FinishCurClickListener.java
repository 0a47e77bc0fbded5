/*
 * Closes the current trace activity when its button is clicked; nothing else is released here.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;

/**
 * 结束当前界面响应
 */
class FinishCurClickListener implements View.OnClickListener {
    final VMActivityDiagReportTraceCur owner;

    FinishCurClickListener(VMActivityDiagReportTraceCur activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
