/*
 * Shares the report search list through CommonUtil.shareListView, or shows a long ShareFailure
 * toast instead.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;
import android.widget.Toast;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

class ShareReportClickListener implements View.OnClickListener {
    final VMActivityDiagReportsSearch search;

    ShareReportClickListener(VMActivityDiagReportsSearch search) {
        this.search = search;
    }

    @Override
    public void onClick(View v) {
        // An empty adapter leaves nothing to share, so the failure toast is shown in place of the
        // share.
        if (search.adapter.getCount() > 0)
            CommonUtil.shareListView(search, search.listView, "");
        else
            CommonUtil.showToastRes(R.string.ShareFailure,
                    Toast.LENGTH_LONG);
    }
}
