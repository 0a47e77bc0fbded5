/*
 * Opens the end-date picker of the time-filter menu when its end-date field is clicked.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.view.View;

class TimeFilterEndDateClickListener implements View.OnClickListener {
	final VMActivityTimeFileterMenu menu;
	TimeFilterEndDateClickListener(VMActivityTimeFileterMenu timefilterMenu){
		menu = timefilterMenu;
		
	}
	@Override
	public void onClick(View view) {
		menu.showEndDatePicker();
	}

}
