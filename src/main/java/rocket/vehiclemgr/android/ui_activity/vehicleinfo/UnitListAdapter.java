/*
 * Backs the unit list, with one row per entry in the activity's unitEntries. Each row shows the
 * unit's title, or a no-title placeholder, and a delete icon that opens the confirmation. When the
 * activity has no vehicle, the row also shows how many vehicles use the unit. Tapping a row opens
 * the unit editor for a result, but only for a logged-in user.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.mgr_user.OLVehicleInfo;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

public class UnitListAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener {

	private LayoutInflater inflater;
	final VMActivityVIUnits units;
	/**
	 * Scratch object refilled by each vehicle lookup while counting.
	 */
	private OLVehicleInfo vehicleInfo = new OLVehicleInfo();

	public UnitListAdapter(VMActivityVIUnits units) {
		super();
		this.units=units;
		inflater = LayoutInflater.from(units);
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
		return units.unitEntries.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * convertView is ignored, so every row is inflated fresh and gets a new delete listener bound
	 * to its current position.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		//创建Holder
		UnitViewHolder holder = new UnitViewHolder(units);
		//动态加载布局文件
		convertView = inflater.inflate(R.layout.list_item_info2, null);
		holder.row = (LinearLayout) convertView;

		holder.title = (TextView) convertView.findViewById(R.id.tv_title);
		holder.desc = (TextView) convertView.findViewById(R.id.tv_desc);
		holder.arrow = (ImageView) convertView
				.findViewById(R.id.iv_list_arrow);
		holder.arrow.setImageResource(R.drawable.selector_del1);
		holder.arrow
				.setOnClickListener(new UnitRemoveClickListener(this,position));

		convertView.setTag(holder);

		UnitEntry item = units.unitEntries.get(position);
		if (item.indexInfo.title != null && item.indexInfo.title.length() > 0) {
			holder.title.setText(item.indexInfo.title);
		} else {
			 holder.title.setText(CommonUtil.getString(units,R.string.VMVIMeterBoardTitle_NoTitle));
		}

		if (units.vehicleUuid == null) {
			// Re-creates the scratch object if it is ever null before it is filled.
			if (vehicleInfo == null) {
				vehicleInfo = new OLVehicleInfo();
			}
			// Counts every vehicle that has this unit; if 3 vehicles exist and 2 have it, the
			// description is the format filled with 2.
			int count = 0;
			int vcount = OLMgrCtrl.GetCtrl().mMgrUser.GetVehicleCount();
			for (int i = 0; i < vcount; i++) {
				OLMgrCtrl.GetCtrl().mMgrUser.GetVehicleInfoByIdx(i, vehicleInfo);
				if (OLMgrCtrl.GetCtrl().mMgrVI.HasUnitInVehicle(
						item.indexInfo.uuid, vehicleInfo.uuid)) {
					count++;
				}
			}
			holder.desc.setVisibility(View.VISIBLE);
			// A zero count shows its own message rather than the format.
			if (count == 0) {
				holder.desc.setText(CommonUtil.getString(units,R.string.UnitUseNullStatus));
			} else {
				String format = CommonUtil.getString(units,R.string.UnitUseStatusFormat);
				holder.desc.setText(String.format(format, count));
			}
		} else {
			// In a vehicle-scoped list the description row is hidden.
			holder.desc.setVisibility(View.GONE);
		}

		// Each row is reset to a transparent background with the delete icon visible.
		holder.row.setBackgroundColor(units.getResources().getColor(
				R.color.transparent));
		holder.arrow.setVisibility(View.VISIBLE);

		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Users who are not logged in get a toast instead of the editor.
		if (OLMgrCtrl.GetCtrl().IsLogined()) {

			UnitEntry item = units.unitEntries.get(position);

			Intent intent = new Intent();
			intent.setClass(units, VMActivityVIUnitEdit.class);
			intent.putExtra("ReqUnitIdKey", item.indexInfo.uuid);
			// Opens the editor with the unit's uuid under "ReqUnitIdKey" and request code 2.
			units.startActivityForResult(intent, 2);
		} else {
			CommonUtil.showToastRes(R.string.NoOperator_DemoUser, Toast.LENGTH_SHORT);
		}
	}

}
