/*
 * Saves a newly chosen device for the activity's vehicle. If the vehicle currently reports a
 * connection status, the user is asked to confirm through ConfirmEditListener, which disconnects
 * before saving. Otherwise the info is saved, the screen is refreshed and a connect thread is
 * started straight away.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.mgr_user.OLMgrUser;
import com.syrozo.obd_logic_frame.mgr_user.OLVehicleDeviceInfo;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

class SaveVehicleDeviceClickListener implements View.OnClickListener {
	final VMActivityVehicleDevice device;
	
	/**
	 * Device info to be saved; ConfirmEditListener reads it through its parent reference.
	 */
	OLVehicleDeviceInfo vehicleInfo = null;
	SaveVehicleDeviceClickListener(VMActivityVehicleDevice device, OLVehicleDeviceInfo vehicleInfo) {
		this.device = device;
		this.vehicleInfo = vehicleInfo;
	}

	@Override
	public void onClick(View v) {
		// Vehicles flagged with hasSP refuse binding with a toast, and nothing is saved.
		if (device.hasSP) {
			CommonUtil.showToastRes(R.string.VMVehicleHasSPNoBindDevice, Toast.LENGTH_LONG);
			return;
		}
		
		OLMgrUser usr = OLMgrCtrl.GetCtrl().mMgrUser;
		// 校验当前车、物的连接状态
		int stat = usr.GetVehicleConnectStatus(device.vehicleUuid);
		// Any nonzero status is treated as connected and goes through the confirm dialog; only 0
		// saves directly.
		if (stat != 0) {
			new AlertDialog.Builder(device)
			.setTitle(R.string.app_name)
			.setMessage(device.getString(R.string.VMVehicleDisConnectTishiVehicleEdit))
			.setIcon(R.drawable.icon)
			.setPositiveButton(device.getString(R.string.btn_sure), new ConfirmEditListener(this))
			.setNegativeButton(device.getString(R.string.btn_cancel), new CancelEditListener(this)).show();
		} else {
			usr.ModifyVehicleDeviceInfo(device.vehicleUuid, vehicleInfo);
			device.deviceInfo = vehicleInfo;
			// Flags the activity so its refresh and result reflect the changed device.
			device.isChangeDeviceInfo = true;
			device.refreshDeviceInfo();
			device.deviceAdapter.notifyDataSetChanged();
			// 连接硬件
	        usr.GetVehicleInfoById(
	            device.vehicleUuid, device.vehicleInfo);
			usr.ModifyVehicleDeviceInfo(
		    		device.vehicleUuid, device.vehicleInfo.deviceInfo);
			usr.SelCurVehicle(device.vehicleUuid);
			// The dialog is shown before the thread starts so that the thread's completion message
			// has a dialog to hide.
			device.connectProgressDialog.show();
			new DeviceConnectThread(device).start();
		}
	}
}
