/*
 * On pull to refresh, restarts the search at the page's sort kind in batches of 20. It ends the
 * refresh state at once, before any results arrive.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import rocket.vehiclemgr.android.OnRefreshListener;

class SearchRefreshListener implements OnRefreshListener {

	final BaseSearchList outer;
	
	SearchRefreshListener(BaseSearchList outer) {
		this.outer = outer;
	}
	
	@Override
	public void onRefresh() {
		
		outer.dataSource.endSearch();
		outer.dataSource.beginSearch(outer.sortKind, 20, outer);
		outer.listView.onRefreshComplete();
	}
}
