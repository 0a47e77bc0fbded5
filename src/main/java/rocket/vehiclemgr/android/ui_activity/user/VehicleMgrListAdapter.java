/*
 * Feeds the activity's vehicleItems list to a list view and handles taps on its rows. Rows are
 * drawn by edit mode: in mode 0 as a transparent row with a right arrow, otherwise as a white row
 * whose checkbox shows only for selected items. A tap in mode 0 opens the vehicle edit screen for
 * that row's uuid; in any other mode it toggles the item's selected flag, except on the first row.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.content.Intent;
import android.os.Bundle;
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

public class VehicleMgrListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener
{
	final VMActivityVehicleMgr activity;

	public VehicleMgrListAdapter(VMActivityVehicleMgr activity)
	{
		this.activity = activity;
	}

	@Override
	public int getItemViewType(int position)
	{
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
		// The count is read from the activity's list on each call, so changes to vehicleItems
		// appear only after the adapter is told its data changed.
		return activity.vehicleItems.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns null; row data is read from vehicleItems by position instead.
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
		VehicleMgrViewHolder holder = null;

		// A recycled row carries its holder in the view tag, so findViewById runs only once for
		// each inflated row.
		if(convertView==null)
		{
			holder = new VehicleMgrViewHolder(activity);
			convertView = activity.inflater.inflate(R.layout.list_item_vehicle_mgr, null);

			holder.itemLayout = (LinearLayout)convertView.findViewById(R.id.ll_item);
			holder.titleView = (TextView)convertView.findViewById(R.id.tv_title);
			holder.descView = (TextView)convertView.findViewById(R.id.tv_desc);
			holder.statusView = (TextView)convertView.findViewById(R.id.tv_status);
			holder.arrowView = (ImageView) convertView.findViewById(R.id.iv_arrow);
			convertView.setTag(holder);
		}
		else
		{
			holder = (VehicleMgrViewHolder)convertView.getTag();
		}

		VehicleMgrItem item = activity.vehicleItems.get(position);
		holder.titleView.setText(item.title);
		holder.descView.setText(item.desc);
		holder.statusView.setText(item.status);

		// Mode 0 is the browsing look; any other mode draws the edit look, where INVISIBLE hides
		// the checkbox but keeps its space so all rows line up.
		if(activity.editMode==0)
		{
			holder.itemLayout.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
			holder.arrowView.setImageResource(R.drawable.list_arrow_right);
			holder.arrowView.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.itemLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
			holder.arrowView.setImageResource(R.drawable.checkbox_ok);

			if(item.selected)
				holder.arrowView.setVisibility(View.VISIBLE);
			else
				holder.arrowView.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		VehicleMgrItem item = activity.vehicleItems.get(position);

		if(activity.editMode==0)
		{
			OLVehicleInfo vinfo = new OLVehicleInfo();
			OLMgrCtrl.GetCtrl().mMgrUser.GetVehicleInfoById(item.uuid, vinfo);

			Bundle bundle = new Bundle();
			// Passes kind 2 and the row's uuid as extras; the result comes back to the activity
			// with request code 101.
			bundle.putInt("ReqKeyKind", 2);
			bundle.putParcelable("ReqKeyVehicleUuid", item.uuid);

			Intent intent = new Intent();
			intent.setClass(activity, VMActivityVehicleEdit.class);
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, 101);
		}
		else
		{
			// The first vehicle cannot be selected in edit mode: a short toast explains this and
			// its flag stays unchanged.
			if(position==0)
			{
				CommonUtil.showToastRes(R.string.VehicleMgrFirstVehicleNoDel, Toast.LENGTH_SHORT);
				return;
			}

			item.selected = !item.selected;

			// Updates the tapped row's checkbox in place through its tag rather than redrawing the
			// whole list.
			VehicleMgrViewHolder holder = (VehicleMgrViewHolder)view.getTag();

			if(item.selected)
				holder.arrowView.setVisibility(View.VISIBLE);
			else
				holder.arrowView.setVisibility(View.INVISIBLE);
		}
	}
}
