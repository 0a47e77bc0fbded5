/*
 * Form screen for submitting a help request for the currently selected vehicle. onCreate loads
 * that vehicle through the user manager, builds the help-kind table and starts repeating location
 * updates that feed HelpInsertLocationListener. The title bar's right button is wired to
 * HelpInsertSubmitListener, and validateInput returns the first input error message, or null when
 * every field passes. Picker results come back through onActivityResult: request 101 carries a
 * vehicle type and request 102 a help-kind index. OnFinished reacts to a completion code.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.IOLDelegate;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_user.OLSPSuccorSession;
import com.syrozo.obd_logic_frame.mgr_user.OLVehicleInfo;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

public class VMActivitySPCenterhelpInsert extends VMBaseActivity implements IOLDelegate
{
	/**
	 * 自定义控件列
	 */
	private ControlTitleView titleBar;
	private EditText carNumEdit;
	private Button carTypeBtn;
	private Button helpKindBtn;
	/**
	 * These fields are package-private, so other classes in this package can reach them.
	 */
	Button helpAddrBtn;
	EditText linkmanEdit;
	EditText phoneEdit;
	EditText remarkEdit;
	
	/**
	 * 当前车辆id
	 */
	OLUuid vehicleUuid;
	/**
	 * 当前车辆信息
	 */
	private OLVehicleInfo vehicleInfo;
	/**
	 * succorKinds[i] holds the kind code for menu index i and succorKindNames[i] holds its label;
	 * the two arrays are parallel, with 7 entries each.
	 */
	private int[] succorKinds;
	String[] succorKindNames;
	/**
	 * 百度定位
	 */
	LocationClient locationClient;
	/**
	 * The listener is created in the field initializer, so the same instance is registered in
	 * startLocation and unregistered in onDestroy.
	 */
	private HelpInsertLocationListener locationListener = new HelpInsertLocationListener(this);
	
	/**
	 * Collects the request fields; validateInput treats a succorKind of 0 as no kind chosen, and
	 * onActivityResult sets it from succorKinds.
	 */
	OLSPSuccorSession succorSession = new OLSPSuccorSession();
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sp_center_help_insert);
		VehicleMgrApp.instance.addActivity(this);
		
		// GetVehicleInfoById fills the object passed to it, and later code guards for baseInfo
		// still being null afterwards.
		vehicleUuid = OLMgrCtrl.GetCtrl().mMgrUser.GetCurSelVehicle();
		vehicleInfo = new OLVehicleInfo();
		OLMgrCtrl.GetCtrl().mMgrUser.GetVehicleInfoById(vehicleUuid, vehicleInfo);
		
		// Menu indexes 0 to 5 map to kind codes 1 to 6, and index 6 maps to 255; for example, a
		// returned index of 6 stores kind 255.
		succorKindNames = new String[7];
		succorKinds = new int[7];
		succorKinds[0] = 1;
		succorKindNames[0] = CommonUtil.getSpSuccorKind(this, 1);
		succorKinds[1] = 2;
		succorKindNames[1] = CommonUtil.getSpSuccorKind(this, 2);
		succorKinds[2] = 3;
		succorKindNames[2] = CommonUtil.getSpSuccorKind(this, 3);
		succorKinds[3] = 4;
		succorKindNames[3] = CommonUtil.getSpSuccorKind(this, 4);
		succorKinds[4] = 5;
		succorKindNames[4] = CommonUtil.getSpSuccorKind(this, 5);
		succorKinds[5] = 6;
		succorKindNames[5] = CommonUtil.getSpSuccorKind(this, 6);
		succorKinds[6] = 255;
		succorKindNames[6] = CommonUtil.getSpSuccorKind(this, 255);
		
		titleBar = (ControlTitleView) findViewById(R.id.ctv_navibar);
		titleBar.setLBtnClickCallback(new HelpInsertCloseListener(this));
		startLocation();
		initViews();
		titleBar.setRBtnClickCallback(new HelpInsertSubmitListener(this));
	}
	
	private void startLocation()
	{
		// The client is built on the application context rather than on this activity.
		locationClient = new LocationClient(getApplicationContext());// 声明LocationClient类
		locationClient.registerLocationListener(locationListener);// 注册监听函数
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll");// 设置坐标类型
		// Requests a fix every 1000 ms until stop() is called in onDestroy.
		option.setScanSpan(1000);
		option.setIsNeedAddress(true);// 需要地址信息
		locationClient.setLocOption(option);
		locationClient.start();
	}
	
	private void initViews()
	{
		carNumEdit = (EditText) findViewById(R.id.et_sp_car_num);
		carTypeBtn = (Button) findViewById(R.id.btn_sp_cartype);
		helpKindBtn = (Button) findViewById(R.id.btn_sp_help_kind);
		helpAddrBtn = (Button) findViewById(R.id.btn_sp_help_addr);
		linkmanEdit = (EditText) findViewById(R.id.et_sp_linkman);
		phoneEdit = (EditText) findViewById(R.id.et_sp_phone);
		remarkEdit = (EditText) findViewById(R.id.mactv_sp_remark_info);
		// Init car info
		if (vehicleInfo.baseInfo != null)
		{
			// Pre-fills the plate number and type from the stored vehicle; without baseInfo both
			// fields stay blank and validateInput reports the missing type.
			carNumEdit.setText(vehicleInfo.baseInfo.vehicleID);
			carTypeBtn.setText(CommonUtil.getVehicleTypeName(this, vehicleInfo.baseInfo.vehicleType));
		}
		carTypeBtn.setOnClickListener(new HelpInsertVehicleListener(this));
		helpAddrBtn.setOnClickListener(new HelpInsertLocateListener(this));
		helpKindBtn.setOnClickListener(new HelpInsertMenuListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode)
		{
		// Result from the vehicle type picker. Saving it changes vehicleInfo.baseInfo, so it is
		// only applied when baseInfo exists.
		case 101:
		{
			if (resultCode == Activity.RESULT_OK && vehicleInfo.baseInfo != null)
			{
				// A missing extra gives type 0, which validateInput treats as unset.
				vehicleInfo.baseInfo.vehicleType = data.getIntExtra("vehicleType", 0);
				carTypeBtn.setText(CommonUtil.getVehicleTypeName(this, vehicleInfo.baseInfo.vehicleType));
			}
		}
			break;
		case 102:
		{
			if (resultCode == Activity.RESULT_OK)
			{
				// The extra is a menu index into succorKinds, not a kind code; a missing extra
				// gives index 0, the first kind.
				int kindIdx = data.getIntExtra("ReturnIdxKey", 0);
				succorSession.succorKind = succorKinds[kindIdx];
				helpKindBtn.setText(CommonUtil.getSpSuccorKind(this, succorKinds[kindIdx]));
			}
		}
			break;
		default:
			// Any other request code is passed to the base activity.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/**
	 * Checks the fields in a fixed order and returns the message for the first failure: vehicle
	 * type, plate number (non-empty and accepted by alwaysValid), help kind, contact name, then
	 * phone (non-empty and accepted by isValidPhone). Text is trimmed first, so input made only of
	 * whitespace counts as empty.
	 */
	final String validateInput()
	{
		String showText = null;
		// A missing baseInfo is reported as a missing vehicle type, and no later field is checked.
		if (vehicleInfo.baseInfo == null || vehicleInfo.baseInfo.vehicleType == 0)
		{
			showText = CommonUtil.getString(this, R.string.VMSessionCommitInputError_VehicleTypeNull);
		}
		else
		{
			String textNum = carNumEdit.getText().toString().trim();
			if ( (textNum == null) || (textNum.length() == 0) )
			{
				showText = CommonUtil.getString(this, R.string.VMSessionCommitInputError_VehicleNoNull);
			}
			else if (!CommonUtil.alwaysValid(textNum))
			{
				showText = CommonUtil.getString(this, R.string.UserRegCompleteVehicleInputError_DistRegule);
			}
			else if (succorSession.succorKind == 0)
			{
				showText = CommonUtil.getString(this, R.string.VMSessionCommitInputError_SuccorTypeNull);
			}
			else
			{
				// textNum is reused to hold each field in turn.
				textNum = linkmanEdit.getText().toString().trim();
				if ( (textNum == null) || (textNum.length() == 0) )
				{
					showText = CommonUtil.getString(this, R.string.VMSessionCommitInputError_LinkManNull);
				}
				else
				{
					textNum = phoneEdit.getText().toString().trim();
					if ( (textNum == null) || (textNum.length() == 0) )
					{
						showText = CommonUtil.getString(this, R.string.VMSessionCommitInputError_LinkTelNull);
					}
					else if (!CommonUtil.isValidPhone(textNum))
					{
						showText = CommonUtil.getString(this, R.string.VMSessionCommitInputError_LinkTelRegule);
					}
				}
			}
		}
		return showText;
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
		// Keep-screen-on follows the user's setting on every resume, and onPause clears it
		// unconditionally.
		if (OLMgrCtrl.GetCtrl().SettingIsScreenLongLight() == true)
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Stops the updates and unregisters the same listener instance that startLocation
		// registered.
		locationClient.stop();
		locationClient.unRegisterLocationListener(locationListener);
		VehicleMgrApp.instance.removeActivity(this);
	}
	
	@Override
	public void OnFinished(int errCode)
	{
		switch (errCode)
		{
		case -21:
			CommonUtil.showToastRes(R.string.OLI_Ret_net_error, Toast.LENGTH_LONG);
		break;
		case 0:
			finish();
		break;
		default:
			CommonUtil.showToastRes(R.string.OLI_Ret_failed, Toast.LENGTH_LONG);
		}
	}
}
