/*
 * Opens the share, edit and delete menu through showEditMenu when the title bar's right button is
 * tapped.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;

class EditClickListener implements View.OnClickListener {
	final VMActivityDiagBase activity;

	EditClickListener(VMActivityDiagBase activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showEditMenu();
	}
}
