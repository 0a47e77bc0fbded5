package rocket.vehiclemgr.android.ui_activity.warn;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

/**
 * One row per unit that can still be added to the vehicle, in the order of unitItems. Taps are
 * handled by UnitSelItemClickListener.
 */
class UnitItemAdapter extends BaseAdapter {
	/**
	 * The activity the adapter belongs to.
	 */
	final VMActivityWarnUnitSel	activity;

	private LayoutInflater		inflater;

	UnitItemAdapter(VMActivityWarnUnitSel activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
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
		// The position doubles as the id, so ids follow list order and change whenever unitItems
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UnitSelItemHolder holder;
		// Rows are recycled: the holder is built once per inflated view and kept in its tag, so
		// later calls only refill it.
		if (convertView == null) {
			// With no parent given, the root layout parameters of the inflated row are not
			// applied.
			convertView = inflater.inflate(R.layout.list_item_info1, null);
			holder = new UnitSelItemHolder(activity);
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
			holder.arrowImage = (ImageView) convertView.findViewById(R.id.iv_list_arrow);
			convertView.setTag(holder);
		} else {
			holder = (UnitSelItemHolder) convertView.getTag();
		}

		// The titles were filled in by the activity, an empty one already replaced.
		holder.titleText.setText(activity.unitItems.get(position).title);
		holder.arrowImage.setVisibility(View.VISIBLE);

		return convertView;
	}
}
