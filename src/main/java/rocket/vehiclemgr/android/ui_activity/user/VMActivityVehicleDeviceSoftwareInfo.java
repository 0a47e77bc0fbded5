/*
 * Shows the software version of the device on the currently selected vehicle. onCreate gets the
 * selected vehicle's id from OLMgrCtrl's user manager and fills an empty OLVehicleInfo from that
 * id. It then asks DeviceGetVersion for that vehicle's device version and puts the text in a
 * single TextView. onResume and onPause report to MobclickAgent and set or clear the
 * keep-screen-on flag.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_user.OLVehicleInfo;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

public class VMActivityVehicleDeviceSoftwareInfo extends VMBaseActivity {
    private ControlTitleView titleBar;
    private TextView versionText;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_vehicle_device_software_info);
        VehicleMgrApp.instance.addActivity(this);
        
        titleBar = (ControlTitleView)findViewById(R.id.ctv_navibar);
        versionText = (TextView)findViewById(R.id.tv_curversion);
        
        titleBar.setLBtnClickCallback(new SoftwareInfoCloseListener(this));
        
        // 获取当前车辆信息
        OLVehicleInfo curVehicleInfo = new OLVehicleInfo();
        OLUuid curVehicleUuid = OLMgrCtrl.GetCtrl().mMgrUser.GetCurSelVehicle();
        // curVehicleInfo is filled in place by this call, so it is created empty just before it.
        OLMgrCtrl.GetCtrl().mMgrUser.GetVehicleInfoById(curVehicleUuid, curVehicleInfo); 

        // 显示设备版本信息
        String version = OLMgrCtrl.GetCtrl().mMgrUser.DeviceGetVersion(curVehicleInfo.deviceInfo);
        // The version string is shown as returned, with no formatting.
        versionText.setText(version);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if(OLMgrCtrl.GetCtrl().SettingIsScreenLongLight()){
            // The flag is added only when the setting is on, and onPause always clears it.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
