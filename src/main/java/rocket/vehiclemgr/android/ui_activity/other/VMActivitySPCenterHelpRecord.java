/*
 * Shows the details of one help session, passed as a Serializable under "requestHelp" in the
 * intent extras. Beside it, the screen shows the plate number and vehicle type of whichever
 * vehicle the user manager currently has selected. Vehicle fields are filled only when base info
 * is available, and session fields only when the extra was present; otherwise those views keep
 * whatever the layout gives them. The lifecycle methods register the activity with the app, report
 * to the analytics agent and manage the keep-screen-on flag.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.WindowManager;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_user.OLSPSuccorSession;
import com.syrozo.obd_logic_frame.mgr_user.OLVehicleBaseInfo;
import com.syrozo.obd_logic_frame.mgr_user.OLVehicleInfo;

import fji.feop.fdsnvs.R;

import java.text.SimpleDateFormat;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

/**
 * 求救记录详情
 */

public class VMActivitySPCenterHelpRecord extends VMBaseActivity {
    /**
     * Null when there are no extras or no "requestHelp" entry. Every use below checks for that.
     */
    private OLSPSuccorSession session;
    private ControlTitleView titleView;

    private TextView carNumberView;
    private TextView carTypeView;
    private TextView helpKindView;
    private TextView helpAddrView;
    private TextView linkManView;
    private TextView phoneView;
    private TextView statusView;
    private TextView remarkView;

    private OLUuid vehicleId;
    private OLVehicleBaseInfo baseInfo;

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sp_center_help_record);
        VehicleMgrApp.instance.addActivity(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            session = (OLSPSuccorSession) bundle.getSerializable("requestHelp");
        }
        // Vehicle details come from the manager's current selection, not from the session object.
        vehicleId = OLMgrCtrl.GetCtrl().mMgrUser.GetCurSelVehicle();
        OLVehicleInfo vehicleInfo = new OLVehicleInfo();
        // Fills the empty object passed in rather than returning one. baseInfo is checked for null
        // before use below.
        OLMgrCtrl.GetCtrl().mMgrUser.GetVehicleInfoById(vehicleId, vehicleInfo);

        titleView = (ControlTitleView) findViewById(R.id.ctv_navibar);
        titleView.setLBtnClickCallback(new SPCenterHelpRecordBackListener(this));

        carNumberView = (TextView) findViewById(R.id.tv_sp_car_number);
        carTypeView = (TextView) findViewById(R.id.tv_sp_cartype);
        helpKindView = (TextView) findViewById(R.id.tv_sp_help_kind);
        helpAddrView = (TextView) findViewById(R.id.tv_sp_help_addr);
        linkManView = (TextView) findViewById(R.id.tv_sp_linkman);
        phoneView = (TextView) findViewById(R.id.tv_sp_phone);
        statusView = (TextView) findViewById(R.id.tv_sp_help_status);
        remarkView = (TextView) findViewById(R.id.tv_sp_remark_info);
        // Lets a long remark scroll inside its own TextView instead of growing the layout.
        remarkView.setMovementMethod(ScrollingMovementMethod.getInstance());

        if (vehicleInfo.baseInfo != null) {
            baseInfo = vehicleInfo.baseInfo;
            carNumberView.setText(baseInfo.vehicleID);
            // The numeric type code is turned into a display name through CommonUtil, using this
            // activity's resources.
            carTypeView.setText(CommonUtil.getVehicleTypeName(this, baseInfo.vehicleType));
        }
        if (session != null) {
            // Only succorKind goes through a lookup for its display text. The other session fields
            // are shown as stored.
            helpKindView.setText(CommonUtil.getSpSuccorKind(this, session.succorKind));
            helpAddrView.setText(session.succorAddr);
            linkManView.setText(session.linkMan);
            phoneView.setText(session.linktel);
            statusView.setText(session.status);
            remarkView.setText(session.remark);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // The flag is added only when the setting is on; onPause clears it again.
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
        // Removes the activity from the app-wide list that onCreate added it to.
        VehicleMgrApp.instance.removeActivity(this);
    }
}
