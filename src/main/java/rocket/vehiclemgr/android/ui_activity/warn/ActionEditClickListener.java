/*
 * Title click handler that opens the action editor for one row's action.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.content.Intent;
import android.view.View;

import com.syrozo.obd_logic_frame.mgr_warn.OLWarnAction;

class ActionEditClickListener implements View.OnClickListener {
	private final int position;
	final ActionRowHolder holder;
	ActionEditClickListener(ActionRowHolder hd, int pos){
		holder = hd;
		position = pos;
	}
	
	@Override
	public void onClick(View v) {
		OLWarnAction ac = holder.actions.dashBoard.actions[position];
		Intent it = new Intent();
		// Stores the row index in selectedIndex on the activity before launching. It then starts
		// the editor for a result under editActionRequest, sending the chosen action and the whole
		// dashboard as extras.
		holder.actions.selectedIndex = position;
		it.setClass(holder.actions, VMActivityWarnActionEditInfo.class);
		it.putExtra("ReqParamAction", ac);
		it.putExtra("ReqParamDashBoard", holder.actions.dashBoard);
		holder.actions.startActivityForResult(it, VMActivityWarnUnitEditActions.editActionRequest);
	}
}
