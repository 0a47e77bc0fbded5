/*
 * Handles the fuel panel's reset button. For a logged-in user it asks for confirmation in a dialog
 * whose positive button clears the current tour in both managers; otherwise it only shows the
 * demo-user toast.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

class FuelResetClickListener implements View.OnClickListener {
	final FuelInfoPanel panel;
	FuelResetClickListener(FuelInfoPanel p) {
		this.panel = p;
	}
	@Override
	public void onClick(View arg0) {
		if (OLMgrCtrl.GetCtrl().IsLogined()) {
			// No negative button is set, so dismissing the dialog leaves the data unchanged.
			new AlertDialog.Builder(this.panel.activity)
			.setTitle(R.string.app_name)
			.setMessage(CommonUtil.getString(this.panel.activity, R.string.IsResetData))
			.setIcon(R.drawable.icon)
			.setPositiveButton(this.panel.activity.getString(R.string.btn_sure), new FuelResetConfirmListener(this))
			.show();
		} else {
			CommonUtil.showToastRes(R.string.NoOperator_DemoUser, Toast.LENGTH_SHORT);
		}
	}
}
