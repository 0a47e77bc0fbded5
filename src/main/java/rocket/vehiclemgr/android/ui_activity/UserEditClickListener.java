/*
 * Sends the user from the menu to account screens: a logged-in user gets the edit screen, anyone
 * else the login screen.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.content.Intent;
import android.view.View;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

import rocket.vehiclemgr.android.ui_activity.user.VMActivityUserEdit;
import rocket.vehiclemgr.android.ui_activity.user.VMActivityUserLogin;

// 点击进入用户登录或者信息编辑窗口
class UserEditClickListener implements View.OnClickListener {
    final VehicleMgrMenu activity;

    UserEditClickListener(VehicleMgrMenu activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (OLMgrCtrl.GetCtrl().IsLogined()) {
            Intent intent = new Intent();
            intent.setClass(VehicleMgrMenu.activity, VMActivityUserEdit.class);
            // Started for a result with request code 100, and the menu stays open, so the result
            // comes back to the menu activity.
            VehicleMgrMenu.activity.startActivityForResult(intent, 100);
        } else {
            Intent intent = new Intent();
            // Login replaces the menu: the menu is finished right after the login screen starts.
            intent.setClass(VehicleMgrMenu.activity, VMActivityUserLogin.class);
            VehicleMgrMenu.activity.startActivity(intent);
            VehicleMgrMenu.activity.finish();
        }
    }
}
