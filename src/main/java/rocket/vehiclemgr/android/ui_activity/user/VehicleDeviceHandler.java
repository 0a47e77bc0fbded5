package rocket.vehiclemgr.android.ui_activity.user;

import android.os.Handler;
import android.os.Message;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

import fji.feop.fdsnvs.R;

import java.lang.ref.WeakReference;

import rocket.vehiclemgr.android.VehicleMgrApp;

/**
 * Holds the activity weakly so a pending message does not keep it alive. The result of get is
 * checked for null before use.
 */
class VehicleDeviceHandler extends Handler {
	WeakReference<VMActivityVehicleDevice> deviceRef;
	VehicleDeviceHandler(VMActivityVehicleDevice device) {
		deviceRef = new WeakReference<VMActivityVehicleDevice>(device);
	}
	
	@Override
	public void handleMessage(Message msg) {
		VMActivityVehicleDevice device = deviceRef.get();
		if (device == null) {
			return;
		}
		switch (msg.what) {
		// Message 0 means the disconnect finished: save the device info, hide the progress dialog,
		// announce it, and resume searching if a search is pending.
		case 0: // disconnect
			OLMgrCtrl.GetCtrl().mMgrUser.ModifyVehicleDeviceInfo(device.vehicleUuid, device.deviceInfo);
			device.disconnectProgressDialog.hide();
			VehicleMgrApp.speakCtrl.speak(1, device.getResources().getString(R.string.DisConnected));
			if (VMActivityVehicleDevice.isSearching) {
				VMActivityVehicleDevice.startSearch(device);
			}
			break;
		case 1: // connect
			device.connectProgressDialog.hide();
			break;
		}

		// Runs for every message, including unknown ones, and marks the device info as changed for
		// the result.
		device.isChangeDeviceInfo = true;
		device.refreshDeviceInfo();
		device.deviceAdapter.notifyDataSetChanged();
	}
}
