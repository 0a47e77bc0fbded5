/*
 * Click handler that closes the verification code screen by finishing its activity.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.view.View;

class VerCodeFinishListener implements View.OnClickListener
{
	final VMActivityUserVerCode activity;
	VerCodeFinishListener( VMActivityUserVerCode activity )
	{
		this.activity = activity;
	}
	
	public void onClick(View v)
	{
		activity.finish();
	}
}
