/*
 * Handles a tap in the unit selection list by returning the tapped unit's uuid with RESULT_OK and
 * closing the selector.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class UnitSelItemClickListener implements AdapterView.OnItemClickListener {
	final VMActivityWarnUnitSel activity;

	UnitSelItemClickListener(VMActivityWarnUnitSel activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// Each element of unitItems must be a UnitSelItem. VMActivityWarnUnits reads this extra in
		// its 0x4 result case.
		intent.putExtra("ReturnRetUnitUuid", ((UnitSelItem)activity.unitItems.get(position)).uuid);
		activity.setResult(Activity.RESULT_OK, intent);

		activity.finish();
	}
}
