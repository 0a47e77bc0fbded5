/*
 * Builds and fills a top-level row of the edit-mode item list. The constructor inflates
 * list_item_info1 on a white background. bind shows the item text from the activity's items array
 * next to a delete icon whose click handler carries that item's index.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

class EditModeItemHolder extends Object {

	View view;

	private TextView titleView;
	private ImageView arrowView;

	final VMActivityDiagUnitEditModeItems activity;

	EditModeItemHolder(VMActivityDiagUnitEditModeItems aActivity) {
		activity = aActivity;

		view = aActivity.inflater.inflate(R.layout.list_item_info1, null);

		view.setBackgroundColor(aActivity.getResources().getColor(
				R.color.white));

		titleView = (TextView) view.findViewById(R.id.tv_title);
		arrowView = (ImageView) view.findViewById(R.id.iv_list_arrow);
	}

	/**
	 * position indexes activity.items directly, so the adapter must pass its list position minus
	 * one to skip the header row.
	 */
	void bind(int position) {

		EditModeItem item = activity.items[position];

		titleView.setText(item.text);

		// The icon image and its visibility are set on every bind, so a recycled view always shows
		// the delete icon, whatever it held before.
		arrowView.setImageResource(R.drawable.selector_del1);

		arrowView.setVisibility(View.VISIBLE);

		// A new listener is created on each bind because recycled views get rebound to other rows.
		// Keeping the old listener would report the previous row's index.
		arrowView.setOnClickListener(new EditModeItemDeleteListener(this,
				position));
	}

}
