/*
 * Delete-icon handler for an edit-mode sub-row. It keeps the item index fixed at bind time and
 * passes it to the activity's onItemChanged.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;

class EditModeItemSubDeleteListener implements View.OnClickListener {

	final EditModeItemSubHolder holder;

	/**
	 * This is an index into activity.items: the adapter binds with its list position minus one for
	 * the header row.
	 */
	private final int position;

	EditModeItemSubDeleteListener(EditModeItemSubHolder aHolder, int pos) {
		holder = aHolder;

		position = pos;
	}

	@Override
	public void onClick(View v) {
		holder.activity.onItemChanged(position);
	}
}
