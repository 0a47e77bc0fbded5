package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

/**
 * Draws activity.unitItems, one title per row with an arrow; taps are handled by
 * UnitSelectListener.
 */
class UnitSelAdapter extends BaseAdapter {

	final VMActivityVIUnitSel activity;
	private LayoutInflater inflater;

	UnitSelAdapter(VMActivityVIUnitSel activity) {
		super();
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return activity.unitItems.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.unitItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever unitItems changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UnitSelViewHolder holder;
		// A recycled row carries its holder in its tag, so the views are looked up only once.
		if (convertView == null) {
			holder = new UnitSelViewHolder(activity);
			convertView = inflater.inflate(R.layout.list_item_info1, null);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_list_arrow);
			// The arrow is set only when the row is inflated, because every row shows the same
			// arrow and recycled rows keep it.
			holder.icon.setImageResource(R.drawable.list_arrow_right);
			holder.icon.setVisibility(View.VISIBLE);
			convertView.setTag(holder);
		} else {
			holder = (UnitSelViewHolder) convertView.getTag();
		}
		// The title is set on every call, because a recycled row still shows its previous title.
		holder.title.setText(activity.unitItems.get(position).title);
		return convertView;
	}
}
