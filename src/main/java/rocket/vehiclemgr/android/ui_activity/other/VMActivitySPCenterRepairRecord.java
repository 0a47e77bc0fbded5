/*
 * Read-only detail view of one repair session passed in the serializable "requestRepair" extra.
 * Plate number and vehicle type come from the currently selected vehicle, while mileage,
 * appointment time, contact, phone, status and remark come from the session itself. A missing
 * extra or missing vehicle base info leaves the matching views at their layout text.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.WindowManager;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_user.OLSPRepairSession;
import com.syrozo.obd_logic_frame.mgr_user.OLVehicleBaseInfo;
import com.syrozo.obd_logic_frame.mgr_user.OLVehicleInfo;

import fji.feop.fdsnvs.R;

import java.text.SimpleDateFormat;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

public class VMActivitySPCenterRepairRecord extends VMBaseActivity
{	
	/**
	 * Null when the intent has no extras or no "requestRepair" entry; onCreate then skips all the
	 * session fields.
	 */
	private OLSPRepairSession repairSession;
	private OLUuid vehicleUuid;
	
	/*************************
	 * 1. 绑定控件.
	 *************************/
	private ControlTitleView titleView;
	private TextView carNumberView;
	private TextView carTypeView;
	private TextView mileageView;
	private TextView appointTimeView;
	private TextView linkManView;
	private TextView phoneView;
	private TextView statusView;
	private TextView remarkView;
	
    /*************************
     * 2. 汽车基础属性
     *************************/
	private OLVehicleBaseInfo baseInfo;
	
    /*************************
     * 3. 运行时数据
     *************************/
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	@Override
    protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_sp_center_repair_maintain_record);
		VehicleMgrApp.instance.addActivity(this);
		
		// get data
    	Bundle extras = this.getIntent().getExtras();
    	if (extras != null)
    	{
    		repairSession = (OLSPRepairSession) extras.getSerializable("requestRepair");
    	}
		
		/*************************
		 * 2. 获取车辆, 设置车辆相关属性
		 *************************/
		// get selected vehicle
		vehicleUuid 	= OLMgrCtrl.GetCtrl().mMgrUser.GetCurSelVehicle();	
		// Vehicle details are looked up for the current selection, not taken from the session
		// object.
		OLVehicleInfo vehicleInfo = new OLVehicleInfo();
		OLMgrCtrl.GetCtrl().mMgrUser.GetVehicleInfoById(vehicleUuid, vehicleInfo);
	
		/*************************
		 * 3. 绑定控件/设置控件属性/设置控件响应.
		 *************************/
       
    	// title view
		titleView 			= (ControlTitleView) findViewById(R.id.ctv_navibar);
		titleView.setTVTitle(CommonUtil.getString(this, R.string.VMOtherSPCenter_sp_repair_record));
		titleView.setLBtnClickCallback(new RepairRecordCloseListener(this));
		
    	// init view
        carNumberView 		= (TextView) this.findViewById(R.id.tv_sp_car_number);
    	carTypeView 		= (TextView) this.findViewById(R.id.tv_sp_cartype);
    	mileageView 		= (TextView) this.findViewById(R.id.tv_sp_cur_mil);
    	appointTimeView 	= (TextView) this.findViewById(R.id.tv_sp_appoint_time);
    	linkManView 		= (TextView) this.findViewById(R.id.tv_sp_linkman);
    	phoneView 			= (TextView) this.findViewById(R.id.tv_sp_phone);
    	statusView			= (TextView) this.findViewById(R.id.tv_sp_appoint_status);
    	remarkView 			= (TextView) this.findViewById(R.id.tv_sp_remark_info);
    	
        // Lets a long remark scroll inside its own TextView.
        remarkView.setMovementMethod(ScrollingMovementMethod.getInstance());
        
        // init data
        if (vehicleInfo.baseInfo != null)
        {
        	baseInfo = vehicleInfo.baseInfo;
        	carNumberView.setText(baseInfo.vehicleID);
            carTypeView.setText(CommonUtil.getVehicleTypeName(this, baseInfo.vehicleType));
        }

        if (repairSession != null)
        {
        	// Divides the stored distance by 1000.0, so 12345 becomes "12.345"; string
        	// concatenation prints the double as it is.
        	mileageView.setText(repairSession.curDistance/1000.0 + "");
        	// The pattern uses the 24-hour HH field, so a time of 2:05 pm shows as "14:05".
        	appointTimeView.setText(dateFormat.format(repairSession.bespeak));
        	linkManView.setText(repairSession.linkMan);
        	phoneView.setText(repairSession.linktel);
        	statusView.setText(repairSession.status);
        	remarkView.setText(repairSession.remark);
        }
	}
	
	/*************************
	 * 系统按钮
	 *************************/
    @Override
    protected void onResume() 
    {
        super.onResume();
        MobclickAgent.onResume(this);
        
        // Keep-screen-on is added only when the setting asks for it and is cleared again in
        // onPause.
        if (OLMgrCtrl.GetCtrl().SettingIsScreenLongLight())
        {
        	this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
     
    }
    @Override
    protected void onPause() 
    {
        super.onPause();
        MobclickAgent.onPause(this);    
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    @Override
    protected void onDestroy()
    {
    	super.onDestroy();
    	     	
    	// Balances the addActivity call made in onCreate.
    	VehicleMgrApp.instance.removeActivity(this);
    }
    

}
