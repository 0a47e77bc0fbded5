/*
 * Form for submitting a repair or maintenance appointment for the currently selected vehicle.
 * onCreate loads that vehicle's info, titles the screen from the "requestActivity" extra, and
 * prefills plate number, type and mileage in initViews. The appointment time is chosen through
 * showDateTimePicker, and a vehicle type comes back from a child screen through onActivityResult
 * with request code 101. validateInput checks the fields in a fixed order and returns the first
 * error text. OnFinished handles the asynchronous result and closes the screen on success.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.IOLDelegate;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_user.OLVehicleInfo;

import fji.feop.fdsnvs.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

/**
 * 上传保养监护的地方1，其它的，如维修，都是一样的
 *
 */
public class VMActivitySPCenterRepairMaintainInsert extends VMBaseActivity  implements IOLDelegate
{	
	/*************************
	 * 1. 绑定控件.
	 *************************/
	private ControlTitleView titleView;
	private EditText carNumEdit;
	private Button carTypeButton;
	EditText mileageEdit;
	Button appointTimeButton;
	EditText linkManEdit;
	EditText phoneEdit;
	EditText remarkEdit;
	
    /*************************
     * 3. 运行时数据
     *************************/
	OLUuid vehicleUuid;
	/**
	 * Filled by GetVehicleInfoById in onCreate; baseInfo and dynaInfo may be null, and every
	 * reader in this class checks them before use.
	 */
	private OLVehicleInfo vehicleInfo;
	/**
	 * Only the values "RepairSession" and "MaintainSession" change the title; null or any other
	 * value leaves the title bar as it is.
	 */
	String requestActivity;
	
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	@Override
    protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_sp_center_repair_maintain_insert);
		VehicleMgrApp.instance.addActivity(this);
		
		/*************************
		 * 2. 获取车辆, 设置车辆相关属性
		 *************************/
		// get selected vehicle
		vehicleUuid 	= OLMgrCtrl.GetCtrl().mMgrUser.GetCurSelVehicle();	
		vehicleInfo 	= new OLVehicleInfo();
		OLMgrCtrl.GetCtrl().mMgrUser.GetVehicleInfoById(vehicleUuid, vehicleInfo);
	
		/*************************
		 * 3. 绑定控件/设置控件属性/设置控件响应.
		 *************************/
       
    	// title view
		titleView = (ControlTitleView) findViewById(R.id.ctv_navibar);
		requestActivity = this.getIntent().getStringExtra("requestActivity");
		if(requestActivity!=null)
		{
			if("RepairSession".equals(requestActivity))
			{
				titleView.setTVTitle(CommonUtil.getString(this, R.string.VMOtherSPCenter_sp_repair_title));
			}
			else if("MaintainSession".equals(requestActivity))
			{
				titleView.setTVTitle(CommonUtil.getString(this, R.string.VMOtherSPCenter_sp_maintains_title));
			}
		}
		titleView.setLBtnClickCallback(new MaintainInsertCloseListener(this));
		
    	// init view
    	initViews();
        
    	// title view
    	titleView.setRBtnClickCallback(new MaintainInsertSubmitListener(this));

	}

	private void initViews()
	{
    	carNumEdit = (EditText) this.findViewById(R.id.et_sp_car_num);
    	carTypeButton = (Button) this.findViewById(R.id.btn_sp_cartype);
    	mileageEdit = (EditText) this.findViewById(R.id.et_sp_cur_mil);
    	appointTimeButton = (Button) this.findViewById(R.id.btn_sp_appoint_time);
    	linkManEdit = (EditText) this.findViewById(R.id.et_sp_linkman);
    	phoneEdit = (EditText) this.findViewById(R.id.et_sp_phone);
    	remarkEdit = (EditText) this.findViewById(R.id.mactv_sp_remark_info);
    	
        // Plate and type are prefilled only when base info exists; otherwise both keep their
        // layout text, and validateInput will reject the missing type.
        if (vehicleInfo.baseInfo != null)
        {
        	carNumEdit.setText(vehicleInfo.baseInfo.vehicleID);
        	carTypeButton.setText(CommonUtil.getVehicleTypeName(this, vehicleInfo.baseInfo.vehicleType));
        }
        if (vehicleInfo.dynaInfo != null)
        {
        	// Shows the vehicle's total distance divided by 1000 as the editable mileage value.
        	mileageEdit.setText(vehicleInfo.dynaInfo.totalDist/1000+"");
        }

    	// The appointment button opens the picker through its listener, and the type button starts
    	// the type selection whose result arrives as request code 101.
    	appointTimeButton.setOnClickListener(new MaintainInsertActionListener(this));
    	carTypeButton.setOnClickListener(new MaintainInsertVehicleListener(this));

	}

	
	/*************************
	 * 系统回调
	 *************************/
    @Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {  
        // Request code 101 carries a chosen vehicle type back; any other code is passed to the
        // base class.
        switch (requestCode)   
        {  
        case 101:
        {
        	if (resultCode == Activity.RESULT_OK && vehicleInfo.baseInfo != null) 
			{ 
				// Only applied when baseInfo exists; initViews only fills the button when it does.
				vehicleInfo.baseInfo.vehicleType = data.getIntExtra("vehicleType", 0);
				carTypeButton.setText(CommonUtil.getVehicleTypeName(this, vehicleInfo.baseInfo.vehicleType));
			}
			break;
	    }
        default: 
        	super.onActivityResult(requestCode, resultCode, data); 
        	break;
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

	
    /**
     * Builds a dialog with date and time pickers preset to the current local date and minute, in
     * 24-hour form. Only the OK button is wired, to DateTimeSetListener holding both pickers, so
     * dismissing the dialog calls nothing.
     */
    final void showDateTimePicker()
    {
    	View dateTimeLayout = View.inflate(this.getApplicationContext(),R.layout.date_time_picker_dialog, null);
    	
    	final DatePicker datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.date_picker);
    	final TimePicker timePicker = (TimePicker) dateTimeLayout.findViewById(R.id.time_picker);
    	
    	Calendar calendar = Calendar.getInstance();//by spec already calls Calendar.setTimeInMillis(System.currentTimeMillis());
    	// Calendar months are zero-based like DatePicker's, so the value passes straight through;
    	// the null listener means date changes are not observed while the dialog is open.
    	datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH), null);
    	
    	int hour = calendar.get(Calendar.HOUR_OF_DAY);
    	int min = calendar.get(Calendar.MINUTE);
    	timePicker.setIs24HourView(true);// 设置24时制  
    	timePicker.setCurrentHour(hour);
    	timePicker.setCurrentMinute(min);
    	
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setView(dateTimeLayout);
    	builder.setTitle(R.string.date_time_picker_title);

    	builder.setPositiveButton(android.R.string.ok, new DateTimeSetListener(this, datePicker, timePicker));
    	builder.show();
    }
    
    /**
     * 校验所有输入是否合法
     */
    final String validateInput()
    {
    	// vehicle type
		if (vehicleInfo.baseInfo == null || vehicleInfo.baseInfo.vehicleType == 0)
		{
			// A type of 0 counts as not chosen; 0 is also what onActivityResult stores when the
			// extra is absent.
			return CommonUtil.getString(this, R.string.VMSessionCommitInputError_VehicleTypeNull);
		}
		
		// mileage
		String mileTxt = mileageEdit.getText().toString().trim();
		// Mileage must be non-empty and pass CommonUtil.isNumeric; its size is not range-checked
		// here.
		if (mileTxt == null || mileTxt.length() == 0)
		{
			return CommonUtil.getString(this, R.string.VMSessionCommitInputError_MileNull);
		}
		else if (!CommonUtil.isNumeric(mileTxt))
		{
			return CommonUtil.getString(this, R.string.VMSessionCommitInputError_MileRegule);
		}
		
    	// 1. link man
		String linkManTxt = linkManEdit.getText().toString().trim();
		if (linkManTxt == null || linkManTxt.length() == 0)
		{
			return CommonUtil.getString(this, R.string.VMSessionCommitInputError_LinkManNull);
		}
		
    	// 2. link tel
		String linkTelTxt = phoneEdit.getText().toString().trim();
		// The phone must be non-empty and then pass CommonUtil.isValidPhone, which is checked only
		// after the emptiness test.
		if (linkTelTxt == null || linkTelTxt.length() == 0)
		{
			return CommonUtil.getString(this, R.string.VMSessionCommitInputError_LinkTelNull);
		}
		else if (!CommonUtil.isValidPhone(linkTelTxt))
		{
			return CommonUtil.getString(this, R.string.VMSessionCommitInputError_LinkTelRegule);
		}
		
    	// 3. vehicle no.
		String carNumTxt = carNumEdit.getText().toString().trim();
		if (carNumTxt == null || carNumTxt.length() == 0)
		{
			return CommonUtil.getString(this, R.string.VMSessionCommitInputError_VehicleNoNull);
		}
		else if (!CommonUtil.alwaysValid(carNumTxt))
		{
			return CommonUtil.getString(this, R.string.UserRegCompleteVehicleInputError_DistRegule);
		}
		
		// 4. 预约时间
		String bespeakTxt = appointTimeButton.getText().toString().trim();
		if (bespeakTxt == null || bespeakTxt.length() == 0)
		{
			return CommonUtil.getString(this, R.string.VMSessionCommitInputError_BespeakNull);
		}
		
		// Each check returns at its first failure, so at most one message is produced; null means
		// every field passed.
		return null;
    }

    
	@Override
	public void OnFinished(int result)
	{
		// 0 closes the form. -21 shows a network error and any other code a generic failure, and
		// both leave the form open for another attempt.
		switch (result) 
		{
		case -21: CommonUtil.showToastRes(R.string.OLI_Ret_net_error, Toast.LENGTH_LONG); break;
		case 0: 
		{
			this.finish();
			break;
		}
		default: CommonUtil.showToastRes(R.string.OLI_Ret_failed, Toast.LENGTH_LONG);
		}
	}

}
