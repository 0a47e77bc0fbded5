/*
 * Builds the header view of the conditions list from the list_section1 layout. It fills in the
 * fixed title and description and hides the second action button, so only the add button shows. A
 * tap on that button goes through CondsAddClickListener back to the owning activity.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

/**
 * 判断条件内项目列表显示助手
 */
class CondsHeaderHolder {
	final VMActivityDiagUnitEditTraceCondEnd activity;
	private TextView titleView;
	private TextView descView;
	private ImageButton proc0Button;
	private ImageButton proc1Button;
	int index;
	View view;

	CondsHeaderHolder(VMActivityDiagUnitEditTraceCondEnd activity) {
		this.activity = activity;
		index = -1;

		view = activity.inflater.inflate(R.layout.list_section1, null);
		titleView = (TextView) view.findViewById(R.id.tv_title);
		descView = (TextView) view.findViewById(R.id.tv_desc);
		proc0Button = (ImageButton) view.findViewById(R.id.ib_proc0);
		proc1Button = (ImageButton) view.findViewById(R.id.ib_proc1);

		proc1Button.setVisibility(View.GONE);
		titleView.setText(R.string.VMDiagTraceUnitEdit_CondsTitle);
		descView.setText(R.string.VMDiagTraceUnitEdit_CondsDesc);

		proc0Button.setOnClickListener(new CondsAddClickListener(this));
	}
}
