/*
 * Next-step handler for the start-condition screen. Once validateConds returns null, it opens the
 * end-condition screen for a result with request code 1000, passing unitIdxInfo and dashBoard.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import rocket.vehiclemgr.android.CommonUtil;

class TraceCondBeginNextListener implements View.OnClickListener {

	final VMActivityDiagUnitEditTraceCondBegin activity;

	TraceCondBeginNextListener(VMActivityDiagUnitEditTraceCondBegin aActivity) {
		activity = aActivity;
	}

	@Override
	public void onClick(View v) {
		// A non-null result is a validation error and stops navigation.
		String error = activity.validateConds();
		if (error != null) {
			CommonUtil.showToast(error, Toast.LENGTH_LONG);
			return;
		}

		Intent intent = new Intent(activity,
				VMActivityDiagUnitEditTraceCondEnd.class);

		// The end-condition screen must read these values with exactly these "ReqParam" keys.
		intent.putExtra("ReqParamIdxInfo", activity.unitIdxInfo);

		intent.putExtra("ReqParamDashBoard", activity.dashBoard);

		activity.startActivityForResult(intent, 1000);
	}
}
