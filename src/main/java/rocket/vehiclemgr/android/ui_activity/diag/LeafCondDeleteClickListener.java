/*
 * Deletes one condition: when the delete icon is tapped, the index fixed at construction is passed
 * to the owning activity's removeCond.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;

/**
 * 处理删除内部 IF 节点分支项的点击
 */
class LeafCondDeleteClickListener implements View.OnClickListener {
	private final int index;
	final TraceCondEndLeafHolder owner;
	
	LeafCondDeleteClickListener(TraceCondEndLeafHolder owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	/**
	 * 删除的响应
	 */
	public void onClick(View v) {
		owner.activity.removeCond(index);
	}
}
