/*
 * Top-left title button listener that opens the menu through the static VMActivityMgr instance,
 * which must already be set when the button is clicked.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.view.View;

/**
 * 左上角事件
 */
class MgrButtonClickListener implements View.OnClickListener {

	final VMActivityMgrDR dr;
	
	//左上角按钮
	MgrButtonClickListener(final VMActivityMgrDR dr) {

		this.dr = dr;
	}

	@Override
	public void onClick(final View v) {
		
		VMActivityMgr.instance.openMenu();
	}
}
