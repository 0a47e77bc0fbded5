/*
 * Return button handler; exitPage finishes the activity with a slide-out-to-left animation.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.view.View;

class ReturnClickListener implements View.OnClickListener {
	
	final VehicleMgrMenu page;
	ReturnClickListener(VehicleMgrMenu a) {
		this.page=a;
	}
	@Override
	public void onClick(View arg0) {
		page.exitPage();
	}
	
}
