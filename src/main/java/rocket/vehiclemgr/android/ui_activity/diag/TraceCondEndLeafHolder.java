/*
 * One reusable row for an end condition, inflated once from list_item_info3. For a given leaf
 * index, bind fills the title and description from the activity's getItemTitle and describeCond.
 * The description gets a LeafCondEditClickListener and the icon a LeafCondDeleteClickListener.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

class TraceCondEndLeafHolder extends Object {

	View view;

	private TextView titleView;
	private TextView descView;
	private ImageView arrowView;

	final VMActivityDiagUnitEditTraceCondEnd activity;

	TraceCondEndLeafHolder(VMActivityDiagUnitEditTraceCondEnd aActivity) {
		activity = aActivity;

		view = aActivity.inflater.inflate(R.layout.list_item_info3, null);

		titleView = (TextView) view.findViewById(R.id.tv_title);
		descView = (TextView) view.findViewById(R.id.tv_desc);
		arrowView = (ImageView) view.findViewById(R.id.iv_list_arrow);
	}

	/**
	 * position is a leaf index: the adapter passes its list position minus two.
	 */
	void bind(int position) {
		titleView.setText(activity.getItemTitle(position));

		descView.setText(activity.describeCond(position));

		arrowView.setVisibility(View.VISIBLE);

		arrowView.setImageResource(R.drawable.selector_del1);

		// Both handlers are rebuilt on each bind so their captured index follows the row a
		// recycled view now shows.
		descView.setOnClickListener(new LeafCondEditClickListener(this, position));
		arrowView.setOnClickListener(new LeafCondDeleteClickListener(this, position));
	}

}
