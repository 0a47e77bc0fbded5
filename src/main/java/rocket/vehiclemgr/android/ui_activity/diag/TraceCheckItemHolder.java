/*
 * Builds and fills a row of the trace check-item list from list_item_info1 on a white background.
 * bind shows activity.checkTitles[position] next to a delete icon whose handler reports the same
 * index.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

class TraceCheckItemHolder extends Object {

	View view;

	private TextView titleView;
	private ImageView arrowView;

	final VMActivityDiagUnitEditTraceCheckItems activity;

	TraceCheckItemHolder(VMActivityDiagUnitEditTraceCheckItems aActivity) {
		activity = aActivity;

		view = aActivity.inflater.inflate(R.layout.list_item_info1, null);

		view.setBackgroundColor(aActivity.getResources().getColor(
				R.color.white));

		titleView = (TextView) view.findViewById(R.id.tv_title);
		arrowView = (ImageView) view.findViewById(R.id.iv_list_arrow);

		// bind replaces this image with selector_del1 on every call, so bound rows always show the
		// delete icon.
		arrowView.setImageResource(R.drawable.checkbox_ok);
	}

	void bind(int position) {
		titleView.setText(activity.checkTitles[position]);

		arrowView.setVisibility(View.VISIBLE);

		arrowView.setImageResource(R.drawable.selector_del1);

		// The listener is rebuilt on each bind so that a recycled view reports the index of the
		// row it now shows.
		arrowView.setOnClickListener(new TraceCheckItemDeleteListener(this,
				position));
	}

}
