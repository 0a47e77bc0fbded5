/*
 * Click handler for the diagnostic menu's back control. It calls finish on its activity, which
 * returns the user to the previous screen.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;

class DiagMenuBackListener implements View.OnClickListener {

	final VMActivityDiagMenu menu;

	/**
	 * Keeps the menu so that onClick can finish exactly the activity that created this listener.
	 */
	DiagMenuBackListener(VMActivityDiagMenu aMenu) {
		menu = aMenu;
	}

	@Override
	public void onClick(View v) {
		menu.finish();
	}

}
