/*
 * Closes the search activity when the attached view is clicked, by calling finish on the activity
 * passed in.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final VMActivityDRSearchTourGoogle activity;

	BackClickListener(VMActivityDRSearchTourGoogle act) {
		this.activity = act;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
