/*
 * Turns the page's data source into list rows. Result rows are type 0, and while a search is
 * loading one extra type 1 row with a searching message follows the results. Row count and row
 * type read the data source's state and sort kind on every call, so notifyDataSetChanged after a
 * state change is what updates the list. getView inflates a new row each time it is called.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

public class SearchResultAdapter extends BaseAdapter {

	final BaseSearchList page;
	
	/**
	 * Type 1 is returned only for the position just past the cached results while loading. For
	 * example, with 20 results that is position 20. An idle source, or a sort kind other than the
	 * page's, makes every position type 0.
	 */
	@Override
	public int getItemViewType(int position) {
		if (page.dataSource.isIdle())
			return 0;
		
		if (page.dataSource.getSortKind() != page.sortKind)
			return 0;
		
		int count = page.dataSource.getResultCount();
		
		if (page.dataSource.isLoading()) {
			
			if (position == count) {
				return 1;
			}
		}
		return 0;
	}
	
	@Override
	public int getViewTypeCount() {
		
		return 2;
	}
	
	/**
	 * Returns no rows while the source's sort kind differs from the page's. Otherwise it returns
	 * the result count, plus one waiting row while loading, so 20 cached results during loading
	 * give 21.
	 */
	@Override
	public int getCount() {
		
		if (page.dataSource.getSortKind() != page.sortKind)
			return 0;
		
		int count = page.dataSource.getResultCount();
		
		if (page.dataSource.isIdle())
			return count;
		
		return page.dataSource.isLoading() ? count + 1 : count;
	}
	
	@Override
	public Object getItem(int position) {
		return null;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public SearchResultAdapter(BaseSearchList outer) {
		this.page = outer;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		if (getItemViewType(position) == 0) {
			
			SearchItemHolder holder = new SearchItemHolder(this);
			view = page.inflater.inflate(R.layout.list_item_searched_unit, null);
			holder.numberView     = (TextView)view.findViewById(R.id.tv_no);
			holder.picView        = (ImageView)view.findViewById(R.id.iv_pic);
			
			holder.titleView      = (TextView)view.findViewById(R.id.tv_title);
			holder.typeView       = (TextView)view.findViewById(R.id.tv_vehicletype);
			holder.descView       = (TextView)view.findViewById(R.id.tv_desc);
			
			holder.publisherView  = (TextView)view.findViewById(R.id.tv_Publisher);
			holder.useStateView   = (TextView)view.findViewById(R.id.tv_useState);
			
			view.setTag(holder);
			
			// Sources without pictures hide the image view, so their rows leave no room for it.
			if (page.dataSource.hasPics()) {
				holder.picView.setVisibility(View.VISIBLE);
				String path = page.dataSource.getPicPath(position);
				Bitmap bm = CommonUtil.loadBitmap(path);
				
				holder.picView.setImageBitmap(bm);
			}
			else {
				holder.picView.setVisibility(View.GONE);
			}
			
			// Row numbers are one-based, so position 0 shows 1.
			holder.numberView.setText(String.format("%d", position + 1));
			
			// Used and unused items get different text colors and different labels in parentheses.
			if (page.dataSource.isUsed(position)) {
				holder.useStateView.setTextColor(Color.rgb(0x45, 0xAF, 0x05));
				holder.useStateView.setText("(" + page.activity.getString(R.string.VMAlreadyUse) + ")");
			}
			else {
				holder.useStateView.setTextColor(Color.rgb(0xF6, 0x8B, 0x01));
				holder.useStateView.setText("(" + page.activity.getString(R.string.VMAlreadyUNUse) + ")");
			}
			
			holder.titleView.setText(page.dataSource.getTitle(position));
			final String VMUserRegVehicleController_TVVehicleNoType = page.activity.getString(R.string.VMUserRegVehicleController_TVVehicleNoType);
			// Only the "no vehicle type" name is replaced. Other types are shown as they are.
			if (page.dataSource.getVehicleType(position).equals(VMUserRegVehicleController_TVVehicleNoType))
				holder.typeView.setText(page.activity.getString(R.string.VMUserRegVehicleController_TVAllVehicleSupport));
			else
				holder.typeView.setText(page.dataSource.getVehicleType(position));
			
			holder.descView.setText(page.dataSource.getDesc(position));
			// With an owner name, the publisher format gets the name and the download count.
			// Without one, a second format gets only the count.
			if (!(page.dataSource.getOwnerName(position).equals(""))) {
				String rawStr = page.activity.getResources().getString(R.string.PublisherUp);
				String name = page.dataSource.getOwnerName(position);
				
				// the official account is shown with a localized name
				if (name.equals("mentalroad"))
					name = page.activity.getString(R.string.Official);
						
				int executeCount = page.dataSource.getDownloadCount(position);
				String resName = String.format(rawStr, name,executeCount);
				holder.publisherView.setText(resName);
			}
			else {
				String rawStr = page.activity.getResources().getString(R.string.nullPublisherUp);
				int executeCount = page.dataSource.getDownloadCount(position);
				String resName = String.format(rawStr, executeCount);
				holder.publisherView.setText(resName);
			}
		}
		else {
			// Type 1 row, which shows the searching text in place of a result.
			WaitingHolder holder = new WaitingHolder(this);
			view = page.inflater.inflate(R.layout.list_item_searching, null);
			
			holder.waitingView = (TextView)view.findViewById(R.id.tv_waiting);
			view.setTag(holder);
			holder.waitingView.setText(CommonUtil.getString(page.activity, R.string.VMSearching));
		}

		return view;
	}
}
