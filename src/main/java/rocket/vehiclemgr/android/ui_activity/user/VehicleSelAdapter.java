/*
 * Lists every vehicle in the user manager for the vehicle selection screen. The count and each row
 * are read from the manager by index on every call, so the list follows its current contents
 * whenever it redraws. Each row shows a numbered default title, the vehicle ID or a no-ID text,
 * and a selected marker on the row whose uuid equals the activity's selectedUuid.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.mgr_user.OLVehicleInfo;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

public class VehicleSelAdapter extends BaseAdapter
{
	final VMActivityVehicleSel activity;

	private LayoutInflater inflater;

	public VehicleSelAdapter(VMActivityVehicleSel activity, Context context)
	{
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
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
		return OLMgrCtrl.GetCtrl().mMgrUser.GetVehicleCount();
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		VehicleSelViewHolder holder = null;

		if(convertView==null)
		{
			// A holder is made and tagged only for a newly inflated row; recycled rows reuse the
			// holder stored in their tag.
			holder = new VehicleSelViewHolder(activity);
			convertView = inflater.inflate(R.layout.list_item_vehicle_sel, null);

			holder.titleView = (TextView)convertView.findViewById(R.id.tv_title);
			holder.descView = (TextView)convertView.findViewById(R.id.tv_desc);
			holder.statusView = (TextView)convertView.findViewById(R.id.tv_status);
			convertView.setTag(holder);
		}
		else
		{
			holder = (VehicleSelViewHolder)convertView.getTag();
		}

		// Read into a row's own info, so activity.selectedInfo keeps the row the user chose.
		OLVehicleInfo info = new OLVehicleInfo();
		OLMgrCtrl.GetCtrl().mMgrUser.GetVehicleInfoByIdx(position, info);

		String format = CommonUtil.getString((Context)activity, R.string.VehicleDefTitleFormat);
		// The format gets position + 1, so the row at position 0 is numbered 1 and the row at
		// position 4 is numbered 5.
		holder.titleView.setText(String.format(format, (position + 1)));

		// A null or empty vehicle ID shows the no-ID text instead of leaving a blank line.
		if(info.baseInfo.vehicleID==null || info.baseInfo.vehicleID.length()<=0)
			holder.descView.setText(CommonUtil.getString((Context)activity, R.string.VehicleNoID));
		else
			holder.descView.setText(info.baseInfo.vehicleID);

		// Cleared first because a recycled row may still show the marker of the vehicle it drew
		// before.
		holder.statusView.setText("");

		// When selectedUuid is null, no row gets the marker.
		if(activity.selectedUuid!=null && activity.selectedUuid.IsEqual(info.uuid))
			holder.statusView.setText(CommonUtil.getString((Context)activity, R.string.VehicleSeled));

		return convertView;
	}
}
