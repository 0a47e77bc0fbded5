/*
 * Title bar left button of the skin manager screen. It closes the screen through closeScreen.
 */
package rocket.vehiclemgr.android.ui_activity.viskin;

import android.view.View;

class SkinMgrBackListener implements View.OnClickListener {
	final VMActivityVISkinMgr mgr;
	SkinMgrBackListener(VMActivityVISkinMgr mgr) {
		this.mgr = mgr;
	}
	@Override
	public void onClick(View v) {
		mgr.closeScreen();
	}
}
