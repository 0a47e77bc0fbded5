/*
 * Adapts the activity's tour list to a list view. Rows are group headers (type 0) or tour rows
 * (type 1), read from tourList by position. In activity.state 0 or 1, one extra trailing row is
 * added: loadingView (type 2) in state 0 and nextView (type 3) in state 1. getCount adds that row
 * and getItemViewType maps the position past the tour items to it. getView then either reuses a
 * recycled view through its holder tag or returns the activity's shared footer view.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

public class TourListAdapter
extends BaseAdapter
{

	final VMActivityDRSearchTourGoogle activity;
	
	/**
	 * For example, in state 0 with 10 tour items, positions 0 to 9 take their type from tourList
	 * and position 10 returns 2; in state 1 position 10 returns 3.
	 */
	public int getItemViewType(int i) {
		int j = 0;
		switch(activity.state) {
			case 0:
				j = i < activity.tourList.getItemCount() ? activity.tourList.getItemType(i)
						: 2;
				break;

			case 1:
				j = i < activity.tourList.getItemCount() ? activity.tourList.getItemType(i)
						: 3;
				break;

			default:
				j = activity.tourList.getItemType(i);
				break;
		}

		return j;
	}

	/**
	 * Must cover every value getItemViewType can return, 0 through 3, so that recycled views are
	 * only handed back to rows of the same type.
	 */
	public int getViewTypeCount() {
		return 4;
	}

	public TourListAdapter(VMActivityDRSearchTourGoogle vmactivitydrsearchtourgoogle) {
		super();
		activity = vmactivitydrsearchtourgoogle;
	}

	public int getCount() {
		int i = 0;
		switch(activity.state) {
			case 0:
			case 1:
				i = 1 + activity.tourList.getItemCount();
				break;

			default:
				i = activity.tourList.getItemCount();
				break;
		}
		return i;
	}

	/**
	 * Rows are rendered straight from tourList by position, so no item object is exposed.
	 */
	public Object getItem(int i) {
		return null;
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {
		View view1 = view;
		switch(getItemViewType(i)) {
		
			// Any other type returns the passed-in convertView unchanged.
			default:
				break;

			case 0:
			{
				SearchTourHolder searchtourholder;
				// A recycled view already carries its holder in the tag, so the TextView lookups
				// run only when a row view is first inflated.
				if(view1 == null) {
					searchtourholder = new SearchTourHolder(activity);
					view1 = activity.inflater.inflate(R.layout.list_item_dr_tour_group,
							null);
					searchtourholder.title = (TextView) view1
							.findViewById(R.id.tv_title);
					searchtourholder.desc = (TextView) view1
							.findViewById(R.id.tv_desc);
					view1.setTag(searchtourholder);
				} else {
					searchtourholder = (SearchTourHolder)view1.getTag();
				}
				searchtourholder.title.setText(activity.tourList.getGroupDate(i));
				searchtourholder.desc.setText(activity.tourList.getGroupStat(i));
				break;
			}

			case 1:
			{
				TourViewHolder tourviewholder;
				if(view1 == null) {
					tourviewholder = new TourViewHolder(activity);
					view1 = activity.inflater.inflate(
							R.layout.list_item_dr_tour, null);
					tourviewholder.timeRange = (TextView) view1
							.findViewById(R.id.tv_tour_time_range);
					tourviewholder.timeSpend = (TextView) view1
							.findViewById(R.id.tv_tour_time_spend);
					tourviewholder.distance = (TextView) view1
							.findViewById(R.id.tv_distance);
					tourviewholder.gasSpend = (TextView) view1
							.findViewById(R.id.tv_gas_spend);
					tourviewholder.gasUse = (TextView) view1
							.findViewById(R.id.tv_gas_use);
					tourviewholder.avgFuel = (TextView) view1
							.findViewById(R.id.tv_avg_fuel);
					tourviewholder.beginPoint = (TextView) view1
							.findViewById(R.id.tv_begin_point);
					tourviewholder.endPoint = (TextView) view1
							.findViewById(R.id.tv_end_point);
					view1.setTag(tourviewholder);
				} else {
					tourviewholder = (TourViewHolder)view1.getTag();
				}
				tourviewholder.timeRange.setText(activity.tourList
						.getTimeRange(i));
				tourviewholder.timeSpend.setText(activity.tourList
						.getDuration(i));
				tourviewholder.distance.setText(activity.tourList
						.getDistance(i));
				tourviewholder.gasSpend.setText(activity.tourList
						.getGasSpend(i));
				tourviewholder.gasUse.setText(activity.tourList
						.getGasUse(i));
				tourviewholder.avgFuel.setText(activity.tourList
						.getFuelConsumption(i));
				tourviewholder.beginPoint.setText(activity.tourList
						.getBeginAddress(i));
				tourviewholder.endPoint.setText(activity.tourList
						.getEndAddress(i));
				break;
			}

			case 2:
				// Footer rows return views owned by the activity and ignore convertView.
				view1 = activity.loadingView;
				break;

			case 3:
				view1 = activity.nextView;
				break;
		}
		return view1;
	}

}
