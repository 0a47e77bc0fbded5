/*
 * Feeds the grouped tour list to a ListView. Row count and row types come from
 * activity.tourGroups, plus one footer row while state is 0 or 1: type 2 uses activity.loadingView
 * and type 3 uses activity.nextView. getItemViewType and getCount read the same state, so each
 * state change must be followed by notifyDataSetChanged, as the click listeners do.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

/**
 * List adapter that lays out group labels, tour rows and one optional footer row whose form
 * follows activity.state.
 */
public class TourListAdapter2 extends BaseAdapter
{
	final VMActivityDRSearchTour activity;

	public TourListAdapter2(VMActivityDRSearchTour act) { this.activity = act; }

	@Override
	public int getItemViewType(int position)
	{
		int ret = 1;
		// The footer is the position equal to getListCount, one past the last tour row, in states
		// 0 and 1.
		switch (activity.state)
		{
		case 0:
			if (position < activity.tourGroups.getListCount())
				ret = activity.tourGroups.getItemType(position);
			else
				ret = 2;
			break;
		case 1:
			if (position < activity.tourGroups.getListCount())
				ret = activity.tourGroups.getItemType(position);
			else
				ret = 3;
			break;
		default:
			ret = activity.tourGroups.getItemType(position);
			break;
		}
		return ret;
	}

	/**
	 * Must exceed the largest type returned, since ListView keys its recycled views by type.
	 */
	@Override
	public int getViewTypeCount() {
		// Type 0: Group
		// Type 1: Child
		// Type 2, 3: 列表底部项
		return 4;
	}

	@Override
	public int getCount() {
		int ret = 0;
		switch (activity.state)
		{
		case 0:
			ret = activity.tourGroups.getListCount() + 1;
			break;
		case 1:
			ret = activity.tourGroups.getListCount() + 1;
			break;
		default:
			ret = activity.tourGroups.getListCount();
			break;
		}
		return ret;
	}

	/**
	 * Returns null, because rows are built from the position through tourGroups rather than from
	 * items.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		switch (getItemViewType(position))
		{
		case 0:
			{
				GroupViewHolder holder = null;
				// A recycled convertView only comes from a row of the same type, so its tag holds
				// the matching holder class.
				if (convertView == null) {
					holder = new GroupViewHolder(activity);
					// Inflated without a parent, and the list attaches the returned view itself.
					view = activity.inflater.inflate(R.layout.list_item_dr_tour_group, null);
					holder.title = (TextView) view.findViewById(R.id.tv_title);
					holder.desc = (TextView) view.findViewById(R.id.tv_desc);
					view.setTag(holder);
				} else {
					view = convertView;
					holder = (GroupViewHolder) convertView.getTag();
				}

				holder.title.setText(activity.tourGroups.getDayLabel(position));
				holder.desc.setText(activity.tourGroups.getStatSummary(position));
			}
			break;
		case 1:
			{
				TourViewHolder holder = null;
				if (convertView == null) {
					holder = new TourViewHolder(activity);
					view = activity.inflater.inflate(R.layout.list_item_dr_tour, null);
					holder.timeRange = (TextView) view.findViewById(R.id.tv_tour_time_range);
					holder.timeSpend = (TextView) view.findViewById(R.id.tv_tour_time_spend);
					holder.distance = (TextView) view.findViewById(R.id.tv_distance);
					holder.gasSpend = (TextView) view.findViewById(R.id.tv_gas_spend);
					holder.gasUse = (TextView) view.findViewById(R.id.tv_gas_use);
					holder.avgFuel = (TextView) view.findViewById(R.id.tv_avg_fuel);
					holder.beginPoint = (TextView) view.findViewById(R.id.tv_begin_point);
					holder.endPoint = (TextView) view.findViewById(R.id.tv_end_point);
					view.setTag(holder);
				} else {
					view = convertView;
					holder = (TourViewHolder) convertView.getTag();
				}

				// Each text is looked up by list position, so tourGroups does the group and child
				// mapping again for every field.
				holder.timeRange.setText(activity.tourGroups.getTimeRange(position));
				holder.timeSpend.setText(activity.tourGroups.getDurationText(position));
				holder.distance.setText(activity.tourGroups.getDistanceText(position));
				holder.gasSpend.setText(activity.tourGroups.getGasSpendText(position));
				holder.gasUse.setText(activity.tourGroups.getGasUseText(position));
				holder.avgFuel.setText(activity.tourGroups.getAvgFuelText(position));
				holder.beginPoint.setText(activity.tourGroups.getBeginAddress(position));
				holder.endPoint.setText(activity.tourGroups.getEndAddress(position));
			}
			break;
		// Footer rows always return the activity's single footer view and ignore convertView.
		case 2:
			view = activity.loadingView;
			break;
		case 3:
			view = activity.nextView;
			break;
		}
		return view;
	}
}
