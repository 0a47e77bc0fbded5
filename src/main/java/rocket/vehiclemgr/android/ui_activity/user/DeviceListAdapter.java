/*
 * Feeds the activity's searchedDevices list to a ListView, one row per found Bluetooth device,
 * labelling each by whether its name is known, OBD-like or unknown. Rows whose position appears in
 * deviceIndexList are drawn green. Every row shows a bind control except the one matching the
 * bound device address. Tapping a row starts a self-check of that device.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.mgr_user.OLVehicleDeviceInfo;

import fji.feop.fdsnvs.R;
import rocket.vehiclemgr.android.CommonUtil;

public class DeviceListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener
{
	final VMActivityVehicleDevice device;
	/**
	 * Text colors of the first inflated title view, kept so that recycled rows can be reset to
	 * them.
	 */
	private ColorStateList defaultNameColors;
	public DeviceListAdapter(VMActivityVehicleDevice device)
	{
		this.device = device;
	}

	
	public int getItemViewType(int position)
	{
		return 0;
	}

	
	public int getViewTypeCount()
	{
		return 1;
	}

	
	public int getCount()
	{
		int list_size = device.searchedDevices.size();
		return list_size;
	}

	
	public Object getItem(int position)
	{
		return null;
	}

	
	public long getItemId(int position)
	{
		return position;
	}

	
	public View getView(int position, View convertView, ViewGroup parent)
	{
		DeviceItemViewHolder holder;
		if (convertView == null)
		{
			holder = new DeviceItemViewHolder(device);
			convertView = device.inflater.inflate(R.layout.list_item_device, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_title);
			if (defaultNameColors == null)
			{
				defaultNameColors = holder.nameText.getTextColors();
			}
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_addr);
			holder.statusText = (TextView) convertView.findViewById(R.id.tv_bind);
			convertView.setTag(holder);
		}
		else
		{
			holder = (DeviceItemViewHolder)convertView.getTag();
		}
		
		// Reset first, because convertView may be a recycled row that was green for another
		// position.
		holder.nameText.setTextColor(defaultNameColors);
		for (int i = 0; i < device.deviceIndexList.size(); i++)
		{
			// deviceIndexList holds positions as strings, so the entry "2" colors row 2; a
			// non-numeric entry throws NumberFormatException.
			if( position == Integer.parseInt(device.deviceIndexList.get(i)) )
			{
				holder.nameText.setTextColor(Color.parseColor("#087608"));
			}
		}

		OLVehicleDeviceInfo devInfo = device.searchedDevices.get(position);
		if( device.isKnownDeviceName(devInfo.btName) )
		{
			holder.nameText.setText(devInfo.btName + device.getString(R.string.VMVehicleDeviceMyDeviceTishi));
		}
		else if( device.isObdDeviceName(devInfo.btName) )
		{
		    holder.nameText.setText(devInfo.btName + device.getString(R.string.VMVehicleDeviceNoMyDeviceTishi0));
		}
		else
		{
		    holder.nameText.setText(devInfo.btName + device.getString(R.string.VMVehicleDeviceUnknownDevice));
		}
		holder.timeText.setText(devInfo.btAddr);
		
		// The row whose address equals the bound device's address gets no bind control; with no
		// bound address, every row shows it.
		if( device.deviceInfo.btAddr != null && 
			device.deviceInfo.btAddr.compareTo(devInfo.btAddr) == 0 )
		{
			holder.statusText.setVisibility( View.GONE );
		}
		else
		{
			holder.statusText.setVisibility( View.VISIBLE );
			holder.statusText.setOnTouchListener(device.scanHandler);
			// A new listener is attached on each bind, so a recycled row saves its current devInfo
			// and not an earlier one.
			holder.statusText.setOnClickListener(new SaveVehicleDeviceClickListener(device, devInfo));
		}
		
		return convertView;
	}

	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		OLVehicleDeviceInfo devInfo = device.searchedDevices.get(position);

		// A toast is shown only when DeviceSelfCheck returns true; a false result gives no
		// feedback.
		if( OLMgrCtrl.GetCtrl().mMgrUser.DeviceSelfCheck( devInfo ) )
		{
			CommonUtil.showToastRes(R.string.VehicleDeviceShibieing, Toast.LENGTH_SHORT);
		}
		return;
	}

}
