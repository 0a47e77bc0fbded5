/*
 * Shows the details of one maintenance appointment, passed as a Serializable under
 * "requestMaintain" in the intent extras. Beside it, the screen shows the plate number and vehicle
 * type of the vehicle currently selected in the user manager. The vehicle and appointment fields
 * are each filled only when their source is non-null. The mileage is scaled before display, and
 * the appointment time is formatted as a date and time string. The lifecycle methods register the
 * activity with the app, report to the analytics agent and manage the keep-screen-on flag.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.WindowManager;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_user.OLSPMaintainSession;
import com.syrozo.obd_logic_frame.mgr_user.OLVehicleBaseInfo;
import com.syrozo.obd_logic_frame.mgr_user.OLVehicleInfo;

import fji.feop.fdsnvs.R;

import java.text.SimpleDateFormat;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

/**
 * 预约记录详情
 */

public class VMActivitySPCenterMaintainRecord extends VMBaseActivity {

    /**
     * Null when there are no extras or no "requestMaintain" entry. Every appointment field below
     * is filled only when it is set.
     */
    private OLSPMaintainSession maintainSession;

    private ControlTitleView titleView;
    private TextView carNumberView;
    private TextView carTypeView;
    private TextView curMileageView;
    private TextView appointTimeView;
    private TextView linkManView;
    private TextView phoneView;
    private TextView appointStatusView;
    private TextView remarkView;

    private OLUuid vehicleId;
    private OLVehicleBaseInfo baseInfo;
    /**
     * Formats the appointment time as year-month-day hour:minute, using the default locale and
     * time zone.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sp_center_repair_maintain_record);
        VehicleMgrApp.instance.addActivity(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            maintainSession = (OLSPMaintainSession) bundle.getSerializable("requestMaintain");
        }

        // The vehicle shown is the manager's current selection, not one read from the appointment.
        vehicleId = OLMgrCtrl.GetCtrl().mMgrUser.GetCurSelVehicle();
        OLVehicleInfo vehicleInfo = new OLVehicleInfo();
        // Fills the passed-in object in place; its baseInfo is checked for null below.
        OLMgrCtrl.GetCtrl().mMgrUser.GetVehicleInfoById(vehicleId, vehicleInfo);

        titleView = (ControlTitleView) findViewById(R.id.ctv_navibar);
        titleView.setTVTitle(CommonUtil.getString(this, R.string.VMOtherSPCenter_sp_maintain_record));
        titleView.setLBtnClickCallback(new SPCenterMaintainRecordBackListener(this));

        carNumberView = (TextView) findViewById(R.id.tv_sp_car_number);
        carTypeView = (TextView) findViewById(R.id.tv_sp_cartype);
        curMileageView = (TextView) findViewById(R.id.tv_sp_cur_mil);
        appointTimeView = (TextView) findViewById(R.id.tv_sp_appoint_time);
        linkManView = (TextView) findViewById(R.id.tv_sp_linkman);
        phoneView = (TextView) findViewById(R.id.tv_sp_phone);
        appointStatusView = (TextView) findViewById(R.id.tv_sp_appoint_status);
        remarkView = (TextView) findViewById(R.id.tv_sp_remark_info);
        // Lets a long remark scroll within its TextView.
        remarkView.setMovementMethod(ScrollingMovementMethod.getInstance());

        if (vehicleInfo.baseInfo != null) {
            baseInfo = vehicleInfo.baseInfo;
            carNumberView.setText(baseInfo.vehicleID);
            carTypeView.setText(CommonUtil.getVehicleTypeName(this, baseInfo.vehicleType));
        }
        if (maintainSession != null) {
            // Divides curDistance by 1000.0 and joins the result to an empty string, so the view
            // gets text rather than a number. For example, 12345 gives "12.345" and 12000 gives
            // "12.0".
            curMileageView.setText(""+maintainSession.curDistance/1000.0);
            // SimpleDateFormat.format throws if bespeak is null; only the session itself is
            // null-checked here.
            appointTimeView.setText(dateFormat.format(maintainSession.bespeak));
            linkManView.setText(maintainSession.linkMan);
            phoneView.setText(maintainSession.linktel);
            appointStatusView.setText(maintainSession.status);
            remarkView.setText(maintainSession.remark);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // The flag is added only when the setting is on and is cleared again in onPause.
        if(OLMgrCtrl.GetCtrl().SettingIsScreenLongLight())
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the activity from the app-wide list it joined in onCreate.
        VehicleMgrApp.instance.removeActivity(this);
    }
}
