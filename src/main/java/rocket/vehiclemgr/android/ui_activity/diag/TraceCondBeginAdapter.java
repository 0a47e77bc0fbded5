/*
 * Feeds the start-condition list. Row 0 is the activity's itemEditor view and row 1 its itemPicker
 * view. Every row from 2 on shows one entry of traceCond.leafConds through a recycled
 * TraceCondBeginLeafHolder.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

class TraceCondBeginAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener {

	final VMActivityDiagUnitEditTraceCondBegin activity;

	TraceCondBeginAdapter(VMActivityDiagUnitEditTraceCondBegin aActivity) {
		activity = aActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

	}

	/**
	 * Rows 0 and 1 get their own types so that ListView never hands their shared views to leaf
	 * rows, nor leaf views to them.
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
	 * Example: three leaf conditions give 5 rows, and position 4 binds leaf index 2.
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

		// Both fixed rows return views the activity owns, so convertView is ignored for them.
		if (position == 0) {
			view = activity.itemEditor.view;
		} else if (position == 1) {
			view = activity.itemPicker.view;
		} else {
			TraceCondBeginLeafHolder holder;
			if (convertView == null) {
				holder = new TraceCondBeginLeafHolder(activity);
				view = holder.view;
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (TraceCondBeginLeafHolder) view.getTag();
			}

			holder.bind(position - 2);
		}

		return view;
	}
}
