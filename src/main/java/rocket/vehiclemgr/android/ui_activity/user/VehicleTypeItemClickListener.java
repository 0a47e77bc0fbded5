/*
 * Handles taps in the two stages of vehicle type picking. In status 0 the tap picks an entry from
 * brands, stores its type ID as brandId and asks the activity to show the types. Otherwise it
 * returns the tapped type's ID under "vehicleType" with RESULT_OK and closes the screen, ignoring
 * taps on group rows.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syrozo.obd_logic_frame.OLVehicleType;

class VehicleTypeItemClickListener implements AdapterView.OnItemClickListener
{
	final VMActivityVehicleType activity;

	VehicleTypeItemClickListener(VMActivityVehicleType activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		if(this.activity.status==0)
		{
			VehicleTypeEntry entry = this.activity.brands.get(position);

			activity.brandId = entry.type.typeID;
			activity.showTypes();
		}
		else
		{
			// The adapter's view type decides whether the row is a group header (0) or a type.
			int viewType = activity.typeAdapter.getItemViewType(position);
			// group rows are not selectable
			if(viewType!=0)
			{
				Intent intent = new Intent();
				intent.putExtra("vehicleType", ((OLVehicleType)this.activity.types.get(position)).typeID);

				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}
		}
	}
}
