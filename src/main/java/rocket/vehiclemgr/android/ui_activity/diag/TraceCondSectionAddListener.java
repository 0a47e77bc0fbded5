/*
 * Handler for the start-condition header's add button. It calls the holder's activity's
 * openItemMenu.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;

class TraceCondSectionAddListener implements View.OnClickListener {

	final TraceCondBeginSectionHolder holder;

	TraceCondSectionAddListener(TraceCondBeginSectionHolder aHolder) {
		holder = aHolder;
	}

	@Override
	public void onClick(View v) {
		holder.activity.openItemMenu();
	}
}
