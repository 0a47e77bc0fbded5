package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

/**
 * One row per check item of the running trace: the item name and its latest value with the unit.
 * The list is empty until the owner has loaded its items.
 */
class CurAdapter extends BaseAdapter {

	final VMActivityDiagReportTraceCur owner;

	CurAdapter(VMActivityDiagReportTraceCur activity) {
		this.owner = activity;
	}

	@Override
	public int getCount() {
		return owner.items == null ? 0 : owner.items.length;
	}

	@Override
	public Object getItem(int position) {
		// Always null, so callers must index owner.items by position instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CurTraceItemHolder holder;
		if (convertView == null) {
			holder = new CurTraceItemHolder(owner);
			// Inflated with a null parent, so the root's layout params from the layout file are
			// dropped and the list supplies its own.
			convertView = owner.inflater.inflate(R.layout.list_item_info3, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.valueView = (TextView) convertView.findViewById(R.id.tv_desc);
			// Set only when a row is inflated. Every row hides the arrow and has the same white
			// background, so a reused row needs no reset.
			convertView.findViewById(R.id.iv_list_arrow).setVisibility(View.GONE);
			convertView.setBackgroundColor(owner.getResources().getColor(R.color.white));
			convertView.setTag(holder);
		} else {
			holder = (CurTraceItemHolder) convertView.getTag();
		}

		// endText stays null until the first trace update, which shows an empty value.
		CurTraceItemInfo item = owner.items[position];
		holder.nameView.setText(item.name);
		holder.valueView.setText(item.endText);
		return convertView;
	}
}
