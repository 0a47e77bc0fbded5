package rocket.vehiclemgr.android.ui_activity.viskin;

import android.view.View;

import rocket.vehiclemgr.android.CommonUtil;

/**
 * Despite the name, this shares the skin list view instead of adding a skin.
 */
class SkinMgrAddListener implements View.OnClickListener {
	final VMActivityVISkinMgr mgr;
	SkinMgrAddListener(VMActivityVISkinMgr mgr) {
		this.mgr = mgr;
	}
	@Override
	public void onClick(View v) {
		CommonUtil.shareListView(mgr, mgr.skinList, "");
	}
}
