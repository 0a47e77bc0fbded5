/*
 * Click handler that leaves the unit editor by finishing its activity without setting a result of
 * its own.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.view.View;

class UnitEditFinishListener implements View.OnClickListener {
	final VMActivityWarnUnitEdit activity;

	UnitEditFinishListener(VMActivityWarnUnitEdit act){
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
