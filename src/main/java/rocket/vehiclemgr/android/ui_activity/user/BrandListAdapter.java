package rocket.vehiclemgr.android.ui_activity.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

/**
 * Brand level of the vehicle type picker: one row per activity.brands entry with its icon and
 * name. Clicks are handled by VehicleTypeItemClickListener.
 */
public class BrandListAdapter extends BaseAdapter
{
	final VMActivityVehicleType activity;

	public BrandListAdapter(VMActivityVehicleType activity)
	{
		this.activity = activity;
	}

	@Override
	public int getCount()
	{
		// One row per brand; positions index activity.brands directly.
		return activity.brands.size();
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
		VehicleTypeViewHolder holder = null;

		if(convertView == null)
		{
			// The holder is built only for a new row and stored as its tag, so findViewById runs
			// once per row view.
			holder = new VehicleTypeViewHolder(activity);
			// Inflated without a parent, so the item layout's own layout params are not applied.
			convertView = activity.inflater.inflate(R.layout.list_item_vehicle_brand, null);
			holder.icon = (ImageView)convertView.findViewById(R.id.iv_vehicle_brand);
			holder.labelView = (TextView)convertView.findViewById(R.id.tv_vehicle_brand);
			convertView.setTag(holder);
		}
		else
		{
			holder = (VehicleTypeViewHolder)convertView.getTag();
		}

		// The icon is loaded on first display and stays cached in the entry.
		VehicleTypeEntry entry = activity.brands.get(position);
		holder.labelView.setText(entry.type.name);
		holder.icon.setImageBitmap(entry.loadIcon());

		return convertView;
	}
}
