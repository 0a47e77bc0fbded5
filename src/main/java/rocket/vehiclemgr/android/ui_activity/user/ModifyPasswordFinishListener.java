/*
 * Click handler that closes the password change screen by finishing its activity.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.view.View;

class ModifyPasswordFinishListener implements View.OnClickListener
{
	final VMActivityUserModifyPW activity;
	
	 ModifyPasswordFinishListener(VMActivityUserModifyPW activity)
	{
		this.activity = activity;
	}

	
	public void onClick(View v)
	{
		activity.finish();
	}

}
