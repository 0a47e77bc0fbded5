/*
 * Shows drive-record and fuel statistics for the selected vehicle over a date range, seven days
 * back from now by default. onViewReady sets up the list, the default range and the manager
 * references, and registers the fragment for global events. reloadData ends any running
 * drive-record and fuel searches and starts new ones with this fragment as search delegate.
 * OnSearchFinished copies the results into driveRecords and fuelRecords and rebinds the adapter.
 * Login, logout and vehicle-change callbacks only end searches and set needsReload, so the next
 * onResume reloads.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.syrozo.obd_logic_frame.IOLGobalDelegate;
import com.syrozo.obd_logic_frame.IOLSearchDelegate;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_dr.OLDriveRecordSample;
import com.syrozo.obd_logic_frame.mgr_dr.OLMgrDR;
import com.syrozo.obd_logic_frame.mgr_dr.OLTourSample;
import com.syrozo.obd_logic_frame.mgr_fuel.OLFuelGasSample;
import com.syrozo.obd_logic_frame.mgr_fuel.OLMgrFuel;
import com.syrozo.obd_logic_frame.mgr_user.OLConnectStatusContent;
import com.syrozo.obd_logic_frame.mgr_user.OLMgrUser;
import com.syrozo.obd_logic_frame.mgr_user.OLUserEncourageStatusInfo;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarningContent;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TourStatFragment extends BaseMenuFragment implements IOLGobalDelegate, IOLSearchDelegate  {


	OLMgrUser userMgr;
	OLMgrDR driveRecordMgr;
	OLMgrFuel fuelMgr;
	
	/**
	 * Rebuilt from the managers' search results on each successful OnSearchFinished.
	 */
	protected ArrayList<OLDriveRecordSample> driveRecords;
	protected ArrayList<OLFuelGasSample> fuelRecords;
	/**
	 * Also written by TourStatRefreshListener in this package, and replaced in onResume by the
	 * manager's stored search times.
	 */
	protected Date beginDate;
	protected Date endDate;
	protected TextView timeCondition;
	
	private final int viewType0 = 0;
	private final int viewType1 = 1;
	private final int viewType2 = 2;
	private final int viewType3 = 3;
	private final int viewType4 = 4;
	private final int viewType5 = 5;
	private final int viewType6 = 6;
	private final int viewType7 = 7;
	private final int viewType8 = 8;
	private final int viewType9 = 9;
	private final int viewType10 = 10;
	
	private OLMgrCtrl ctrl;
	private ReportListAdapter adapter = new ReportListAdapter(this);
	/**
	 * Starts true so the first onResume loads. Set again by login, logout and vehicle-change
	 * callbacks, and cleared after a reload.
	 */
	private Boolean needsReload = true;
	/**
	 * Recorded at view setup, on each onResume and after logout or a vehicle change. Logout and
	 * vehicle change end searches for this recorded vehicle before refreshing it.
	 */
	private OLUuid selectedVehicle;
	
	@Override
	public void onViewReady(View contentView, Activity activity) {
		super.onViewReady(contentView, activity);
		
		timeCondition = (TextView)contentView.findViewById(R.id.timeCondition);
		
		endDate = new Date(); // today
		// Seven days is 604800 seconds, multiplied by 1000 in long arithmetic to get milliseconds.
		beginDate= new Date(endDate.getTime() - (long)(24 * 3600 * 7) * 1000); // a week ago
		
		timeCondition.setText(this.activity.getString(R.string.VMStatDate00));
		updateDateRange();
		ctrl = OLMgrCtrl.GetCtrl();
		driveRecordMgr = ctrl.mMgrDR;
		fuelMgr = ctrl.mMgrFuel;
		userMgr = ctrl.mMgrUser;
		selectedVehicle = userMgr.GetCurSelVehicle();
		
		// The list supports pull-to-refresh but never loads more pages.
		listView.setCanLoadMore(false);
		listView.setCanRefresh(true);
		listView.setAutoLoadMore(false);

		listView.setOnRefreshListener(new TourStatRefreshListener(this));
		listView.setOnItemClickListener(new ReportItemClickListener(this));
	        
		adapter.createItems();
		// Stays registered until onDestroy removes it.
		OLMgrCtrl.GetCtrl().AddListener(this);
	}
	
	/** Search granularity: 0 year, 1 month, 2 day. */
	int timeSpan;

	// picks the search granularity from the length of the date range
	protected void updateDateRange(){
        // Range length in seconds. The default seven days give 604800, which selects day
        // granularity (2). Up to 100 days gives 2, up to 3000 days gives 1, and anything longer
        // gives 0.
        int ssss = (int)((endDate.getTime() - beginDate.getTime()) / 1000); // unit: second
        
        if(ssss <= 100 * 24 * 3600)
        	timeSpan = 2;
        else if (ssss <= 3000 * 24 * 3600)
        	timeSpan = 1;
        else timeSpan = 0;
	}
    
    @Override
    public void onResume() {
        super.onResume();
        selectedVehicle = userMgr.GetCurSelVehicle();
        if(needsReload){
        	// When the manager already holds results for this vehicle, its stored begin and end
        	// times replace the current range and the list is shown at once. reloadData below runs
        	// either way and starts a new search for that range.
        	if(driveRecordMgr.HasSearchSamplesRet(userMgr.GetCurSelVehicle())){
                beginDate = driveRecordMgr.GetSearchSamplesBeginTime(userMgr.GetCurSelVehicle());
                endDate = driveRecordMgr.GetSearchSamplesEndTime(userMgr.GetCurSelVehicle());
                updateDateRange();
                timeCondition.setVisibility(View.VISIBLE);
                timeCondition.setText(formatDateRange(beginDate, endDate));
                progressLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                driveRecords = new ArrayList<OLDriveRecordSample> ();
                fuelRecords = new ArrayList<OLFuelGasSample>();
                userMgr.GetCurSelVehicle();
            }
        	reloadData();

            needsReload = false;
        }
    }
	
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Handles only results for this fragment's own request code. A missing date extra yields 0
        // milliseconds.
        if(requestCode == BaseMenuFragment.MENU_TYPE_OTHER && resultCode == Activity.RESULT_OK) {
        	long lBeginDate = data.getLongExtra("ReqParamBeginDate", 0);
        	long lEndDate = data.getLongExtra("ReqParamEndDate", 0);
        	String sDateRange = data.getStringExtra("ReqParamString");
        	
        	timeCondition.setText(sDateRange);
        	beginDate = new Date(lBeginDate);
        	endDate = new Date(lEndDate);
        	// Picked dates are normalized before deriving timeSpan and searching, in the same
        	// order the refresh handler uses.
        	beginDate = OLMgrCtrl.GetCtrl().FormatStatBeginDate(beginDate);
    		endDate = OLMgrCtrl.GetCtrl().FormatStatEndDate(endDate);
        	updateDateRange();
        	reloadData();
        }
    }
	
	@Override
    public void onDestroy() {
        super.onDestroy();
        // Ends both searches and removes the listener registered in onViewReady.
        driveRecordMgr.EndSearchSamples(userMgr.GetCurSelVehicle());
        fuelMgr.EndSearchSamples(userMgr.GetCurSelVehicle());
        adapter.refreshItems();
        OLMgrCtrl.GetCtrl().RemoveListener(this);
    }
    
    protected void reloadData() {
    	// Ends running searches for the current vehicle before new ones begin.
    	fuelMgr.EndSearchSamples(userMgr.GetCurSelVehicle());
    	driveRecordMgr.EndSearchSamples(userMgr.GetCurSelVehicle());
    	if(!ctrl.IsLogined()){
    		CommonUtil.showToastRes(R.string.NoOperator_DemoUser, Toast.LENGTH_LONG);
    		progressLayout.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
    	}
    	else{
    		// The fuel search starts only if the drive-record search started. If either fails to
    		// start, a failure toast is shown and the list is hidden.
    		if(!driveRecordMgr.BeginSearchSamples(userMgr.GetCurSelVehicle(), beginDate, endDate, timeSpan, this) || !fuelMgr.BeginSearchSamples(userMgr.GetCurSelVehicle(), beginDate, endDate, timeSpan, this)){
                CommonUtil.showToastRes(R.string.OLI_Ret_failed, Toast.LENGTH_LONG);
                progressLayout.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
            }
    	}
	}
    
	@Override
	public void OnSearchFinished(int ret) {
		// 0: success, 12: no data
		if(ret == 0 || ret == 12){
			progressLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);

            // Fills fresh lists by index from each manager's results for the current vehicle, so
            // each call replaces the previous data.
            driveRecords = new ArrayList<OLDriveRecordSample> ();
            fuelRecords = new ArrayList<OLFuelGasSample>();
            OLUuid vehicleId = userMgr.GetCurSelVehicle();
            int driveRecordsCnt = driveRecordMgr.GetSearchSamplesCnt(vehicleId);
            for(int i = 0; i < driveRecordsCnt; i++){
            	driveRecords.add(driveRecordMgr.GetSearchSamplesByIdx(vehicleId, i));
            }
            int fuelRecordsCnt = fuelMgr.GetSearchSamplesCnt(vehicleId);
            for(int i = 0; i < fuelRecordsCnt; i++)
            	fuelRecords.add(fuelMgr.GetSearchSamplesByIdx(vehicleId, i));
            
            // Sets the adapter on every finish, so it is bound even on the first successful
            // search.
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
		}
		else{
			progressLayout.setVisibility(View.GONE);
			CommonUtil.showToastRes(R.string.OLI_Ret_failed, Toast.LENGTH_LONG);
		}
		
		// Ends the pull-to-refresh state on success and on failure alike.
		listView.onRefreshComplete();
	}

	@Override
	public void OnSearchPicUpdate(int progress, boolean successed) {
		
	}
    
	@Override
	protected int getMenuType() {
		return BaseMenuFragment.MENU_TYPE_OTHER;
	}
	
    /**
     * Formats both dates as yyyy-MM-dd joined by a tilde, in the default locale and time zone.
     */
    String formatDateRange(Date b, Date e) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String bs = df.format(b);
        String es = df.format(e);
        return new StringBuilder(bs).append("~").append(es).toString();
    }

    @Override
	public void OnUserLoginedOnline(boolean isFirstLogin, OLUserEncourageStatusInfo userInfo) {
		// Ends searches for the current vehicle and only marks a reload for the next onResume.
		needsReload = true;
		driveRecordMgr.EndSearchSamples(userMgr.GetCurSelVehicle());
        fuelMgr.EndSearchSamples(userMgr.GetCurSelVehicle());
	}

	/**
	 * This and the other empty callbacks below leave searches and needsReload unchanged.
	 */
	@Override
	public void OnUserLoginedFailed(int ret) {
		
	}

	@Override
	public void OnUserOnline(OLUserEncourageStatusInfo userEncourageStatus) {
		
	}

	@Override
	public void OnUserOffline() {
		
	}

	@Override
	public void OnUserLogout() {
		needsReload = true;
		// Ends searches for the vehicle recorded earlier, then moves the record to the current
		// selection.
		driveRecordMgr.EndSearchSamples(selectedVehicle);
        fuelMgr.EndSearchSamples(selectedVehicle);
        selectedVehicle = userMgr.GetCurSelVehicle();
	}

	@Override
	public void OnUserEncourageStatusUpdate(
			OLUserEncourageStatusInfo oluserencouragestatusinfo) {
		
	}

	@Override
	public void OnVehicleStatusUpdated(OLUuid vehicleId,
			OLConnectStatusContent vehicleStatus) {
		
	}

	@Override
	public void OnVehicleSelChanged() {
		needsReload = true;
		// Same steps as logout: ends the old vehicle's searches, then records the newly selected
		// one.
		driveRecordMgr.EndSearchSamples(selectedVehicle);
        fuelMgr.EndSearchSamples(selectedVehicle);
        selectedVehicle = userMgr.GetCurSelVehicle();
	}

	@Override
	public void OnVehicleWarnUnitHappened(OLUuid category, OLUuid categoryItem,
			OLWarningContent warn) {
		
	}

	@Override
	public void OnVehicleFuelUpdate(OLUuid vehicleId) {
		
	}

	@Override
	public void OnVehicleDRUpdate(OLUuid vehicleId) {
		
	}

	@Override
	public void OnVehiclePosUpdate(OLUuid vehicleId) {
	}

	@Override
	public void OnVehicleMileageUpdate(OLUuid vehicleId) {
		
	}

	@Override
	public void OnVehicleDriveInfoUpdate(OLUuid vehicleId) {
		
	}

	@Override
	public void OnEnterPause() {
	}

	@Override
	public void OnRemainSecondEnterPause(int remainSeconds) {
	}

	@Override
	public void OnAutoDiagBegin(String diagName) {
		
	}

	@Override
	public void OnAutoDiagFinish(int ret, OLUuid vehicleId) {
		
	}

	@Override
	public void OnAutoDiagStep(String stepName, int step) {
		
	}

	@Override
	public void OnTourBegined() {		
	}

	@Override
	public void OnTourFinished(OLTourSample tourSample) {

	}

	@Override
	public void OnTourPause(OLTourSample tourSample) {

		
	}

	@Override
	public void OnTourResume() {
		
	}


}
