/*
 * Confirm handler for the trace check-item screen. It runs validateItems. If a message comes back,
 * it shows it as a long toast and stays. Otherwise it returns unitIdxInfo and dashBoard with
 * RESULT_OK and finishes.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import rocket.vehiclemgr.android.CommonUtil;

class TraceCheckItemsConfirmListener implements View.OnClickListener {

	final VMActivityDiagUnitEditTraceCheckItems activity;

	TraceCheckItemsConfirmListener(VMActivityDiagUnitEditTraceCheckItems aActivity) {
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

		// The screen that started this one must read these values with exactly these keys.
		intent.putExtra("ReturnParamIdxInfo", activity.unitIdxInfo);

		intent.putExtra("ReturnParamDashBoard", activity.dashBoard);

		activity.setResult(Activity.RESULT_OK, intent);

		activity.finish();
	}
}
