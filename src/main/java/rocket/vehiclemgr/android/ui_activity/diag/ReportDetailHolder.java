/*
 * Holds the three text views of one report row, with the owning search activity; the constructor
 * only stores the owner, so the views stay null until assigned from outside.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.widget.TextView;

final class ReportDetailHolder
{
	/* 父Activity容器 */
	final VMActivityDiagReportsSearch owner;
	
	/* 第1行主描述文字 */
	public TextView firstText;
	
	/* 第2行辅助描述文字 */
	public TextView secondText;
	
	/* 第3行补充描述文字 */
	public TextView thirdText;
	
	/*
	 * 构造函数
	 */
	ReportDetailHolder(VMActivityDiagReportsSearch owner)
	{
		this.owner = owner;
	}
}
