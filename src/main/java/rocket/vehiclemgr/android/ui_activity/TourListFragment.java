/*
 * Shows the selected vehicle's tour history as a grouped, paged list. reloadTours restarts a
 * search in drMgr with this fragment as the delegate. OnSearchFinished copies any samples beyond
 * those already held into tourData, redraws through TourAdapter and starts address lookups through
 * GeoAddressListener. Login, logout and vehicle-change callbacks clear the list and set needReload
 * and skipNextLoad, so the next onResume starts a fresh search instead of reusing the result drMgr
 * already holds.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.search.geocode.GeoCoder;
import com.syrozo.obd_logic_frame.IOLGobalDelegate;
import com.syrozo.obd_logic_frame.IOLSearchDelegate;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_dr.OLMgrDR;
import com.syrozo.obd_logic_frame.mgr_dr.OLTourSample;
import com.syrozo.obd_logic_frame.mgr_user.OLConnectStatusContent;
import com.syrozo.obd_logic_frame.mgr_user.OLUserEncourageStatusInfo;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarningContent;

import fji.feop.fdsnvs.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.CustomListView;

public class TourListFragment extends BaseMenuFragment implements IOLGobalDelegate,
		IOLSearchDelegate {

	/**
	 * Alias of the inherited listView, set in onViewReady; the helper listeners use this name.
	 */
	CustomListView listView2;
	/**
	 * The adapter and helper listeners read this field on every access, so RefreshListener can
	 * replace it outright.
	 */
	TourGroupList tourData = new TourGroupList(this);
	TourAdapter adapter = new TourAdapter(this);
	protected TextView timeText;
	protected String timeLabel;
	protected Date beginDate;
	protected Date endDate;
	protected Date defaultBeginDate;
	OLUuid vehicleUuid;
	OLMgrDR drMgr;
	private OLMgrCtrl ctrl;
	/**
	 * True at creation and set again by account or vehicle changes; onResume acts on it once and
	 * then clears it.
	 */
	private Boolean needReload = true;
	GeoCoder geoCoder = null;
	GeoAddressListener geoListener = new GeoAddressListener(this);
	/**
	 * Set to 0 when a search starts or a further page loads, 1 when OnSearchFinished gets status
	 * 5, and 2 after status 0, an empty result or a failure.
	 */
	int loadState = 0;
	/**
	 * Forces onResume to start a new search even when drMgr still holds results; it is cleared
	 * once that search has started.
	 */
	boolean skipNextLoad = false;
	SimpleDateFormat dateFormat = null;
	SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

	@Override
	public void onViewReady(View view, Activity activity) {
		super.onViewReady(view, activity);
		endDate = new Date();
		// The default range runs from the epoch, Date(0), up to the moment the view was bound.
		this.beginDate = this.defaultBeginDate = new Date(0);
		timeLabel = activity.getString(R.string.VMStatDate11);
		timeText = (TextView) view.findViewById(R.id.timeCondition);
		timeText.setText(timeLabel);
		dateFormat = new SimpleDateFormat(CommonUtil.getString(activity, R.string.VMDRTourDayDateFormatter));
		ctrl = OLMgrCtrl.GetCtrl();
		drMgr = this.ctrl.mMgrDR;
		vehicleUuid = this.ctrl.mMgrUser.GetCurSelVehicle();
		listView2 = listView;
		listView2.setAdapter(adapter);
		listView2.setAutoLoadMore(true);
		listView2.setOnRefreshListener(new RefreshListener(this));
		listView2.setOnLoadListener(new LoadMoreListener(this));
		listView2.setOnItemClickListener(new TourItemClickListener(this));
		progressLayout.setVisibility(View.GONE);
		// geoCoder is created only when isUsLocale returns 0; otherwise it stays null and no
		// address lookups run.
		if (CommonUtil.isUsLocale(activity) == 0) {
			geoCoder = GeoCoder.newInstance();
			geoCoder.setOnGetGeoCodeResultListener(geoListener);
		}
		// Registers this fragment for the controller callbacks below; onDestroy removes it.
		OLMgrCtrl.GetCtrl().AddListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (needReload) {
			// A fresh search runs when skipNextLoad forces it or when drMgr has no stored result
			// for the current vehicle; otherwise the stored search is reused.
			if (skipNextLoad == true
					|| !drMgr.HasSearchToursRet(ctrl.mMgrUser.GetCurSelVehicle())) {
				beginDate = defaultBeginDate;
				timeText.setText(timeLabel);
				reloadTours();
				skipNextLoad = false;
			} else {
				// On the reuse path, the label spans from the last stored sample's beginTime to
				// the search's end time. If the lookup of index total − 1 returns null, beginDate
				// equals endDate.
				endDate = drMgr.GetSearchToursEndTime(ctrl.mMgrUser.GetCurSelVehicle());
				int total = drMgr.GetSearchToursCnt(ctrl.mMgrUser.GetCurSelVehicle());
				OLTourSample lastItem = drMgr.GetSearchToursByIdx(ctrl.mMgrUser.GetCurSelVehicle(), total - 1);
				if (lastItem == null)
					beginDate = endDate;
				else
					beginDate = lastItem.beginTime;
				timeText.setText(formatRange(beginDate, endDate));
				drMgr.initTourAddrMgr();
				// Calls OnSearchFinished with status 5 directly, so samples already held by drMgr
				// are appended to tourData just as they would be after a finished search.
				OnSearchFinished(5);
			}
			needReload = false;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the time menu's request code with RESULT_OK is handled. The chosen range is
		// normalized through FormatStatBeginDate and FormatStatEndDate and becomes the new
		// default, so a later pull-to-refresh keeps it.
		if (requestCode == BaseMenuFragment.MENU_TYPE_TIME && resultCode == Activity.RESULT_OK) {
			// Re-enables paging, since an earlier search may have ended with onNoMoreData.
			listView2.setCanLoadMore(true);
			long beginDateLong = data.getLongExtra("ReqParamBeginDate", 0);
			long endDateLong = data.getLongExtra("ReqParamEndDate", 0);
			String dateLabel = data.getStringExtra("ReqParamString");
			timeText.setText(dateLabel);
			beginDate = new Date(beginDateLong);
			endDate = new Date(endDateLong);
			beginDate = OLMgrCtrl.GetCtrl().FormatStatBeginDate(beginDate);
			this.beginDate = this.defaultBeginDate = beginDate;
			timeLabel = dateLabel;
			endDate = OLMgrCtrl.GetCtrl().FormatStatEndDate(endDate);
			// tourData is emptied before reloading so that OnSearchFinished, which appends only
			// the samples past the local count, copies the new search from index 0.
			this.tourData.clear();
			adapter.notifyDataSetChanged();
			reloadTours();
		}
	}

	@Override
	public void OnSearchFinished(int status) {
		// Statuses 0 and 5 both take the success path and differ only in loadState; -21 shows a
		// network-error toast, and any other status shows a generic failure toast.
		switch (status) {
		case 0:
		case 5: {
			if (status == 5)
				this.loadState = 1;
			else
				this.loadState = 2;
			adapter.notifyDataSetChanged();
			int serverCnt = drMgr.GetSearchToursCnt(vehicleUuid);
			if (serverCnt == 0) {
				CommonUtil.showToastRes(R.string.VMNoSearchRet, 0);
				this.loadState = 2;
				adapter.notifyDataSetChanged();
				progressLayout.setVisibility(View.GONE);
				break;
			}
			int localCnt = tourData.getSampleCount();
			// The copy is incremental: with 20 samples held locally and 40 reported by drMgr,
			// indexes 20 to 39 are appended. Equal counts leave tourData and the geocoder
			// untouched.
			if (localCnt != serverCnt) {
				for (int i = localCnt; i < serverCnt; i++) {
					OLTourSample sample = drMgr.GetSearchToursByIdx(vehicleUuid, i);
					tourData.addSample(sample);
				}
				adapter.notifyDataSetChanged();
				if (CommonUtil.isUsLocale(activity) == 0) {
					// Starts a lookup chain that GeoAddressListener carries on from each result it
					// receives.
					geoListener.resolveNextAddress();
				}
			}
			progressLayout.setVisibility(View.GONE);
			listView2.setVisibility(View.VISIBLE);
			break;
		}
		case -21: {
			progressLayout.setVisibility(View.GONE);
			CommonUtil.showToastRes(R.string.OLI_Ret_net_error, 1);
			break;
		}
		default: {
			progressLayout.setVisibility(View.GONE);
			CommonUtil.showToastRes(R.string.OLI_Ret_failed, 1);
			break;
		}
		}
		// Both list spinners are ended for every status, whether a refresh or a load-more
		// triggered the search.
		listView2.onRefreshComplete();
		listView2.onLoadMoreComplete();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Ends the search and the address manager; removing the listener stops further controller
		// callbacks to this fragment.
		drMgr.EndSearchTours(vehicleUuid);
		drMgr.uninitTourAddrMgr();
		OLMgrCtrl.GetCtrl().RemoveListener(this);
	}

	protected void reloadTours() {
		// Any running search is ended and the address manager reset first, so results for an
		// earlier range or vehicle stop arriving. A demo user only gets a toast; otherwise the
		// search covers beginDate to endDate and reports back through OnSearchFinished.
		drMgr.EndSearchTours(vehicleUuid);
		drMgr.uninitTourAddrMgr();
		drMgr.initTourAddrMgr();
		if (!ctrl.IsLogined()) {
			CommonUtil.showToastRes(R.string.NoOperator_DemoUser, 1);
			progressLayout.setVisibility(View.GONE);
			this.loadState = 2;
			adapter.notifyDataSetChanged();
			return;
		}
		if (!drMgr.BeginSearchTours(vehicleUuid, beginDate, endDate, 20, this)) {
			CommonUtil.showToastRes(R.string.OLI_Ret_failed, 1);
			this.loadState = 2;
			adapter.notifyDataSetChanged();
		}
		else {
			this.loadState = 0;
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void OnUserOnline(OLUserEncourageStatusInfo encourageInfo) {
	}

	@Override
	public void OnUserOffline() {
	}

	@Override
	public void OnUserLogout() {
		// The logout, login and vehicle-change callbacks do the same work: they stop the old
		// vehicle's search, switch vehicleUuid to the current selection, clear the list, and defer
		// the new search to the next onResume through needReload and skipNextLoad.
		this.needReload = true;
		drMgr.EndSearchTours(vehicleUuid);
		vehicleUuid = ctrl.mMgrUser.GetCurSelVehicle();
		this.tourData.clear();
		skipNextLoad = true;
		adapter.notifyDataSetChanged();
	}

	@Override
	public void OnVehicleStatusUpdated(OLUuid vehicleId, OLConnectStatusContent status) {
	}

	@Override
	public void OnVehicleWarnUnitHappened(OLUuid vehicleId, OLUuid unitId,
			OLWarningContent content) {

	}

	@Override
	public void OnVehicleDRUpdate(OLUuid vehicleId) {
	}

	@Override
	public void OnVehicleFuelUpdate(OLUuid vehicleId) {
	}

	@Override
	public void OnVehicleSelChanged() {
		this.needReload = true;
		drMgr.EndSearchTours(vehicleUuid);
		vehicleUuid = ctrl.mMgrUser.GetCurSelVehicle();
		this.tourData.clear();
		skipNextLoad = true;
		adapter.notifyDataSetChanged();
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
	public void OnRemainSecondEnterPause(int arg0) {
	}

	@Override
	public void OnAutoDiagBegin(String stage) {
	}

	@Override
	public void OnAutoDiagStep(String stage, int percentage) {
	}

	@Override
	public void OnAutoDiagFinish(int status, OLUuid recordId) {
	}

	@Override
	public void OnUserLoginedOnline(boolean first, OLUserEncourageStatusInfo encourageInfo) {
		this.needReload = true;
		drMgr.EndSearchTours(vehicleUuid);
		vehicleUuid = ctrl.mMgrUser.GetCurSelVehicle();
		this.tourData.clear();
		skipNextLoad = true;
		adapter.notifyDataSetChanged();
	}

	@Override
	public void OnUserEncourageStatusUpdate(OLUserEncourageStatusInfo arg0) {
	}

	@Override
	protected int getMenuType() {
		// Time menu, so the search button opens the time filter and onActivityResult matches on
		// MENU_TYPE_TIME.
		return MENU_TYPE_TIME;
	}

	@Override
	public void OnSearchPicUpdate(int i, boolean b) {
	}

	private String formatRange(Date beginTime, Date endTime) {
		// Both dates are formatted as yyyy-MM-dd and joined with a tilde, giving the shape
		// yyyy-MM-dd~yyyy-MM-dd.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String beginText = format.format(beginTime);
		String endText = format.format(endTime);
		return beginText + "~" + endText;
	}

	@Override
	public void OnTourBegined() {

	}

	@Override
	public void OnTourFinished(OLTourSample sample) {

	}

	@Override
	public void OnTourPause(OLTourSample sample) {

	}

	@Override
	public void OnTourResume() {

	}

	@Override
	public void OnUserLoginedFailed(int result) {
	}
}
