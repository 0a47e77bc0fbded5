/*
 * Handles pull-to-refresh: it restores the default begin date and label, swaps in an empty
 * TourGroupList that the adapter reads from then on, and starts a new search through reloadTours.
 */
package rocket.vehiclemgr.android.ui_activity;

import rocket.vehiclemgr.android.OnRefreshListener;

class RefreshListener implements OnRefreshListener {
	final TourListFragment host;

	RefreshListener(TourListFragment host) {
		this.host = host;
	}

	@Override
	public void onRefresh() {
		host.beginDate = host.defaultBeginDate;
		host.tourData = new TourGroupList(host);
		host.timeText.setText(host.timeLabel);
		host.reloadTours();
		host.skipNextLoad = false;
	}
}
