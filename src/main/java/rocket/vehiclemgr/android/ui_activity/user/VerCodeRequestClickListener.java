package rocket.vehiclemgr.android.ui_activity.user;

import android.view.View;
import android.widget.Toast;

import rocket.vehiclemgr.android.CommonUtil;

class VerCodeRequestClickListener implements View.OnClickListener
{
	final VMActivityUserVerCode activity;
	
	VerCodeRequestClickListener( VMActivityUserVerCode activity )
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
