/*
 * Text-selection listener that switches the stats activity's view pager to the selected index num;
 * the text argument is ignored.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import rocket.vehiclemgr.android.ui_activity.TextSelectListener;

class SearchStatPageListener implements TextSelectListener {
	final VMActivityDRSearchStat statActivity;
	
	SearchStatPageListener(VMActivityDRSearchStat a) { statActivity = a; }

	@Override
	public void onTextSelected(int text, int num) {
		statActivity.viewPager.setCurrentItem(num);
	}
	
}
