/*
 * Confirm-button handler that removes one action from the dashboard's action array and then tells
 * the list adapter to redraw.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.content.DialogInterface;

import com.syrozo.obd_logic_frame.mgr_warn.OLWarnAction;

class ActionDeleteListener implements DialogInterface.OnClickListener {
	final VMActivityWarnUnitEditActions actions;
	private final int position;
	
	ActionDeleteListener(VMActivityWarnUnitEditActions act, int pos){
		actions = act;
		position = pos;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Builds a copy one element shorter that skips index position; for example, length 3 and
		// position 1 keeps elements 0 and 2. The array must be non-empty and position must be
		// within range.
		OLWarnAction actions2[] = new OLWarnAction[actions.dashBoard.actions.length - 1];
		for(int i = 0, j = 0; i < actions.dashBoard.actions.length; i++){
			if (i == position) continue;
			actions2[j++] = actions.dashBoard.actions[i];
		}
		actions.dashBoard.actions = actions2;
		actions.itemAdapter.notifyDataSetChanged();
	}
}
