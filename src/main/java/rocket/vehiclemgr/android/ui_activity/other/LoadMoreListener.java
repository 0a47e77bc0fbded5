/*
 * On load-more, asks a data source that reports finished for its next batch and refreshes the list
 * if that starts. Otherwise it ends loading, shows the no-more-data state and stops further
 * loading.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import rocket.vehiclemgr.android.OnLoadListener;

class LoadMoreListener implements OnLoadListener {

	final BaseSearchList outer;
	
	LoadMoreListener(BaseSearchList outer) {
		this.outer = outer;
	}
	
	@Override
	public void onLoad() {
		
		if (outer.dataSource.isFinished()) {

			if (outer.dataSource.nextSearch()) {
				outer.adapter.notifyDataSetChanged();
				outer.listView.onLoadMoreComplete();
			}
		}
		else {
			outer.listView.onLoadMoreComplete();
			outer.listView.onNoMoreData();
			outer.listView.setCanLoadMore(false);
			outer.adapter.notifyDataSetChanged();
		}
	}
}
