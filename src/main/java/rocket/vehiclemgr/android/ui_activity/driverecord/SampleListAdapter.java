/*
 * List adapter that shows one row per sample in the owning TourSampleListItem's samples array,
 * with the sample's begin time as title and its value as text. The owner replaces that array and
 * then calls notifyDataSetChanged, so each call here reads the current owner.samples.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrozo.obd_logic_frame.OLMonitorValueSample;

import fji.feop.fdsnvs.R;

class SampleListAdapter extends BaseAdapter {
	final TourSampleListItem owner;
	
	SampleListAdapter(TourSampleListItem o) {
		owner = o;
	}

	// 布局类型数量
	public int getViewTypeCount() {
		return 1;
	}

	// 布局类型
	public int getItemViewType(int position) {
		return 0;
	}
	
	// 数量
	public int getCount() {
		// Zero rows while the owner has no sample set or the set has no array, so the list asks
		// for no rows then.
		return (owner.samples == null || owner.samples.samples == null ? 0 : owner.samples.samples.length);
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}
	
	// 界面
	public View getView(int position, View convertView, ViewGroup parent)
	{
		SampleViewHolder hld;
		
		// A row is inflated only when there is no recycled view; the holder is kept as the view's
		// tag so reuse skips the findViewById lookups.
		if(convertView == null) {
			hld = new SampleViewHolder(this);
			convertView = owner.inflater.inflate(
					R.layout.list_item_tour_info, null);
			hld.titleView = (TextView)convertView.findViewById(R.id.tv_title);
			hld.valueView = (TextView)convertView.findViewById(R.id.tv_value);
			
			convertView.setTag(hld);
		}
		else
			hld = (SampleViewHolder)convertView.getTag();
		
		OLMonitorValueSample sp = owner.samples.samples[position];
		hld.titleView.setText(owner.dateFormat.format(sp.beginTime));
		
		// 判断 数值类型
		switch(owner.samples.mvk) {
		case 1:
			// 数值
			hld.valueView.setText(owner.findValueString(sp.nValue));
			break;
		case 0:
			// 判断是否有单位
			if(owner.selectedItem.unit == null || owner.selectedItem.unit.length() <= 0)
				hld.valueView.setText(Integer.toString(sp.nValue));
			else
				hld.valueView.setText(String.format(
						"%d%s", sp.nValue, owner.selectedItem.unit));
			break;
		// Kind 3 prints the double with three decimals, e.g. 12.5 with unit km gives 12.500km;
		// kind 0 prints the integer the same way. For any other kind the value text is not set in
		// this call.
		case 3:
			// 判断是否有单位
			if(owner.selectedItem.unit == null || owner.selectedItem.unit.length() <= 0)
				hld.valueView.setText(String.format(
						"%.3f", sp.dValue));
			else
				hld.valueView.setText(String.format(
						"%.3f%s", sp.dValue, owner.selectedItem.unit));
			break;
		}
		
		return convertView;
	}
	
}
