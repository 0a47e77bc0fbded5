/*
 * Opens VMActivityCurInfoFullScreen with an explicit Intent started from the panel's activity, so
 * onViewReady must have set that activity before the exit button is clicked.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.content.Intent;
import android.view.View;

import rocket.vehiclemgr.android.ui_activity.driverecord.VMActivityCurInfoFullScreen;

class FuelInfoFullScreenClickListener implements View.OnClickListener {
	final FuelInfoPanel panel;
	FuelInfoFullScreenClickListener(FuelInfoPanel p) {
		this.panel = p;
	}
	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent();
		intent.setClass(this.panel.activity, VMActivityCurInfoFullScreen.class);
		this.panel.activity.startActivity(intent);
	}
}
