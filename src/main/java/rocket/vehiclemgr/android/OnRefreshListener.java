package rocket.vehiclemgr.android;

/**
 * Pull-to-refresh callback of CustomListView.
 */
public interface OnRefreshListener {
	/**
	 * Pulls are ignored until onRefreshComplete is called.
	 */
	public void onRefresh();
}
