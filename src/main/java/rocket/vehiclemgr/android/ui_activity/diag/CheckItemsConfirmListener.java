/*
 * Handles the confirm button of the check-item picker: it commits the ticked items into
 * owner.dashBoard, returns that dashboard to the caller under "ReturnParamDashBoard" with
 * RESULT_OK, and closes the page.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class CheckItemsConfirmListener implements View.OnClickListener 
{
	/* 父Activity */
	final VMActivityDiagUnitEditModeCheckItems owner;
	
	/* 构造函数 */
	CheckItemsConfirmListener(VMActivityDiagUnitEditModeCheckItems owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) 
	{
		/* 在内存的控件输出数据中对作为主检查项目的选择项进行添加 */
		owner.pageHelper.commitSelection();
		
		/* 新建一个Intent，设置返回数据，并转到本Activity之前的页面 */
		Intent intentRet = new Intent();
		// commitSelection runs first so the dashboard returned here already holds the new
		// selection.
		intentRet.putExtra("ReturnParamDashBoard", owner.dashBoard);
		owner.setResult(Activity.RESULT_OK, intentRet);
		owner.finish();
	}
}
