package rocket.vehiclemgr.android.ui_activity.viskin;

import android.view.View;

import rocket.vehiclemgr.android.CommonUtil;

/**
 * Title bar right button: shares the skin list view.
 */
class SkinMgrShareListener implements View.OnClickListener {
	final VMActivityVISkinMgr mgr;
	SkinMgrShareListener(VMActivityVISkinMgr mgr) {
		this.mgr = mgr;
	}
	@Override
	public void onClick(View v) {
		// Reads mgr.skinList at tap time, so the share shows the list as it is then drawn.
		CommonUtil.shareListView(mgr, mgr.skinList, "");
	}
}
