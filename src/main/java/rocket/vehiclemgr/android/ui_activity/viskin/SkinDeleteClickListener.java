package rocket.vehiclemgr.android.ui_activity.viskin;

import android.view.View;

/**
 * Delete icon of one skin row: asks the manager to confirm deleting the skin at that position.
 */
class SkinDeleteClickListener implements View.OnClickListener {
	final SkinListAdapter adapter;
	/**
	 * Fixed at construction, so a row rebound to another position needs a new listener.
	 */
	private final int position;
	SkinDeleteClickListener(SkinListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.mgr.confirmDelete(position);
	}
}
