/*
 * Validates the registration form, then registers the typed account and password with the phone
 * number in the secondary info. It then sets the screen's static status to 1 and shows progress.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.view.View;
import android.widget.Toast;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.mgr_user.OLUserSecondaryInfo;

import rocket.vehiclemgr.android.CommonUtil;

class RegisterSubmitListener implements View.OnClickListener
{
	final VMActivityUserReg activity;
	
	 RegisterSubmitListener(VMActivityUserReg activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View v)
	{
		String errorMsg = activity.validateInputs();

		if (errorMsg != null)
		{
			CommonUtil.showToast(errorMsg, Toast.LENGTH_LONG);
			return;
		}
		
		// Only the tel field of the secondary info is filled here; no other field is set.
		OLUserSecondaryInfo userSecond = new OLUserSecondaryInfo();
		userSecond.tel = activity.phoneInput.getText().toString();
		
		OLMgrCtrl.GetCtrl().RegisterAccount(activity.accountInput.getText().toString(), activity.passwordInput.getText().toString(), userSecond);
		VMActivityUserReg.status = 1;
		activity.progressDialog.show();
	}
}
