/*
 * Click handler that finishes the diagnostic info edit menu activity it was built with.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;

class FinishClickListener implements View.OnClickListener{
	final VMActivityDiagInfoEditMenu menu;
	
	FinishClickListener(VMActivityDiagInfoEditMenu menu){
		this.menu=menu;
	}

	@Override
	public void onClick(View v) {		
		menu.finish();		
	}	
}
