/*
 * Shows a stored trace-diagnosis report as a list of monitored items, each with its first value,
 * last value and all its samples. The vehicle, unit and report ids come from the launching intent
 * or, after recreation, from the saved state bundle. Each resume asks the diagnosis manager to
 * open the report locally. When that returns false, it starts a download with this activity as the
 * search delegate, and OnSearchFinished completes the loading. Pressing Back ends both the opened
 * report and the download before the activity finishes.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.IOLSearchDelegate;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLMonitorItemValue;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_diag.OLMgrDiag;

import fji.feop.fdsnvs.R;

import java.text.SimpleDateFormat;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

public class VMActivityDiagReportTrace extends VMBaseActivity implements IOLSearchDelegate {

	OLUuid vehicleUuid;
	OLUuid unitUuid;
	OLUuid reportUuid;
	OLMgrDiag mgrDiag;
	private ControlTitleView titleView;
	private FrameLayout progressLayout;
	/**
	 * onResume replaces this with a new adapter each time, so the list adapter is rebuilt on every
	 * resume.
	 */
	private TraceItemAdapter adapter = new TraceItemAdapter(this);
	LayoutInflater inflater;
	ListView listView;
	/**
	 * Filled by loadTraceItems with one entry per check item of the opened report; null until a
	 * report has been opened.
	 */
	TraceItemInfo[] rows;
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	ReportInfoHolder loader = new ReportInfoHolder(this);;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diag_trace_report);
		VehicleMgrApp.instance.addActivity(this);
		
		titleView = (ControlTitleView) findViewById(R.id.ctv_navibar);
		listView = (ListView) findViewById(R.id.list_item);
		progressLayout = (FrameLayout)findViewById(R.id.fl_progress);
		
		inflater = LayoutInflater.from(this);
		
		// A fresh launch reads the ids from the intent; a recreated instance reads them from the
		// bundle keys that onSaveInstanceState writes, which use the same names.
		if(savedInstanceState==null){
			Intent intent = getIntent();
			vehicleUuid = intent.getParcelableExtra("ReqParamVehicleUuid");
			unitUuid = intent.getParcelableExtra("ReqParamUnitUuid");
			reportUuid = intent.getParcelableExtra("ReqParamReportUuid");
		}
		else{
			vehicleUuid = savedInstanceState.getParcelable("ReqParamVehicleUuid");
			unitUuid = savedInstanceState.getParcelable("ReqParamUnitUuid");
			reportUuid = savedInstanceState.getParcelable("ReqParamReportUuid");
		}
			
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		if (OLMgrCtrl.GetCtrl().SettingIsScreenLongLight())
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// Listeners and the adapter are set here rather than in onCreate, so every resume rebinds
		// them and opens the report again.
		titleView.setLBtnClickCallback(new TraceBackClickListener(this));
		titleView.setRBtnClickCallback(new ShareTraceClickListener (this));

		adapter = new TraceItemAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
		
		mgrDiag = OLMgrCtrl.GetCtrl().mMgrDiag;	
		
	    // A true return means the report can be read at once, so rows and the holder's views are
	    // filled now and the progress layout is hidden. Otherwise the progress layout is left as
	    // it is until OnSearchFinished hides it.
	    if(mgrDiag.BeginRelReport(vehicleUuid, unitUuid, reportUuid)){
	    	progressLayout.setVisibility(View.GONE);
	    	loadTraceItems();
			loader.initViews();				 	
			loader.bindData();
	    }else{
	    	mgrDiag.BeginDownloadReport(reportUuid, vehicleUuid, unitUuid, this);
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
		outState.putParcelable("ReqParamUnitUuid", unitUuid);
		outState.putParcelable("ReqParamReportUuid", reportUuid);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}


	@Override
	public void OnSearchFinished(int ret) {

		// The progress layout is hidden for every result code, whether it succeeded or not.
		progressLayout.setVisibility(View.GONE);
		switch(ret){
		default:
			CommonUtil.showToastRes(R.string.OLI_Ret_failed, Toast.LENGTH_SHORT);
			break;
		// -21 shows the network-error toast; any code other than 0 and -21 falls to the generic
		// failure toast.
		case -21: 
			CommonUtil.showToastRes(R.string.OLI_Ret_net_error, Toast.LENGTH_SHORT);
			break;
		case 0:
			// After a successful download the report is opened again, and then it is loaded in the
			// same order as the resume path.
			mgrDiag.BeginRelReport(vehicleUuid, unitUuid, reportUuid);
			loadTraceItems();
			loader.initViews();				 	
			loader.bindData();

			// Tells the attached list that rows now holds the loaded items.
			adapter.notifyDataSetChanged();
			break;
		}		
	}


	@Override
	public void OnSearchPicUpdate(int curIdx, boolean imageOk) {
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode(), action = event.getAction();
		boolean isHandled;
		
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Only the key-down of Back is consumed, and it releases the report and finishes; the
			// matching key-up and all other keys get the default handling.
			if(action == KeyEvent.ACTION_DOWN) {
				releaseAndExit();
				isHandled = true;
			} else {
				isHandled = super.dispatchKeyEvent(event);
			}
			break;
		default:
			isHandled = super.dispatchKeyEvent(event);
			break;
		}

		return isHandled;
	}


	/**
	 * Ends both the opened report and any download before finishing, whichever path onResume took.
	 */
	void releaseAndExit() {
		mgrDiag.EndRelReport();
		mgrDiag.EndDownloadReport();
		finish();
	}


	/**
	 * Rebuilds rows from the opened report. For each of the cnt items it copies the monitor item,
	 * reads its first and then its last value into one reused holder, appends the unit text when
	 * it is not null, and keeps all samples. When cnt is 0, rows becomes an empty array.
	 */
	private void loadTraceItems() {
		int cnt = mgrDiag.GetRelTraceReportCheckItemCnt(); 
		OLMonitorItemValue firstValue = new OLMonitorItemValue();
		rows = new TraceItemInfo[cnt];
		for (int i=0; i<cnt; i++){
			TraceItemInfo cur = new TraceItemInfo(this);
			
			// The item id filled in here is the key for the three value lookups below.
			mgrDiag.GetRelTraceReportCheckItemAtIdx(i, cur.monitorItem);
			cur.itemName = cur.monitorItem.title;
						
			mgrDiag.GetRelTraceReportItemFirstValueByItemId(cur.monitorItem.itemId, firstValue);
			cur.beginValue = firstValue.stringValue;
			if (cur.monitorItem.unit!=null && cur.monitorItem.unit.length()>=0)
				cur.beginValue += cur.monitorItem.unit;
			
			mgrDiag.GetRelTraceReportItemLastValueByItemId(cur.monitorItem.itemId, firstValue);
			cur.endValue = firstValue.stringValue;
			if (cur.monitorItem.unit!=null && cur.monitorItem.unit.length()>=0)
				cur.endValue += cur.monitorItem.unit;
				
			cur.samples = mgrDiag.GetRelTraceReportItemAllValueByItemId(cur.monitorItem.itemId);
				
			rows[i] = cur;
		}
	}
	
}
