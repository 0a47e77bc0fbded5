/*
 * Builds and fills a sub-row of the edit-mode item list from list_item_info1_sub on a white
 * background. bind shows the item's text from the activity's items array and turns the image into
 * a delete icon that reports the item's index.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

class EditModeItemSubHolder extends Object {

	View view;

	TextView titleView;
	ImageView imageView;

	final VMActivityDiagUnitEditModeItems activity;

	EditModeItemSubHolder(VMActivityDiagUnitEditModeItems aActivity) {
		activity = aActivity;

		view = aActivity.inflater.inflate(R.layout.list_item_info1_sub, null);

		titleView = (TextView) view.findViewById(R.id.tv_title);
		imageView = (ImageView) view.findViewById(R.id.iv_image);

		view.setBackgroundColor(aActivity.getResources().getColor(
				R.color.white));

		// bind replaces this checkbox image with selector_del1 every time, so a bound row always
		// shows the delete icon instead.
		imageView.setImageResource(R.drawable.checkbox_ok);
	}

	/**
	 * position indexes activity.items, so callers pass the adapter position minus one for the
	 * header row.
	 */
	void bind(int position) {

		EditModeItem item = activity.items[position];

		titleView.setText(item.text);

		imageView.setVisibility(View.VISIBLE);

		imageView.setImageResource(R.drawable.selector_del1);

		// A fresh listener is made on each bind so that its captured index follows the row a
		// recycled view now shows.
		imageView.setOnClickListener(new EditModeItemSubDeleteListener(this,
				position));
	}

}
