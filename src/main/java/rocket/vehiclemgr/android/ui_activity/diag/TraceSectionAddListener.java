/*
 * Handler for the trace check-item header's add button. It asks the holder's activity to open
 * monitor-item selection through openMonitorItemSel.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;

class TraceSectionAddListener implements View.OnClickListener {

	final TraceSectionHolder holder;

	TraceSectionAddListener(TraceSectionHolder aHolder) {
		holder = aHolder;
	}

	@Override
	public void onClick(View v) {
		holder.activity.openMonitorItemSel();
	}
}
