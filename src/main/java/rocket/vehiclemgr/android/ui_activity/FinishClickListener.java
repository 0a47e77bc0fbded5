/*
 * Close-button listener that finishes the menu activity it was built with, without setting a
 * result first.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.view.View;

/**
 *  完成按钮事件
 */
class FinishClickListener implements View.OnClickListener {
	
	final VMActivityMenu menu;
	
	FinishClickListener(final VMActivityMenu menu) {
		
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		
		this.menu.finish();
	}
}
