/*
 * Click handler that closes the user edit screen by finishing the activity it was built with.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.view.View;

class FinishEditClickListener implements View.OnClickListener
{
	final VMActivityUserEdit activity; 
	
	 FinishEditClickListener(VMActivityUserEdit activity)
	{
		this.activity = activity;
	}

	
	public void onClick(View v)
	{
		activity.finish();		
	}

}
