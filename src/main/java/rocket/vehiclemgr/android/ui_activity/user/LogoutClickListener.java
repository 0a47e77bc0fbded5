/*
 * Starts a logout; only when LogoutAccount returns true does it set the edit screen's static
 * status to 1 and show the progress dialog.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.view.View;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

class LogoutClickListener implements View.OnClickListener
{
	final VMActivityUserEdit activity;
	
	
	 LogoutClickListener(VMActivityUserEdit activity)
	{
		this.activity = activity;
	}

	
	public void onClick(View v)
	{
		if( OLMgrCtrl.GetCtrl().LogoutAccount() )
		{
			VMActivityUserEdit.status = 1;
			activity.progressDialog.show();
		}
	}

}
