/*
 * Opens the begin-date picker of the time-filter menu when its begin-date field is clicked.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.view.View;

class TimeFilterBeginDateClickListener implements View.OnClickListener {
	final VMActivityTimeFileterMenu menu;
	TimeFilterBeginDateClickListener(VMActivityTimeFileterMenu timefilterMenu){
		menu = timefilterMenu;
	}
	@Override
	public void onClick(View view) {
		menu.showBeginDatePicker();
	}
}
