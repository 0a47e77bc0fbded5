/*
 * Checks that the username is non-empty and printable, then requests a verification code and shows
 * the progress dialog.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.view.View;
import android.widget.Toast;

import fji.feop.fdsnvs.R;
import rocket.vehiclemgr.android.CommonUtil;

class VerCodeSendClickListener implements View.OnClickListener
{
	final VMActivityUserVerCode activity;
	
	VerCodeSendClickListener(VMActivityUserVerCode activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View v)
	{
		String username = activity.usernameInput.getText().toString();
		// An empty name stops here; the printable check then rejects other unusable input before
		// any request is sent.
		if (username == null || username.length() == 0)
		{
			CommonUtil.showToast(CommonUtil.getString(activity, R.string.UserLoginInputError_AccountNull), Toast.LENGTH_LONG);
			return;
		}

		if (!CommonUtil.isPrintableText(username))
		{
			CommonUtil.showToast(CommonUtil.getString(activity, R.string.UserLoginInputError_AccountRegule), Toast.LENGTH_LONG);
			return;
		}

		// Request for verification code.
	    activity.requestVerifyCode();
		
		// Show the progressbar
		activity.progressDialog.show();
	}
}
