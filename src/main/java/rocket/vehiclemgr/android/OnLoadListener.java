package rocket.vehiclemgr.android;

/**
 * Load-more callback of CustomListView: the next page is wanted.
 */
public interface OnLoadListener {
	/**
	 * Not called again until onLoadMoreComplete, stopLoadMore or onNoMoreData.
	 */
	public void onLoad();
}
