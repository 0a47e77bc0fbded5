/*
 * Builds the header of the start-condition list once from list_section1, with a fixed title and
 * description. It hides the second button and wires the add button to TraceCondSectionAddListener,
 * which opens the activity's item menu.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

class TraceCondBeginSectionHolder extends Object {

	View view;

	int index;

	private TextView titleView;
	private TextView descView;
	private ImageButton addButton;
	private ImageButton removeButton;

	final VMActivityDiagUnitEditTraceCondBegin activity;

	TraceCondBeginSectionHolder(VMActivityDiagUnitEditTraceCondBegin aActivity) {
		activity = aActivity;
		// Starts at -1, and nothing in this class changes it.
		index = -1;

		view = aActivity.inflater.inflate(R.layout.list_section1, null);

		titleView = (TextView) view.findViewById(R.id.tv_title);
		descView = (TextView) view.findViewById(R.id.tv_desc);

		addButton = (ImageButton) view.findViewById(R.id.ib_proc0);
		removeButton = (ImageButton) view.findViewById(R.id.ib_proc1);

		// GONE, not INVISIBLE, so the hidden button leaves no gap in the header.
		removeButton.setVisibility(View.GONE);
		titleView.setText(R.string.VMDiagTraceUnitEdit_CondsTitle);

		descView.setText(R.string.VMDiagTraceUnitEdit_CondsDesc);

		addButton.setOnClickListener(new TraceCondSectionAddListener(this));
	}
}
