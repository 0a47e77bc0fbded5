/*
 * Click handler that closes the login screen by finishing the activity it was built with.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.view.View;

class LoginFinishClickListener implements View.OnClickListener
{
	final VMActivityUserLogin activity;
	
	 LoginFinishClickListener(VMActivityUserLogin activity)
	{
		this.activity = activity;
	}

	
	public void onClick(View v)
	{
		activity.finish();
	}

}
