/*
 * Opens the password change screen from the user edit screen with an explicit intent; no result is
 * requested back.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.content.Intent;
import android.view.View;

class ModifyPasswordClickListener implements View.OnClickListener
{
	final VMActivityUserEdit activity;
	
	 ModifyPasswordClickListener(VMActivityUserEdit activity)
	{
		this.activity = activity;
	}

	
	public void onClick(View v)
	{
		Intent intent = new Intent();
		intent.setClass(activity, VMActivityUserModifyPW.class);
		activity.startActivity(intent);
	}

}
