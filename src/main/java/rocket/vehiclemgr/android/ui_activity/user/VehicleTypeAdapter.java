/*
 * Shows the activity's types list as two kinds of row, group headers and vehicle types, told apart
 * by StaticUtil.VehicleTypeIsGroup on each type ID. Each kind has its own layout and label view. A
 * view type count of 2 lets the list recycle a row only for a row of the same kind.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrozo.obd_logic_frame.OLVehicleType;
import com.syrozo.obd_logic_frame.StaticUtil;

import fji.feop.fdsnvs.R;

public class VehicleTypeAdapter extends BaseAdapter
{
	final VMActivityVehicleType activity;

	public VehicleTypeAdapter(VMActivityVehicleType activity)
	{
		this.activity = activity;
	}

	@Override
	public int getItemViewType(int position)
	{
		// 0 marks a group row and 1 a type row; the item click listener relies on 0 to ignore taps
		// on group rows.
		return StaticUtil.VehicleTypeIsGroup(activity.types.get(position).typeID) ? 0 : 1;
	}

	@Override
	public int getViewTypeCount()
	{
		return 2;
	}

	@Override
	public int getCount()
	{
		return activity.types.size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		int itemViewType = getItemViewType(position);
		VehicleTypeViewHolder holder = null;

		// A recycled convertView already has the layout for itemViewType, since the list hands
		// back only rows of the same type, so only the label is refilled.
		if(convertView == null)
		{
			holder = new VehicleTypeViewHolder(activity);

			switch(itemViewType)
			{
			case 0:
				convertView = activity.inflater.inflate(R.layout.list_item_vehicle_group, null);
				holder.labelView = (TextView)convertView.findViewById(R.id.tv_vehicle_group);
				break;
			case 1:
				convertView = activity.inflater.inflate(R.layout.list_item_vehicle_type, null);
				holder.labelView = (TextView)convertView.findViewById(R.id.tv_vehicle_type);
				break;
			}

			convertView.setTag(holder);
		}
		else
		{
			holder = (VehicleTypeViewHolder)convertView.getTag();
		}

		OLVehicleType typeData = activity.types.get(position);
		holder.labelView.setText(typeData.name);

		return convertView;
	}
}
