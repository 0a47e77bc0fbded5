/*
 * Touch listener for the menu list that returns false, so it consumes nothing and the list handles
 * every touch as usual.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.view.MotionEvent;
import android.view.View;

//no effect ontouch listener
class NoopTouchListener implements View.OnTouchListener {
	final VehicleMgrMenu page;
	NoopTouchListener(VehicleMgrMenu p) {
		this.page=p;
	}
	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		return false;
	}
}
