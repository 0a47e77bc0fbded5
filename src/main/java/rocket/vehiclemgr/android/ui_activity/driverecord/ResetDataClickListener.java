/*
 * Click handler for the reset-data button. Only when the OLMgrCtrl singleton reports a logged-in
 * user does it show a confirmation dialog whose positive button runs ResetConfirmListener, which
 * clears the tour info; otherwise it shows a short toast and resets nothing.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

import fji.feop.fdsnvs.R;
import rocket.vehiclemgr.android.CommonUtil;

class ResetDataClickListener implements View.OnClickListener {
	final VMActivityCurInfoFullScreen activity;
	
	ResetDataClickListener(VMActivityCurInfoFullScreen a) { activity = a; }
	
	public void onClick(View v) {
		if(OLMgrCtrl.GetCtrl().IsLogined()) {
			// 弹出询问对话框
			new AlertDialog.Builder(activity)
			.setTitle(R.string.app_name)
			.setMessage(CommonUtil.getString(activity, R.string.IsResetData))
			.setIcon(R.drawable.icon)
			.setPositiveButton(activity.getString(R.string.btn_sure), new ResetConfirmListener(this))
			.show();
		}
		else
			CommonUtil.showToastRes(R.string.NoOperator_DemoUser, Toast.LENGTH_SHORT);
		
	}
}
