/*
 * Opens the registration screen for a result under request code 100, sliding in from the right;
 * its result, such as RESULT_CANCELED from the cancel button, comes back to the login activity.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.content.Intent;
import android.view.View;

import fji.feop.fdsnvs.R;

class RegisterNavClickListener implements View.OnClickListener
{
	final VMActivityUserLogin activity;
	
	 RegisterNavClickListener(VMActivityUserLogin activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View v)
	{
		Intent intent = new Intent();
		intent.setClass(activity, VMActivityUserReg.class);
		activity.startActivityForResult(intent, 100);
		activity.overridePendingTransition(R.anim.activity_in_from_right, R.anim.activity_out_to_left);
	}
}
