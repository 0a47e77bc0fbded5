/*
 * Closes the network-state screen by finishing its activity when the attached view is clicked.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;

class NetStateCloseListener implements View.OnClickListener
{
	final VMActivityOtherNetState activity;
	
	NetStateCloseListener(VMActivityOtherNetState activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
