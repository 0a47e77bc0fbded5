/*
 * Backs the unit selection list with one row per entry of the activity's units list, showing its
 * title beside an arrow. Each row's views are cached in a UnitSelViewHolder stored as the row tag.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

/**
 * Lists the units that can be added, one title per row. Clicks are handled by
 * UnitSelItemClickListener.
 */
class UnitListAdapter extends BaseAdapter {

	final VMActivityDiagUnitSel activity;

	private LayoutInflater inflater;

	UnitListAdapter(VMActivityDiagUnitSel activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		// Read from activity.units on every call, so the list must be notified after that list
		// changes.
		return activity.units.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UnitSelViewHolder holder;
		// A row is inflated only when none is recycled; a recycled row brings its holder in its
		// tag.
		if (convertView == null) {
			holder = new UnitSelViewHolder(activity);
			convertView = inflater.inflate(R.layout.list_item_info1, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.arrowView = (ImageView) convertView.findViewById(R.id.iv_list_arrow);
			convertView.setTag(holder);
		} else {
			holder = (UnitSelViewHolder) convertView.getTag();
		}

		holder.titleView.setText(activity.units.get(position).title);
		// The arrow is made visible on every bind, not only when the row is created.
		holder.arrowView.setVisibility(View.VISIBLE);
		return convertView;
	}
}
