/*
 * List adapter for the actions screen. Position 0 is always the shared header view, and each later
 * position is one dashboard action drawn through a reused ActionRowHolder.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

class ActionListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	final VMActivityWarnUnitEditActions actions;
	
	ActionListAdapter(VMActivityWarnUnitEditActions act){
		actions = act;
	}
	
	@Override
	public int getViewTypeCount() {
		// Two view types keep header and action rows in separate recycling pools, so the recycled
		// view handed in at a row position carries an ActionRowHolder tag.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return position == 0 ? 0 : 1;
	}

	@Override
	public int getCount() {
		int coont = 0;
		// A null action array counts as zero actions, which leaves only the header row.
		if (actions.dashBoard.actions != null){
			coont = actions.dashBoard.actions.length;
		}
		return 1 + coont; /*section 0*/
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
		View rv = null;
		if (position == 0){
			rv = actions.actionsHeader.rootView;
		}else{
			ActionRowHolder holder = null;
			if (convertView == null){
				holder = new ActionRowHolder(actions);
				rv = holder.rowView;
				rv.setTag(holder);
			}else{
				rv = convertView;
				holder = (ActionRowHolder)rv.getTag();
			}
			// List position 1 maps to action index 0.
			holder.bind(position - 1);
		}
		return rv;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}
	
	

}
