/*
 * Delete icon handler for one unit row: asks the units activity to confirm deleting the position
 * captured when the row was built.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;

class UnitDeleteClickListener implements View.OnClickListener {
	final UnitsAdapter adapter;

	private final int position;

	UnitDeleteClickListener(UnitsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		adapter.activity.confirmDelete(position);
	}
};
