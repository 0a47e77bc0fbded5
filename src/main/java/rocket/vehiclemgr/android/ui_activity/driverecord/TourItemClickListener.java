/*
 * Opens the tour detail activity for a tapped tour row, identified by view type 1, passing the
 * vehicle id and the tapped sample as intent extras. Header and footer rows are ignored, because
 * tourGroups cannot map them to a tour.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class TourItemClickListener implements AdapterView.OnItemClickListener
{
	final VMActivityDRSearchTour activity;

	TourItemClickListener(VMActivityDRSearchTour act) { this.activity = act; }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		if (activity.adapter.getItemViewType(position) == 1)
		{
			Intent intent = new Intent();
			intent.setClass(activity, VMActivityDRTour.class);
			intent.putExtra("ReqParamVehicleUuid", activity.vehicleUuid);
			intent.putExtra("ReqParamTourInfo", activity.tourGroups.getSample(position));
			activity.startActivity(intent);
		}
	}
}
