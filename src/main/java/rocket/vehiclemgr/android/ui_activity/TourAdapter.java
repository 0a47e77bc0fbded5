/*
 * Adapts host.tourData to the tour list using two kinds of row. Type 0 rows are group headers
 * showing a title and a count; type 1 rows show one tour's times, distance, fuel figures and
 * addresses. Every call reads host.tourData afresh, so replacing or clearing that list and then
 * calling notifyDataSetChanged is enough to redraw. Row views are recycled through holder objects
 * kept in each view's tag.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

public class TourAdapter extends BaseAdapter {

	final TourListFragment host;

	public TourAdapter(TourListFragment host) {
		this.host = host;
	}

	@Override
	public int getItemViewType(int position) {
		// Row types come directly from tourData.getRowType and must be 0 or 1 to agree with
		// getViewTypeCount, since ListView requires types from 0 to the count minus one.
		return host.tourData.getRowType(position);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getCount() {
		return host.tourData.getRowCount();
	}

	@Override
	public Object getItem(int position) {
		// No row object is exposed; TourItemClickListener fetches the sample from tourData by
		// position instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		switch (type) {
			case 0:
				ItemViewHolder groupHolder;
				// convertView is null the first time a row of this type is drawn. After that, the
				// list hands back only views of the same type, so the cast of the tag to
				// ItemViewHolder holds.
				if (convertView == null) {
					groupHolder = new ItemViewHolder(host);
					// Inflating with a null parent means layout parameters on the row's root are
					// not resolved against the list.
					convertView = host.inflater.inflate(R.layout.list_item_dr_tour_group, null);
					groupHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
					groupHolder.valueView = (TextView) convertView.findViewById(R.id.tv_desc);
					convertView.setTag(groupHolder);
				} else {
					groupHolder = (ItemViewHolder) convertView.getTag();
				}
				groupHolder.titleView.setText(host.tourData.getGroupTitle(position));
				groupHolder.valueView.setText(host.tourData.getGroupCountText(position));
				break;
			case 1:
				TourViewHolder viewHolder;
				// Same recycling pattern: the holder caches the eight text views, so findViewById
				// runs only when a row is first inflated.
				if (convertView == null) {
					viewHolder = new TourViewHolder(host);
					convertView = host.inflater.inflate(R.layout.list_item_dr_tour, null);
					viewHolder.timeRangeView = (TextView) convertView.findViewById(R.id.tv_tour_time_range);
					viewHolder.timeSpendView = (TextView) convertView.findViewById(R.id.tv_tour_time_spend);
					viewHolder.distanceView = (TextView) convertView.findViewById(R.id.tv_distance);
					viewHolder.gasSpendView = (TextView) convertView.findViewById(R.id.tv_gas_spend);
					viewHolder.gasUseView = (TextView) convertView.findViewById(R.id.tv_gas_use);
					viewHolder.avgFuelView = (TextView) convertView.findViewById(R.id.tv_avg_fuel);
					viewHolder.beginPointView = (TextView) convertView.findViewById(R.id.tv_begin_point);
					viewHolder.endPointView = (TextView) convertView.findViewById(R.id.tv_end_point);
					convertView.setTag(viewHolder);
				} else {
					viewHolder = (TourViewHolder) convertView.getTag();
				}
				viewHolder.timeRangeView.setText(host.tourData.getRowTimeRange(position));
				viewHolder.timeSpendView.setText(host.tourData.getRowDuration(position));
				viewHolder.distanceView.setText(host.tourData.getRowDistance(position));
				viewHolder.gasSpendView.setText(host.tourData.getRowGasCost(position));
				viewHolder.gasUseView.setText(host.tourData.getRowGasUse(position));
				viewHolder.avgFuelView.setText(host.tourData.getRowGasPerKm(position));
				viewHolder.beginPointView.setText(host.tourData.getRowBeginAddress(position));
				viewHolder.endPointView.setText(host.tourData.getRowEndAddress(position));
				break;
		}
		return convertView;
	}
}
