/*
 * On click, saves every item of the unit detail screen in turn, then returns the edited unit info
 * to the caller as an OK result and closes the screen.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import rocket.vehiclemgr.android.CommonUtil;

class UnitDetailSaveListener implements View.OnClickListener {
	final VMActivityVIUnitDetail unitDetail;
	UnitDetailSaveListener(VMActivityVIUnitDetail unitDetail) {
		this.unitDetail = unitDetail;
	}

	@Override
	public void onClick(View v) {
		String err = null;
		// Calls saveValue on the first four item handlers in order and stops at the first error
		// message, so the items after a failing one are not saved.
		for(int i = 0; i < 4; ++i) {
			err = unitDetail.itemHandlers[i].saveValue();
			if(err != null) {
				break;
			}
		}
		if(err != null) {
			// On error the message is shown and the method returns, so the screen stays open and
			// no result is set.
			CommonUtil.showToast(err, 1);
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("RetParamUnitIdxInfo", unitDetail.unitIdxInfo);
		unitDetail.setResult(Activity.RESULT_OK, intent);
		unitDetail.finish();
	}

}
