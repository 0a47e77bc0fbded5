/*
 * Click handler that shares the diagnosis activity's view pager through CommonUtil.shareView,
 * passing an empty string as the third argument.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.view.View;

import rocket.vehiclemgr.android.CommonUtil;

class MgrDiagSendListener implements View.OnClickListener {
	final VMActivityMgrDiag diag;
	
	MgrDiagSendListener(VMActivityMgrDiag diag) {
		this.diag = diag;
	}
	
	@Override
	public void onClick(View v) {
		CommonUtil.shareView(diag, diag.viewPager, "");
	}
}
