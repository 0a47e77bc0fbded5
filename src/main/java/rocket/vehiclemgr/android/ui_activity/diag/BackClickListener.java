/*
 * Sends the title bar's left-button tap to finishWithResult, closing the detail screen the same
 * way the back key does.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;

/**
 *  返回点击监听器
 */
class BackClickListener implements View.OnClickListener {
	final VMActivityDiagBase activity;

	BackClickListener(VMActivityDiagBase activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishWithResult();
	}
}
