/*
 * Lists the units of VMActivityDiagUnits and opens a unit's detail screen when it is tapped. Each
 * row shows the unit title and a delete icon that starts the confirm flow. When the screen is not
 * tied to one vehicle, each row also shows how many of the user's vehicles include the unit.
 * Tapping picks the mode or trace detail activity by dashboard kind and starts it with request
 * code 2.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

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

public class UnitsAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener {

	final VMActivityDiagUnits activity;

	private LayoutInflater inflater;
	/**
	 * Reused scratch object, refilled for each vehicle while usage is counted.
	 */
	private OLVehicleInfo vehicleInfo = new OLVehicleInfo();

	public UnitsAdapter(VMActivityDiagUnits activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	public int getItemViewType(int idx) {
		return 0;
	}

	public int getViewTypeCount() {
		return 1;
	}

	public int getCount() {
		return activity.unitItems.size();
	}

	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return arg0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		View rowView = null;
		UnitItem curItem = activity.unitItems.get(position);
		UnitViewHolder holder = new UnitViewHolder(activity);
		rowView = inflater.inflate(R.layout.list_item_info2, null);
		holder.rowLayout = (LinearLayout)rowView;
		holder.titleView = (TextView) rowView.findViewById(R.id.tv_title);
		holder.descView = (TextView) rowView.findViewById(R.id.tv_desc);
		holder.arrowView = (ImageView) rowView.findViewById(R.id.iv_list_arrow);
		holder.rowLayout.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
		holder.arrowView.setVisibility(View.VISIBLE);
		holder.arrowView.setImageResource(R.drawable.selector_del1);
		// The listener keeps this call's position, so it refers to the row as built here.
		holder.arrowView
				.setOnClickListener(new UnitDeleteClickListener(this,
						position));
		rowView.setTag(holder);
		// A null or empty title falls back to a placeholder string.
		if (curItem.idxInfo.title != null && curItem.idxInfo.title.length() > 0) {
			holder.titleView.setText(curItem.idxInfo.title);
		} else {
			holder.titleView.setText(CommonUtil.getString(activity,
					R.string.VMDiagNoTitleUnit));
		}
		// A null vehicleUuid means units are listed without a vehicle, so each row counts the
		// vehicles that hold it.
		if (activity.vehicleUuid == null) {
			if (vehicleInfo == null) {
				vehicleInfo = new OLVehicleInfo();
			}
			int count = 0;
			int vehicleCount = OLMgrCtrl.GetCtrl().mMgrUser.GetVehicleCount();
			// Example: with 3 vehicles and the unit present in 2 of them, count is 2 and the usage
			// format is filled with 2; if none hold it, the null-usage text is shown.
			for (int idx = 0; idx < vehicleCount; ++idx) {
				OLMgrCtrl.GetCtrl().mMgrUser.GetVehicleInfoByIdx(idx, vehicleInfo);
				if (OLMgrCtrl.GetCtrl().mMgrDiag
						.HasUnitInVehicle(curItem.idxInfo.uuid, vehicleInfo.uuid)) {
					++count;
				}
			}
			holder.descView.setVisibility(View.VISIBLE);
			if (count == 0) {
				holder.descView.setText(CommonUtil.getString(activity,
						R.string.UnitUseNullStatus));
			} else {
				String format = CommonUtil.getString(activity,
						R.string.UnitUseStatusFormat);
				holder.descView.setText(String.format(format, count));
			}
		} else {
			holder.descView.setVisibility(View.GONE);
		}
		return rowView;
	}

	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		UnitItem curItem = activity.unitItems.get(arg2);
		Intent intent = new Intent();
		// Dashboard kind 1 opens the mode screen, and any other kind opens the trace screen.
		if (curItem.dashBoard.kind == 1) {
			intent.setClass(activity, VMActivityDiagUnitInfoMode.class);
		}
		else {
			intent.setClass(activity, VMActivityDiagUnitInfoTrace.class);
		}
		// vehicleUuid may be null here; the detail base activity reads it back as
		// ReqParamVehicleUuid.
		intent.putExtra("ReqParamVehicleUuid", activity.vehicleUuid);
		intent.putExtra("ReqParamUnitUuid", curItem.idxInfo.uuid);
		activity.startActivityForResult(intent, 2);
	}
};
