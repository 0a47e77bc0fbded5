/*
 * Applies an edited device while a vehicle is connected: it stores the pending device info on the
 * activity, starts a disconnect, and then reloads the vehicle, saves its device info, selects it
 * and reconnects through the user manager.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.content.DialogInterface;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.mgr_user.OLMgrUser;

class ConfirmEditListener implements android.content.DialogInterface.OnClickListener {
	final SaveVehicleDeviceClickListener parent;
	
	ConfirmEditListener(SaveVehicleDeviceClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		// This is set before the disconnect thread starts because VehicleDeviceHandler's
		// disconnect case writes device.deviceInfo back through ModifyVehicleDeviceInfo.
		parent.device.deviceInfo = parent.vehicleInfo;
		parent.device.disconnectProgressDialog.show();
		new DeviceDisconnectThread(parent.device).start();
		OLMgrUser usr = OLMgrCtrl.GetCtrl().mMgrUser;
		// The vehicle record is refreshed from the manager first, so the device info written next
		// is the stored one for this vehicle.
		usr.GetVehicleInfoById(parent.device.vehicleUuid, parent.device.vehicleInfo);
		usr.ModifyVehicleDeviceInfo(parent.device.vehicleUuid, parent.device.vehicleInfo.deviceInfo);
		usr.SelCurVehicle(parent.device.vehicleUuid);
		usr.ConnectVehicle();
	}
}
