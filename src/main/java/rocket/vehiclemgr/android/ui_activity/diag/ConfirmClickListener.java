/*
 * Confirms the begin-condition screen. For conditions 2 and 3 it first validates the number, which
 * also stores it in owner.startParam, and on error it shows a toast and stays on the page.
 * Otherwise it returns startCond and startParam to the caller with RESULT_OK and closes.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import rocket.vehiclemgr.android.CommonUtil;

class ConfirmClickListener implements View.OnClickListener 
{
	/* 父Activity */
	final VMActivityDiagUnitEditModeBeginCond owner;
	
	/* 构造函数 */
	ConfirmClickListener(VMActivityDiagUnitEditModeBeginCond owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) 
	{
		/* 如果是“至少连续运行”或“至少循环运行”，就校验条件的输入数字 */
		if (owner.startCond == 2 ||
			owner.startCond == 3)
		{
			/* 校验输入框的数字格式 */
			String errMsg = owner.inputHelper.validateInput();
			if (errMsg != null)
			{
				/* 显示错误信息 */
				CommonUtil.showToast(errMsg, Toast.LENGTH_LONG);
				
				/* 不继续执行 */
				return;
			}
		}
		
		/* 新建一个Intent，设置返回数据，并转到本Activity之前的页面 */
		Intent intentRet = new Intent();
		// For conditions other than 2 and 3, startParam is returned with whatever value it already
		// held.
		intentRet.putExtra("ReturnParamCond", owner.startCond);
		intentRet.putExtra("ReturnParamCondParam", owner.startParam);
		owner.setResult(Activity.RESULT_OK, intentRet);
		owner.finish();
	}
}
