/*
 * Click handler that closes the warning menu screen by finishing its activity.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.view.View;

class MenuFinishListener implements View.OnClickListener{
	final VMActivityWarnMenu menu;
	
	MenuFinishListener(VMActivityWarnMenu m){
		menu = m;
	}

	@Override
	public void onClick(View v) {
		menu.finish();
	}
}
