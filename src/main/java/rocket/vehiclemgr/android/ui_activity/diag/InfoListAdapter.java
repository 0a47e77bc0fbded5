/*
 * Feeds a detail activity's list from its abstract item callbacks, inflating a section row for
 * view type 0 and an info row for type 1. In landscape the first three items are shown in the
 * screen's report header instead. The count therefore drops by three, and every position is
 * shifted up by three before the activity is asked about it.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

class InfoListAdapter extends BaseAdapter {

	final VMActivityDiagBase activity;

	InfoListAdapter(VMActivityDiagBase activity) {
		this.activity = activity;
	}

	@Override
	public int getItemViewType(int idx) {
		return activity.getItemViewType(idx);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getCount() {
		if (activity.isLandscape()) {
			// Example: 10 items in landscape give 7 rows, and row 0 shows item 3.
			return activity.getItemCount()- 3;
		}
		return activity.getItemCount();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row is inflated on every call for types 0 and 1.
		View rowView = convertView;
		if (activity.isLandscape()) {
			position += 3;
		}
		int viewType = getItemViewType(position);
		switch (viewType) {
		case 0: {
			SectionViewHolder holder = new SectionViewHolder(activity);
			rowView = activity.inflater.inflate(R.layout.list_section0, null);
			holder.titleView = (TextView) rowView.findViewById(R.id.tv_title);
			holder.descView = (TextView) rowView.findViewById(R.id.tv_desc);
			holder.descView.setVisibility(View.GONE);
			rowView.setTag(holder);
			// Sections take their styled text from getItemDesc, and other items take their plain
			// title.
			if (activity.isItemSection(position)) {
				holder.titleView.setText(activity.getItemDesc(position));
			} else {
				holder.titleView.setText(activity.getItemTitle(position));
			}
		}
		break;
		case 1: {
			ItemViewHolder holder = new ItemViewHolder(activity);
			rowView = activity.inflater.inflate(R.layout.list_item_info1, null);
			holder.titleView = (TextView) rowView.findViewById(R.id.tv_title);
			holder.arrowView = (ImageView) rowView
					.findViewById(R.id.iv_list_arrow);
			holder.arrowView.setVisibility(View.GONE);
			rowView.setBackgroundColor(activity.getResources().getColor(R.color.white));
			rowView.setTag(holder);

			if (activity.isItemSection(position)) {
				holder.titleView.setText(activity.getItemDesc(position));
			} else {
				holder.titleView.setText(activity.getItemTitle(position));
			}
		}
		break;
		default:
			break;
		}
		return rowView;
	}
}
