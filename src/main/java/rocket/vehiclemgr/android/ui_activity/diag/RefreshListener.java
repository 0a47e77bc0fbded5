/*
 * Restarts the report search on pull-to-refresh. A new DiagReportTree replaces the search's list,
 * the running search is ended, and then startSearch begins again.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.util.Log;

import rocket.vehiclemgr.android.OnRefreshListener;

class RefreshListener implements OnRefreshListener {
    final VMActivityDiagReportsSearch search;

    RefreshListener(VMActivityDiagReportsSearch search) {
        this.search = search;
    }

    @Override
    public void onRefresh() {
        Log.e("VMActivityDiagReportsSearch", "onRefresh");
        search.reportList = new DiagReportTree(search);
        search.mgrDiag.EndSearchReports();
        search.startSearch();
    }
}
