/*
 * Adapts the unit search of the shared OLMgrCtrl's diag manager to SearchDataSource, without
 * pictures. Results are copied into units with a parallel list of display vehicle type names. They
 * are read from the manager on construction and again whenever a batch finishes. The manager
 * reports to this object, which forwards each event to the delegate given to beginSearch;
 * endSearch drops that delegate. state is 0 idle, 1 loading, 2 after result code 0 and 4 after
 * code 5.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.content.Context;
import android.os.Parcelable;

import com.syrozo.obd_logic_frame.IOLSearchDelegate;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.mgr_diag.OLDiagUnitIdxInfo;
import com.syrozo.obd_logic_frame.mgr_diag.OLMgrDiag;
import com.syrozo.obd_logic_frame.mgr_user.OLMgrUser;

import java.util.ArrayList;
import java.util.Date;

import rocket.vehiclemgr.android.CommonUtil;

public class UnitSearchDataSource implements IOLSearchDelegate , SearchDataSource{

	private IOLSearchDelegate listener = null;
	private ArrayList<OLDiagUnitIdxInfo> units = new ArrayList<OLDiagUnitIdxInfo>();
	/**
	 * Index i of units and vehicleTypeNames describes the same item, because beginSearch clears
	 * both together and loadUnits appends to both.
	 */
	private ArrayList<String> vehicleTypeNames = new ArrayList<String>();	// same index as units
	private int sortKind = 1;
	
	private OLMgrUser userMgr = null;  
	private OLMgrCtrl ctrl = null;     

	private OLMgrDiag diagMgr = null;  

	private int state = 0;
	private Context context;

	public UnitSearchDataSource(Context context) {

		this.context = context;
		ctrl = OLMgrCtrl.GetCtrl();
		diagMgr = ctrl.mMgrDiag;
		userMgr = ctrl.mMgrUser;
		
		loadUnits();
	}

	@Override
	public boolean hasPics() {
		return false;
	}

	@Override
	public int getTotalCount() {
		return diagMgr.GetUnitCntInVehicle(userMgr.GetCurSelVehicle());
	}

	@Override
	public int getSortKind() {
		return sortKind;
	}

	@Override
	public int getResultCount() {
		return units.size();
	}

	@Override
	public String getPicPath(int idx) {
		// No path is given because hasPics is false, so the adapter never asks for one.
		return null;
	}

	@Override
	public String getTitle(int idx) {
		return units.get(idx).title;
	}

	@Override
	public String getDesc(int idx) {
		return units.get(idx).desc;
	}

	@Override
	public String getVehicleType(int idx) {
		return vehicleTypeNames.get(idx);
	}

	@Override
	public Parcelable getItemParcel(int idx) {
		return units.get(idx);
	}

	@Override
	public boolean isUsed(int idx) {
		
		OLDiagUnitIdxInfo info = units.get(idx);
		// A unit counts as used when IsUseParentUnit or HasUnit is true for its uuid.
		return diagMgr.IsUseParentUnit(info.uuid) ? true : diagMgr.HasUnit(info.uuid);
	}

	@Override
	public boolean beginSearch(int inSortKind, int inBatchCnt, IOLSearchDelegate inDelegate) {

		// Results, state, sort kind and delegate change only when the manager accepts the search.
		// On failure the old results stay.
		if (diagMgr.BeginSearchUnits(inSortKind, inBatchCnt, this)) {
			state = 1;
			units.clear();
			vehicleTypeNames.clear();
			sortKind = inSortKind;
			listener = inDelegate;
			
			return true;
		}
		
		return false;
	}

	@Override
	public boolean nextSearch() {

		int ret = diagMgr.NextSearchUnits();
		
		// Code 0 means another batch is loading and code 5 sets state 4. Any other code leaves
		// state alone and returns false.
		if (ret == 0) {
			state = 1;
			return true;
		}
		
		if (ret == 5) {
			state = 4;
			return true;
		}
		
		return false;
	}

	@Override
	public void endSearch() {

		if (diagMgr.EndSearchUnits())
			state = 0;
		
		listener = null;
	}

	@Override
	public Date getLastSearchTime() {
		return diagMgr.GetSearchUnitsLastTime();
	}

	@Override
	public boolean isLoading() {
		return state == 1;
	}

	@Override
	public boolean isIdle() {
		return state == 0;
	}

	@Override
	public boolean isFinished() {
		return state == 2;
	}
	
	private void loadUnits() {
		
		sortKind = diagMgr.GetSearchUnitsLastSortKind();
		int count = diagMgr.GetSearchUnitsCnt();
		
		// Starting at the current size fetches only units past those already cached, or all of
		// them right after beginSearch has cleared the lists. The sort kind is also re-read from
		// the manager first.
		for(int i=units.size(); i<count; i++) {

			OLDiagUnitIdxInfo info = new OLDiagUnitIdxInfo();
			diagMgr.GetSearchUnitIdxInfoByIdx(i, info);
			String vehicleTypeName = CommonUtil.getVehicleTypeName(context,info.vehicleType);
			vehicleTypeNames.add(vehicleTypeName);
			units.add(info);
		}
	}
	
	@Override
	public void OnSearchFinished(int inRet) {

		if (inRet == 0) {
			
			loadUnits();
			state = 2;
		}
		else if(inRet == 5) {
			
			loadUnits();
			state = 4;
		}
		
		if (listener != null)
			listener.OnSearchFinished(inRet);
	}

	@Override
	public void OnSearchPicUpdate(int inIdx, boolean inExist) {
		
		// Refreshes the cached entry in place from the manager before the event is passed on to
		// the delegate.
		OLDiagUnitIdxInfo info = units.get(inIdx);
		diagMgr.GetSearchUnitIdxInfoByIdx(inIdx, info);
		
		if (listener != null)
			listener.OnSearchPicUpdate(inIdx, inExist);
	}

	@Override
	public int getDownloadCount(int idx) {
		return units.get(idx).downloadCnt;
	}

	@Override
	public String getOwnerName(int idx) {
		return units.get(idx).ownerName;
	}
}
