/*
 * Returns the tapped unit's uuid to the caller under ReturnRetUnitUuid with RESULT_OK and closes
 * the picker; list positions must match the order of the activity's units list.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class UnitSelItemClickListener implements AdapterView.OnItemClickListener {

	final VMActivityDiagUnitSel activity;

	UnitSelItemClickListener(VMActivityDiagUnitSel activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent();
		intent.putExtra("ReturnRetUnitUuid", activity.units
				.get(position).uuid);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
};
