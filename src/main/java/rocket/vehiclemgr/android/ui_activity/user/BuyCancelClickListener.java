/*
 * Closes the buy activity with a cancelled result and no data intent when its cancel control is
 * clicked.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.app.Activity;
import android.view.View;

class BuyCancelClickListener implements View.OnClickListener {
	final VMActivityVehicleDeviceBuy buyActivity;
	
	BuyCancelClickListener(VMActivityVehicleDeviceBuy buy) {
		buyActivity = buy;
	}

	@Override
	public void onClick(View v) {
        // 取消
        buyActivity.setResult(Activity.RESULT_CANCELED, null);
        // The result must be set before finish so the caller receives RESULT_CANCELED.
        buyActivity.finish();
		
	}
}
