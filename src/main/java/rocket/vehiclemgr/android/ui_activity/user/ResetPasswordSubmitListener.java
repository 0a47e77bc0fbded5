/*
 * Checks the new password and, if it passes, submits it and shows the progress dialog that the
 * reset response handler hides when the reply arrives.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.view.View;
import android.widget.Toast;

import rocket.vehiclemgr.android.CommonUtil;

class ResetPasswordSubmitListener implements View.OnClickListener
{
	final VMActivityUserResetPW activity;
	
	ResetPasswordSubmitListener( VMActivityUserResetPW activity )
	{
		this.activity = activity;
	}
	
	public void onClick(View v)
	{
		// A non-null message means the input is invalid, and the submit stops here.
		String errorMsg = activity.validateNewPassword();
		if (errorMsg != null)
		{
			CommonUtil.showToast(errorMsg, Toast.LENGTH_LONG);
			return;
		}
		
		// Send the new password to server.
		activity.submitNewPassword();
		activity.progressDialog.show();
	}
}
