/*
 * Opens the tour detail screen for a tapped row whose adapter view type is 1. It passes the
 * vehicle id and the sample that activity.tourList returns for that list position; rows of other
 * types do nothing.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GoogleTourItemClickListener implements AdapterView.OnItemClickListener
{
	final VMActivityDRSearchTourGoogle activity;

	GoogleTourItemClickListener(VMActivityDRSearchTourGoogle act) { this.activity = act; }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		if (activity.adapter.getItemViewType(position) == 1)
		{
			Intent intent = new Intent();
			intent.setClass(activity, VMActivityDRTourGoogle.class);
			intent.putExtra("ReqParamVehicleUuid", activity.vehicleUuid);
			intent.putExtra("ReqParamTourInfo", activity.tourList.getSample(position));
			activity.startActivity(intent);
		}
	}
}
