/*
 * Lets the user lay out and configure one dashboard unit, then saves it with a rendered thumbnail.
 * onCreate resolves the unit uuid from the launching intent, from saved state, or by creating an
 * empty screen-sized unit, then hands the uuid and skin to the board view. runToolAction turns
 * toolbar codes into board changes or into sub-activities, and onActivityResult writes their
 * results into the unit through the manager. The isEdited flag is set by every change path and is
 * read by saveAndFinish to decide whether to render the thumbnail and return a result. The monitor
 * item and graphic type arrays are field caches, so they are empty again after the activity is
 * recreated.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLMonitorItem;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_vi.OLMgrVI;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIDashBoard;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeter;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinIdxInfo;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinInfo;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIUnitIdxInfo;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMActivityMenu;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

/**
 * Editor screen for one dashboard unit. It opens an edit session on the unit in onCreate and
 * closes it in saveAndFinish.
 */
public class VMActivityVIUnitEdit extends VMBaseActivity implements MeterBoardEditListener {
	
	ListView toolBarList;
	LayoutInflater inflater;
	private ControlTitleView titleView;
	private FrameLayout toolBarContainer;
	private VMMeterBoardEditView meterBoard;
	/**
	 * The unit every manager call works on; it comes from the intent, from a unit created in
	 * onCreate, or from saved state.
	 */
	private OLUuid unitUuid = null;
	/**
	 * True only when onCreate created the unit itself; saveAndFinish then returns its uuid to the
	 * caller.
	 */
	private boolean isNewCreated = false;
	/**
	 * When still false at saveAndFinish, no thumbnail is rendered and no result is set.
	 */
	private boolean isEdited = false;
	
	/**
	 * Rebuilt by loadGraphicTypes for the selected meter; names and ids share positions, so a menu
	 * index picks both.
	 */
	private String[] graphicTypeNames = null;
	private int[] graphicTypeIds = null;
	
	/**
	 * Cached by loadMonitorItems; the ids run parallel to the titles, so menu index i adds
	 * monitorItemIds[i].
	 */
	private String[] monitorItemTitles = null;
	private int[] monitorItemIds = null;
	private UnitEditListSwitcher panelController;
	private int selectedItemId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vi_unit_edit);
		VehicleMgrApp.instance.addActivity(this);
		OLMgrCtrl.GetCtrl().mMgrVI.BeginEditUnit();
		
		//init ui members
		titleView = (ControlTitleView)findViewById(R.id.ctv_navibar);
		meterBoard = (VMMeterBoardEditView)findViewById(R.id.meter_board);
		toolBarList = (ListView)findViewById(R.id.list_tool_bar);
		toolBarContainer = (FrameLayout)findViewById(R.id.fl_tool_bar);
		inflater = LayoutInflater.from(this);	
		
		//recover data
		if(savedInstanceState == null){
			// get unit uuid parameter
			unitUuid = (OLUuid)getIntent().getParcelableExtra("ReqUnitIdKey");
			// A missing uuid extra means a new unit: an empty dashboard sized to the screen is
			// created and counted as an edit, so it is saved with a thumbnail even if nothing else
			// changes.
			if(unitUuid == null){
				isNewCreated = true;
				//create a new unit
				OLVIDashBoard dashBoard = new OLVIDashBoard();
				DisplayMetrics metric = new DisplayMetrics();	
				getWindowManager().getDefaultDisplay().getMetrics(metric);
				
				// In landscape the metrics are swapped, so metrics of 1280x720 give dialWidth 720
				// and dialHeight 1280, the same values portrait would give.
				if(isLandscape()){
					dashBoard.dialWidth = metric.heightPixels;
					dashBoard.dialHeight = metric.widthPixels;
				}
				else{
					dashBoard.dialWidth = metric.widthPixels;
					dashBoard.dialHeight = metric.heightPixels;
				}
				unitUuid = OLMgrCtrl.GetCtrl().mMgrVI.CreateUnit(dashBoard, "",  "", 0);
				isEdited = true;
			} 
			else{
				isNewCreated = false;
			}
		}
		else{
			// On recreation the saved uuid is used instead of the intent, so a unit created on
			// first launch is not created a second time.
			unitUuid = (OLUuid)savedInstanceState.getParcelable("ReqUnitIdKey");
			isNewCreated = savedInstanceState.getBoolean("mIsNewCreated", false);
			isEdited = savedInstanceState.getBoolean("mIsEdited", false);
		}

		// init ui
		titleView.setLBtnClickCallback(new UnitEditSaveListener(this));
		titleView.setRBtnClickCallback(new UnitEditToolBarToggleListener(this));
		
		// init data
		OLVISkinInfo skinInfo = new OLVISkinInfo();
		
		OLUuid skinUuid = OLMgrCtrl.GetCtrl().SettingGetCurVISkin();
		
		// With no current skin setting, the skin at index 0 is used; saveAndFinish repeats this
		// lookup so the thumbnail uses the same skin.
		if(skinUuid == null){
			OLVISkinIdxInfo skinIdxInfo = new OLVISkinIdxInfo();
			
			OLMgrCtrl.GetCtrl().mMgrVI.GetSkinIdxInfoByIdx(0, skinIdxInfo);
			skinUuid = skinIdxInfo.uuid;
		}
		OLMgrCtrl.GetCtrl().mMgrVI.GetSkinInfo(skinUuid, skinInfo);
		
		meterBoard.setUnitUuid(unitUuid);
		meterBoard.setSkinInfo(skinInfo);
		updateOrientation();
		meterBoard.updateMeters();
		
		// Created after the board is set up; onActivityResult, runToolAction and the edit
		// callbacks all switch its tabs.
		panelController = new UnitEditListSwitcher(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The board reports edits through this listener only while resumed; onPause clears it
		// again.
		meterBoard.editListener = this;
		// The keep-screen-on flag follows the setting here and is always cleared in onPause.
		if(OLMgrCtrl.GetCtrl().SettingIsScreenLongLight())
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		meterBoard.editListener = null;
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		VehicleMgrApp.instance.removeActivity(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// These keys are the ones onCreate reads back; the uuid reuses the intent extra key.
		outState.putParcelable("ReqUnitIdKey", unitUuid);
		outState.putBoolean("mIsNewCreated", isNewCreated);
		outState.putBoolean("mIsEdited", isEdited);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		//NOTE: saved state is restored in onCreate
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes match those passed to startActivityForResult in runToolAction: 1 unit
		// detail, 2 monitor item menu, 3 graphic type menu, 4 meter detail.
		switch(requestCode){
			//unit info edited
			case 1: {
				if(resultCode == RESULT_OK) {
					// Title, description and vehicle type are copied onto unitUuid, while sharing
					// uses the uuid carried in the returned info.
					OLVIUnitIdxInfo unitIdxInfo = 
						(OLVIUnitIdxInfo)data.getParcelableExtra("RetParamUnitIdxInfo");
					
					OLMgrVI mgrVI = OLMgrCtrl.GetCtrl().mMgrVI;
					mgrVI.SetUnitTitle(unitUuid, unitIdxInfo.title);
					mgrVI.SetUnitDesc(unitUuid, unitIdxInfo.desc);
					mgrVI.SetUnitVehicleType(unitUuid, unitIdxInfo.vehicleType);
					if(unitIdxInfo.isShare()){
						OLMgrCtrl.GetCtrl().mMgrVI.ShareUnit(unitIdxInfo.uuid);
					}
					
					isEdited = true;
				}
				break;
			}
			
			//meter added
			case 2:{
				if(resultCode == RESULT_OK) {
					// The returned index points into the monitor item arrays, which are reloaded
					// if this instance was recreated while the menu was open; index 3 adds
					// monitorItemIds[3], and a missing extra means index 0.
					int menuIndex = data.getIntExtra("ReturnIdxKey", 0);
					if(monitorItemIds == null) loadMonitorItems();
					if(monitorItemIds != null) {
						meterBoard.addMeter(monitorItemIds[menuIndex]);
						selectedItemId = monitorItemIds[menuIndex];
					}
					
					isEdited = true;
					
					
					// After the add, the meter view at index count - 1 is selected and the panel
					// moves to tab 1.
					int count = meterBoard.getMeterViewCount();
					meterBoard.setSeledMeter(count - 1);
					panelController.setSelectedTab(1);
					
				}
				break;
			}
			
			//graphic type changed
			case 3:{
				if(resultCode == RESULT_OK) {
					int menuIndex = data.getIntExtra("ReturnIdxKey", 0);
					// The ids exist only if action 23 ran loadGraphicTypes in this instance;
					// otherwise the result is ignored.
					if(graphicTypeIds == null) break;
					int graphicType = graphicTypeIds[menuIndex];
					OLUuid seledMeterUuid = meterBoard.getSeledMeterUuid();
					
					int oldGraphicType = OLMgrCtrl.GetCtrl().mMgrVI.GetMeterGraphicTypeInUnit(seledMeterUuid, unitUuid);
					// Picking the type the meter already has changes nothing and does not mark the
					// unit edited.
					if(oldGraphicType != graphicType){
						meterBoard.setSeledMeterGraphicType(graphicType);
						isEdited = true;
					}
				}
				break;
			}
			
			//meter detail edited
			case 4:{
				if(resultCode == RESULT_OK) {
					OLVIMeter meterInfo = (OLVIMeter) data.getParcelableExtra("RetParamMeterInfo");
					// Missing extras fall back to graphic type 5 and to true for every show flag.
					int graphicType = data.getIntExtra("RetParamGraphicType", 5);
					boolean showMinValue = data.getBooleanExtra("RetParamShowMinValue", true);
					boolean showMaxValue = data.getBooleanExtra("RetParamShowMaxValue", true);
					boolean showAvgValue = data.getBooleanExtra("RetParamShowAvgValue", true);
					boolean showTitle = data.getBooleanExtra("RetParamShowTitle", true);
					boolean showUnit = data.getBooleanExtra("RetParamShowUnit", true);
					
					OLUuid seledMeterUuid = meterBoard.getSeledMeterUuid();
					OLMgrVI mgrVI = OLMgrCtrl.GetCtrl().mMgrVI;
					mgrVI.SetMeterBaseInfoInUnit(seledMeterUuid, meterInfo.baseInfo, unitUuid);
					mgrVI.SetMeterGraphicTypeInUnit(seledMeterUuid, graphicType, unitUuid);
					// The second argument selects the statistic: 2 for minimum, 4 for maximum, 16
					// for average, the same values action 24 reads.
					mgrVI.SetMeterStatValueShowedInUnit(seledMeterUuid, 2, showMinValue, unitUuid);
					mgrVI.SetMeterStatValueShowedInUnit(seledMeterUuid, 4, showMaxValue, unitUuid);
					mgrVI.SetMeterStatValueShowedInUnit(seledMeterUuid, 16, showAvgValue, unitUuid);
					mgrVI.SetMeterTitleShowedInUnit(seledMeterUuid, showTitle, unitUuid);
					mgrVI.SetMeterUnitShowedInUnit(seledMeterUuid, showUnit, unitUuid);
					// Reloaded only after all setters, so the view shows every stored value at
					// once.
					meterBoard.reloadSeledMeter();
					isEdited = true;
				}
			}
		}	
	}
		
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int action = event.getAction();
		boolean ret;
		// A back key down saves and finishes and consumes the event; any other back action falls
		// through to the default and reaches super.
		switch(event.getKeyCode()){
			case KeyEvent.KEYCODE_BACK:
				if(action == KeyEvent.ACTION_DOWN){
					saveAndFinish();
					ret = true;
					break;
				}
			default:
				ret = super.dispatchKeyEvent(event);
		}
		return ret;
	}
	
	/**
	 * The action code selects one board operation. Most codes set the board status and the panel
	 * tab to the same number so the two stay in step. Codes 1, 2, 23 and 24 open activities whose
	 * results return to onActivityResult under request codes 1 to 4.
	 */
	void runToolAction(int action) {
		switch(action) {
			case 1: {
				// open the unit detail editor
				OLVIUnitIdxInfo unitIdxInfo = new OLVIUnitIdxInfo();
				// The current index info is sent to the detail screen, which returns an edited
				// copy under RetParamUnitIdxInfo.
				OLMgrCtrl.GetCtrl().mMgrVI.GetUnitIdxInfo(unitUuid, unitIdxInfo);			
				
				Intent intent = new Intent();
				intent.setClass(this, VMActivityVIUnitDetail.class);
				intent.putExtra("ReqParamUnitIdxInfo", unitIdxInfo);
	
				startActivityForResult(intent, 1);
				
				break;
			}
			
			case 2:{
				Bundle bundle = new Bundle();
				// Filling the cache here means the ids are ready when the chosen index comes back
				// under request code 2.
				String[] mItems = loadMonitorItems();
				bundle.putStringArray("mMenuItems", mItems);
				
				Intent intent = new Intent();
				intent.setClass(this, VMActivityMenu.class);
				intent.putExtras(bundle); 
				
				startActivityForResult(intent, 2);
				overridePendingTransition(R.anim.menu_enter, 0);
				break;
			}
			
			case 3:{
				// Uses the current window metrics without the landscape swap done at creation, and
				// marks an edit only when the board reports a change.
				DisplayMetrics metric = new DisplayMetrics();	
				getWindowManager().getDefaultDisplay().getMetrics(metric);
				int width = metric.widthPixels;
				int height = metric.heightPixels;
				boolean isChanged = meterBoard.setDialSize(width, height);
				if(isChanged) isEdited = true;
				break;
			}
			
			case 4:{
				// With zero meters in the unit, this action leaves status, tab and isEdited
				// unchanged.
				int meterCnt = OLMgrCtrl.GetCtrl().mMgrVI.GetMeterCntInUnit(unitUuid);
				if(meterCnt > 0){
					meterBoard.setStatus(1);
					panelController.setSelectedTab(1);
					isEdited = true;
				}
				break;
			}
			
			case 5:{
				meterBoard.setStatus(2);
				panelController.setSelectedTab(2);
				break;
			}
			
			case 6:{
				// Actions 6 to 9 move the selected meter by 5 along one axis, 6 and 8 by -5, 7 and
				// 9 by +5.
				meterBoard.moveSelectedMeter(-5, 0);
				break;
			}
			
			case 7:{
				meterBoard.moveSelectedMeter(5, 0);
				break;
			}
			
			case 8:{
				meterBoard.moveSelectedMeter(0, -5);
				break;
			}
			
			case 9:{
				meterBoard.moveSelectedMeter(0, 5);
				break;
			}
			
			case 10:{
				meterBoard.alignSelectedLeft();
				break;
			}
			
			case 11:{
				meterBoard.alignSelectedRight();
				break;
			}
			
			case 12:{
				meterBoard.alignSelectedTop();
				break;
			}
			
			case 13:{
				meterBoard.alignSelectedBottom();
				break;
			}
			
			case 14:{
				meterBoard.setStatus(1);
				panelController.setSelectedTab(1);
				break;
			}
			
			case 15:{
				meterBoard.setStatus(3);
				panelController.setSelectedTab(3);
				break;
			}
			
			case 16:{
				meterBoard.setStatus(4);
				panelController.setSelectedTab(4);
				break;
			}
			
			case 17:{
				meterBoard.setStatus(5);
				panelController.setSelectedTab(5);
				break;
			}
			
			case 18:{
				meterBoard.squareSelectedMeter();
				break;
			}
			
			case 19:{
				meterBoard.setStatus(1);
				panelController.setSelectedTab(1);
				break;
			}
			
			case 20:{
				// ask for confirmation before deleting
				new AlertDialog.Builder(this)
					.setTitle(R.string.app_name)
					.setMessage(CommonUtil.getString(this, R.string.DelTishi))
		            .setIcon(R.drawable.icon)
					.setPositiveButton(getString(R.string.btn_sure), 
										new UnitEditConfirmListener(this))
				    .setNegativeButton(getString(R.string.btn_cancel), 
				    					new UnitEditDialogCancelListener(this))
					.show();
				break;
			}
			
			case 21:{
				meterBoard.setStatus(1);
				panelController.setSelectedTab(1);
				meterBoard.downLevelSeledMeter();
				break;
			}
			
			case 22:{
				meterBoard.setStatus(1);
				panelController.setSelectedTab(1);
				meterBoard.upLevelSeledMeter();
				break;
			}
			
			case 23: {
				
				meterBoard.setStatus(1);
				panelController.setSelectedTab(1);
				
				OLUuid meterUuid = meterBoard.getSeledMeterUuid();
				// The arrays are rebuilt for the selected meter before the menu shows them, so the
				// index returned under request code 3 maps into them.
				loadGraphicTypes(meterUuid);
				
				Bundle menuBundle = new Bundle();
				menuBundle.putStringArray("mMenuItems", graphicTypeNames);
								
				Intent menuIntent = new Intent();
				menuIntent.setClass(this, VMActivityMenu.class);
				menuIntent.putExtras(menuBundle);
	
				startActivityForResult(menuIntent, 3);
				overridePendingTransition(R.anim.menu_enter, 0);
				break;
			}
			
			case 24: {
				meterBoard.setStatus(1);
				panelController.setSelectedTab(1);
				OLUuid meterUuid = meterBoard.getSeledMeterUuid();
				
				OLMgrVI mgrVI = OLMgrCtrl.GetCtrl().mMgrVI;
				OLVIMeter meterInfo = new OLVIMeter();
				// The stored meter info and display flags are sent out; the edited values come
				// back under request code 4.
				mgrVI.GetMeterInfoInUnit(meterUuid, unitUuid, meterInfo);
				
				
				Intent intent = new Intent();
				intent.setClass(this, VMActivityVIMeterDetail.class);
				
				intent.putExtra("ReqParamMeterInfo", meterInfo);
				intent.putExtra("ReqParamGraphicType", mgrVI.GetMeterGraphicTypeInUnit(meterUuid, unitUuid));
				intent.putExtra("ReqParamShowMinValue", mgrVI.IsMeterStatValueShowedInUnit(meterUuid, 
																				2, unitUuid));
				intent.putExtra("ReqParamShowMaxValue", mgrVI.IsMeterStatValueShowedInUnit(meterUuid, 
																				4, unitUuid));
				intent.putExtra("ReqParamShowAvgValue", mgrVI.IsMeterStatValueShowedInUnit(meterUuid, 
																				16, unitUuid));
				intent.putExtra("ReqParamShowTitle", mgrVI.IsMeterTitleShowedInUnit(meterUuid, unitUuid));
				intent.putExtra("ReqParamShowUnit", mgrVI.IsMeterUnitShowedInUnit(meterUuid, unitUuid));
				
				startActivityForResult(intent, 4);
				
				break;
			}
			
			case 25:{
				// Actions 25 and 26 switch the window flags, title bar and panel edit mode
				// together.
				enterFullScreen();
				break;
			}

			case 26:{
				exitFullScreen();
				break;
			}
			
			case 27:{
				// Action 27 returns status and tab to 0 and marks the unit edited.
				meterBoard.setStatus(0);
				panelController.setSelectedTab(0);
				isEdited = true;
				
				break;
			}
		}
	}
		
	final void toggleToolBar() {
        // Only INVISIBLE counts as hidden; any other visibility, GONE included, takes the hide
        // branch, and the title button image is swapped to match.
        if( toolBarContainer.getVisibility() == View.INVISIBLE ) {
    		titleView.setBtnRImageBKID( R.drawable.selector_hide );
    		toolBarContainer.setVisibility(View.VISIBLE);
        }
        else { 
        	titleView.setBtnRImageBKID( R.drawable.selector_show );
        	toolBarContainer.setVisibility(View.INVISIBLE); 
        } 
	}
	
	private void enterFullScreen(){
		// The two flags are swapped as a pair; exitFullScreen reverses both and shows the title
		// again.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		titleView.setVisibility(View.GONE);
		panelController.setEditMode(true);
	}
	
	private void exitFullScreen() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
				   WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		titleView.setVisibility(View.VISIBLE);
		panelController.setEditMode(false);
	}
	
	/**
	 * The thumbnail is rendered and the sample picture stored only when something changed. With no
	 * edits the activity finishes without setting a result. The edit session is closed either way.
	 */
	final void saveAndFinish(){
		if(isEdited){
			
			String imgTmpPath = CommonUtil.getTmpFilePath(this, "viUnitImage.png");
			OLVISkinInfo skinInfo = new OLVISkinInfo();
			
			OLUuid skinUuid = OLMgrCtrl.GetCtrl().SettingGetCurVISkin();
			
			if(skinUuid == null){
				OLVISkinIdxInfo skinIdxInfo = new OLVISkinIdxInfo();
				
				OLMgrCtrl.GetCtrl().mMgrVI.GetSkinIdxInfoByIdx(0, skinIdxInfo);
				skinUuid = skinIdxInfo.uuid;
			}
			OLMgrCtrl.GetCtrl().mMgrVI.GetSkinInfo(skinUuid, skinInfo);
			// The image is rendered to a temp file first and then attached to the unit as its
			// sample picture.
			new BoardRenderer(this).saveUnitBoardImage(unitUuid, skinInfo, imgTmpPath);
			OLMgrCtrl.GetCtrl().mMgrVI.SetUnitSamplePic(unitUuid, imgTmpPath);
			
			Intent retIntent = null;
			// Only a new unit returns an intent with its uuid; an existing unit gets RESULT_OK
			// with no data.
			if(isNewCreated){
				retIntent = new Intent();
				retIntent.putExtra("ReturnRetAddUnitUuid", unitUuid);
			}
			setResult(RESULT_OK, retIntent);
		}
		// Runs whether or not anything changed, so the session opened in onCreate is always closed
		// here.
		OLMgrCtrl.GetCtrl().mMgrVI.EndEditUnit();
		VMActivityVIUnitEdit.this.finish();
	}
	
	/**
	 * Removes the selected meter, returns status and tab to 0 and marks the unit edited.
	 */
	final void resetMeterBoard(){
		meterBoard.removeSeledMeter();
		meterBoard.setStatus(0);
		panelController.setSelectedTab(0);
		isEdited = true;
	}
	
	/**
	 * Asks the manager for the count, then for the id at each index. If the meter supports ids 1
	 * and 5, names become the Cir and Text strings and ids {1, 5}. An id without a case below
	 * leaves its name null while its id is still recorded.
	 */
	private void loadGraphicTypes(OLUuid meterUuid){
		OLUuid usedUnit = unitUuid;
		int graphicTypeCnt = OLMgrCtrl.GetCtrl().mMgrVI.GetMeterSupportGraphicTypeCntInUnit(meterUuid, usedUnit);
		graphicTypeNames = new String[graphicTypeCnt];
		graphicTypeIds = new int[graphicTypeCnt];
		
		for(int i=0; i<graphicTypeCnt; i++) {
			int graphicTypeId = OLMgrCtrl.GetCtrl().mMgrVI.GetMeterSupportGraphicTypeByIdxInUnit(meterUuid, i, usedUnit);
			
			switch(graphicTypeId){
				case 1:{
					graphicTypeNames[i] = getString(R.string.OLIVI_METER_GRAPHIC_TYPE_Cir);
					break;
				}
				
				case 2:{
					graphicTypeNames[i] = getString(R.string.OLIVI_METER_GRAPHIC_TYPE_HalfCir);
					break;
				}
				
				case 3:{
					graphicTypeNames[i] = getString(R.string.OLIVI_METER_GRAPHIC_TYPE_Dynamic);
					break;
				}
					
				case 4:{
					graphicTypeNames[i] = getString(R.string.OLIVI_METER_GRAPHIC_TYPE_Strip);
					break;
				}

				
				case 5:{
					graphicTypeNames[i] = getString (R.string.OLIVI_METER_GRAPHIC_TYPE_Text);
					break;
				}
				
				case 10:{
					graphicTypeNames[i] = getString (R.string.OLIVI_METER_GRAPHIC_TYPE_Text_Instant_Value_Text);
					break;
				}
					
				case 6:{
					graphicTypeNames[i] = getString (R.string.OLIVI_METER_GRAPHIC_TYPE_VerticalIncline_Text);
					break;
				}
					
				case 7:{
					graphicTypeNames[i] = getString (R.string.OLIVI_METER_GRAPHIC_TYPE_HorizontalIncline);
					break;
				}
					
					
				case 8:{
					graphicTypeNames[i] = getString (R.string.OLIVI_METER_GRAPHIC_TYPE_Compass_Text);
					break;
				}
					
					
				case 9:{
					graphicTypeNames[i] = getString (R.string.OLIVI_METER_GRAPHIC_TYPE_Clock_Text);
					break;
				}
			}
			
			graphicTypeIds[i] = graphicTypeId;
		}
	}
	
	private String[] loadMonitorItems(){
		// Built once per instance; later calls return the cached array, and each title is copied
		// into a new String.
		if(monitorItemTitles == null) {
			OLMonitorItem monitorItemInfo = new OLMonitorItem();
			
			OLMgrVI mgrVI = OLMgrCtrl.GetCtrl().mMgrVI;
			int cnt = mgrVI.GetRawMonitorItemCnt();
			monitorItemTitles = new String[cnt];
			monitorItemIds = new int[cnt];
			for(int i=0; i<cnt; i++) {
				mgrVI.GetRawMonitorItemByItemIdx(i, monitorItemInfo);
				monitorItemTitles[i] = new String(monitorItemInfo.title);
				monitorItemIds[i] = monitorItemInfo.itemId;
			}
		}
		
		return monitorItemTitles;	
	}

	@Override
	public void onEditBegin(VMMeterBoardEditView sender) {
		// When the board starts an edit, status and tab return to 0; onEditEnd only marks the unit
		// edited.
		meterBoard.setStatus(0);
		panelController.setSelectedTab(0);
	}

	@Override
	public void onEditEnd(VMMeterBoardEditView sender) {
		isEdited = true;
		
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Reapplies rotation when the activity handles the configuration change itself instead of
		// being recreated.
		updateOrientation();
	}
	
	/**
	 * Display rotation 90 maps to 4 and 270 to 3; 0 and 180 both map to 0.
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
