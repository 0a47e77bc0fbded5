/*
 * Opens the leaf-condition editor for one start condition. It reads leafConds[position], records
 * position in the activity's selectedCondIdx, and then starts VMActivityDiagUnitEditTraceLeafCond
 * for a result with request code reqLearnCond.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.content.Intent;
import android.view.View;

import com.syrozo.obd_logic_frame.mgr_diag.OLDiagTraceLeafCond;

class TraceCondLeafEditListener implements View.OnClickListener {

	final TraceCondBeginLeafHolder holder;

	private final int position;

	TraceCondLeafEditListener(TraceCondBeginLeafHolder aHolder, int pos) {
		holder = aHolder;
		position = pos;
	}

	@Override
	public void onClick(View v) {
		OLDiagTraceLeafCond _cond = holder.activity.traceCond.leafConds[position];

		// Stored before launching because the result callback only receives the request code, the
		// result code and the intent, not this index.
		holder.activity.selectedCondIdx = position;

		Intent intent = new Intent();
		intent.setClass(holder.activity, VMActivityDiagUnitEditTraceLeafCond.class);
		// The editor must read the condition with exactly this key.
		intent.putExtra("ReqParamLearCond", _cond);
		holder.activity.startActivityForResult(intent, VMActivityDiagUnitEditTraceCondBegin.reqLearnCond);
	}
}
