/*
 * Opens the tour detail activity when a tour row (type 1) is tapped, passing the vehicle id and
 * that row's sample; taps on group header rows are ignored.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import rocket.vehiclemgr.android.ui_activity.driverecord.VMActivityDRTour;

class TourItemClickListener implements AdapterView.OnItemClickListener {
	final TourListFragment host;

	TourItemClickListener(TourListFragment host) {
		this.host = host;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		position--; // Adjust for listview header.
		// For example, a tap on list position 3 reads adapter row 2, because the header occupies
		// position 0.
		int rowType = host.adapter.getItemViewType(position);
		if (rowType == 1) {
			Intent intent = new Intent();
			intent.setClass(host.activity, VMActivityDRTour.class);
			intent.putExtra("ReqParamVehicleUuid", host.vehicleUuid);
			intent.putExtra("ReqParamTourInfo", host.tourData.getSample(position));
			host.activity.startActivity(intent);
		}
	}
}
