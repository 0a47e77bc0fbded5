/*
 * Handles pull-to-refresh on the statistics list by normalizing the fragment's begin and end dates
 * through the controller, recomputing the search granularity and reloading.
 */
package rocket.vehiclemgr.android.ui_activity;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

import rocket.vehiclemgr.android.OnRefreshListener;

class TourStatRefreshListener implements OnRefreshListener {
    
    final TourStatFragment fragment;
    
    TourStatRefreshListener(TourStatFragment f) {
        fragment = f;
    }

    @Override
    public void onRefresh() {
    	fragment.beginDate = OLMgrCtrl.GetCtrl().FormatStatBeginDate(fragment.beginDate);
		fragment.endDate = OLMgrCtrl.GetCtrl().FormatStatEndDate(fragment.endDate);
		// The range must be normalized before timeSpan is derived from it.
		fragment.updateDateRange();
        fragment.reloadData();
    }
}
