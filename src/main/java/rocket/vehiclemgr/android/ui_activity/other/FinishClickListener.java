/*
 * Closes the settings activity on click by calling finish on the VMActivityOtherSetting it was
 * built with.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.View;

class FinishClickListener implements
		android.view.View.OnClickListener {
	final VMActivityOtherSetting setting;
	
	FinishClickListener(VMActivityOtherSetting setting){
		this.setting = setting;
	}
	
	@Override
	public void onClick(View v) {
		setting.finish();
	}

}
