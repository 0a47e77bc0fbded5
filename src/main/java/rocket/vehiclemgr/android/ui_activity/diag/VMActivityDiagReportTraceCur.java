/*
 * Runs a live trace check on one unit and shows each traced item's latest value and the elapsed
 * time. onCreate starts the check with this activity as the diagnosis delegate and builds the rows
 * from the unit's dashboard. The begin and update callbacks then move status from 0 (not begun) to
 * 1 (begun) and refresh the values and the timer. When the check finishes, it ends the check and,
 * on result 0, opens the stored report in VMActivityDiagReportTrace. onDestroy also ends the
 * check.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.IOLDiagDelegate;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLMonitorItem;
import com.syrozo.obd_logic_frame.OLMonitorItemValue;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_diag.OLDiagDashBoard;
import com.syrozo.obd_logic_frame.mgr_diag.OLMgrDiag;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

public class VMActivityDiagReportTraceCur extends VMBaseActivity implements IOLDiagDelegate {

	OLUuid unitUuid;
	OLMgrDiag mgrDiag;
	private ControlTitleView titleView;
	/**
	 * onCreate replaces this instance with a new adapter before it attaches one to the list.
	 */
	private CurAdapter adapter = new CurAdapter(this);
	LayoutInflater inflater;
	private ListView listView;
	private Button stopButton;
	private ProgressBar progressBar;
	private TextView statusText;
	private TextView spendTimeText;

	/**
	 * 0 before the trace has begun and 1 after OnDiagTraceDiagBegin. It is saved and restored
	 * across recreation so that the status view matches.
	 */
	private int status = 0;
	/**
	 * One row per check item of the unit's trace dashboard. value holds the item id, beginText
	 * holds the unit text, and endText holds the latest value with that unit appended.
	 */
	CurTraceItemInfo[] items;
	/**
	 * Reused holder for each latest-value lookup in refreshLastValues.
	 */
	private OLMonitorItemValue itemValue = new OLMonitorItemValue();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diag_trace_report_cur);
		VehicleMgrApp.instance.addActivity(this);
		
		titleView = (ControlTitleView) findViewById(R.id.ctv_navibar);
		stopButton = (Button) findViewById(R.id.btn_stop);
		progressBar = (ProgressBar) findViewById(R.id.pb_runing);
		statusText = (TextView) findViewById(R.id.tv_status);
		spendTimeText = (TextView) findViewById(R.id.tv_spend_time);
		listView = (ListView) findViewById(R.id.list_item);
		
		inflater = LayoutInflater.from(this);
		
		boolean beginDiag = false;
		// The check is started on a fresh launch and again on a recreated instance, since
		// onDestroy ends the check of the previous instance.
		if(savedInstanceState==null){
			Intent intent = getIntent();
			unitUuid = intent.getParcelableExtra("ReqUnitUuid");
			beginDiag = true;
		}
		else{
			unitUuid = savedInstanceState.getParcelable("ReqUnitUuid");
			status = savedInstanceState.getInt("mStatus");
			beginDiag = true;
		}
	
		titleView.setLBtnClickCallback(new FinishCurClickListener(this));
		titleView.setRBtnClickCallback(new ShareCurClickListener (this));
		stopButton.setOnClickListener(new EndCheckClickListener(this));
		adapter = new CurAdapter(this);
		listView.setAdapter(adapter);
			
		mgrDiag = OLMgrCtrl.GetCtrl().mMgrDiag;	
	    if(beginDiag){
	    	mgrDiag.BeginCheckUnit(unitUuid, this);
	    }		
	    
	    OLDiagDashBoard dashBoard = new OLDiagDashBoard();
	    mgrDiag.GetUnitDashBoard(unitUuid, dashBoard);
	    // The stop button is hidden when the dashboard defines both begin and end conditions. If
	    // either condition list is empty, the button stays visible.
	    if (dashBoard.traceDB.beginCond.leafConds.length!=0 && dashBoard.traceDB.endCond.leafConds.length!=0)
	    	stopButton.setVisibility(View.INVISIBLE);
	    
	    // Rows are loaded before the first status update, so the list has its items before any
	    // trace value arrives.
	    loadCheckItems();

	    updateStatusView();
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
		// EndCheckUnit takes an OLUuid argument; a new one is passed and is not read afterwards.
		OLUuid dummy = new OLUuid();
		mgrDiag.EndCheckUnit(false, dummy);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("ReqUnitUuid", unitUuid);
		outState.putInt("mStatus", status);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	@Override
	public void OnDiagModeDiagBegined(String checkDesc) {}

	@Override
	public void OnDiagModeDiagStepd(String checkDesc, int desPos) {}

	@Override
	public void OnDiagTraceDiagBegin() {
		// Status is set to begun before redrawing, so updateStatusView takes the elapsed-time
		// branch.
		status = 1;
		updateStatusView();
		refreshLastValues();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void OnDiagTraceDiagUpdate(){
		updateStatusView();
		refreshLastValues();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void OnDiagFinished(int result, OLUuid reportUuid) {
		// finish() does not stop this method, so the steps below still run. The report screen
		// opens only when EndCheckUnit returns true and the result is 0.
		finish();
		
		OLUuid dummy = new OLUuid();
		if (mgrDiag.EndCheckUnit(false, dummy)) {
			if (result==0) {
				Intent intent = new Intent();
				intent.setClass(this, VMActivityDiagReportTrace.class);
				// Passes the currently selected vehicle, this unit and the callback's report id
				// under the keys that VMActivityDiagReportTrace reads.
				intent.putExtra("ReqParamVehicleUuid", OLMgrCtrl.GetCtrl().mMgrUser.GetCurSelVehicle());
				intent.putExtra("ReqParamUnitUuid", unitUuid);
				intent.putExtra("ReqParamReportUuid", reportUuid);
				startActivity(intent);
			}
		}
	}

	private void updateStatusView() {
		// Any status other than 0 or 1 leaves the views unchanged.
		switch(status){
		case 0:
			statusText.setText(R.string.VMTraceCheckStatus_NoBegined);
			progressBar.setVisibility(View.VISIBLE);
			spendTimeText.setText("0");
			break;
		case 1:
			statusText.setText(R.string.VMTraceCheckStatus_Begined);
			progressBar.setVisibility(View.INVISIBLE);
			String formatter = CommonUtil.getString(this, R.string.VMTraceCheckSpendMSFormat);
			int ms = mgrDiag.GetCurTraceReportSpendMilliSecond();
			// Splits the elapsed milliseconds into whole seconds and the remainder for the format
			// string; for example, 12345 ms gives 12 and 345.
			spendTimeText.setText(String.format(formatter, ms/1000, ms%1000));
			break;
		}		
	}
	
	/**
	 * Reads the unit's dashboard and, for each listed check item id, fetches the monitor item into
	 * one reused object, then copies its id, title and unit text into a new row.
	 */
	private void loadCheckItems() {
		
		OLDiagDashBoard dashBoard = new OLDiagDashBoard();
		mgrDiag.GetUnitDashBoard(unitUuid, dashBoard);
		
		int cnt = dashBoard.traceDB.checkItems.length; 
		items = new CurTraceItemInfo[cnt];
		
		OLMonitorItem item = new OLMonitorItem();
		for (int i=0; i<cnt; i++){
			mgrDiag.GetRawTraceMonitorItemByItemId(dashBoard.traceDB.checkItems[i], item);
			CurTraceItemInfo cur = new CurTraceItemInfo(this);
			cur.value = item.itemId;
			cur.name = item.title;
			cur.beginText = item.unit;
			items[i] = cur;
		}
	}
	
	/**
	 * Sets each row's endText to the latest value for its item id and appends the unit text when
	 * it is not null; items must already be loaded.
	 */
	private void refreshLastValues() {
		for (int i=0; i<items.length; i++){
			CurTraceItemInfo cur = items[i];
			mgrDiag.GetCurTraceReportItemLastValueByItemId(cur.value, itemValue);
			cur.endText = itemValue.stringValue;
			if (cur.beginText!=null && cur.beginText.length()>=0)
				cur.endText += cur.beginText;
		}
	}
}
