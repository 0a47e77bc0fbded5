/*
 * Delete-icon handler for a trace check-item row. It keeps the row index fixed at bind time and
 * passes it to the activity's onItemChanged.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;

class TraceCheckItemDeleteListener implements View.OnClickListener {

	final TraceCheckItemHolder holder;

	/**
	 * The row index the holder was bound with. It matches an index into the activity's
	 * checkTitles.
	 */
	private final int position;

	TraceCheckItemDeleteListener(TraceCheckItemHolder aHolder, int pos) {
		holder = aHolder;

		position = pos;
	}

	@Override
	public void onClick(View v) {
		holder.activity.onItemChanged(position);
	}
}
