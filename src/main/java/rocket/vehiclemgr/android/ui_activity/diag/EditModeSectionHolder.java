/*
 * Builds the header of the edit-mode item list once. It inflates list_section3, sets the section
 * title, and hides the second button so only the add button shows. That button is wired to
 * EditModeSectionAddListener.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

class EditModeSectionHolder extends Object {

	View view;

	int index;

	private TextView titleView;
	private ImageButton addButton;
	private ImageButton removeButton;

	final VMActivityDiagUnitEditModeItems activity;

	EditModeSectionHolder(VMActivityDiagUnitEditModeItems aActivity) {
		activity = aActivity;
		// Starts at -1, and nothing in this class changes it.
		index = -1;

		view = aActivity.inflater.inflate(R.layout.list_section3, null);

		titleView = (TextView) view.findViewById(R.id.tv_title);
		addButton = (ImageButton) view.findViewById(R.id.ib_proc0);
		removeButton = (ImageButton) view.findViewById(R.id.ib_proc1);

		// GONE, not INVISIBLE, so the hidden button takes up no space in the header.
		removeButton.setVisibility(View.GONE);

		titleView.setText(R.string.VMDiagUnitModeEdit_ItemSectionTitle);

		addButton.setOnClickListener(new EditModeSectionAddListener(this));
	}
}
