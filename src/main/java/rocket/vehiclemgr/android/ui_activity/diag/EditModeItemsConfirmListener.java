/*
 * Confirm handler for the edit-mode item screen. It runs the activity's validateItems. If a
 * message comes back, it shows it as a long toast and stays on the screen. Otherwise it returns
 * unitIdxInfo and dashBoard to the caller with RESULT_OK and finishes.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import rocket.vehiclemgr.android.CommonUtil;

class EditModeItemsConfirmListener implements View.OnClickListener {

	final VMActivityDiagUnitEditModeItems activity;

	EditModeItemsConfirmListener(VMActivityDiagUnitEditModeItems aActivity) {
		activity = aActivity;
	}

	@Override
	public void onClick(View v) {
		String error = activity.validateItems();
		if (error != null) {
			CommonUtil.showToast(error, Toast.LENGTH_LONG);
			return;
		}

		Intent intent = new Intent();

		// The calling screen must read these values with exactly these two keys.
		intent.putExtra("ReturnParamIdxInfo", activity.unitIdxInfo);

		intent.putExtra("ReturnParamDashBoard", activity.dashBoard);

		activity.setResult(Activity.RESULT_OK, intent);

		activity.finish();
	}
}
