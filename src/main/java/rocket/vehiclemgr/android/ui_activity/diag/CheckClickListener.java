/*
 * Guards the begin-check button: a check starts only for a logged-in user whose currently selected
 * vehicle reports connect status 3, and otherwise a toast explains why nothing happens.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.view.View;
import android.widget.Toast;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

class CheckClickListener implements View.OnClickListener {
	final VMActivityDiagBase activity;

	CheckClickListener(VMActivityDiagBase activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (OLMgrCtrl.GetCtrl().IsLogined()) {
			int status = OLMgrCtrl.GetCtrl().mMgrUser
					.GetVehicleConnectStatus(OLMgrCtrl.GetCtrl().mMgrUser.GetCurSelVehicle());
			// Any status other than 3 is treated as no usable vehicle.
			switch (status) {
			case 3:
				activity.startCheck();
				break;
			default:
				CommonUtil.showToastRes(R.string.VMDiagCheckNoVehicle, Toast.LENGTH_SHORT);
				break;
			}
		} else {
			CommonUtil.showToastRes(R.string.NoOperator_DemoUser, Toast.LENGTH_SHORT);
		}
	}
}
