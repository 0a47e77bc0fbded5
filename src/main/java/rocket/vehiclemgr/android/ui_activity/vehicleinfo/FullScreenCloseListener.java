/*
 * Click handler that closes the full-screen board activity by finishing it.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.view.View;

class FullScreenCloseListener implements View.OnClickListener {

	final VMActivityVIUnitFullScreen screen;

	FullScreenCloseListener(VMActivityVIUnitFullScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		screen.finish();
	}
}
