/*
 * Holds one start-condition option row, with a title and a check-mark image. bind maps a condition
 * id 1–5 to its text and shows the mark only when that id equals owner.startCond. The mark is
 * hidden with INVISIBLE, so the row keeps its layout space.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

class CondItemHolder
{
	/* 父 Activity */
	final VMActivityDiagUnitEditModeBeginCond owner;
	
	/* 视图 */
	View itemView;
	TextView titleView;
	ImageView arrowView;
	
	/* 构造函数 */
	CondItemHolder(VMActivityDiagUnitEditModeBeginCond owner)
	{
		this.owner = owner;

		/* 新建 Item 容纳器 */
		this.itemView = owner.inflater.inflate(R.layout.list_item_info1, null);
		this.titleView = (TextView) this.itemView.findViewById(R.id.tv_title);
		this.arrowView = (ImageView) this.itemView.findViewById(R.id.iv_list_arrow);

		/* 设定初值 */
		this.itemView.setBackgroundColor(owner.getResources().getColor(R.color.white));
		// The arrow image view shows the check-mark picture; only its visibility changes in bind.
		this.arrowView.setImageResource(R.drawable.checkbox_ok);
	}
	

	/*
	 * 绑定视图的值
	 */
	void bind(int id)
	{
		/* Item 标题的文字 */
		switch (id)
		{
		// An id outside 1–5 leaves the title text unchanged.
		case 1:
			this.titleView.setText(R.string.OLI_DMUSC_ConnectStarted);
			break;
		case 2:
			this.titleView.setText(R.string.OLI_DMUSC_ConnectStartedTime);
			break;
		case 3:
			this.titleView.setText(R.string.OLI_DMUSC_ConnectLoop);
			break;
		case 4:
			this.titleView.setText(R.string.OLI_DMUSC_ExistTC);
			break;
		case 5:
			this.titleView.setText(R.string.OLI_DMUSC_Manual);
			break;
		}

		/* Item 选勾标志 */
		if (id == owner.startCond)
			this.arrowView.setVisibility(View.VISIBLE);
		else
			this.arrowView.setVisibility(View.INVISIBLE);
	}
}
