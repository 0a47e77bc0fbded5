/*
 * Closes the owning diagnosis activity when clicked; DiagBaseActivity attaches it to the title
 * bar's left button.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;

class CloseClickListener implements View.OnClickListener 
{
	/* 父Activity */
	final DiagBaseActivity owner;
	
	/* 构造函数 */
	CloseClickListener(DiagBaseActivity owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) 
	{
		owner.finish();
	}
}
