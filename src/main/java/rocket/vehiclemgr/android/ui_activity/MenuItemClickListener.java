/*
 * Dispatches taps on the menu list by row position. Rows 2 and 3 need a logged-in user, row 4
 * opens messages, row 5 hands a fixed code to the activity's QR link opener, and rows 6 and 7 open
 * fixed web pages in a viewer. Positions not listed, such as 0 and 1, fall through the switch and
 * do nothing. Screens opened inside the app finish the menu afterwards; the two viewer cases leave
 * it open.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.ui_activity.other.VMActivityOtherSPCenter;
import rocket.vehiclemgr.android.ui_activity.other.VMActivityPushMessages;
import rocket.vehiclemgr.android.ui_activity.user.VMActivityVehicleMgr;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final VehicleMgrMenu activity;

    MenuItemClickListener(VehicleMgrMenu activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Shared by rows 6 and 7.
        Uri uri;

        switch (position) {
            // Opens the vehicle activity only when logged in; otherwise the demo-user message is
            // shown and the menu stays open.
            case 2: {
                if (OLMgrCtrl.GetCtrl().IsLogined()) {
                    Intent intent = new Intent();
                    intent.setClass(VehicleMgrMenu.activity, VMActivityVehicleMgr.class);
                    VehicleMgrMenu.activity.startActivity(intent);
                    VehicleMgrMenu.activity.finish();
                } else {
                    CommonUtil.showToastRes(R.string.NoOperator_DemoUser, 1);
                }
                break;
            }
            // Two checks in order: login first, then whether the currently selected vehicle has an
            // SP. Each failure shows its own message and keeps the menu open.
            case 3: {
                if (OLMgrCtrl.GetCtrl().IsLogined()) {
                    if (OLMgrCtrl.GetCtrl().mMgrUser.HasSPByVehicle(OLMgrCtrl.GetCtrl().mMgrUser.GetCurSelVehicle()))
                    {
                        Intent intent = new Intent();
                        intent.setClass(VehicleMgrMenu.activity, VMActivityOtherSPCenter.class);
                        VehicleMgrMenu.activity.startActivity(intent);
                        VehicleMgrMenu.activity.finish();
                    } else {
                        CommonUtil.showToastRes(R.string.NoOperator_NoSP, 1);
                    }
                } else {
                    CommonUtil.showToastRes(R.string.NoOperator_DemoUser, 1);
                }
                break;
            }
            // 消息中心
            case 4: {
                // Runs without any login check, unlike rows 2 and 3.
                Intent it = new Intent();
                it.setClass(VehicleMgrMenu.activity, VMActivityPushMessages.class);
                VehicleMgrMenu.activity.startActivity(it);
                VehicleMgrMenu.activity.finish();
                break;
            }
            case 5: {
                // The string is passed unchanged to openQrLink on the menu activity.
                activity.openQrLink("c5MEsEE1G-1lr4gUsYxN08zTkLjX-H6i");
                break;
            }
            case 6: {
                // ACTION_VIEW lets the system choose an app for the address; the menu activity is
                // not finished here.
                uri = Uri.parse("http://vendor.example/buy");
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                VehicleMgrMenu.activity.startActivity(it);

                break;
            }
            case 7: {
                uri = Uri.parse("http://bbs.vendor.example");
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                VehicleMgrMenu.activity.startActivity(it);

                break;
            }
        }
    }
}
