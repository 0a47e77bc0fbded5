/*
 * Delete-icon click handler that passes its row's zero-based action index, fixed when created, to
 * the activity's confirmDelete.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.view.View;

class ActionDeleteClickListener implements View.OnClickListener {
	final ActionRowHolder holder;
	private final int position;

	ActionDeleteClickListener(ActionRowHolder hd, int pos){
		holder = hd;
		position = pos;
	}
	
	@Override
	public void onClick(View v) {
		holder.actions.confirmDelete(position);
	}
}
