/*
 * Holds one reusable row view for the check-item list. The constructor inflates the layout once,
 * paints it white and loads the checkbox image. After that, bind can refill the same view for any
 * position, taking the title and checked state from the activity's pageHelper.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

class EditModeCheckItemHolder extends Object {

	View view;

	TextView titleView;
	ImageView arrowView;

	final VMActivityDiagUnitEditModeCheckItems activity;

	EditModeCheckItemHolder(VMActivityDiagUnitEditModeCheckItems aActivity) {
		activity = aActivity;

		view = aActivity.inflater.inflate(R.layout.list_item_info1, null);

		titleView = (TextView) view.findViewById(R.id.tv_title);
		arrowView = (ImageView) view.findViewById(R.id.iv_list_arrow);

		view.setBackgroundColor(aActivity.getResources().getColor(
				R.color.white));

		arrowView.setImageResource(R.drawable.checkbox_ok);
	}

	/**
	 * Only the visibility changes from row to row. INVISIBLE keeps the checkbox's space, unlike
	 * GONE, so titles stay aligned whether or not a row is checked.
	 */
	void bind(int position) {

		titleView.setText(activity.pageHelper.getItemTitle(position));

		if (activity.pageHelper.isChecked(position)) {
			arrowView.setVisibility(View.VISIBLE);
		} else {
			arrowView.setVisibility(View.INVISIBLE);
		}
	}

}
