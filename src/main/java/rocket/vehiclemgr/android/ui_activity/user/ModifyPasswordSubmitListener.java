/*
 * Validates the password change form, then calls ModifyPassword, which takes the new password
 * first and the old one second, and turns its return code into feedback.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.view.View;
import android.widget.Toast;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

import fji.feop.fdsnvs.R;
import rocket.vehiclemgr.android.CommonUtil;

class ModifyPasswordSubmitListener implements View.OnClickListener
{
	final VMActivityUserModifyPW activity;
	
	 ModifyPasswordSubmitListener(VMActivityUserModifyPW activity)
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

		// A return of 0 means the request was accepted: status becomes 1 and progress is shown. A
		// return of -24 shows the old-password error, and any other value shows the network error
		// message.
		switch( OLMgrCtrl.GetCtrl().mMgrUser.ModifyPassword(
											activity.newPasswordInput.getText().toString(), 
											activity.oldPasswordInput.getText().toString(), 
											activity) )
		{
			case 0:
				VMActivityUserModifyPW.status = 1;
				activity.progressDialog.show();
				break;
				
			case -24:
				CommonUtil.showToastRes(R.string.VMUserModifyOldPWError, Toast.LENGTH_SHORT);
				break;
			
			default:
				CommonUtil.showToastRes(R.string.VMUserModifyNetError, Toast.LENGTH_SHORT);
				break;
		}

	}

}
