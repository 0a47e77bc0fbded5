package rocket.vehiclemgr.android.ui_activity;

import android.view.View;

/**
 * Sends the diagnosis tab's menu click to the manager activity, which owns the side menu.
 */
class MgrDiagMenuListener implements View.OnClickListener {
	final VMActivityMgrDiag diag;
	
	/**
	 * Holds the diagnosis activity; the click opens the menu.
	 */
	MgrDiagMenuListener(VMActivityMgrDiag diag) {
		this.diag = diag;
	}
	
	@Override
	public void onClick(View v) {
		// The null check lets a click pass when the manager activity is gone.
		if (VMActivityMgr.instance != null)
			VMActivityMgr.instance.openMenu();
	}

}
