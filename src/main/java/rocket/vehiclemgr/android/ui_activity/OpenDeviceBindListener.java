/*
 * Positive button of the bind prompt: it cancels the dialog and opens VMActivityVehicleDevice for
 * a result, passing an empty device info and the currently selected vehicle's id.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_user.OLMgrUser;
import com.syrozo.obd_logic_frame.mgr_user.OLVehicleDeviceInfo;

import rocket.vehiclemgr.android.ui_activity.user.VMActivityVehicleDevice;

//open device bind panel
class OpenDeviceBindListener implements DialogInterface.OnClickListener {
	final ConnectClickListener owner;
	OpenDeviceBindListener(ConnectClickListener l) {
		this.owner=l;
	}
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		arg0.cancel();
		OLMgrUser mgrUser=OLMgrCtrl.GetCtrl().mMgrUser;
		
		Bundle bundle=new Bundle();
		OLVehicleDeviceInfo odi=new OLVehicleDeviceInfo();
		// The receiving activity must read these extras under exactly these key strings.
		bundle.putParcelable("ReqParamDeviceInfoKey", odi);
		OLUuid ou=mgrUser.GetCurSelVehicle();
		bundle.putParcelable("ReqParamVehicleUuidKey",ou);
		Intent intent=new Intent();
		intent.setClass(VehicleMgrMenu.activity, VMActivityVehicleDevice.class);
		intent.putExtras(bundle);
		// 102 equals VehicleMgrMenu.requestConnect, so a RESULT_OK return makes onActivityResult
		// connect the vehicle and refresh the status panel.
		VehicleMgrMenu.activity.startActivityForResult(intent,102);
	}
}
