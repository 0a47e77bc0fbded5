/*
 * Lists the warn units that are not yet in the vehicle whose uuid arrives in the intent or saved
 * bundle, so one can be picked. onCreate builds unitItems once by walking every unit by index in
 * the warn manager. It skips units already in the vehicle and gives untitled ones a placeholder
 * title. The list adapter and the item click listener are built from this activity. The vehicle
 * uuid is saved so the same filter works after recreation.
 */
package rocket.vehiclemgr.android.ui_activity.warn;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ListView;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarnUnitIdxInfo;

import fji.feop.fdsnvs.R;

import java.util.ArrayList;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

public class VMActivityWarnUnitSel extends VMBaseActivity {
	
	private ControlTitleView titleBar;
    private ListView listView;
	
	/**
	 * Rows in the warn manager's index order, minus units already in the vehicle. The list is
	 * filled only in onCreate.
	 */
	ArrayList<UnitSelItem> unitItems = new ArrayList<UnitSelItem>();
	private OLUuid vehicleUuid;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_warn_unit_sel);	
		
        VehicleMgrApp.instance.addActivity(this);
        
		titleBar = (ControlTitleView) findViewById(R.id.ctv_navibar);
		listView = (ListView) findViewById(R.id.list_unit);		
		titleBar.setLBtnClickCallback(new UnitSelCloseListener(this));
        
        // A fresh start takes the vehicle uuid from the intent. Recreation takes it from the
        // bundle written by onSaveInstanceState.
        if (savedInstanceState == null){
	        Intent intent = getIntent();
	        vehicleUuid = intent.getParcelableExtra("ReqParamVehicleUuid");
        }
        else{
	        vehicleUuid = savedInstanceState.getParcelable("ReqParamVehicleUuid");
        }
        
        listView.setOnItemClickListener(new UnitSelItemClickListener(this));

		// One scratch info is refilled on every pass, so each item copies the uuid out and keeps
		// its own title reference rather than holding unitIdxInfo.
		OLWarnUnitIdxInfo unitIdxInfo = new OLWarnUnitIdxInfo();
		int unitCnt = OLMgrCtrl.GetCtrl().mMgrWarn.GetUnitCnt();
		
		/*收集尚未加入该车辆的车况单元*/
		for (int i = 0; i < unitCnt; i++){
			OLMgrCtrl.GetCtrl().mMgrWarn.GetUnitIdxInfoByIdx(i, unitIdxInfo);
			if (OLMgrCtrl.GetCtrl().mMgrWarn.HasUnitInVehicle(unitIdxInfo.uuid, vehicleUuid)){
				continue;
			}
			
			UnitSelItem item = new UnitSelItem(this);
			item.title = unitIdxInfo.title;
			if (unitIdxInfo.title == null || unitIdxInfo.title.length() == 0){
				item.title = CommonUtil.getString(this, R.string.VMWarnNoTitleUnit);
			}
			unitIdxInfo.uuid.CopyTo(item.uuid);
			unitItems.add(item);
		}
		
		listView.setAdapter(new UnitItemAdapter(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		
		if ( OLMgrCtrl.GetCtrl().SettingIsScreenLongLight() ){
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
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
        VehicleMgrApp.instance.removeActivity(this);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("ReqParamVehicleUuid", vehicleUuid);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}
}
