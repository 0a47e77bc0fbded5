/*
 * Closes the time-filter menu when its cancel button is clicked.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.view.View;

class TimeFilterCancelListener implements View.OnClickListener {
	final VMActivityTimeFileterMenu menu;
	TimeFilterCancelListener(VMActivityTimeFileterMenu timefilterMenu){
		menu = timefilterMenu;
	}
	@Override
	public void onClick(View view) {
		menu.finish();
	}

}
