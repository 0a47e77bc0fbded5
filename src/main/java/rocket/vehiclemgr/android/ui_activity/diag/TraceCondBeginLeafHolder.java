/*
 * One reusable row for a start condition, inflated once from list_item_info3. For a given leaf
 * index, bind fills the title and description from the activity's getItemTitle and describeCond.
 * It attaches an edit handler to the description and a delete handler to the icon.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

class TraceCondBeginLeafHolder extends Object {

	View view;

	private TextView titleView;
	private TextView descView;
	private ImageView arrowView;

	final VMActivityDiagUnitEditTraceCondBegin activity;

	TraceCondBeginLeafHolder(VMActivityDiagUnitEditTraceCondBegin aActivity) {
		activity = aActivity;

		view = aActivity.inflater.inflate(R.layout.list_item_info3, null);

		titleView = (TextView) view.findViewById(R.id.tv_title);
		descView = (TextView) view.findViewById(R.id.tv_desc);
		arrowView = (ImageView) view.findViewById(R.id.iv_list_arrow);
	}

	/**
	 * position is a leaf index: the adapter passes its list position minus two, which skips the
	 * editor and picker rows.
	 */
	void bind(int position) {
		titleView.setText(activity.getItemTitle(position));

		descView.setText(activity.describeCond(position));

		arrowView.setVisibility(View.VISIBLE);

		arrowView.setImageResource(R.drawable.selector_del1);

		// Both listeners are rebuilt on each bind so their captured index follows the condition
		// the recycled view now shows.
		descView.setOnClickListener(new TraceCondLeafEditListener(this, position));
		arrowView.setOnClickListener(new TraceCondLeafDeleteListener(this, position));
	}

}
