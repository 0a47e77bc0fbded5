/*
 * Decides what the connect button does from the login and connection state. A user who is not
 * logged in gets a toast and nothing else. A connected vehicle gets a disconnect confirmation.
 * Otherwise the current vehicle's bound device address is checked: a null or empty address leads
 * to a bind prompt, while a present one connects at once and refreshes the status panel. The
 * dialog buttons are separate listener classes that hold this object as owner and reach the page
 * through its page field.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_user.OLMgrUser;
import com.syrozo.obd_logic_frame.mgr_user.OLVehicleInfo;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

//connect button click listener
class ConnectClickListener implements View.OnClickListener {
	final VehicleMgrMenu page;
	ConnectClickListener(VehicleMgrMenu p) {
		this.page=p;
	}
	
	@Override
	public void onClick(View arg0) {
		OLMgrCtrl ctrl = OLMgrCtrl.GetCtrl();
		OLMgrUser mMgrUser=ctrl.mMgrUser;
		if(!ctrl.IsLogined()) {
			CommonUtil.showToastRes(R.string.NoOperator_DemoUser,Toast.LENGTH_LONG);
			return;
		}
		// Connected vehicle: confirming hands the disconnect to a worker thread via
		// ConfirmDisconnectListener.
		if(mMgrUser.IsConnectVehicle()){
			//already connected

			new AlertDialog.Builder(VehicleMgrMenu.activity).setTitle(R.string.app_name).setMessage(VehicleMgrMenu.activity.getString(R.string.VMVehicleDisConnectTishi))
			.setIcon(R.drawable.icon).setPositiveButton(VehicleMgrMenu.activity.getString(R.string.btn_sure), new ConfirmDisconnectListener(this))
			.setNegativeButton(VehicleMgrMenu.activity.getString(R.string.btn_cancel), new CancelDisconnectListener(this)).show();
		} else {
			//connect
			OLUuid curVehicle=mMgrUser.GetCurSelVehicle();
			OLVehicleInfo vehicleInfo=new OLVehicleInfo();
			mMgrUser.GetVehicleInfoById(curVehicle,vehicleInfo);
			//no bound device: offer to bind one
			if((vehicleInfo.deviceInfo.btAddr==null) || (vehicleInfo.deviceInfo.btAddr.length()==0)) {
				new AlertDialog.Builder(VehicleMgrMenu.activity).setTitle(R.string.app_name).setMessage(VehicleMgrMenu.activity.getString(R.string.VMVehicleNoBindConnectTishi))
				.setIcon(R.drawable.icon).setPositiveButton(VehicleMgrMenu.activity.getString(R.string.btn_sure), new OpenDeviceBindListener(this))
				.setNegativeButton(VehicleMgrMenu.activity.getString(R.string.btn_cancel), new CancelBindListener(this)).show();
			} else {
				// Connection is requested directly here, and the status panel is refreshed right
				// after the call returns.
				mMgrUser.ConnectVehicle();
				page.statusPart.refreshVehicle();
			}
		}
	}

}
