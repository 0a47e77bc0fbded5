/*
 * Builds the header of the trace check-item list once. It inflates list_section3, sets the section
 * title, and hides the second button so only the add button shows. That button is wired to
 * TraceSectionAddListener.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

class TraceSectionHolder extends Object {

	View view;

	int index;

	private TextView titleView;
	private ImageButton addButton;
	private ImageButton removeButton;

	final VMActivityDiagUnitEditTraceCheckItems activity;

	TraceSectionHolder(VMActivityDiagUnitEditTraceCheckItems aActivity) {
		activity = aActivity;
		// Starts at -1, and nothing in this class changes it.
		index = -1;

		view = aActivity.inflater.inflate(R.layout.list_section3, null);

		titleView = (TextView) view.findViewById(R.id.tv_title);
		addButton = (ImageButton) view.findViewById(R.id.ib_proc0);
		removeButton = (ImageButton) view.findViewById(R.id.ib_proc1);

		// GONE, not INVISIBLE, so the hidden button takes up no room in the header.
		removeButton.setVisibility(View.GONE);

		titleView.setText(R.string.VMDiagUnitTraceEdit_ItemSectionTitle);

		addButton.setOnClickListener(new TraceSectionAddListener(this));
	}
}
