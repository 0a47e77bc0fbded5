/*
 * Handles the save button on the user edit screen: it asks the activity to validate its input and
 * shows any error text as a long toast, otherwise it saves and closes the screen.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import rocket.vehiclemgr.android.CommonUtil;

class UserEditSaveListener implements View.OnClickListener
{
	final VMActivityUserEdit activity;

	UserEditSaveListener(VMActivityUserEdit activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		String errTips = activity.validateInput();

		if(errTips != null)
			CommonUtil.showToast(errTips, Toast.LENGTH_LONG);
		else
		{
			activity.saveUserInfo();

			// The result is set before finish, so the caller sees RESULT_OK with no data.
			activity.setResult(Activity.RESULT_OK, null);
			activity.finish();
		}
	}
}
