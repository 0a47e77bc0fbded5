/*
 * Supplies the four rows of the my-units list and handles their clicks. Position p indexes
 * titleIds, managers and the switch in getUnitCount, so one position picks the title, the count
 * source and the screen to open. Counts are read from the engine's managers each time a row is
 * bound, so notifying the list rereads them.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.ui_activity.diag.VMActivityDiagUnits;
import rocket.vehiclemgr.android.ui_activity.vehicleinfo.VMActivityVIUnits;
import rocket.vehiclemgr.android.ui_activity.viskin.VMActivityVISkinMgr;
import rocket.vehiclemgr.android.ui_activity.warn.VMActivityWarnUnits;

/**
 * The four rows of the my-units screen, in the unit detail screen's order of kinds: 0 dashboards,
 * 1 skins, 2 diagnostic checks, 3 warning plans. A click opens the manager of that kind, the same
 * screens the settings list opens.
 */
class MyUnitsAdapter extends BaseAdapter implements AdapterView.OnItemClickListener
{
	/**
	 * getCount returns this table's length, so managers and getUnitCount must keep the same length
	 * and order.
	 */
	private static final int[] titleIds = { R.string.VMOtherSetting_VIUnit, R.string.VMOtherSetting_VISkin,
			R.string.VMOtherSetting_DiagUnit, R.string.VMOtherSetting_WarnUnit };

	/**
	 * A click on row p opens managers[p].
	 */
	private static final Class<?>[] managers = { VMActivityVIUnits.class, VMActivityVISkinMgr.class,
			VMActivityDiagUnits.class, VMActivityWarnUnits.class };

	final VMActivityMyUnits activity;
	private LayoutInflater inflater;

	MyUnitsAdapter(VMActivityMyUnits activity)
	{
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount()
	{
		return titleIds.length;
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	/**
	 * Units installed of the kind at this position.
	 */
	private int getUnitCount(int position)
	{
		// Positions 0 and 1 both read the dashboard manager, one for units and one for skins.
		OLMgrCtrl ctrl = OLMgrCtrl.GetCtrl();
		switch (position)
		{
		case 0:
			return ctrl.mMgrVI.GetUnitCnt();
		case 1:
			return ctrl.mMgrVI.GetSkinCnt();
		case 2:
			return ctrl.mMgrDiag.GetUnitCnt();
		// Position 3, warning plans, is served by the default branch.
		default:
			return ctrl.mMgrWarn.GetUnitCnt();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		MyUnitsViewHolder holder;
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.list_item_info2, null);
			holder = new MyUnitsViewHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.descView = (TextView) convertView.findViewById(R.id.tv_desc);
			holder.arrowView = (ImageView) convertView.findViewById(R.id.iv_list_arrow);
			// The arrow is shown once, at creation, since no row hides it.
			holder.arrowView.setVisibility(View.VISIBLE);
			convertView.setTag(holder);
		}
		else
		{
			holder = (MyUnitsViewHolder) convertView.getTag();
		}

		holder.titleView.setText(titleIds[position]);
		// The count is the single argument to the format string; for example, row 2 with three
		// diagnostic units formats the number 3.
		holder.descView.setText(String.format(CommonUtil.getString(activity, R.string.VMOtherMyUnitsCountFormat),
				getUnitCount(position)));
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// An explicit intent with no extras, so each manager opens in its default state.
		Intent intent = new Intent();
		intent.setClass(activity, managers[position]);
		activity.startActivity(intent);
	}
}
