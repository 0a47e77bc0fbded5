/*
 * Opens vehicle selection for logged-in users and otherwise shows the demo-user message; the menu
 * stays open in both cases.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.content.Intent;
import android.view.View;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.ui_activity.user.VMActivityVehicleSel;

// 点击进入车辆选择窗口
class VehicleSelClickListener implements View.OnClickListener {
    final VehicleMgrMenu activity;

    VehicleSelClickListener(VehicleMgrMenu activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (OLMgrCtrl.GetCtrl().IsLogined()) {
            Intent intent = new Intent();
            intent.setClass(VehicleMgrMenu.activity, VMActivityVehicleSel.class);
            // Request code 101 keeps this result apart from the user-edit result, which uses 100.
            VehicleMgrMenu.activity.startActivityForResult(intent, 101);
        } else {
            CommonUtil.showToastRes(R.string.NoOperator_DemoUser, 1);
        }

    }
}
