package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
 * Row 0 is the fixed section view with the add button; row n shows checkTitles[n - 1] with its
 * delete button.
 */
class TraceCheckItemsAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener {

	final VMActivityDiagUnitEditTraceCheckItems activity;

	TraceCheckItemsAdapter(VMActivityDiagUnitEditTraceCheckItems aActivity) {
		activity = aActivity;
	}

	/**
	 * A row click does nothing; the add and delete buttons inside the rows carry the actions.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	}

	@Override
	public int getItemViewType(int position) {
		// Separate view types ensure that a view passed in for an item row comes from an item row,
		// so its tag is always a TraceCheckItemHolder.
		return position == 0 ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getCount() {
		// One extra row for the section header; with no items the list shows only the header.
		return 1 + activity.checkTitles.length;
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

		if (position == 0) {
			// The header view is shared and never recycled through convertView.
			view = activity.helper.view;
		} else {
			TraceCheckItemHolder holder;
			if (convertView == null) {
				holder = new TraceCheckItemHolder(activity);
				view = holder.view;
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (TraceCheckItemHolder) view.getTag();
			}

			// Holders take the checkTitles index, which is one less than the list position.
			holder.bind(position - 1);
		}

		return view;
	}
}
