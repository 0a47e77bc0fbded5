/*
 * Lists diagnostic units that can still be added to a vehicle. These are every unit from the
 * diagnostic manager that is not already in that vehicle, kept only when its dashboard kind equals
 * unitKind (0 keeps all kinds). The vehicle UUID and kind come from the intent, or from saved
 * state, and are saved back under the same keys. The list is filled once in onCreate into units,
 * and the click listener, close listener and adapter are all given this activity.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager.LayoutParams;
import android.widget.ListView;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_diag.OLDiagDashBoard;
import com.syrozo.obd_logic_frame.mgr_diag.OLDiagUnitIdxInfo;

import fji.feop.fdsnvs.R;

import java.util.ArrayList;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

/**
 * 诊断条编辑选择行
 *
 */
public class VMActivityDiagUnitSel extends VMBaseActivity{
	
	//数据源
	private OLUuid vehicleUuid;
	/**
	 * 0 turns off the kind filter.
	 */
	private int unitKind=0;//万能条
	/**
	 * Filled once in onCreate, before the adapter is created.
	 */
	ArrayList<UnitSelItem> units=new ArrayList<UnitSelItem>();
	
	//列表视图
	private ControlTitleView titleView;
	private ListView unitList;
	
	//----------------------------------------------------------------------
	// 创建和删除
	//----------------------------------------------------------------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_diag_unit_sel);
		
		// added to manager
		VehicleMgrApp.instance.addActivity(this);
		
		//find out child view
		titleView=(ControlTitleView)findViewById(R.id.ctv_navibar);
		unitList=(ListView)findViewById(R.id.list_unit);
		
		//set listeners
		titleView.setLBtnClickCallback(new UnitSelCloseListener(this));
		
		//get data source
		if(savedInstanceState==null){
			
			Intent intent=getIntent();
			vehicleUuid=intent.getParcelableExtra("ReqParamVehicleUuid");
			// Kind defaults to 0 (no filter) when the caller does not pass one.
			unitKind=intent.getIntExtra("ReqParamUnitKind", 0);
		}else{
			vehicleUuid=savedInstanceState.getParcelable("ReqParamVehicleUuid");
			unitKind=savedInstanceState.getInt("ReqParamUnitKind");
		}
		unitList.setOnItemClickListener(new UnitSelItemClickListener(this));
		
		//fill datas to units list
		OLDiagDashBoard tmpdashBoard=new OLDiagDashBoard();
		OLDiagUnitIdxInfo tmpIdxInfo=new OLDiagUnitIdxInfo();
		final int unitCnt = OLMgrCtrl.GetCtrl().mMgrDiag.GetUnitCnt();
		for(int i=0;i<unitCnt;i++){
			OLMgrCtrl.GetCtrl().mMgrDiag.GetUnitIdxInfoByIdx(i, tmpIdxInfo);
			// The dashboard is read only for its kind, which the filter below compares with
			// unitKind.
			OLMgrCtrl.GetCtrl().mMgrDiag.GetUnitDashBoard(tmpIdxInfo.uuid, tmpdashBoard);
			
			//not yet in the vehicle, filtered by kind
			if(OLMgrCtrl.GetCtrl().mMgrDiag.HasUnitInVehicle(tmpIdxInfo.uuid, vehicleUuid)==false
				&&(tmpdashBoard.kind==unitKind||unitKind==0)){
				
				UnitSelItem item=new UnitSelItem(this);
				item.title=tmpIdxInfo.title;
				// An empty or null title is replaced with the "no title" string.
				if(tmpIdxInfo.title==null||tmpIdxInfo.title.length()==0){
					item.title=CommonUtil.getString(this, R.string.VMDiagNoTitleUnit);
				}
				// Copies the UUID into the item's own object, because tmpIdxInfo is overwritten on
				// the next pass.
				tmpIdxInfo.uuid.CopyTo(item.uuid);
				
				units.add(item);
				
			}
			
		}
		
		//set adapter to explore
		UnitListAdapter adapter=new UnitListAdapter(this);
		// Attached only after units is complete.
		unitList.setAdapter(adapter);
	}
	
	@Override
	protected void onResume(){
		
		super.onResume();
		
		MobclickAgent.onResume(this);
		if(OLMgrCtrl.GetCtrl().SettingIsScreenLongLight()){
			getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}
	
	@Override
	protected void onPause(){
		
		super.onPause();
		
		MobclickAgent.onPause(this);
		// Always cleared, whether or not onResume added the flag.
		getWindow().clearFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		
		// remove from manager
		VehicleMgrApp.instance.removeActivity(this);

	}
	@Override
	protected void onSaveInstanceState(Bundle outState){
		
		super.onSaveInstanceState(outState);
		
		// Saved under the same keys that onCreate reads when savedInstanceState is not null.
		outState.putParcelable("ReqParamVehicleUuid", vehicleUuid);
		outState.putInt("ReqParamUnitKind", unitKind);
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState){
		
		super.onRestoreInstanceState(savedInstanceState);
	}

}
