/*
 * Checks the entered verification code with validateCodeInput and calls checkVerifyCode only when
 * no error message comes back; otherwise the message is shown as a toast.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.view.View;
import android.widget.Toast;

import rocket.vehiclemgr.android.CommonUtil;

class VerCodeCheckClickListener implements View.OnClickListener
{
	final VMActivityUserVerCode activity;
	
	VerCodeCheckClickListener( VMActivityUserVerCode activity )
	{
		this.activity = activity;
	}
	
	public void onClick(View v)
	{
		String errorMsg = activity.validateCodeInput();
		if (errorMsg == null) {
			activity.checkVerifyCode();
		}
		else {
			CommonUtil.showToast(errorMsg, Toast.LENGTH_LONG);
		}
	}
}
