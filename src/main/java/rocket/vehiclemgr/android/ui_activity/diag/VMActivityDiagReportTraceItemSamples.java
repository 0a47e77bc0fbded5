/*
 * Lists all recorded samples of one monitored item from a stored trace report. The three ids and
 * the item id come from the intent or from the saved bundle. onCreate then opens the report and
 * reads the item's description, all its samples and the report's total time, and only after that
 * attaches a new adapter. The title bar gets back and share listeners.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ListView;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLMonitorItem;
import com.syrozo.obd_logic_frame.OLMonitorItemValue;
import com.syrozo.obd_logic_frame.OLMonitorValue;
import com.syrozo.obd_logic_frame.OLMonitorValueSamples;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_diag.OLMgrDiag;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

public class VMActivityDiagReportTraceItemSamples extends VMBaseActivity {

	private OLUuid vehicleUuid;
	private OLUuid unitUuid;
	private OLUuid reportUuid;
	/**
	 * Id of the item whose samples are shown; it is 0 when the intent has no ReqParamMonitorId
	 * extra.
	 */
	int monitorId;
	private int spendMillis;
	OLMgrDiag mgrDiag;
	OLMonitorItem monitorItem = new OLMonitorItem();
	/**
	 * All samples of the item, set once in onCreate from the opened report; null before that.
	 */
	OLMonitorValueSamples samples = null;
	private ControlTitleView titleView;
	private SamplesAdapter adapter = new SamplesAdapter(this);
	LayoutInflater inflater;
	ListView listView;
	OLMonitorValue monitorValue = new OLMonitorValue();
	OLMonitorItemValue itemValue = new OLMonitorItemValue();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diag_trace_report_item_samples);
		VehicleMgrApp.instance.addActivity(this);
		
		titleView = (ControlTitleView) findViewById(R.id.ctv_navibar);
		listView = (ListView) findViewById(R.id.list_item);
		
		inflater = LayoutInflater.from(this);
		if(savedInstanceState==null){
			Intent intent = getIntent();
			vehicleUuid = intent.getParcelableExtra("ReqParamVehicleUuid");
			unitUuid = intent.getParcelableExtra("ReqParamUnitUuid");
			reportUuid = intent.getParcelableExtra("ReqParamReportUuid");
			monitorId = intent.getIntExtra("ReqParamMonitorId", 0);
		}
		else{
			vehicleUuid = savedInstanceState.getParcelable("ReqParamVehicleUuid");
			unitUuid = savedInstanceState.getParcelable("ReqParamUnitUuid");
			reportUuid = savedInstanceState.getParcelable("ReqParamReportUuid");
			monitorId = savedInstanceState.getInt("ReqParamMonitorId");
		}
		
		titleView.setLBtnClickCallback(new SamplesBackClickListener(this));
		titleView.setRBtnClickCallback(new ShareClickListener (this));
		
		mgrDiag = OLMgrCtrl.GetCtrl().mMgrDiag;	
	    // Opens the report first, and the item, sample and spend-time reads below are made against
	    // it.
	    mgrDiag.BeginRelReport(vehicleUuid, unitUuid, reportUuid);
	    // The item description is looked up by id among the raw trace monitor items, not in the
	    // report's own item list.
	    mgrDiag.GetRawTraceMonitorItemByItemId(monitorId, monitorItem);
	    samples = mgrDiag.GetRelTraceReportItemAllValueByItemId(monitorId);
	    spendMillis = mgrDiag.GetRelTraceReportSpendMilliSecond();
		// The adapter is created after samples and spendMillis are set.
		adapter = new SamplesAdapter(this);
		listView.setAdapter(adapter);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		if (OLMgrCtrl.GetCtrl().SettingIsScreenLongLight())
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
		VehicleMgrApp.instance.removeActivity(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("ReqParamVehicleUuid", vehicleUuid);
		outState.putParcelable("ReqParamUnitUuid", unitUuid);
		outState.putParcelable("ReqParamReportUuid", reportUuid);
		outState.putInt("ReqParamMonitorId", monitorId);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}
	
}
