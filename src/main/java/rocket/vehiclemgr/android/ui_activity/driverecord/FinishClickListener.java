/*
 * Click handler that closes the full-screen current-info activity by calling finish on the
 * activity it was given.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final VMActivityCurInfoFullScreen activity;
	
	FinishClickListener(VMActivityCurInfoFullScreen a) { 
		activity = a; 
	}
	
	public void onClick(View v) {
		// 结束activity
		activity.finish();
	}
}
