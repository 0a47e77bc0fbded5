/*
 * Delete handler for a start-condition row. It passes the leaf index captured at bind time to the
 * activity's removeCond.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;

class TraceCondLeafDeleteListener implements View.OnClickListener {

	final TraceCondBeginLeafHolder holder;

	/**
	 * A leaf index into traceCond.leafConds, not a list position.
	 */
	private final int position;

	TraceCondLeafDeleteListener(TraceCondBeginLeafHolder aHolder, int pos) {
		holder = aHolder;
		position = pos;
	}

	@Override
	public void onClick(View v) {
		holder.activity.removeCond(position);
	}

}
