package rocket.vehiclemgr.android;

/**
 * Pull-to-refresh callback of CustomListView.
 */
public interface ActionCallback {
	public void onRefresh();
}
