/*
 * Holds one reusable sub-row for the check-item list, built from list_item_info1_sub with a white
 * background and the checkbox image loaded once. bind then shows the title and toggles the image
 * from the state in the activity's pageHelper.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

class EditModeCheckItemSubHolder extends Object {

	View view;

	TextView titleView;
	ImageView imageView;

	final VMActivityDiagUnitEditModeCheckItems activity;

	EditModeCheckItemSubHolder(VMActivityDiagUnitEditModeCheckItems aActivity) {
		activity = aActivity;

		view = aActivity.inflater.inflate(R.layout.list_item_info1_sub, null);

		titleView = (TextView) view.findViewById(R.id.tv_title);
		imageView = (ImageView) view.findViewById(R.id.iv_image);

		view.setBackgroundColor(aActivity.getResources().getColor(
				R.color.white));

		imageView.setImageResource(R.drawable.checkbox_ok);
	}

	/**
	 * Setting a visibility in both branches matters because a recycled view still carries the
	 * state of the row it last showed. INVISIBLE keeps the image's space, so the layout does not
	 * shift.
	 */
	void bind(int position) {

		titleView.setText(activity.pageHelper.getItemTitle(position));

		if (activity.pageHelper.isChecked(position)) {
			imageView.setVisibility(View.VISIBLE);
		} else {
			imageView.setVisibility(View.INVISIBLE);
		}
	}

}
