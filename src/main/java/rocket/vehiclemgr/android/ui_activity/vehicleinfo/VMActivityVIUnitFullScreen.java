/*
 * Shows one unit's meters full screen with live data. onCreate makes the window full screen, takes
 * the unit uuid from the intent or saved state, resolves the skin and configures the board view.
 * onResume starts unit monitoring with this activity as the delegate and starts board sensing;
 * onPause stops both, so updates flow only while it is in the foreground. Each OnDataUpdated call
 * refreshes the meters. The show mode survives recreation as an int index.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.os.Bundle;
import android.view.Display;
import android.view.Surface;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.syrozo.obd_logic_frame.IOLDataUpdateDelegate;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinIdxInfo;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinInfo;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

public class VMActivityVIUnitFullScreen extends VMBaseActivity implements IOLDataUpdateDelegate {
	
	VMMeterBoardView meterBoard;
	/**
	 * Starts as Normal; on recreation it is replaced by the mode decoded from the saved index.
	 */
	VMMeterBoardViewMode showMode = VMMeterBoardViewMode.VMMeterBoardViewMod_Normal;
	private OLUuid unitUuid = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_vi_unit_full_screen);
		VehicleMgrApp.instance.addActivity(this);
		
		//init ui
		meterBoard = (VMMeterBoardView)findViewById(R.id.meter_board);
		Button exitBtn = (Button)findViewById(R.id.btn_exit);
		Button modeBtn = (Button)findViewById(R.id.btn_changemode);
		
		// init event handler
		exitBtn.setOnClickListener(new FullScreenCloseListener(this));
		modeBtn.setOnClickListener(new ShowModeToggleListener(this));
		
		//recover data
		if(savedInstanceState == null){
			unitUuid = (OLUuid)getIntent().getParcelableExtra("ReqParamUnitUuid");
		}
		else{
			unitUuid = (OLUuid)savedInstanceState.getParcelable("ReqParamUnitUuid");
			showMode = toShowMode(savedInstanceState.getInt("mShowMode", 0));
		}
		
		OLUuid skinUuid = null;
		// Any exception while reading the skin setting is ignored and treated as no skin, so the
		// index 0 skin is used.
		try{
			skinUuid = OLMgrCtrl.GetCtrl().SettingGetCurVISkin();
		}catch (Exception e) {
		}
		
		if(skinUuid == null){
			OLVISkinIdxInfo skinIdxInfo = new OLVISkinIdxInfo();
			OLMgrCtrl.GetCtrl().mMgrVI.GetSkinIdxInfoByIdx(0, skinIdxInfo);
			skinUuid = skinIdxInfo.uuid;
		}
		OLVISkinInfo skinInfo = new OLVISkinInfo();
		OLMgrCtrl.GetCtrl().mMgrVI.GetSkinInfo(skinUuid, skinInfo);
		
		meterBoard.setUnitUuid(unitUuid);
		meterBoard.setSkinInfo(skinInfo);
		meterBoard.setShowMode(showMode);
		
	}

	/**
	 * toModeIndex and toShowMode round-trip 0, 1 and 2; any other saved int is read back as
	 * ReverseHud.
	 */
	private int toModeIndex(VMMeterBoardViewMode viewMode) {
		int modeIndex = 0;
		switch(viewMode){
			case VMMeterBoardViewMod_Normal:{
				modeIndex = 0;
				break;
			}
			
			case VMMeterBoardViewMod_Hud:{
				modeIndex = 1;
				break;
			}
			
			case VMMeterBoardViewMod_ReverseHud:{
				modeIndex = 2;
				break;
			}
		}
		return modeIndex;
	}

	private VMMeterBoardViewMode toShowMode(int savedModeIndex) {
		VMMeterBoardViewMode ret;
		switch(savedModeIndex){
			case 0:{
				ret =  VMMeterBoardViewMode.VMMeterBoardViewMod_Normal;
				break;
			}
			
			case 1:{
				ret = VMMeterBoardViewMode.VMMeterBoardViewMod_Hud;
				break;
			}
			
			default:{
				ret = VMMeterBoardViewMode.VMMeterBoardViewMod_ReverseHud;
				break;
			}
		}
		return ret;
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		updateOrientation();
		
		// Monitoring reports to this activity through OnDataUpdated and must be ended by
		// EndMonitorUnit in onPause.
		OLMgrCtrl.GetCtrl().mMgrVI.BeginMonitorUnit(unitUuid, this);
		
		meterBoard.startSensing();
		
		if(OLMgrCtrl.GetCtrl().SettingIsScreenLongLight())
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onPause() {
		super.onPause();
		OLMgrCtrl.GetCtrl().mMgrVI.EndMonitorUnit();
		meterBoard.stopSensing();
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		VehicleMgrApp.instance.removeActivity(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Written after super into the same bundle; onCreate reads both values back.
		outState.putParcelable("ReqParamUnitUuid", unitUuid);
		outState.putInt("mShowMode", toModeIndex(showMode));
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void OnDataUpdated() {
		meterBoard.updateMeters();
	}

	/**
	 * Same mapping as the editor: rotation 90 to 4, 270 to 3, otherwise 0, applied on each resume.
	 */
	private void updateOrientation(){
		Display display = getWindowManager().getDefaultDisplay();
		int screenRotate = display.getOrientation();
		if(screenRotate == Surface.ROTATION_90) {
			meterBoard.setRotateOrientation(4);
		}
		else if(screenRotate == Surface.ROTATION_270){
			meterBoard.setRotateOrientation(3);
		}
		else{
			meterBoard.setRotateOrientation(0);
		}
	}
	
}
