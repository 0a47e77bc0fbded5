/*
 * Returns the custom range held in the menu's beginDate and endDate, labeled as
 * "yyyy-MM-dd~yyyy-MM-dd", to the menu's returnSearchParams.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.view.View;

import java.text.SimpleDateFormat;

class TimeFilterRangeListener implements View.OnClickListener {
	final VMActivityTimeFileterMenu menu;
	TimeFilterRangeListener(VMActivityTimeFileterMenu timefilterMenu){
		this.menu = timefilterMenu;
	}
	@Override
	public void onClick(View view) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String beginStr = sdf.format(menu.beginDate);
		String endStr = sdf.format(menu.endDate);
		// Example: dates March 1 to March 9, 2020 give the label "2020-03-01~2020-03-09".
		String intervalString = beginStr+"~"+endStr;
		menu.returnSearchParams(menu.beginDate,menu.endDate,intervalString);
	}

}
