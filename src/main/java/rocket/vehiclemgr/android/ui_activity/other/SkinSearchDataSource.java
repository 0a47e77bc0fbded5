/*
 * Adapts the skin search of the shared OLMgrCtrl's VI manager to SearchDataSource. Results are
 * copied into skins with a parallel list of display vehicle type names. They are read from the
 * manager on construction and again whenever a batch finishes. The manager reports to this object,
 * which forwards each event to the delegate given to beginSearch; endSearch drops that delegate.
 * state is 0 idle, 1 loading, 2 after result code 0 and 3 after code 5.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.content.Context;
import android.os.Parcelable;

import com.syrozo.obd_logic_frame.IOLSearchDelegate;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.mgr_user.OLMgrUser;
import com.syrozo.obd_logic_frame.mgr_vi.OLMgrVI;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinIdxInfo;

import java.util.ArrayList;
import java.util.Date;

import rocket.vehiclemgr.android.CommonUtil;

public class SkinSearchDataSource implements IOLSearchDelegate , SearchDataSource{

	private IOLSearchDelegate listener = null;
	/**
	 * Index i of skins and vehicleTypeNames describes the same item, because beginSearch clears
	 * both together and loadSkins appends to both.
	 */
	private ArrayList<OLVISkinIdxInfo> skins = new ArrayList<OLVISkinIdxInfo>();
	private ArrayList<String> vehicleTypeNames = new ArrayList<String>();	// same index as skins
	private int sortKind = 1;
	private OLMgrUser userMgr = null;  
	private OLMgrCtrl ctrl = null;     
	private OLMgrVI skinMgr = null;  
	private int state = 0;
	private Context context;

	public SkinSearchDataSource(Context context) {

		this.context = context;
		ctrl = OLMgrCtrl.GetCtrl();
		skinMgr = ctrl.mMgrVI;
		userMgr = ctrl.mMgrUser;
		
		loadSkins();
	}

	@Override
	public boolean hasPics() {
		return true;
	}

	@Override
	public int getTotalCount() {
		return skinMgr.GetSkinCntInVehicle(userMgr.GetCurSelVehicle());
	}

	@Override
	public int getSortKind() {
		return sortKind;
	}

	@Override
	public int getResultCount() {
		return skins.size();
	}

	@Override
	public String getPicPath(int idx) {
		return skins.get(idx).samplePicFilePath;
	}

	@Override
	public String getTitle(int idx) {
		return skins.get(idx).title;
	}

	@Override
	public String getDesc(int idx) {
		return skins.get(idx).desc;
	}

	@Override
	public String getVehicleType(int idx) {
		return vehicleTypeNames.get(idx);
	}

	@Override
	public Parcelable getItemParcel(int idx) {
		return skins.get(idx);
	}

	@Override
	public boolean isUsed(int idx) {
		
		OLVISkinIdxInfo info = skins.get(idx);
		// An item counts as used when IsUseParentSkin or HasSkin is true for its uuid.
		return skinMgr.IsUseParentSkin(info.uuid) ? true : skinMgr.HasSkin(info.uuid);
	}

	@Override
	public boolean beginSearch(int inSortKind, int inBatchCnt, IOLSearchDelegate inDelegate) {

		// Results, state, sort kind and delegate change only when the manager accepts the search.
		// On failure the old results stay.
		if (skinMgr.BeginSearchSkins(inSortKind, inBatchCnt, this)) {
			state = 1;
			skins.clear();
			vehicleTypeNames.clear();
			sortKind = inSortKind;
			listener = inDelegate;
			
			return true;
		}
		
		return false;
	}

	@Override
	public boolean nextSearch() {

		int ret = skinMgr.NextSearchSkins();
		
		// Code 0 means another batch is loading and code 5 sets state 3. Any other code leaves
		// state alone and returns false.
		if (ret == 0) {
			state = 1;
			return true;
		}
		
		if (ret == 5) {
			state = 3;
			return true;
		}
		
		return false;
	}

	@Override
	public void endSearch() {

		if (skinMgr.EndSearchSkins())
			state = 0;
		
		listener = null;
	}

	@Override
	public Date getLastSearchTime() {
		return skinMgr.GetSearchSkinsLastTime();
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
	
	private void loadSkins() {
		
		sortKind = skinMgr.GetSearchSkinsLastSortKind();
		int count = skinMgr.GetSearchSkinsCnt();
		
		// Starting at the current size fetches only items past those already cached, or all of
		// them right after beginSearch has cleared the lists. The sort kind is also re-read from
		// the manager first.
		for(int i=skins.size(); i<count; i++) {

			OLVISkinIdxInfo info =  new OLVISkinIdxInfo();
			skinMgr.GetSearchSkinIdxInfoByIdx(i, info);

			String vehicleTypeName = CommonUtil.getVehicleTypeName(context,info.vehicleType);
			vehicleTypeNames.add(vehicleTypeName);
			skins.add(info);
		}
	}
	
	@Override
	public void OnSearchFinished(int inRet) {

		if (inRet == 0) {
			
			loadSkins();
			state = 2;
		}
		else if(inRet == 5) {
			
			loadSkins();
			state = 3;
		}
		
		if (listener != null)
			listener.OnSearchFinished(inRet);
	}

	@Override
	public void OnSearchPicUpdate(int inIdx, boolean inExist) {
		
		// Refreshes the cached entry in place from the manager, so later reads such as getPicPath
		// see the update.
		OLVISkinIdxInfo info = skins.get(inIdx);
		skinMgr.GetSearchSkinIdxInfoByIdx(inIdx, info);
		
		if (listener != null)
			listener.OnSearchPicUpdate(inIdx, inExist);
	}

	@Override
	public int getDownloadCount(int idx) {
		return skins.get(idx).downloadCnt;
	}

	@Override
	public String getOwnerName(int idx) {
		return skins.get(idx).ownerName;
	}
}
