/*
 * Shows one selectable option of the leaf-condition editor as its text plus a check icon. Both are
 * read from the activity's first or second choice section, depending on type.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

/**
 * 选择行
 */
class LeafCondChoiceRow extends LeafCondRow {
	ImageView checkIcon;
	TextView titleView;
	/**
	 * Index inside its section, not the list position; the adapter rewrites it when a recycled row
	 * is reused and then calls refresh.
	 */
	int position = 0;
	final VMActivityDiagUnitEditTraceLeafCond activity;

	LeafCondChoiceRow(VMActivityDiagUnitEditTraceLeafCond activity,
		int type, int position) {
		super(activity, type);

		this.activity = activity;
		this.position = position;
		view = activity.inflater.inflate(R.layout.list_item_info1_sub, null);
		titleView = (TextView) view.findViewById(R.id.tv_title);
		checkIcon = (ImageView) view.findViewById(R.id.iv_image);
		checkIcon.setImageResource(R.drawable.checkbox_ok);
		refresh();
	}

	@Override
	void refresh() {
		switch (type) {
		case 0:
			titleView.setText(activity.firstChoiceSection.getItemText(position));
			if (activity.firstChoiceSection.isChecked(position)) {
				checkIcon.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE rather than GONE keeps the icon's space, so titles stay aligned
				// whether the option is checked or not.
				checkIcon.setVisibility(View.INVISIBLE);
			}
			break;
		case 1:
			titleView.setText(activity.secondChoiceSection.getItemText(position));
			if (activity.secondChoiceSection.isChecked(position)) {
				checkIcon.setVisibility(View.VISIBLE);
			} else {
				checkIcon.setVisibility(View.INVISIBLE);
			}
			break;
		}
	}
}
