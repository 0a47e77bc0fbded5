/*
 * Row that shows how the start conditions combine. It is built once from list_item_switch with a
 * fixed title, and updateRelation mirrors traceCond.rel in both the description text and the slide
 * switch.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.ui_activity.ControlSlidButton;

class TraceCondBeginRelHolder extends Object {

	View view;

	TextView descView;
	ControlSlidButton switchButton;

	final VMActivityDiagUnitEditTraceCondBegin activity;

	TraceCondBeginRelHolder(VMActivityDiagUnitEditTraceCondBegin aActivity) {
		activity = aActivity;

		view = aActivity.inflater.inflate(R.layout.list_item_switch, null);

		TextView titleView = (TextView) view.findViewById(R.id.tv_title);
		titleView.setText(R.string.VMDiagTraceUnitCondsRelTitle);

		descView = (TextView) view.findViewById(R.id.tv_desc);

		switchButton = (ControlSlidButton) view.findViewById(R.id.switch_id);

		updateRelation();
	}

	/**
	 * A rel of 1 shows the And text with the switch on. Any other value, such as 0 or 2, falls to
	 * default and shows Or with the switch off. Nothing here watches rel, so call this again after
	 * rel changes.
	 */
	void updateRelation() {
		switch (activity.traceCond.rel) {
		case 1:
			descView.setText(R.string.CondRelAnd);
			switchButton.turnOn();
			break;
		default:
			descView.setText(R.string.CondRelOr);
			switchButton.turnOff();
		}
	}

}
