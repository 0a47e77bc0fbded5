/*
 * Feeds the edit-mode item list. Row 0 is the activity's itemsHelper header view, and each later
 * row p shows activity.items[p - 1]. Rows come in three view types, so ListView only offers a
 * recycled view to a row of the same kind. Each kind stores its holder in the view's tag.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

class EditModeItemsAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener {

	final VMActivityDiagUnitEditModeItems activity;

	EditModeItemsAdapter(VMActivityDiagUnitEditModeItems aActivity) {
		activity = aActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	}

	/**
	 * Example with item index values {-1, 3}: position 0 gives type 0, position 1 gives type 1
	 * because items[0].index is -1, and position 2 gives type 2.
	 */
	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return 0;
		} else {
			EditModeItem item = activity.items[position - 1];
			if (item.index == -1) {
				return 1;
			} else {
				return 2;
			}
		}
	}

	/**
	 * Must cover every value that getItemViewType returns (0, 1 and 2), because ListView keeps a
	 * separate recycling pool per type.
	 */
	@Override
	public int getViewTypeCount() {
		return 3;
	}

	/**
	 * One header row plus one row per item. With zero items the list shows only the header.
	 */
	@Override
	public int getCount() {
		return 1 + activity.items.length;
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

		// The header is a single shared view owned by the activity, so any convertView is ignored
		// for this row.
		if (position == 0) {
			view = activity.itemsHelper.view;
		} else {
			EditModeItem item = activity.items[position - 1];
			if (item.index == -1) {
				EditModeItemHolder holder;
				// A null convertView means no recycled row of this type is available. A holder is
				// created and stored in the view's tag so that later reuse can fetch it back.
				if (convertView == null) {
					holder = new EditModeItemHolder(activity);
					view = holder.view;
					view.setTag(holder);
				} else {
					view = convertView;
					holder = (EditModeItemHolder) view.getTag();
				}

				holder.bind(position - 1);
			} else {
				EditModeItemSubHolder holder;
				if (convertView == null) {
					holder = new EditModeItemSubHolder(activity);
					view = holder.view;
					view.setTag(holder);
				} else {
					view = convertView;
					holder = (EditModeItemSubHolder) view.getTag();
				}

				holder.bind(position - 1);
			}
		}

		return view;
	}
}
