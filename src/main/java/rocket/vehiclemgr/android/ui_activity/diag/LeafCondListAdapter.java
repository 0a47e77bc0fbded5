/*
 * Adapter for the leaf-condition editor list. Its order is the first section's header, then its
 * choice rows, then the second section's header. Last come either the second section's choice rows
 * (valueMVK 1) or the keyboard input row. The headers and the input row are single views owned by
 * the activity, while choice rows are built on demand and recycled. A click on a choice row writes
 * the relation or the enum value straight into activity.leafCond, then redraws the list.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

class LeafCondListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	final VMActivityDiagUnitEditTraceLeafCond activity;
	
	LeafCondListAdapter(VMActivityDiagUnitEditTraceLeafCond activity) {
		this.activity = activity;
	}

	/**
	 * Gets the row index inside its section
	 * @param position list position
	 * @return row index inside its section
	 */
	int toSectionIndex(int position) {
		// Maps a list position to a row index within its section; headers give 0. With 5
		// first-section rows, position 3 gives 2 and position 7 gives 7 - 2 - 5 = 0.
		int sectionIndex = 0;

		if (position > 0 && position < activity.firstChoiceSection.getRowCount() + 1) {
			sectionIndex = position - 1;
		} else if (position >= activity.firstChoiceSection.getRowCount() + 2) {
			sectionIndex = position - 2 - activity.firstChoiceSection.getRowCount();
		}

		return sectionIndex;
	}

	public int getItemViewType(int position) {
		// Type 0 is the first header, 1 a first-section row, 2 the second header, and 3 anything
		// after it.
		return (position == 0) ? 0 : (position < activity.firstChoiceSection.getRowCount() + 1 ?
			1 : (position == activity.firstChoiceSection.getRowCount() + 1 ? 2 : 3));
	}

	public int getViewTypeCount() {
		return 4;
	}

	public int getCount() {
		return 2 + activity.firstChoiceSection.getRowCount() + activity.secondChoiceSection.getRowCount();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		int itemViewType = getItemViewType(position);
		int sectionIndex = toSectionIndex(position);

		switch (itemViewType) {
		case 0: /* the first head row */
			convertView = activity.firstChoiceSection.view;
			break;
		case 1: /* first choice rows */
			if (convertView == null) {
				LeafCondChoiceRow row = new LeafCondChoiceRow(activity, 0, sectionIndex);
				convertView = row.view;
				convertView.setTag(row);
			} else {
				// The cast relies on the list handing back only views of the same view type, each
				// tagged with its row when created.
				LeafCondChoiceRow row = (LeafCondChoiceRow) convertView.getTag();
				row.position = sectionIndex;
				row.refresh();
			}
			break;
		case 2: /* second head row */
			convertView = activity.secondChoiceSection.view;
			break;
		case 3: /* second choice rows or input row */
			if (activity.monitorItem.valueMVK == 1) {
				if (convertView == null) {
					LeafCondChoiceRow row = new LeafCondChoiceRow(activity, 1, sectionIndex);
					convertView = row.view;
					convertView.setTag(row);
				} else {
					LeafCondChoiceRow row = (LeafCondChoiceRow) convertView.getTag();
					row.position = sectionIndex;
					row.refresh();
				}
			} else {
				convertView = activity.keyboardHelper.view;
			}
			break;
		}

		return convertView;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int itemViewType = getItemViewType(position);
		int sectionIndex = toSectionIndex(position);

		switch (itemViewType) {
		case 1: /* first choice rows */
			// Section index 0 to 4 becomes rel 1 to 5; any other index leaves rel unchanged.
			switch (sectionIndex) {
			case 0:
				activity.leafCond.rel = 1;
				break;
			case 1:
				activity.leafCond.rel = 2;
				break;
			case 2:
				activity.leafCond.rel = 3;
				break;
			case 3:
				activity.leafCond.rel = 4;
				break;
			case 4:
				activity.leafCond.rel = 5;
				break;
			}
			// The header then shows the chosen relation, and the data change redraws the check
			// icon of every visible row.
			activity.firstChoiceSection.refresh();
			notifyDataSetChanged();
			break;
		case 3: /* second choice rows or input row */
			if (activity.monitorItem.valueMVK == 1) {
				// Set operation value trace condition
				activity.leafCond.satisfyValue.nValue =
					activity.enumValues[sectionIndex].dataValue.nValue;
				activity.secondChoiceSection.refresh();
				notifyDataSetChanged();
			}
			break;
		}
	}
}
