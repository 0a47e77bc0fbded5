/*
 * Handler for the edit-mode section header's add button. It asks the holder's activity to open
 * check-item selection through openCheckItems.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;

class EditModeSectionAddListener implements View.OnClickListener {

	final EditModeSectionHolder holder;

	EditModeSectionAddListener(EditModeSectionHolder aHolder) {
		holder = aHolder;
	}

	@Override
	public void onClick(View v) {
		holder.activity.openCheckItems();
	}
}
