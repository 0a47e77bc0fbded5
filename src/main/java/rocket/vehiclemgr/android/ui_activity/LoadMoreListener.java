/*
 * Loads the next page of tours when the list reaches its end. A return of zero from
 * NextSearchTours resets loadState and ends the load-more spinner; any other return also tells the
 * list that no more data is available.
 */
package rocket.vehiclemgr.android.ui_activity;

import rocket.vehiclemgr.android.OnLoadListener;

class LoadMoreListener implements OnLoadListener {
	final TourListFragment host;

	LoadMoreListener(TourListFragment host) {
		this.host = host;
	}

	@Override
	public void onLoad() {
		int err = host.drMgr.NextSearchTours(host.vehicleUuid);
		if (err == 0) {
			host.loadState = 0;
			host.adapter.notifyDataSetChanged();
			host.listView2.onLoadMoreComplete();
		} else {
			host.listView2.onLoadMoreComplete();
			host.listView2.onNoMoreData();
			host.adapter.notifyDataSetChanged();
		}
	}
}
