/*
 * Supplies and handles the rows of the warn units list. It reads the activity's units list, shows
 * each unit's title and a delete icon, and opens the unit info screen when a row is tapped. When
 * no vehicle is bound, each row also shows how many vehicles use the unit. The activity must
 * reload units before calling notifyDataSetChanged, since getCount and getView read the list
 * directly.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.mgr_user.OLVehicleInfo;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

public class UnitsAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	/**
	 * The activity the adapter belongs to.
	 */
	final VMActivityWarnUnits	activity;

	/**
	 * The inflater used to new view.
	 */

	private LayoutInflater		inflater;
	/**
	 * This object is reused as the output buffer for every vehicle lookup in getView, so it is
	 * refilled on each loop pass.
	 */
	private OLVehicleInfo vehicleInfo = new OLVehicleInfo();

	/**
	 * Constructor.
	 * 
	 * @param activity
	 *            The activity the class belong to.
	 */
	public UnitsAdapter(VMActivityWarnUnits activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getItemViewType(int nRow) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public int getCount() {
		return activity.units.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WarnUnitIdxHolder uidxHolder = activity.units.get(position);

		// A new row is inflated on every call, and convertView is overwritten rather than
		// recycled.
		WarnUnitViewHolder wiHolder = new WarnUnitViewHolder(activity);
		convertView = inflater.inflate(R.layout.list_item_info2, null);

		wiHolder.container = (LinearLayout)convertView;
		wiHolder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
		wiHolder.valueText = (TextView) convertView.findViewById(R.id.tv_desc);
		wiHolder.iconImage = (ImageView) convertView.findViewById(R.id.iv_list_arrow);

		wiHolder.container.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
		wiHolder.iconImage.setVisibility(View.VISIBLE);
		wiHolder.iconImage.setImageResource(R.drawable.selector_del1);
		// The delete handler is given this adapter and the row's position at bind time.
		wiHolder.iconImage.setOnClickListener(new UnitDeleteClickListener(this, position));

		convertView.setTag(wiHolder);

		if (uidxHolder.unitIdxInfo.title == null || uidxHolder.unitIdxInfo.title.length() <= 0) {
			wiHolder.titleText.setText(CommonUtil.getString(activity, R.string.VMWarnNoTitleUnit));
		} else {
			wiHolder.titleText.setText(uidxHolder.unitIdxInfo.title);
		}

		// The usage count is shown only in the all-units view, meaning no vehicle uuid. A
		// vehicle's own list hides the value text.
		if (null == activity.vehicleUuid) {
			if (null == vehicleInfo) {
				vehicleInfo = new OLVehicleInfo();
			}

			int nVCnt = OLMgrCtrl.GetCtrl().mMgrUser.GetVehicleCount();
			int nUsedCnt = 0;

			// This walks every vehicle of the user and counts those holding this unit. For
			// example, with 3 vehicles where 2 contain the unit, the text becomes the format
			// applied to 2.
			for (int i = 0; i < nVCnt; i++) {
				OLMgrCtrl.GetCtrl().mMgrUser.GetVehicleInfoByIdx(i, vehicleInfo);

				if (OLMgrCtrl.GetCtrl().mMgrWarn.HasUnitInVehicle(uidxHolder.unitIdxInfo.uuid, vehicleInfo.uuid)) {
					nUsedCnt++;
				}
			}

			wiHolder.valueText.setVisibility(View.VISIBLE);
			// A count of zero uses a separate "unused" string instead of the format.
			if (0 == nUsedCnt) {
				wiHolder.valueText.setText(CommonUtil.getString(activity, R.string.UnitUseNullStatus));
			} else {
				String strFormat = CommonUtil.getString(activity, R.string.UnitUseStatusFormat);
				wiHolder.valueText.setText(String.format(strFormat, nUsedCnt));
			}
		} else {
			wiHolder.valueText.setVisibility(View.GONE);
		}

		return convertView;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		WarnUnitIdxHolder holder = activity.units.get(position);

		Intent intent = new Intent();
		intent.setClass(activity, VMActivityWarnUnitInfo.class);
		intent.putExtra("ReqParamVehicleUuid", activity.vehicleUuid);
		intent.putExtra("ReqParamUnitUuid", holder.unitIdxInfo.uuid);

		// Request 0x2 brings the info screen's result back to VMActivityWarnUnits, which reloads
		// the list on RESULT_OK.
		activity.startActivityForResult(intent, 0x2);
	}
}
