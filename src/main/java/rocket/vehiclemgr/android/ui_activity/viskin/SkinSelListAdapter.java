package rocket.vehiclemgr.android.ui_activity.viskin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;

import fji.feop.fdsnvs.R;

/**
 * Draws sel.skinItems; the skin in use carries a check mark. Taps are handled by
 * SkinSelItemClickListener.
 */
class SkinSelListAdapter extends BaseAdapter {
	final VMActivityVISkinSel sel;
	private LayoutInflater inflater;

	SkinSelListAdapter(VMActivityVISkinSel sel) {
		super();
		this.sel = sel;
		this.inflater = LayoutInflater.from(sel);
	}

	@Override
	public int getCount() {
		return sel.skinItems.size();
	}

	@Override
	public Object getItem(int position) {
		return sel.skinItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when skinItems changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SkinSelViewHolder holder;
		if (convertView == null) {
			holder = new SkinSelViewHolder(sel);
			convertView = inflater.inflate(R.layout.list_item_info1, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.arrowView = (ImageView) convertView.findViewById(R.id.iv_list_arrow);
			// The check image is set once at inflation. Only its visibility changes from row to
			// row.
			holder.arrowView.setImageResource(R.drawable.checkbox_ok);
			convertView.setTag(holder);
		} else {
			holder = (SkinSelViewHolder) convertView.getTag();
		}
		SkinSelItem item = sel.skinItems.get(position);
		holder.nameView.setText(item.title);
		// With no skin setting the first skin is the one in use, as on the dashboard.
		OLUuid curSkin = OLMgrCtrl.GetCtrl().SettingGetCurVISkin();
		boolean inUse = (curSkin == null) ? position == 0 : curSkin.IsEqual(item.uuid);
		// Set on every call, since a recycled row keeps the mark of its last skin.
		holder.arrowView.setVisibility(inUse ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
