/*
 * Delete-icon handler for a top-level edit-mode row. It keeps the row index fixed at bind time and
 * passes it to the activity's onItemChanged.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;

class EditModeItemDeleteListener implements View.OnClickListener {

	final EditModeItemHolder holder;

	/**
	 * This is an index into activity.items, not a list position: the adapter binds with its
	 * position minus one for the header row.
	 */
	private final int position;

	EditModeItemDeleteListener(EditModeItemHolder aHolder, int pos) {
		holder = aHolder;

		position = pos;
	}

	@Override
	public void onClick(View v) {
		holder.activity.onItemChanged(position);
	}
}
