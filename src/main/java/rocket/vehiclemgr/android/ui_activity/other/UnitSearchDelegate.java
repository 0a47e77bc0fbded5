/*
 * Adapts the vehicle-info manager's unit search to the SearchDataSource interface and also serves
 * as the manager's search callback. beginSearch starts a search and clears the cached results. The
 * manager reports back through OnSearchFinished, and refreshUnits then appends new results to
 * units and their vehicle-type names to unitNames, which stay index-aligned. searchState moves
 * between idle, loading, one page done and no more data. Each callback is forwarded to the
 * delegate passed to beginSearch until endSearch clears it.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.content.Context;
import android.os.Parcelable;

import com.syrozo.obd_logic_frame.IOLSearchDelegate;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.mgr_user.OLMgrUser;
import com.syrozo.obd_logic_frame.mgr_vi.OLMgrVI;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIUnitIdxInfo;

import java.util.ArrayList;
import java.util.Date;

import rocket.vehiclemgr.android.CommonUtil;

public class UnitSearchDelegate implements IOLSearchDelegate, SearchDataSource {

    public UnitSearchDelegate(Context ctx) {
        context = ctx;
        ctrl = OLMgrCtrl.GetCtrl();
        viMgr = ctrl.mMgrVI;
        userMgr = ctrl.mMgrUser;

        // Loads any results the manager already holds, so a new delegate can show an earlier
        // search without starting one.
        refreshUnits();
    }


    // implement SearchDataSource
    @Override
    public boolean hasPics() {
        return true;
    }

    @Override
    public int getTotalCount() {
        // Counts units for the currently selected vehicle, not search results; getResultCount
        // gives those.
        return viMgr.GetUnitCntInVehicle(userMgr.GetCurSelVehicle());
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
    public String getPicPath(int pos) {
        return units.get(pos).samplePicFilePath;
    }


    @Override
    public String getTitle(int pos) {
        return units.get(pos).title;
    }

    @Override
    public String getDesc(int pos) {
        return units.get(pos).desc;
    }

    @Override
    public String getVehicleType(int pos) {
        return unitNames.get(pos);
    }

    @Override
    public Parcelable getItemParcel(int pos) {
        return units.get(pos);
    }

    @Override
    public boolean isUsed(int pos) {
        OLVIUnitIdxInfo unit = units.get(pos);
        // True when IsUseParentUnit holds for the uuid; HasUnit is asked only when it does not.
        return viMgr.IsUseParentUnit(unit.uuid) ? true : viMgr.HasUnit(unit.uuid);
    }


    @Override
    public boolean beginSearch(int sort, int page, IOLSearchDelegate cb) {
        boolean ok = false;

        // The cache, sort kind and callback are replaced only when the manager accepts the search;
        // a refused start leaves everything as it was.
        if(viMgr.BeginSearchUnits(sort, page, this)) {
            searchState = SEARCH_ST_LOADING;
            units.clear();
            unitNames.clear();
            sortKind = sort;
            callback = cb;
            ok = true;
        }

        return ok;
    }


    @Override
    public boolean nextSearch() {
        boolean ok = false;

        // A return of 0 sets LOADING and 5 sets NOMOREDATA, both giving true; any other code
        // leaves the state alone and returns false.
        int ret = viMgr.NextSearchUnits();
        if (ret == 0) {
            searchState = SEARCH_ST_LOADING;
            ok = true;
        } else if (ret == 5) {
            searchState = SEARCH_ST_NOMOREDATA;
            ok = true;
        }

        return ok;
    }


    @Override
    public void endSearch() {
        // The callback is dropped even when ending fails, in which case the state keeps its
        // previous value.
        boolean ok = viMgr.EndSearchUnits();
        if (ok) {
            searchState = SEARCH_ST_IDLE;
        }

        callback = null;
    }


    @Override
    public Date getLastSearchTime() {
        return viMgr.GetSearchUnitsLastTime();
    }

    @Override
    public boolean isLoading() {
        return searchState == SEARCH_ST_LOADING;
    }


    @Override
    public boolean isIdle() {
        return searchState == SEARCH_ST_IDLE;
    }


    @Override
    public boolean isFinished() {
        // Only a completed page counts; the no-more-data state gives false here.
        return searchState == SEARCH_ST_ONCEDONE;
    }


    // appends the search results not yet fetched
    private void refreshUnits() {
        int newSortKind = viMgr.GetSearchUnitsLastSortKind();
        sortKind = newSortKind;

        int resultCnt = viMgr.GetSearchUnitsCnt();
        // Starting at the cache size fetches only new indexes: with 20 cached and 35 reported,
        // indexes 20 to 34 are added. If the reported count is below the cache size, nothing is
        // removed.
        for (int i = units.size(); i < resultCnt; ++i) {
            OLVIUnitIdxInfo unit = new OLVIUnitIdxInfo();
            viMgr.GetSearchUnitIdxInfoByIdx(i, unit);
            String name = CommonUtil.getVehicleTypeName(context, unit.vehicleType);
            unitNames.add(name);
            units.add(unit);
        }
    }

    // implement IOLSearchDelegate
    @Override
    public void OnSearchFinished(int ret) {
        // Results are appended and the state set before the callback runs, so the forwarded
        // callback already sees the new entries; other codes skip the refresh and keep the state.
        if (ret == 0) {
            refreshUnits();
            searchState = SEARCH_ST_ONCEDONE;
        } else if (ret == 5) {
            refreshUnits();
            searchState = SEARCH_ST_NOMOREDATA;
        }

        if (null != callback)
            callback.OnSearchFinished(ret);
    }

    @Override
    public void OnSearchPicUpdate(int pos, boolean hadUpdate) {
        // Re-reads the cached entry in place from the manager, so its fields reflect the update;
        // pos must already be in the cache.
        OLVIUnitIdxInfo unit = units.get(pos);
        viMgr.GetSearchUnitIdxInfoByIdx(pos, unit);

        if (null != callback)
            callback.OnSearchPicUpdate(pos, hadUpdate);
    }


    @Override
    public int getDownloadCount(int pos) {
        return units.get(pos).downloadCnt;
    }


    @Override
    public String getOwnerName(int pos) {
        return units.get(pos).ownerName;
    }

    // search states
    private final static int SEARCH_ST_IDLE = 0;
    private final static int SEARCH_ST_LOADING = 1;
    private final static int SEARCH_ST_ONCEDONE = 2;
    private final static int SEARCH_ST_NOMOREDATA = 3;


    // member fields
    private IOLSearchDelegate callback = null;
    private ArrayList<OLVIUnitIdxInfo> units = new ArrayList<OLVIUnitIdxInfo>();
    private ArrayList<String> unitNames = new ArrayList<String>();
    /**
     * Replaced by the manager's last sort kind in the constructor and by each accepted
     * beginSearch.
     */
    private int sortKind = 1;

    private Context context = null;
    private OLMgrUser userMgr = null;
    private OLMgrCtrl ctrl = null;
    private OLMgrVI viMgr = null;
    private int searchState = SEARCH_ST_IDLE;
}
