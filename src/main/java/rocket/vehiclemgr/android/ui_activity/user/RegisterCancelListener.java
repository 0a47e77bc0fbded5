/*
 * Leaves the registration screen with RESULT_CANCELED and a slide-out-to-right animation; the
 * transition is overridden after finish so that it applies to this exit.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.app.Activity;
import android.view.View;

import fji.feop.fdsnvs.R;

class RegisterCancelListener implements View.OnClickListener
{
	final VMActivityUserReg activity;
	
	 RegisterCancelListener(VMActivityUserReg activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View v)
	{
		activity.setResult(Activity.RESULT_CANCELED, null);
		activity.finish();
		activity.overridePendingTransition(R.anim.activity_in_from_left, R.anim.activity_out_to_right);
	}
}
