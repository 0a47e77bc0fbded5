/*
 * Feeds the end-condition list. Row 0 is the activity's itemEditor view and row 1 its itemPicker
 * view. Every row from 2 on shows one entry of traceCond.leafConds through a recycled
 * TraceCondEndLeafHolder.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

class TraceCondEndAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener {

	final VMActivityDiagUnitEditTraceCondEnd activity;

	TraceCondEndAdapter(VMActivityDiagUnitEditTraceCondEnd aActivity) {
		activity = aActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

	}

	/**
	 * The two fixed rows get their own types so that their shared views are never recycled into
	 * leaf rows.
	 */
	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return 0;
		} else if (position == 1) {
			return 1;
		} else {
			return 2;
		}
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	/**
	 * Example: with no leaf conditions the list shows only the two fixed rows. With four
	 * conditions, position 5 binds leaf index 3.
	 */
	@Override
	public int getCount() {
		return 2 + activity.traceCond.leafConds.length;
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
		View view;

		// These views belong to the activity and are returned as they are, so convertView is
		// ignored for the fixed rows.
		if (position == 0) {
			view = activity.itemEditor.view;
		} else if (position == 1) {
			view = activity.itemPicker.view;
		} else {
			TraceCondEndLeafHolder holder;
			if (convertView == null) {
				holder = new TraceCondEndLeafHolder(activity);
				view = holder.view;
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (TraceCondEndLeafHolder) view.getTag();
			}

			holder.bind(position - 2);
		}

		return view;
	}
}
