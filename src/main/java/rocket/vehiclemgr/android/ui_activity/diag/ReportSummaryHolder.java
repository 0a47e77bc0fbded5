/*
 * Holds two text views and the owning report search activity; the constructor only stores the
 * owner, so both views stay null until assigned from outside.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.widget.TextView;

final class ReportSummaryHolder
{
	/* 父Activity容器 */
	final VMActivityDiagReportsSearch owner;
	
	/* 第1行主描述文字 */
	public TextView firstText;
	
	/* 第2行辅助描述文字 */
	public TextView secondText;

	/*
	 * 构造函数
	 */
	ReportSummaryHolder(VMActivityDiagReportsSearch owner)
	{
		this.owner = owner;
	}
}
