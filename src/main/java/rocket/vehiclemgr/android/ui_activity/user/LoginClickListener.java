/*
 * Validates the login form, then starts a login with the typed account and password and shows the
 * progress dialog.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.view.View;
import android.widget.Toast;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

import rocket.vehiclemgr.android.CommonUtil;

class LoginClickListener implements View.OnClickListener
{
	final VMActivityUserLogin activity;
	
	LoginClickListener(VMActivityUserLogin vmMainMenuList)
	{
		activity = vmMainMenuList;
	}

	
	public void onClick(View v)
	{
		String errorMsg = activity.validateInputs();

		// Any non-null message from validateInputs blocks the login and is shown as a long toast.
		if (errorMsg != null)
		{
			CommonUtil.showToast(errorMsg, Toast.LENGTH_LONG);
			return;
		}

		OLMgrCtrl.GetCtrl().LoginAccount(activity.accountInput.getText().toString(), activity.passwordInput.getText().toString());
		// loginStatus is static, so this value is shared by every login activity instance.
		VMActivityUserLogin.loginStatus = 1;
		activity.progressDialog.show();
	}

}
