/*
 * Searches stored diagnosis reports for one vehicle and unit and lists them in a list with
 * pull-to-refresh and load-more. onCreate reads the ids, records the unit's dashboard kind, and
 * wires the list and title-bar listeners. The first onResume picks the time window and calls
 * startSearch, which asks the diagnosis manager for pages of 20 with this activity as the
 * delegate. OnSearchFinished appends only the reports beyond those already held in reportList and
 * updates searchState. onDestroy ends the search.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.IOLSearchDelegate;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_diag.OLDiagDashBoard;
import com.syrozo.obd_logic_frame.mgr_diag.OLDiagReportInfo;
import com.syrozo.obd_logic_frame.mgr_diag.OLMgrDiag;
import com.syrozo.obd_logic_frame.mgr_user.OLVehicleInfo;

import fji.feop.fdsnvs.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.CustomListView;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

public class VMActivityDiagReportsSearch extends VMBaseActivity implements IOLSearchDelegate {

	private ControlTitleView titleView;
	CustomListView listView;
	private View searchItemView;
	OLUuid vehicleUuid;
	OLUuid unitUuid;
	int kind;
	private OLMgrCtrl ctrl;
	OLMgrDiag mgrDiag;
	LayoutInflater inflater = null;
	ReportsAdapter adapter = new ReportsAdapter(this);
	/**
	 * 0 while a search runs. It becomes 1 after result code 0, and 2 after code 5, an empty or -17
	 * result, a missing login, or a search that could not start.
	 */
	int searchState = 0;
	View searchingItemView;
	SimpleDateFormat dayFormat = null;
	SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	/**
	 * Holds the reports added so far; its total count is the index where the next append starts.
	 */
	DiagReportTree reportList = new DiagReportTree(this);

	private Date startTime;
	private Date endTime;
	/**
	 * Makes the window choice and the search run on the first resume only, not when the user
	 * returns from another screen.
	 */
	private boolean firstResume = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diag_reports_search);
		VehicleMgrApp.instance.addActivity(this);
		
		if(savedInstanceState!=null){
			vehicleUuid = savedInstanceState.getParcelable("ReqParamVehicleUuid");
			unitUuid = savedInstanceState.getParcelable("ReqParamUnitUuid");
		}
		else{
			Intent intent = getIntent();
			vehicleUuid = intent.getParcelableExtra("ReqParamVehicleUuid");
			unitUuid = intent.getParcelableExtra("ReqParamUnitUuid");
		}
		
		ctrl = OLMgrCtrl.GetCtrl();
		mgrDiag = ctrl.mMgrDiag;
		OLDiagDashBoard dashBoard = new OLDiagDashBoard();
		mgrDiag.GetUnitDashBoard(unitUuid, dashBoard);
		kind = dashBoard.kind;
		
		titleView = (ControlTitleView) findViewById(R.id.ctv_navibar);
		titleView.setLBtnClickCallback(new BackClickListener2(this));
		titleView.setRBtnClickCallback(new ShareReportClickListener(this));

		// The day pattern comes from a string resource, so it follows the app's localized
		// resources.
		dayFormat  = new SimpleDateFormat(CommonUtil.getString(this, R.string.VMDiagReportsDayDateFormatter));
		
		inflater = LayoutInflater.from(this);
		listView = (CustomListView)findViewById(R.id.list_item);
		listView.setAdapter(adapter);
		listView.setCanLoadMore(true);
		listView.setCanRefresh(true);
		listView.setAutoLoadMore(true);
		listView.setOnItemClickListener(new ReportItemClickListener(this));
		listView.setOnRefreshListener(new RefreshListener(this));
		listView.setOnLoadListener(new SearchLoadListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		
		if(firstResume){
			endTime = new Date();
			if (OLMgrCtrl.GetCtrl().mMgrUser.IsCurVehicleLimited()){
				// A limited vehicle searches only the last two days, 2*24*3600*1000 = 172800000 ms
				// back from now; otherwise the window starts at the epoch.
				startTime = new Date(endTime.getTime()-2*24*3600*1000);
				
				OLVehicleInfo vehicle = new OLVehicleInfo();
				OLUuid vehicleUuid = OLMgrCtrl.GetCtrl().mMgrUser.GetCurSelVehicle();
				OLMgrCtrl.GetCtrl().mMgrUser.GetVehicleInfoById(vehicleUuid, vehicle );
				// If the device has neither a name nor an address, one notice is shown. If it has
				// a name, the buy dialog is shown; if it has only an address, another notice is
				// shown. The search starts in every case.
				if((vehicle.deviceInfo.btName==null || vehicle.deviceInfo.btName.length()==0) &&
						(vehicle.deviceInfo.btAddr==null || vehicle.deviceInfo.btAddr.length()==0)){
					CommonUtil.showToastRes(R.string.VMVehicleDeviceNoMyDeviceTishi3, Toast.LENGTH_LONG);							
				}else{
					if (vehicle.deviceInfo.btName!=null && vehicle.deviceInfo.btName.length()!=0){
						CommonUtil.showBuyDialog(this, R.string.VMVehicleDeviceNoMyDeviceTishi1);
					}
					else{
						CommonUtil.showToastRes(R.string.VMVehicleDeviceNoMyDeviceTishi4, Toast.LENGTH_LONG);
					}
				}
						
						
			}else{
				startTime = new Date(0);
			}
			startSearch();
		}
		
		// Cleared after the check, so later resumes keep the current list and only reapply the
		// screen flag.
		firstResume = false;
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
		// Ends the report search that startSearch began.
		mgrDiag.EndSearchReports();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("ReqParamVehicleUuid", vehicleUuid);
		outState.putParcelable("ReqParamUnitUuid", unitUuid);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}
	

	@Override
	public void OnSearchFinished(int ret) {
		switch(ret)
		{
		default:
			CommonUtil.showToastRes(R.string.OLI_Ret_failed, Toast.LENGTH_LONG);	
			break;

		case 5:
		case 0:
		{
			// Code 5 sets state 2 and code 0 sets state 1; both then read the current report
			// count.
			if(ret==5)
				searchState = 2;
			else
				searchState = 1;
				
			int cntNow = mgrDiag.GetSearchReportsCnt(unitUuid, vehicleUuid);
			// With no reports at all, the search ends and the no-result toast shows. break only
			// leaves the switch, so the completion calls below still run.
			if(cntNow==0)
			{
				searchState=2;
				CommonUtil.showToastRes(R.string.VMNoSearchRet, Toast.LENGTH_SHORT);
				break;
			}
			
			// Only indices from the previous total up to the new count are fetched. For example,
			// 20 held and 35 now found adds indices 20 to 34; if the count did not change, nothing
			// is added.
			int cntPre = reportList.getTotalCount();
			
			if(cntPre!=cntNow){
				for(int i=cntPre; i<cntNow; i++){
					OLDiagReportInfo reportInfo = new OLDiagReportInfo();
					mgrDiag.GetSearchReportsInfoByIdx(unitUuid, i, vehicleUuid, reportInfo);
					reportList.addReport(reportInfo);
				}
			}
		}
			break;
		case -21:
			CommonUtil.showToastRes(R.string.OLI_Ret_net_error, Toast.LENGTH_LONG);	
			break;

		case -17:
			searchState=2;
			CommonUtil.showToastRes(R.string.VMNoSearchRet, Toast.LENGTH_SHORT);						
			break;
		}
		
		// Both list completions and the adapter refresh run for every result code, so the refresh
		// and load-more indicators are stopped each time.
		listView.onRefreshComplete();
		listView.onLoadMoreComplete();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void OnSearchPicUpdate(int curIdx, boolean imageOk) {
	}
	
	final void startSearch() {
		searchState = 0;
		// Without a login no search is started and the state goes straight to 2.
		if (!ctrl.IsLogined()) {
			CommonUtil.showToastRes(R.string.NoOperator_DemoUser, Toast.LENGTH_LONG);
			searchState = 2;
		}
		else {
			// Requests results between startTime and endTime in pages of 20. A false return shows
			// the failure toast and sets the state to 2.
			if (!mgrDiag.BeginSearchReports(vehicleUuid, unitUuid, startTime, endTime, 20, this)) {
				CommonUtil.showToastRes(R.string.OLI_Ret_failed, Toast.LENGTH_LONG);
				searchState = 2;
			}
			else {
				// The searching and search rows are inflated only when a search has started, and
				// the search row's button runs SearchClickListener.
				searchingItemView = inflater.inflate(R.layout.list_item_searching, null);
				searchItemView = inflater.inflate(R.layout.list_item_search, null);
				Button searchButton = (Button) searchItemView.findViewById(R.id.btn_next);
				searchButton.setOnClickListener(new SearchClickListener(this));
			}
		}
		// The adapter is notified on every path so the list reflects the new searchState.
		adapter.notifyDataSetChanged();
	}
	
}
