/*
 * Supplies the skin manager's list view with one row per entry in mgr.skins, showing the skin
 * title and a delete icon. Rows are not recycled: each getView call inflates a new layout and a
 * new holder. The adapter is also registered as the list's item-click listener, but clicking a row
 * does nothing; only the icon has its own click handler.
 */
package rocket.vehiclemgr.android.ui_activity.viskin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

public class SkinListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	final VMActivityVISkinMgr mgr;
	private LayoutInflater inflater;

	public SkinListAdapter(VMActivityVISkinMgr mgr) {
		super();
		this.mgr = mgr;
		this.inflater = LayoutInflater.from(mgr);
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public int getCount() {
		// The count reads mgr.skins directly, so notifyDataSetChanged must be called after that
		// list changes for the view to redraw.
		return mgr.skins.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem always returns null. Rows read mgr.skins by position instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SkinViewHolder holder = new SkinViewHolder(mgr);
		// convertView is ignored and a new row is inflated on every call.
		convertView = inflater.inflate(R.layout.list_item_info1, null);
		convertView.setBackgroundColor(mgr.getResources().getColor(R.color.white));
		holder.nameView = (TextView) convertView.findViewById(R.id.tv_title);
		holder.arrowView = (ImageView) convertView.findViewById(R.id.iv_list_arrow);
		holder.arrowView.setVisibility(View.VISIBLE);
		holder.arrowView.setImageResource(R.drawable.selector_del1);
		// The icon's click listener is given this row's position at bind time.
		holder.arrowView.setOnClickListener(new SkinDeleteClickListener(this, position));
		convertView.setTag(holder);
		final SkinInfoItem item = mgr.skins.get(position);
		holder.nameView.setText(item.info.title);
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

}
