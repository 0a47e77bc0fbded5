/*
 * Lets the user edit one vehicle's record. On creation it either registers a new empty vehicle or
 * loads an existing one by uuid from the user manager, fills the form from it, and hands each
 * button, switch and title button a listener object built with this activity. Picker screens
 * return through onActivityResult, which writes codes straight into vehicleInfo, while typed
 * fields are copied in only by readInputFields when saveVehicle runs. Connection status is pulled
 * from the manager on resume and pushed through OnVehicleStatusUpdated, and both paths land in the
 * shared connectStatus field. The back key finishes without saving, reporting RESULT_OK only when
 * hasChanged is set.
 */
package rocket.vehiclemgr.android.ui_activity.user;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.IOLGobalDelegate;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_dr.OLTourSample;
import com.syrozo.obd_logic_frame.mgr_user.OLConnectStatusContent;
import com.syrozo.obd_logic_frame.mgr_user.OLMgrUser;
import com.syrozo.obd_logic_frame.mgr_user.OLUserEncourageStatusInfo;
import com.syrozo.obd_logic_frame.mgr_user.OLVehicleDeviceInfo;
import com.syrozo.obd_logic_frame.mgr_user.OLVehicleInfo;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarningContent;

import fji.feop.fdsnvs.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlSlidButton;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

/**
 * Registers itself with the logic controller as a global delegate, but of the callbacks only the
 * vehicle status update does any work; all the others are left empty.
 */
public class VMActivityVehicleEdit extends VMBaseActivity implements IOLGobalDelegate {
	private ControlTitleView titleView;

	private Button deviceBindButton;
	/**
	 * Package-private, like several fields below, so the listener objects created with this
	 * activity can reach it.
	 */
	ControlSlidButton connectSwitch;
	
	private TextView deviceBindText;
	private TextView deviceBindStateText;
	private Button deviceVersionButton;
	private Button deviceSelfCheckButton;
	private Button deviceSyncButton;

	private Button vehicleTypeButton;
	private Button gearBoxTypeButton;
	private Button fuelTypeButton;
	private EditText vehicleEdEdit;
	private EditText fuelPriceEdit;
	Button buyDateButton;
	private EditText vehicleNoEdit;
	private EditText engineNoEdit;
	private EditText distEdit;
	
	Button lastMaintainDateButton;
	private EditText lastMaintainDistEdit;
	private EditText maintainTimeSpanEdit;
	private EditText maintainDistSpanEdit;
	private ControlSlidButton maintainTixinSwitch;
	
	/**
	 * Menu labels kept index-aligned with gearBoxCodes, so one index returned by a picker selects
	 * both the label and the stored code.
	 */
	String[] gearBoxNames;	
	private int[] gearBoxCodes;
	/**
	 * Labels that are the decimal text of the matching entries in fuelCodes.
	 */
	String[] fuelGrades;
	private int[] fuelCodes;
	
	/**
	 * The record being edited. Picker results change it at once, but typed fields reach it only
	 * through readInputFields.
	 */
	OLVehicleInfo vehicleInfo;
	
	/**
	 * Each date listener is built with this activity before onCreate runs and is passed to the
	 * date picker dialog that onCreateDialog builds.
	 */
	private BuyDateListener buyDateListener = new BuyDateListener(this);
	private LastMaintainDateListener lastDateListener = new LastMaintainDateListener(this);
	
	/**
	 * One shared status object. refreshConnectStatus fills it from the manager,
	 * OnVehicleStatusUpdated copies pushed updates into it, and onResume drives the switch from
	 * it.
	 */
	OLConnectStatusContent connectStatus = new OLConnectStatusContent();
	
	/**
	 * Read by the back key handler to choose between RESULT_OK and RESULT_CANCELED.
	 */
	boolean hasChanged = false;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_vehicle_edit);
        
        VehicleMgrApp.instance.addActivity(this);
        
		titleView = (ControlTitleView)findViewById(R.id.ctv_navibar);

		deviceBindButton = (Button)findViewById(R.id.btn_devicebind);
		deviceBindText = (TextView)findViewById(R.id.tv_devicebind);
		deviceBindStateText = (TextView)findViewById(R.id.tv_devicebindState);
		
		connectSwitch = (ControlSlidButton)findViewById(R.id.switch_deviceconnect);

		deviceVersionButton = (Button)findViewById(R.id.btn_deviceversion);
		deviceSelfCheckButton = (Button)findViewById(R.id.btn_deviceselfcheck);
		deviceSyncButton = (Button)findViewById(R.id.btn_devicesync);

		vehicleTypeButton = (Button)findViewById(R.id.btn_vehicletype);
		gearBoxTypeButton = (Button)findViewById(R.id.btn_gearboxtype);
		fuelTypeButton = (Button)findViewById(R.id.btn_fueltype);
		vehicleEdEdit = (EditText)findViewById(R.id.et_ed);
		fuelPriceEdit = (EditText)findViewById(R.id.et_fuelprice);
		buyDateButton = (Button)findViewById(R.id.btn_buydate);
		vehicleNoEdit = (EditText)findViewById(R.id.et_vehicleno);
		engineNoEdit = (EditText)findViewById(R.id.et_engineno);
		distEdit = (EditText)findViewById(R.id.et_curdist);
		
		lastMaintainDateButton = (Button)findViewById(R.id.btn_lastmaintaindate);
		lastMaintainDistEdit = (EditText)findViewById(R.id.et_lastmaintaindist);
		maintainTimeSpanEdit = (EditText)findViewById(R.id.et_maintaintimespan);
		maintainDistSpanEdit = (EditText)findViewById(R.id.et_maintaindistspan);
		maintainTixinSwitch = (ControlSlidButton)findViewById(R.id.switch_maintaintixin);
		
		// A recreated activity takes the record from the bundle written by onSaveInstanceState
		// under the same "vehicleInfo" key. This keeps picker choices that have not been saved,
		// and the manager is not asked again.
		if (savedInstanceState != null)
		{
			vehicleInfo = savedInstanceState.getParcelable("vehicleInfo");
		}
		else
		{
			vehicleInfo = new OLVehicleInfo();
			Bundle bundle = getIntent().getExtras();
			int reqKeyKind = bundle.getInt("ReqKeyKind");
			// Kind 1 means a new vehicle, and it is added to the user manager with a fresh, empty
			// record. Any other kind loads the vehicle whose uuid arrives under
			// "ReqKeyVehicleUuid" into the same object.
			if (reqKeyKind == 1)
			{
				OLMgrCtrl.GetCtrl().mMgrUser.AddVehicle(vehicleInfo);
			}
			else
			{
				vehicleInfo.uuid = bundle.getParcelable("ReqKeyVehicleUuid");
				OLMgrCtrl.GetCtrl().mMgrUser.GetVehicleInfoById(vehicleInfo.uuid, vehicleInfo);
			}
		}
		
		// Runs before the listeners are attached, so filling the fields and turning the switches
		// on or off happens while no listener is set yet.
		showVehicleInfo();
		
		// Both progress dialogs are built once and hidden here; onDestroy dismisses them.
		disconnectDialog = new ProgressDialog(this);                
		disconnectDialog.setTitle(CommonUtil.getString((Context) this, R.string.VMVehicleDisconnectPBTitle));
		disconnectDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		disconnectDialog.setMessage(CommonUtil.getString((Context) this, R.string.VMVehicleDisconnectPBDesc));
		disconnectDialog.setIcon(R.drawable.icon);
		disconnectDialog.setIndeterminate(true);
		disconnectDialog.setCancelable(false);
		disconnectDialog.hide();
		
		connectDialog = new ProgressDialog(this);                
		connectDialog.setTitle(CommonUtil.getString((Context) this, R.string.VMVehicleConnectPBTitle));
		connectDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		connectDialog.setMessage(CommonUtil.getString((Context) this, R.string.VMVehicleConnectPBDesc));
		connectDialog.setIcon(R.drawable.icon);
		connectDialog.setIndeterminate(true);
		connectDialog.setCancelable(false);
		connectDialog.hide();
		
		deviceBindButton.setText(CommonUtil.getString((Context) this, R.string.VehicleMgrDeviceBind));
		
		deviceBindButton.setOnClickListener(new OpenDeviceListener(this));
		
		connectSwitch.setListener(new ConnectDialogCallback(this));
		
		deviceVersionButton.setOnClickListener(new VersionCheckListener(this));
		
		deviceSelfCheckButton.setOnClickListener(new SelfCheckListener(this));
		
		deviceSyncButton.setOnClickListener(new SyncFilesListener(this));
		
		vehicleTypeButton.setOnClickListener(new OpenVehicleTypeListener(this));
		
		gearBoxTypeButton.setOnClickListener(new OpenMenuListener2(this));
		
		fuelTypeButton.setOnClickListener(new OpenMenuListener(this));
		
		buyDateButton.setOnClickListener(new ShowDialog1Listener(this));
		
		lastMaintainDateButton.setOnClickListener(new ShowDialog2Listener(this));
		
		maintainTixinSwitch.setListener(new AwokedCallback(this));
		
		titleView.setRBtnClickCallback(new SaveCheckListener(this));
		titleView.setLBtnClickCallback(new FinishWithResultListener(this));
		
		// Entries 0 to 8 hold gearbox codes 1 to 9, and entry 9 holds code 255, so a picker index
		// of 9 stores 255. Both arrays are filled before onCreate returns, which is before any
		// click can reach the listeners on the main thread.
		gearBoxNames = new String[10];
		gearBoxCodes = new int[10];
		gearBoxCodes[0] = 1;
		gearBoxNames[0] = CommonUtil.getGearBoxKind(this, 1);
		gearBoxCodes[1] = 2;
		gearBoxNames[1] = CommonUtil.getGearBoxKind(this, 2);
		gearBoxCodes[2] = 3;
		gearBoxNames[2] = CommonUtil.getGearBoxKind(this, 3);
		gearBoxCodes[3] = 4;
		gearBoxNames[3] = CommonUtil.getGearBoxKind(this, 4);
		gearBoxCodes[4] = 5;
		gearBoxNames[4] = CommonUtil.getGearBoxKind(this, 5);
		gearBoxCodes[5] = 6;
		gearBoxNames[5] = CommonUtil.getGearBoxKind(this, 6);
		gearBoxCodes[6] = 7;
		gearBoxNames[6] = CommonUtil.getGearBoxKind(this, 7);
		gearBoxCodes[7] = 8;
		gearBoxNames[7] = CommonUtil.getGearBoxKind(this, 8);
		gearBoxCodes[8] = 9;
		gearBoxNames[8] = CommonUtil.getGearBoxKind(this, 9);
		gearBoxCodes[9] = 255;
		gearBoxNames[9] = CommonUtil.getGearBoxKind(this, 255);
		
		fuelGrades = new String[5];
		fuelGrades[0] = "90";
		fuelGrades[1] = "92";
		fuelGrades[2] = "93";
		fuelGrades[3] = "95";
		fuelGrades[4] = "97";
		
		// Picker index 3 stores 95 in gasKind, and the button then shows "95".
		fuelCodes = new int[5];
		fuelCodes[0] = 90;
		fuelCodes[1] = 92;
		fuelCodes[2] = 93;
		fuelCodes[3] = 95;
		fuelCodes[4] = 97;
		
		// Registered last, once vehicleInfo and the views exist, because OnVehicleStatusUpdated
		// reads both. It is removed again in onDestroy.
		OLMgrCtrl.GetCtrl().AddListener(this);
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		
		// Only the connection status and its switch are redrawn on resume; picker results are
		// drawn in onActivityResult, so text typed into the edit fields is kept.
		refreshConnectStatus();
		showConnectSwitch(connectStatus);
		
		// The keep-screen-on flag is added only when the user setting asks for it, and onPause
		// clears it every time.
		if (OLMgrCtrl.GetCtrl().SettingIsScreenLongLight())
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		
		// Hides the soft keyboard for each edit field, so a keyboard opened by any of them does
		// not stay on screen after the activity leaves the foreground.
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(vehicleEdEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(fuelPriceEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(distEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(vehicleNoEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(engineNoEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(lastMaintainDistEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(maintainTimeSpanEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(maintainDistSpanEdit.getWindowToken(), 0);
		
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		disconnectDialog.dismiss();
		connectDialog.dismiss();
		// Matches the AddListener call in onCreate, so a destroyed activity no longer gets status
		// callbacks. removeActivity matches addActivity in the same way.
		OLMgrCtrl.GetCtrl().RemoveListener(this);
		VehicleMgrApp.instance.removeActivity(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		// Only the record is saved. Anything typed into the edit fields but not yet read by
		// readInputFields is not part of it.
		outState.putParcelable("vehicleInfo", vehicleInfo);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
		OLVehicleDeviceInfo deviceInfo;
		
		// Request codes: 100 is device binding, 101 is vehicle type, 102 is gearbox and 103 is
		// fuel. Results other than RESULT_OK leave the record and buttons unchanged.
		switch (requestCode) {
		case 100:
			if (resultCode == RESULT_OK)
			{
				Bundle bundle = data.getExtras();
				deviceInfo = bundle.getParcelable("ReturnRetDeviceInfoKey");
				
				// The returned device replaces the bound device only in memory. The connection
				// status is then fetched again, because it is looked up by the vehicle's uuid.
				vehicleInfo.deviceInfo = deviceInfo;
				showDeviceBinding(deviceInfo);

				refreshConnectStatus();
			}
			break;
		
		case 101:
			if (resultCode == RESULT_OK)
			{
				int vehicleType = data.getIntExtra("vehicleType", 0);
				vehicleInfo.baseInfo.vehicleType = vehicleType;
				vehicleTypeButton.setText(CommonUtil.getVehicleTypeName(VMActivityVehicleEdit.this, vehicleType));
			}
			break;
			
		case 102:
			if (resultCode == RESULT_OK)
			{
				// A missing "ReturnIdxKey" defaults to 0, which selects gearbox code 1.
				int idx = data.getIntExtra("ReturnIdxKey", 0);
				vehicleInfo.baseInfo.gearBoxKind = gearBoxCodes[idx];
				gearBoxTypeButton.setText(CommonUtil.getGearBoxKind(this, gearBoxCodes[idx]));
			}
			break;

		case 103:
			if (resultCode == RESULT_OK)
			{
				// The index maps through fuelCodes, so index 0 stores 90.
				int idx = data.getIntExtra("ReturnIdxKey", 0);
				vehicleInfo.baseInfo.gasKind = fuelCodes[idx];
				fuelTypeButton.setText(Integer.toString(vehicleInfo.baseInfo.gasKind));
			}
			break;
			
		default:
			super.onActivityResult(requestCode, resultCode, data);
		}
	}	
	
    @Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
        final Calendar c;
        int year, month, day;
        switch (id) {
        // Dialog id 1 picks the buy date and id 2 picks the last maintenance date. If the stored
        // date is null, today's date from Calendar seeds the picker.
        case 1:
            if (vehicleInfo.baseInfo.buyDate == null)
            {
            	c = Calendar.getInstance();
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);
            }
            else
            {
                // Date.getYear counts years from 1900, so 1900 is added back. Date.getMonth and
                // the picker both count months from 0, so the month passes through unchanged.
                year = vehicleInfo.baseInfo.buyDate.getYear()+1900;
                month = vehicleInfo.baseInfo.buyDate.getMonth();
                day = vehicleInfo.baseInfo.buyDate.getDate(); 
            }
            dialog = new DatePickerDialog(this, buyDateListener, year, month, day);
            break;
            
        case 2:
            if (vehicleInfo.maintainInfo.lastDate == null)
            {
            	c = Calendar.getInstance();
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);
            }
            else
            {
                year = vehicleInfo.maintainInfo.lastDate.getYear()+1900;
                month = vehicleInfo.maintainInfo.lastDate.getMonth();
                day = vehicleInfo.maintainInfo.lastDate.getDate(); 
            }
            dialog = new DatePickerDialog(this, lastDateListener, year, month, day);
            break;
            
        default:
        	dialog = super.onCreateDialog(id);
        	break;
        }

        return dialog;
    }
    
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean isIntercepted = false;
		int action = event.getAction();
		
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			if (action == KeyEvent.ACTION_DOWN)
			{
				// Back finishes without calling saveVehicle, so typed fields are not written to
				// the manager. RESULT_OK is returned only if hasChanged was set somewhere else.
				if (hasChanged)
				{
					setResult(RESULT_OK, null);
				}
				else
				{
					setResult(RESULT_CANCELED, null);
				}
				finish();
				isIntercepted = true;
				break;
			}
			// other back key actions fall through to the default handling
			
		default:
			isIntercepted = super.dispatchKeyEvent(event);
		}
		
		return isIntercepted;
	}



	/**
	 * The total distance is recorded before readInputFields overwrites it. The order of the writes
	 * to the manager is base info, then dynamic info only when the distance changed, then
	 * maintenance info. After that the activity finishes with RESULT_OK.
	 */
	void saveVehicle()
	{
		int ver;
		ver = vehicleInfo.dynaInfo.totalDist;
		
		readInputFields();
		OLMgrCtrl.GetCtrl().mMgrUser.ModifyVehicleBaseInfo(vehicleInfo.uuid, vehicleInfo.baseInfo);
		if (ver != vehicleInfo.dynaInfo.totalDist)
		{
			// The manager's current dynamic info is fetched again, and only the typed distance is
			// put into it, so fields of the in-memory copy that may have changed since it was
			// loaded are not written back. For example, if the distance goes from 12000 to 15000,
			// then only totalDist differs from what the manager holds.
			OLVehicleInfo tmpInfo = new OLVehicleInfo();
			OLMgrCtrl.GetCtrl().mMgrUser.GetVehicleInfoById(vehicleInfo.uuid, tmpInfo);
			int curDist = vehicleInfo.dynaInfo.totalDist;
			vehicleInfo.dynaInfo = tmpInfo.dynaInfo;
			vehicleInfo.dynaInfo.totalDist = curDist;
			OLMgrCtrl.GetCtrl().mMgrUser.ModifyVehicleDynaInfo(vehicleInfo.uuid, vehicleInfo.dynaInfo);
		}
		OLMgrCtrl.GetCtrl().mMgrUser.ModifyVehicleMaintainInfo(vehicleInfo.uuid, vehicleInfo.maintainInfo);
		setResult(RESULT_OK, null);
		finish();
	}

	/**
	 * A zero number or a null date counts as unset and leaves the matching field as the layout
	 * defines it. The gearbox text is set whatever its value, and the plate and engine numbers are
	 * copied as they are.
	 */
	private void showVehicleInfo()
	{				
		OLMgrUser mgrUser = OLMgrCtrl.GetCtrl().mMgrUser;
		OLConnectStatusContent status = new OLConnectStatusContent();
		mgrUser.GetVehicleConnectStatus(vehicleInfo.uuid, status);
		
		showDeviceBinding(vehicleInfo.deviceInfo);
		showConnectSwitch(status);
		
		// distances are stored in meters and shown in kilometers
		if (vehicleInfo.dynaInfo.totalDist != 0)
		{
			// Whole kilometers show without a fraction; otherwise 12345 m shows as 12.345.
			if (vehicleInfo.dynaInfo.totalDist % 1000 == 0)
			{
				distEdit.setText(Integer.toString((int)(vehicleInfo.dynaInfo.totalDist/1000)));
			}
			else
			{
				distEdit.setText(Double.toString(vehicleInfo.dynaInfo.totalDist/1000.0));
			}
		}
		// Displacement and fuel price are shown with Float.toString, so 1.4f appears as "1.4".
		if (vehicleInfo.baseInfo.vehicleED != 0.0f)
		{
			vehicleEdEdit.setText(Float.toString(vehicleInfo.baseInfo.vehicleED));
		}
		if (vehicleInfo.baseInfo.gasPrice != 0.0f)
		{
			fuelPriceEdit.setText(Float.toString(vehicleInfo.baseInfo.gasPrice));
		}
		
		if (vehicleInfo.baseInfo.vehicleType != 0)
		{
			vehicleTypeButton.setText(CommonUtil.getVehicleTypeName(this, vehicleInfo.baseInfo.vehicleType));
		}
		
		gearBoxTypeButton.setText(CommonUtil.getGearBoxKind(this, vehicleInfo.baseInfo.gearBoxKind));
		
		if (vehicleInfo.baseInfo.gasKind != 0)
		{
			fuelTypeButton.setText(Integer.toString(vehicleInfo.baseInfo.gasKind));
		}
		
		if (vehicleInfo.baseInfo.buyDate != null)
		{
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String dateStr = sdf.format(vehicleInfo.baseInfo.buyDate);
			buyDateButton.setText(dateStr);
		}
		
		vehicleNoEdit.setText(vehicleInfo.baseInfo.vehicleID);
		engineNoEdit.setText(vehicleInfo.baseInfo.engineID);
		
		if (vehicleInfo.maintainInfo.lastDate != null)
		{
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String dateStr = sdf.format(vehicleInfo.maintainInfo.lastDate);
			lastMaintainDateButton.setText(dateStr);
		}
		
		// Unlike the total distance, the last maintenance distance is shown and stored with no
		// unit conversion.
		if (vehicleInfo.maintainInfo.lastDist != 0)
		{
			lastMaintainDistEdit.setText(Integer.toString(vehicleInfo.maintainInfo.lastDist));
		}
		
		// time span is stored in seconds and shown in 30-day months
		if (vehicleInfo.maintainInfo.timeSpan != 0)
		{
			// One month here is 2592000 seconds (3600*24*30), and integer division drops any
			// remainder. For example, 7776000 seconds shows as "3".
			maintainTimeSpanEdit.setText(Integer.toString(vehicleInfo.maintainInfo.timeSpan/(3600*24*30)));
		}
		
		if (vehicleInfo.maintainInfo.distSpan != 0)
		{
			// The distance span is stored in meters and shown in whole kilometers, so 5000 shows
			// as "5".
			maintainDistSpanEdit.setText(Integer.toString(vehicleInfo.maintainInfo.distSpan/1000));
		}
		
		if (vehicleInfo.maintainInfo.isAwoked)
		{
			maintainTixinSwitch.turnOn();
		}
		else
		{
			maintainTixinSwitch.turnOff();
		}
		
		refreshConnectStatus();
	}
	
	/**
	 * Reverses the conversions of showVehicleInfo. An empty displacement becomes 1.4 and an empty
	 * fuel price becomes 8.0, while the other empty numbers become 0. parseFloat and parseInt
	 * throw NumberFormatException on text they cannot parse.
	 */
	private void readInputFields()
	{
		// The distance is read in kilometers and stored in meters, rounded; callers are expected
		// to run validateInputs first, which rejects an empty or non-numeric distance.
		String s = distEdit.getText().toString();
		if (s != null && s.length() > 0)
		{
			// Math.round keeps fractional kilometers exact to the meter. For example, "12.3456"
			// gives 12345.6, which rounds to 12346 meters.
			vehicleInfo.dynaInfo.totalDist = (int)Math.round(Double.parseDouble(s)*1000);
		}
		else
		{
			vehicleInfo.dynaInfo.totalDist = 0;
		}
		s = vehicleEdEdit.getText().toString();
		if (s != null && s.length() > 0)
		{
			vehicleInfo.baseInfo.vehicleED = Float.parseFloat(s);
		}
		else
		{
			vehicleInfo.baseInfo.vehicleED = 1.4f;
		}
		s = fuelPriceEdit.getText().toString();
		if (s != null && s.length() > 0)
		{
			vehicleInfo.baseInfo.gasPrice = Float.parseFloat(s);
		}
		else
		{
			vehicleInfo.baseInfo.gasPrice = 8.0f;
		}
		
		vehicleInfo.baseInfo.vehicleID = vehicleNoEdit.getText().toString();
		vehicleInfo.baseInfo.engineID = engineNoEdit.getText().toString();
		
		s = lastMaintainDistEdit.getText().toString();
		if (s != null && s.length() > 0)
		{
			vehicleInfo.maintainInfo.lastDist = Integer.parseInt(s);
		}
		else
		{
			vehicleInfo.maintainInfo.lastDist = 0;
		}
		s = maintainTimeSpanEdit.getText().toString();
		if (s != null && s.length() > 0)
		{
			// Months turn back into seconds, so "3" stores 7776000.
			vehicleInfo.maintainInfo.timeSpan = Integer.parseInt(s)*(3600*24*30);
		}
		else
		{
			vehicleInfo.maintainInfo.timeSpan = 0;
		}
		s = maintainDistSpanEdit.getText().toString();
		if (s != null && s.length() > 0)
		{
			vehicleInfo.maintainInfo.distSpan = Integer.parseInt(s)*1000;
		}
		else
		{
			vehicleInfo.maintainInfo.distSpan = 0;
		}
	}
	
	/**
	 * Only btAddr decides whether a device counts as bound. A bound device is shown as
	 * "name:address".
	 */
	private void showDeviceBinding(OLVehicleDeviceInfo deviceInfo)
	{
		if (deviceInfo.btAddr == null || deviceInfo.btAddr.length() == 0)
		{
			deviceBindText.setText(CommonUtil.getString((Context) this, R.string.VMVehicleDeviceController_TVNoBindDeviceBTAddr));
		}
		else
		{
			deviceBindText.setText(deviceInfo.btName+":"+deviceInfo.btAddr);
		}
	}

	private void showConnectSwitch(OLConnectStatusContent status)
	{
		// Any nonzero status turns the switch on, and only 0 turns it off.
		if (status.status != 0)
		{
			connectSwitch.turnOn();
		}
		else
		{
			connectSwitch.turnOff();
		}
	}

	/**
	 * Status 0 means not connected. It is shown as "no device bound" when there is no device, or
	 * when both its address and name are null or empty, and as "bound but not connected"
	 * otherwise. Any other status shows the manager's own statusContent text.
	 */
	private void showConnectStatus(OLConnectStatusContent status)
	{
		String deviceStatus;
		if (status.status == 0)
		{
			if (vehicleInfo.deviceInfo == null || ((vehicleInfo.deviceInfo.btAddr == null||vehicleInfo.deviceInfo.btAddr.length() == 0) && (vehicleInfo.deviceInfo.btName == null||vehicleInfo.deviceInfo.btName.length() == 0)))
			{
				deviceStatus=CommonUtil.getString((Context) this, R.string.VehicleMgrDeviceNoBind);
			}
			else
			{
				deviceStatus=CommonUtil.getString((Context) this, R.string.VehicleMgrDeviceBindNoConnect);
			}
		}
		else
		{
			deviceStatus=status.statusContent;
		}
		
		deviceBindStateText.setText(deviceStatus);
	}
	
	final void refreshConnectStatus()
	{
		// Resets the shared object before the manager fills it, because the same instance is
		// reused by onResume and OnVehicleStatusUpdated.
		connectStatus.Clear();
		OLMgrCtrl.GetCtrl().mMgrUser.GetVehicleConnectStatus(vehicleInfo.uuid, connectStatus);

		showConnectStatus(connectStatus);
	}

	/**
	 * Returns the message for the first failed check, or null when every check passes. Picker
	 * codes are checked first, then the three required numeric fields (displacement, fuel price,
	 * distance). The optional text fields are checked only when they are not empty.
	 */
	final String validateInputs()
	{
		String s;

		// 0 is the unset value for all three picker codes, because they start at 0 and the pickers
		// store only values from the code arrays.
		if (vehicleInfo.baseInfo.vehicleType == 0)
		{
			return CommonUtil.getString((Context) this, R.string.UserRegCompleteVehicleInputError_VehicleTypeNull);
		}
		
		if (vehicleInfo.baseInfo.gearBoxKind == 0)
		{
			return CommonUtil.getString((Context) this, R.string.UserRegCompleteVehicleInputError_GearBoxNull);
		}

		if (vehicleInfo.baseInfo.gasKind == 0)
		{
			return CommonUtil.getString((Context) this, R.string.UserRegCompleteVehicleInputError_FuelTypeNull);
		}

		s = vehicleEdEdit.getText().toString();
		if (s==null||s.length()==0)
		{
			return CommonUtil.getString((Context) this, R.string.UserRegCompleteVehicleInputError_VehicleEDNull);
		}
		else
		{
			if (!CommonUtil.isNumeric(s))
			{
				return CommonUtil.getString((Context) this, R.string.UserRegCompleteVehicleInputError_VehicleEDRegule);
			}
		}

		s = fuelPriceEdit.getText().toString();
		if (s==null||s.length()==0)
		{
			return CommonUtil.getString((Context) this, R.string.UserRegCompleteVehicleInputError_FuelPriceNull);
		}
		else
		{
			if (!CommonUtil.isNumeric(s))
			{
				return CommonUtil.getString((Context) this, R.string.UserRegCompleteVehicleInputError_FuelPriceRegule);
			}
		}

		s = distEdit.getText().toString();
		if (s==null||s.length()==0)
		{
			return CommonUtil.getString((Context) this, R.string.UserRegCompleteVehicleInputError_DistNull);
		}
		else
		{
			if (!CommonUtil.isNumeric(s))
			{
				return CommonUtil.getString((Context) this, R.string.UserRegCompleteVehicleInputError_DistRegule);
			}
		}
		
		// EditText.length() is the length of the text, so an empty plate or maintenance field
		// skips its format check.
		if (vehicleNoEdit!=null&&vehicleNoEdit.length() != 0)
		{
			if (!CommonUtil.alwaysValid(vehicleNoEdit.getText().toString()))
			{
				return CommonUtil.getString((Context) this, R.string.VehicleInputError_VehicleNoRegule);
			}
		}
		if (engineNoEdit!=null&&engineNoEdit.length() != 0)
		{
			if (!CommonUtil.isAlphanumeric(engineNoEdit.getText().toString()))
			{
				return CommonUtil.getString((Context) this, R.string.VehicleInputError_EngineNoRegule);
			}
		}
		if (lastMaintainDistEdit!=null&&lastMaintainDistEdit.length() != 0)
		{
			if (!CommonUtil.isValidNumber(lastMaintainDistEdit.getText().toString()))
			{
				return CommonUtil.getString((Context) this, R.string.VehicleInputError_LastMaintainRegule);
			}
		}
		if (maintainTimeSpanEdit!=null&&maintainTimeSpanEdit.length() != 0)
		{
			if (!CommonUtil.isValidCode(maintainTimeSpanEdit.getText().toString()))
			{
				return CommonUtil.getString((Context) this, R.string.VehicleInputError_MaintainTimeSpanRegule);
			}
		}
		if (maintainDistSpanEdit!=null&&maintainDistSpanEdit.length() != 0)
		{
			if (!CommonUtil.isValidShortCode(maintainDistSpanEdit.getText().toString()))
			{
				return CommonUtil.getString((Context) this, R.string.VehicleInputError_MaintainDistSpanRegule);
			}
		}

		return null;
	}
	
	

	@Override
	public void OnUserLoginedFailed(int failedReason) {
		
	}

	@Override
	public void OnUserLoginedOnline(boolean isFirst,
			OLUserEncourageStatusInfo encourageInfo) {
	}

	@Override
	public void OnUserOnline(OLUserEncourageStatusInfo encourageInfo) {
		
	}

	@Override
	public void OnUserOffline() {
		
	}

	@Override
	public void OnUserLogout() {
		
	}

	@Override
	public void OnUserEncourageStatusUpdate(OLUserEncourageStatusInfo encourageInfo) {
		
	}

	@Override
	public void OnVehicleStatusUpdated(OLUuid vehicleUuid, OLConnectStatusContent connectStatus) {
		// Updates for other vehicles are ignored. This only redraws the status text; the switch is
		// redrawn from the copied status on the next onResume.
		if (vehicleUuid.IsEqual(this.vehicleInfo.uuid))
		{
			connectStatus.CopyTo(this.connectStatus);
			showConnectStatus(connectStatus);
		}
	}

	@Override
	public void OnVehicleWarnUnitHappened(OLUuid vehicleUuid,
			OLUuid warningUnitUuid, OLWarningContent warningContent) {
		
	}
	
	@Override
	public void OnVehicleFuelUpdate(OLUuid vehicleUuid) {
	}

	@Override
	public void OnVehicleDRUpdate(OLUuid vehicleUuid) {
		
	}

	@Override
	public void OnVehiclePosUpdate(OLUuid vehicleUuid) {
		
	}

	@Override
	public void OnVehicleMileageUpdate(OLUuid vehicleUuid) {
		
	}

	@Override
	public void OnVehicleDriveInfoUpdate(OLUuid vehicleUuid) {
		
	}
	
	@Override
	public void OnVehicleSelChanged() {
	}

	@Override
	public void OnEnterPause() {
		
	}

	@Override
	public void OnRemainSecondEnterPause(int second) {
		
	}

	@Override
	public void OnAutoDiagBegin(String vehicleName) {
	}

	@Override
	public void OnAutoDiagStep(String vehicleName, int step) {
		
	}

	@Override
	public void OnAutoDiagFinish(int type, OLUuid vehicleUuid) {
		
	}

	@Override
	public void OnTourBegined() {
		
	}

	@Override
	public void OnTourFinished(OLTourSample sampleInfo) {
		
	}
	
	/**
	 * Built hidden in onCreate and dismissed in onDestroy. Package-private so that code outside
	 * this class can show them.
	 */
	ProgressDialog disconnectDialog = null;
	ProgressDialog connectDialog = null;
	
	EditHandler statusListener = new EditHandler(this);
}
