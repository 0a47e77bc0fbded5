/*
 * Next-step handler for the end-condition screen. Once validateConds returns null, it opens the
 * trace check-item screen for a result with request code 1000, passing unitIdxInfo and dashBoard.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import rocket.vehiclemgr.android.CommonUtil;

class TraceCondEndNextListener implements View.OnClickListener {

	final VMActivityDiagUnitEditTraceCondEnd activity;

	TraceCondEndNextListener(VMActivityDiagUnitEditTraceCondEnd aActivity) {
		activity = aActivity;
	}

	@Override
	public void onClick(View v) {
		// A non-null result is an error message; navigation stops after showing it.
		String error = activity.validateConds();
		if (error != null) {
			CommonUtil.showToast(error, Toast.LENGTH_LONG);
			return;
		}

		Intent intent = new Intent(activity,
				VMActivityDiagUnitEditTraceCheckItems.class);

		// The check-item screen must read these two values with exactly these keys.
		intent.putExtra("ReqParamIdxInfo", activity.unitIdxInfo);

		intent.putExtra("ReqParamDashBoard", activity.dashBoard);

		activity.startActivityForResult(intent, 1000);
	}
}
