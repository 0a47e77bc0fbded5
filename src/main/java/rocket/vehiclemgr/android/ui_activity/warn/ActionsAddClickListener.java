/*
 * Forwards a click on the actions section's add button to the owning actions screen, which opens
 * the action editor.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.view.View;

class ActionsAddClickListener implements View.OnClickListener {
	final ActionsSectionHolder	holder;

	ActionsAddClickListener(ActionsSectionHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View src) {
		holder.actions.openActionEditor();
	}
}
