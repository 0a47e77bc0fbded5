/*
 * Click handler that closes the password reset screen by finishing its activity.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.view.View;

class ResetPasswordFinishListener implements View.OnClickListener
{
	final VMActivityUserResetPW activity;
	ResetPasswordFinishListener( VMActivityUserResetPW activity )
	{
		this.activity = activity;
	}
	
	public void onClick(View v)
	{
		activity.finish();
	}
}
