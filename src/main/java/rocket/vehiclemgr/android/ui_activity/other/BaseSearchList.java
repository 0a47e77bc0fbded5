/*
 * Base for paged search result pages. init picks a data source by unit kind and wires the list to
 * a SearchResultAdapter and to the refresh and load-more listeners. It also makes this page the
 * receiver of search events. onResume restarts the search when the sort kind changed, nothing is
 * cached, or the last search is over a minute old. The search callbacks then refresh the list and
 * toast on empty results or network errors. init must run before onResume, because dataSource and
 * listView are first set there.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.syrozo.obd_logic_frame.IOLSearchDelegate;

import fji.feop.fdsnvs.R;

import java.util.Date;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.CustomListView;
import rocket.vehiclemgr.android.ui_activity.PageLifecycle;

public abstract class BaseSearchList implements IOLSearchDelegate, PageLifecycle {

	protected Activity activity;
	protected View rootView;
	protected LayoutInflater inflater;
	CustomListView listView;
	
	/**
	 * createDataSource maps kinds 0 to 3 to a data source. Any other value leaves dataSource null.
	 */
	private int unitKind = 0;
	/**
	 * Sort kind the page asks for. While it differs from the data source's own sort kind, the
	 * adapter shows no rows.
	 */
	int sortKind = 3;
	SearchDataSource dataSource = null;
	SearchResultAdapter adapter = new SearchResultAdapter(this);
	
	protected static int defaultSortKind = 1;
	
	/**
	 * Subclass must call this to complete construction of a BaseSearchList
	 * @param rootView Root view of search result list
	 * @param activity Owner activity
	 * @param unitKind Kind of search list, selects the data source (0 to 3).
	 * @param defaultSortKind Initial sort kind.
	 */
	public void init(View rootView, Activity activity, int unitKind, int defaultSortKind) {

		this.rootView = rootView;
		this.activity = activity;
		
		this.unitKind = unitKind;
		this.sortKind = defaultSortKind;
		
		listView = (CustomListView)rootView.findViewById(R.id.list_unit);
		inflater = LayoutInflater.from(activity);
		
		createDataSource();
		
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new SearchRefreshListener(this));
		listView.setOnLoadListener(new LoadMoreListener(this));
	}
	
	/**
	 * Swaps 1 and 2. Any other kind, 3 included, maps to 3.
	 */
	private int reverseSortKind(int sortKind) {
		switch(sortKind) {
		case 1:
			return 2;

		case 2:
			return 1;

		default:
			return 3;
		}
	}
	
	private void createDataSource() {
		switch(unitKind) {
		case 0:
			dataSource = new UnitSearchDelegate(activity);
			break;
		case 1:
			dataSource = new SkinSearchDataSource(activity);
			break;
		case 2:
			dataSource = new UnitSearchDataSource(activity);
			break;
		case 3:
			dataSource = new WarnSearchDelegate(activity);
			break;
		}
	}

	/**
	 * Code -1 restarts the search in batches of 20. Codes 0 and 5 end the refresh and toast when
	 * nothing was found, and -21 toasts a network error. Every code ends with a list refresh.
	 */
	@Override
	public void OnSearchFinished(int inRet) {
		
		switch(inRet) {
		case -1:
			dataSource.endSearch();
			dataSource.beginSearch(sortKind, 20, this);
			break;
		case 0:
		case 5:
			listView.onRefreshComplete();
			adapter.notifyDataSetChanged();
			if (dataSource.getResultCount() == 0) CommonUtil.showToastRes(R.string.VMNoSearchRet, Toast.LENGTH_SHORT);
			break;
		case -21:
			CommonUtil.showToastRes(R.string.OLI_Ret_net_error, Toast.LENGTH_LONG);
			break;
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void OnSearchPicUpdate(int inIdx, boolean inExist) {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onResume() {
		Date now = new Date();
		// Each page searches with the reverse of its initial sort kind; for example, an initial
		// kind of 1 searches with kind 2.
		sortKind = reverseSortKind(getInitialSortKind());

		// The 60000 ms limit means results cached for more than one minute are fetched again.
		if (dataSource.getSortKind() != sortKind || dataSource.getResultCount() == 0 || (now.getTime() - dataSource.getLastSearchTime().getTime()) > 60000) {
			dataSource.endSearch();
			dataSource.beginSearch(sortKind, 20, this);
		}
		
		adapter.notifyDataSetChanged();
		listView.setCanLoadMore(true);
		listView.setAutoLoadMore(true);
		listView.setOnItemClickListener(new SearchItemClickListener(this));
	}

	@Override
	public void onPause() {

	}

	@Override
	public void onDestroy() {
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}
	
	public abstract int getInitialSortKind();
}
