/*
 * Delete-icon handler that asks the activity to confirm deleting the row at the position captured
 * when the row was built.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.view.View;

class UnitRemoveClickListener implements View.OnClickListener {


	final UnitListAdapter adapter;
	private final int position;
	UnitRemoveClickListener(UnitListAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.units.confirmDelete(position);
	}
}
