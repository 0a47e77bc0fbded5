/*
 * Builds the header row for the actions section of the warn-unit editor. It inflates one section
 * layout, shows a fixed title and routes the first button to the action editor. The second button
 * stays hidden.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

class ActionsSectionHolder {
	final VMActivityWarnUnitEditActions	actions;
	View		rootView;
	private TextView	titleText;

	private ImageButton	addButton;
	private ImageButton	secondButton;

	int			position;

	ActionsSectionHolder(VMActivityWarnUnitEditActions actions) {
		this.actions = actions;
		this.position = -1;

		// The layout is inflated with a null parent, so it is not attached to any container here,
		// and the caller must place rootView itself.
		rootView = this.actions.inflater.inflate(R.layout.list_section3, null);

		titleText = (TextView) rootView.findViewById(R.id.tv_title);
		addButton = (ImageButton) rootView.findViewById(R.id.ib_proc0);
		secondButton = (ImageButton) rootView.findViewById(R.id.ib_proc1);

		titleText.setText(R.string.VMWarnUnitEdit_ActionsSectionTitle);

		addButton.setOnClickListener(new ActionsAddClickListener(this));
		
		// GONE rather than INVISIBLE, so the hidden button takes no space and only the add button
		// is shown.
		secondButton.setVisibility(View.GONE);
	}
}
