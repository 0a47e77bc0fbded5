/*
 * Decides what a tap on a vehicle row does. It first copies that row's info into the activity's
 * selectedInfo. If a vehicle is connected, it makes the tapped vehicle current and asks whether to
 * disconnect, handing the answer to the disconnect listeners. Otherwise it also makes the vehicle
 * current: with no device address it offers the device screen, and with one it shows the connect
 * progress and starts the connect thread.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

class VehicleSelItemClickListener implements AdapterView.OnItemClickListener
{
	final VMActivityVehicleSel activity;

	VehicleSelItemClickListener(VMActivityVehicleSel activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// 连接的车不能随意切换，得先把现在的车断开
		OLMgrCtrl.GetCtrl().mMgrUser.GetVehicleInfoByIdx(position, activity.selectedInfo);

		if(OLMgrCtrl.GetCtrl().mMgrUser.IsConnectVehicle()==true)
		{
			// The vehicle is selected before the dialog appears, so the manager's current vehicle
			// changes even if the user cancels.
			OLMgrCtrl.GetCtrl().mMgrUser.SelCurVehicle(activity.selectedInfo.uuid);

			new AlertDialog.Builder(activity)
			.setTitle(R.string.app_name)
			.setMessage(activity.getString(R.string.VMVehicleDisConnectTishi))
			.setIcon(R.drawable.icon)
			.setPositiveButton(activity.getString(R.string.btn_sure), new VehicleSelDisconnectConfirmListener(this))
			.setNegativeButton(activity.getString(R.string.btn_cancel), new VehicleSelDisconnectCancelListener(this))
			.show();
		}
		else
		{
			OLMgrCtrl.GetCtrl().mMgrUser.SelCurVehicle(activity.selectedInfo.uuid);

			// A null or empty btAddr leaves nothing to connect to, so the user is offered the
			// device screen instead.
			if(activity.selectedInfo.deviceInfo.btAddr==null || activity.selectedInfo.deviceInfo.btAddr.length()==0)
			{
				new AlertDialog.Builder(activity)
				.setTitle(R.string.app_name)
				.setMessage(CommonUtil.getString((Context)activity, R.string.VMVehicleNoBindConnectTishi))
				.setIcon(R.drawable.icon)
				.setPositiveButton(activity.getString(R.string.btn_sure), new VehicleSelBindConfirmListener(this))
				.setNegativeButton(activity.getString(R.string.btn_cancel), new VehicleSelBindCancelListener(this))
				.show();
			}
			else
			{
				// The handler hides this static progress when the connect thread posts message 1.
				VMActivityVehicleSel.connectProgress.show();
				new VehicleSelConnectThread(activity).start();
			}
		}
	}
}
