/*
 * Handles the device screen's connect control. A logged-in user who is connected is asked to
 * confirm a disconnect, a logged-in user who is not connected starts a search directly, and a user
 * who is not logged in gets a demo-user toast.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.mgr_user.OLMgrUser;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

class VehicleConnectClickListener implements View.OnClickListener {
	final VMActivityVehicleDevice device;
	VehicleConnectClickListener(VMActivityVehicleDevice device) {
		this.device = device;
	}
	
	@Override
	public void onClick(View v) {
		OLMgrCtrl ctrl = OLMgrCtrl.GetCtrl();
		OLMgrUser mgr = ctrl.mMgrUser;
		boolean isOnlineUser = ctrl.IsLogined();	
		
		if (isOnlineUser) {
			if (mgr.IsConnectVehicle()) {
				new AlertDialog.Builder(device)
				.setTitle(R.string.app_name)
				.setMessage(device.getString(R.string.VMVehicleDisConnectTishi))
				.setIcon(R.drawable.icon)
				.setPositiveButton(device.getString(R.string.btn_sure), new ConfirmDisconnectListener(this))
				.setNegativeButton(device.getString(R.string.btn_cancel), new CancelDisconnectListener(this)).show();
			} else {
				// Setting the flag here routes to the startSearch call at the end of onClick.
				VMActivityVehicleDevice.isSearching = true;
			}
		} else {
			CommonUtil.showToastRes(R.string.NoOperator_DemoUser, Toast.LENGTH_LONG);
		}
		
		// This reads the static flag, so a true value left by an earlier action also starts a
		// search here, in addition to the one set just above.
		if (VMActivityVehicleDevice.isSearching) {
			VMActivityVehicleDevice.startSearch(device);
		}
	}
}
