package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.view.View;

/**
 * Passes the share click to the stats activity, which shares the stat page that is showing.
 */
class SearchStatShareClickListener implements View.OnClickListener {
	final VMActivityDRSearchStat statActivity;
	
	SearchStatShareClickListener(VMActivityDRSearchStat a) { statActivity = a; }
	
	/**
	 * The page is looked up at click time, so a swipe made after setup still shares the page that
	 * is now showing.
	 */
	public void onClick(View v) { statActivity.shareCurrentPage(); }
}
