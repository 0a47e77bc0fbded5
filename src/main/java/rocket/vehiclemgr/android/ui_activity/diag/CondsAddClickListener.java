/*
 * Reacts to a tap on the conditions header's add button by asking the owning activity to open its
 * item menu.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;

/**
 * 处理添加新判断条件的点击
 */
class CondsAddClickListener implements View.OnClickListener {
	final CondsHeaderHolder header;
	
	CondsAddClickListener(CondsHeaderHolder header) {
		this.header = header;
	}
	
	/**
	 * 点击图标响应
	 */
	public void onClick(View v) {
		header.activity.openItemMenu();
	}
}
