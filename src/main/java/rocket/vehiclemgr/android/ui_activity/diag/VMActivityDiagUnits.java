/*
 * Shows a list of diagnostic units: every unit when no vehicle OLUuid was passed in, otherwise
 * only the units attached to that vehicle. reloadUnits rebuilds the list from the OLMgrDiag
 * manager, and UnitsAdapter displays it. Each add, search or select flow is launched with
 * startActivityForResult and handled in onActivityResult by its request code. A result that
 * changes units sets needsRefresh, reloads the list and notifies the adapter. When the back key is
 * pressed, finishWithResult reports RESULT_OK to the caller only if something changed.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ListView;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_diag.OLDiagDashBoard;
import com.syrozo.obd_logic_frame.mgr_diag.OLDiagUnitIdxInfo;
import com.syrozo.obd_logic_frame.mgr_diag.OLMgrDiag;

import fji.feop.fdsnvs.R;

import java.util.ArrayList;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMActivityMenu;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;
import rocket.vehiclemgr.android.ui_activity.other.VMActivitySearchUnits;

public class VMActivityDiagUnits extends VMBaseActivity
{
    /**
     * Request codes tell onActivityResult which child activity returned, so every value here must
     * stay distinct.
     */
    final static int requestCode_addMenu = 6;
	final static int requestCode_add = 1;
	final static int requestCode_modify = 2;
	final static int requestCode_units_list = 3;
	final static int requestCode_unit_select = 4;
	final static int requestCode_unit_add = 5;
	
	private ControlTitleView titleView;
	ListView unitList;
	
	/**
	 * A null value means the screen lists all units and the add menu has no "select existing unit"
	 * option; a non-null value limits the list to that vehicle's units.
	 */
	OLUuid  vehicleUuid = null;		
	/**
	 * reloadUnits clears and refills this same list instance rather than replacing it.
	 */
	ArrayList<UnitItem> unitItems = new ArrayList<UnitItem>();
	UnitsAdapter adapter = null;
	private String[] unitNames = null;
	private String[] addMenuItems = null;
	/**
	 * Set by any child result that altered units, and read only by finishWithResult to decide the
	 * result returned to the caller.
	 */
	boolean needsRefresh = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diag_units);
		VehicleMgrApp.instance.addActivity(this);
		titleView =  (ControlTitleView) findViewById(R.id.ctv_navibar);
		unitList = (ListView) findViewById(R.id.list_unit); 
	
		// On first launch the uuid comes from the intent. After recreation it comes from the
		// bundle that onSaveInstanceState wrote under the same key.
		if (savedInstanceState == null)
		{
			Intent intent = getIntent();
			vehicleUuid  = intent.getParcelableExtra("ReqVehicleUuid");
		}
		else 
		{
			vehicleUuid = savedInstanceState.getParcelable("ReqVehicleUuid");
		}
	
		this.titleView.setLBtnClickCallback(new UnitsBackClickListener(this));
		this.titleView.setRBtnClickCallback(new UnitsShareListener(this));				
		// The adapter also serves as the list's item click listener.
		adapter = new UnitsAdapter(this);
		unitList.setAdapter(adapter);
		unitList.setOnItemClickListener(adapter);		
		// Fills unitItems before the list is first drawn.
		this.reloadUnits();
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		MobclickAgent.onResume(this);
		// Keep-screen-on is added only when the setting is on. onPause always clears it, so the
		// flag never outlives the visible screen.
		if(OLMgrCtrl.GetCtrl().SettingIsScreenLongLight()){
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
        VehicleMgrApp.instance.removeActivity(this);		
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putParcelable("ReqVehicleUuid",  vehicleUuid);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) 
	{
		super.onRestoreInstanceState(savedInstanceState);
	}
		
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		switch(requestCode)
		{
			case requestCode_addMenu:
				if(RESULT_OK == resultCode)
				{		
					// A missing index defaults to 0. Index 0 opens the mode-unit editor and any
					// other value opens the trace editor, matching the label order in
					// getAddMenuItems. The editor's result returns under requestCode_unit_add.
					int selectedItemIdx = data.getIntExtra("ReturnIdxKey",0);
					Intent intent = new Intent();
					if(0 == selectedItemIdx){
						intent.setClass(VMActivityDiagUnits.this, VMActivityDiagUnitEditModeInfo.class);						
					}else{
						intent.setClass(VMActivityDiagUnits.this, VMActivityDiagUnitEditTraceInfo.class);						
					}
					startActivityForResult(intent, requestCode_unit_add);
					VMActivityDiagUnits.this.overridePendingTransition(R.anim.menu_enter, 0);
				}
				break;
			case requestCode_add:
				if (RESULT_OK == resultCode) 
				{
					// Users who are not logged in get only the demo-user toast and no action.
					if(OLMgrCtrl.GetCtrl().IsLogined())
					{
						int selectedItemIdx = data.getIntExtra("ReturnIdxKey",0);

						// Without a vehicle, only index 0 (search) and index 1 (add menu) act.
						// With a vehicle, index 2 also opens unit selection. Any other index does
						// nothing.
						if(null == this.vehicleUuid)
						{
							
							switch (selectedItemIdx) {
							case 0:								
								this.startSearchUnits();	
								break;
							case 1:
								this.showAddMenu();								
								break;								
							}
						}	
						else
						{
							switch (selectedItemIdx) {
							case 0:
								this.startSearchUnits();	
								break;
							case 1:
								this.showAddMenu();								
								break;
							case 2:
								this.startSelectUnit();
								break;
							}							
						}				
					}	
					else
					{
						CommonUtil.showToastRes(R.string.NoOperator_DemoUser, 0);
					}
				}
				break;
			case requestCode_modify:
				if (resultCode == RESULT_OK) { 
					// The child reported a change, so the list is rebuilt and redrawn.
					this.needsRefresh = true;								
					this.reloadUnits();
					adapter.notifyDataSetChanged();
				}
				break;
			case requestCode_units_list:
				if (resultCode == RESULT_OK) { 			
					this.needsRefresh = true;				
					this.reloadUnits();
					adapter.notifyDataSetChanged();
				}
				break;		
			case requestCode_unit_select:
				if (resultCode == RESULT_OK) { 
					this.needsRefresh = true;
					OLUuid retUnitUuid = data.getParcelableExtra("ReturnRetUnitUuid");
					OLMgrDiag mgrDiag = OLMgrCtrl.GetCtrl().mMgrDiag;
					// Using the current count as the position appends at the end; for example, 3
					// units puts the new one at position 3.
					int unitCnt = mgrDiag.GetUnitCntInVehicle(this.vehicleUuid);
					mgrDiag.InsertUnitToVehicleAtPos(retUnitUuid, this.vehicleUuid, unitCnt);					
					this.reloadUnits();
					adapter.notifyDataSetChanged();					
				}
				break;							
			case requestCode_unit_add:
				if (resultCode == RESULT_OK) { 
					this.needsRefresh = true;					
					OLDiagUnitIdxInfo retIdxInfo = data.getParcelableExtra("ReturnParamIdxInfo");
					OLDiagDashBoard retDashBoard = data.getParcelableExtra("ReturnParamDashBoard");
					OLMgrDiag mgrDiag = OLMgrCtrl.GetCtrl().mMgrDiag;
					// Builds a new unit from the returned dashboard and index info and shares it
					// if flagged. It is attached to the end of the vehicle's units only when this
					// screen is scoped to a vehicle.
					OLUuid createUnitUuid =  mgrDiag.CreateUnit(retDashBoard, retIdxInfo.title, retIdxInfo.desc, retIdxInfo.vehicleType);
					if(retIdxInfo.isShare()){						
						mgrDiag.ShareUnit(createUnitUuid);
					}
					if(null != this.vehicleUuid){
						int unitCnt = mgrDiag.GetUnitCntInVehicle(this.vehicleUuid);
						mgrDiag.InsertUnitToVehicleAtPos(createUnitUuid, this.vehicleUuid, unitCnt);
					}
					this.reloadUnits();
					adapter.notifyDataSetChanged();				
				}
				break;				
		}		
	}
		
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		boolean result = false;
	
		int keyCode = event.getKeyCode();
		int action = event.getAction();
	
		switch(keyCode)
		{
		// Only ACTION_DOWN finishes the screen; the matching ACTION_UP falls through to the
		// default handling.
		case KeyEvent.KEYCODE_BACK:
			   if(action == KeyEvent.ACTION_DOWN)
			   {
				   finishWithResult();
				   result = true;
				   break;
			   }
			   // other back key actions fall through to the default handling
		default:
			result = super.dispatchKeyEvent(event);
		}
		return result;
	}
	

	/**
	 * The two labels are built once and cached. Their order fixes the index mapping used for
	 * requestCode_addMenu.
	 */
	private String[] getAddMenuItems()
	{	
		if( null == this.addMenuItems){
			this.addMenuItems = new String[2];
			this.addMenuItems[0] = CommonUtil.getString(this, R.string.VMDiagAddModeUnit);
			this.addMenuItems[1] = CommonUtil.getString(this, R.string.VMDiagAddTraceUnit);
		}
		return this.addMenuItems;
	}
	
	private void reloadUnits()
	{
		OLMgrDiag mgrDiag = OLMgrCtrl.GetCtrl().mMgrDiag;																					
		// Clearing first keeps repeated reloads from duplicating entries.
		unitItems.clear();
		if(null == vehicleUuid)
		{			
			int unitCnt = mgrDiag.GetUnitCnt();
			for(int i = 0 ; i < unitCnt ; i++)
			{
				UnitItem unitItem = new UnitItem(this);
				// Fills the item's idxInfo in place. The following call needs its uuid, so this
				// step must come first.
				mgrDiag.GetUnitIdxInfoByIdx(i, unitItem.idxInfo);
				mgrDiag.GetUnitDashBoard(unitItem.idxInfo.uuid,unitItem.dashBoard);
				unitItems.add(unitItem);
			}		
		}
		else
		{
			int unitCnt = mgrDiag.GetUnitCntInVehicle(vehicleUuid);
			for(int i = 0 ; i < unitCnt ; i++)
			{
				UnitItem unitItem = new UnitItem(this);
				mgrDiag.GetUnitIdxInfoByUnitIdxInVehicle(i,vehicleUuid,unitItem.idxInfo);
				mgrDiag.GetUnitDashBoard(unitItem.idxInfo.uuid,unitItem.dashBoard);	
				unitItems.add(unitItem);
			}						
		}
	}
	
	/**
	 * Asks for confirmation before deleting the unit at itemIdx. The sure button hands that index
	 * to UnitDeleteListener; users who are not logged in only see the demo-user toast.
	 */
	final void confirmDelete(int itemIdx)
	{
		if(OLMgrCtrl.GetCtrl().IsLogined())
		{
			new AlertDialog.Builder(this).setTitle(R.string.app_name)
				.setMessage(CommonUtil.getString(this, R.string.DelTishi)).setIcon(R.drawable.icon)
				.setPositiveButton(getString(R.string.btn_sure), new UnitDeleteListener(this,itemIdx))
				.setNegativeButton(getString(R.string.btn_cancel), new UnitsCancelListener(this)).show();
		}
		else
		{
			CommonUtil.showToastRes(R.string.NoOperator_DemoUser, 1);
		}
	}
	
	private void startSearchUnits()
	{
		Intent intent = new Intent();
		intent.setClass(VMActivityDiagUnits.this, VMActivitySearchUnits.class);
		intent.putExtra("ReqParamKindKey", 2);
		startActivityForResult(intent, VMActivityDiagUnits.requestCode_units_list);		
	}

	private void startSelectUnit()
	{
		Intent intent = new Intent();
		intent.setClass(VMActivityDiagUnits.this, VMActivityDiagUnitSel.class);
		// Reached only from the vehicle branch of onActivityResult, so vehicleUuid is non-null
		// here.
		intent.putExtra("ReqParamVehicleUuid", this.vehicleUuid);
		startActivityForResult(intent, VMActivityDiagUnits.requestCode_unit_select);		
		
	}
	
	private void showAddMenu()
	{
		String[] menuItems = this.getAddMenuItems(); 
		Bundle bundleToEdit = new Bundle();
		bundleToEdit.putStringArray("mMenuItems", menuItems);			
		Intent intentToMenu = new Intent();
		intentToMenu.setClass(VMActivityDiagUnits.this,VMActivityMenu.class);
		intentToMenu.putExtras(bundleToEdit);
		// The chosen label index comes back as ReturnIdxKey under requestCode_addMenu.
		startActivityForResult(intentToMenu, VMActivityDiagUnits.requestCode_addMenu);
		VMActivityDiagUnits.this.overridePendingTransition(R.anim.menu_enter, 0);		
	}
		
	void finishWithResult()
	{
		// Without a change, no result is set, so the caller receives the Activity default and does
		// not refresh.
		if(needsRefresh){
			setResult(Activity.RESULT_OK,null);
		}
		finish();		
	}
}
