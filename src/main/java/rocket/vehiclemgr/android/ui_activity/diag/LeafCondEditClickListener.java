/*
 * Opens the leaf-condition editor for one existing condition. The condition is passed as an extra,
 * and the result comes back under the reqLearnCond request code.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.content.Intent;
import android.view.View;

import com.syrozo.obd_logic_frame.mgr_diag.OLDiagTraceLeafCond;

/**
 * 处理编辑内部 IF 节点分支项的点击
 */
class LeafCondEditClickListener implements View.OnClickListener {
	private final int index;
	final TraceCondEndLeafHolder owner;
	
	LeafCondEditClickListener(TraceCondEndLeafHolder owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	/**
	 * 编辑图标的响应
	 */
	public void onClick(View v) {
		OLDiagTraceLeafCond cond = owner.activity.traceCond.leafConds[index];

		// Records which entry is being edited before launching, since the returned result carries
		// only the condition itself.
		owner.activity.selectedCondIdx = index;

		Intent intent = new Intent();
		intent.setClass(owner.activity, VMActivityDiagUnitEditTraceLeafCond.class);
		intent.putExtra("ReqParamLearCond", cond);
		owner.activity.startActivityForResult(intent, VMActivityDiagUnitEditTraceCondEnd.reqLearnCond);
	}
}
