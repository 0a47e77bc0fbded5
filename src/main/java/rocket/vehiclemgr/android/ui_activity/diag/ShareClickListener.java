/*
 * Shares the samples screen's list view through CommonUtil.shareListView, with an empty text
 * argument, whenever the bound view is clicked.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;

import rocket.vehiclemgr.android.CommonUtil;

class ShareClickListener implements View.OnClickListener {

    final VMActivityDiagReportTraceItemSamples samples;
    ShareClickListener(VMActivityDiagReportTraceItemSamples samples) {
        this.samples = samples;
    }

    @Override
    public void onClick(View v) {
        CommonUtil.shareListView(samples, samples.listView, "");
    }
    
}
