/*
 * Feeds the network-state activity's items list into a ListView, one row per NetStateItem showing
 * its title and summary. Each row is inflated once and then reused through a NetStateViewHolder
 * kept in the view's tag, so on a recycled view getView only rebinds the text.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

public class NetStateAdapter extends BaseAdapter
{
	final VMActivityOtherNetState activity;
	private LayoutInflater inflater;
	
	public NetStateAdapter(VMActivityOtherNetState activity)
	{
		super();
		this.activity = activity;
		inflater = LayoutInflater.from(this.activity);
	}
	
	@Override
	public int getItemViewType(int position)
	{
		// There is a single row layout, so every position reports type 0 and the type count is 1;
		// the two must agree for recycling to hand back matching views.
		return 0;
	}
	
	@Override
	public int getViewTypeCount()
	{
		return 1;
	}
	
	@Override
	public int getCount()
	{
		return activity.items.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		// Rows are bound from activity.items by position rather than through this method.
		return null;
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		NetStateViewHolder holder;
		if (convertView == null)
		{
			holder = new NetStateViewHolder(activity);
			convertView = inflater.inflate(R.layout.list_item_info2, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.summaryView = (TextView) convertView.findViewById(R.id.tv_desc);
			holder.arrowView = (ImageView) convertView.findViewById(R.id.iv_list_arrow);
			// The arrow is hidden once, when the row is inflated, and recycled rows keep that
			// state.
			holder.arrowView.setVisibility(View.GONE);
			convertView.setTag(holder);
		}
		else
		{
			holder = (NetStateViewHolder) convertView.getTag();
		}
		NetStateItem item = activity.items.get(position);
		holder.titleView.setText(item.title);
		holder.summaryView.setText(item.summary);
		return convertView;
	}
}
