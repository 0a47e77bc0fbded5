/*
 * Row tap on the selection screen: returns the tapped unit's uuid to the caller under
 * "ReturnRetUnitUuid" with RESULT_OK, then closes.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class UnitSelectListener implements AdapterView.OnItemClickListener {

	final VMActivityVIUnitSel activity;

	UnitSelectListener(VMActivityVIUnitSel activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		intent.putExtra("ReturnRetUnitUuid",
				activity.unitItems.get(position).uuid);
		// The result is set before finish so that the caller receives it.
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
