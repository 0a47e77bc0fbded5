/*
 * Wraps the native diagnosis adapter behind the manager lifecycle. Init fetches the AdapterDiag
 * from JniCtrlLayer.Create(), and each public diagnostic call afterwards forwards to it. Most of
 * these calls first return a neutral value once prepareUninit has run: 0, false, null, -1, or true
 * for the two report-OK queries. Long-running actions (unit and report searches and downloads,
 * unit checks, trouble-code clearing and session upload) store one caller delegate per action kind
 * and pass a numeric action id to native code. Native completion messages come back through the
 * procCallbackMsg methods, which forward to the stored delegate only while the message id equals
 * the current id. A new Begin of the same kind is refused until the matching End succeeds or, for
 * the session upload, its finish message arrives.
 */
package com.syrozo.obd_logic_frame.mgr_diag;

import android.content.Context;

import com.syrozo.obd_logic_frame.IOLDiagDelegate;
import com.syrozo.obd_logic_frame.IOLMgr;
import com.syrozo.obd_logic_frame.IOLSearchDelegate;
import com.syrozo.obd_logic_frame.IOLStepDelegate;
import com.syrozo.obd_logic_frame.OLDelegateDiagMsg;
import com.syrozo.obd_logic_frame.OLDelegateSearchMsg;
import com.syrozo.obd_logic_frame.OLMonitorItem;
import com.syrozo.obd_logic_frame.OLMonitorItemValue;
import com.syrozo.obd_logic_frame.OLMonitorValue;
import com.syrozo.obd_logic_frame.OLMonitorValueSamples;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.jni.AdapterDiag;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;

import java.util.Date;

/**
 * Holds no diagnostic data itself. Its own state is the adapter reference, the shutdown flag, and
 * one delegate/id pair per asynchronous action kind, with the unit check and the check-session
 * diagnosis sharing a single pair.
 */
public class OLMgrDiag implements IOLMgr {
    /**
     * Null until Init and again after Uninit. Every forwarding method calls through it, so Init
     * must run before any of them.
     */
    private AdapterDiag mJniAdapterDiag = null;

    /**
     * Always reports success. The adapter is taken from the mAdapterDiag field of the object
     * JniCtrlLayer.Create() returns, and the context argument is not used.
     */
    @Override
    public boolean Init(Context context) {
        mJniAdapterDiag = JniCtrlLayer.Create().mAdapterDiag;

        return true;
    }

    /**
     * Only drops the adapter reference and returns true. The delegates, action ids and the
     * prepareUninit flag keep their values.
     */
    @Override
    public boolean Uninit() {
        mJniAdapterDiag = null;

        return true;
    }

    /**
     * Nothing is released here; the method only reports true.
     */
    @Override
    public boolean memoryWarning() {

        return true;
    }

    /**
     * Once set by prepareUninit it is never cleared in this class. After that, the guarded methods
     * stop reaching native code and every callback handler drops its message.
     */
    private boolean mPrepareUninit = false;
    @Override
    public void prepareUninit() {
        mPrepareUninit = true;
    }

    //<editor-fold desc="static">
    public int GetRawModeMonitorItemCnt() {
        // This guard, repeated in the methods below, returns a neutral result while shutdown is
        // pending instead of calling into the adapter. Here the result is a count of 0, so a
        // caller's loop over items simply runs zero times.
        if (mPrepareUninit)
            return 0;

        // The count comes straight from the adapter each time, with no caching on the Java side.
        return mJniAdapterDiag.OBDLogic_Diag_GetRawModeMonitorItemCnt();
    }

    /**
     * Out-parameter style used throughout: native code fills pRet and the boolean reports whether
     * it did. Callers should read pRet only on true, and false also comes back while shutdown is
     * pending.
     */
    public boolean GetRawModeMonitorItemByItemIdx(int nItemIdx, OLMonitorItem pRet) {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_GetRawModeMonitorItemByItemIdx(nItemIdx, pRet);
    }

    public boolean GetRawModeMonitorItemByItemId(int nItemId, OLMonitorItem pRet) {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_GetRawModeMonitorItemByItemId(nItemId, pRet);
    }

    /**
     * Sub-items are addressed through their parent item id. 0 is returned while shutdown is
     * pending, the same as a parent with no sub-items.
     */
    public int GetRawModeMonitorSubItemCntByItemId(int nItemId) {
        if (mPrepareUninit)
            return 0;

        return mJniAdapterDiag.OBDLogic_Diag_GetRawModeMonitorSubItemCntByItemId(nItemId);
    }

    /**
     * Looks a sub-item up by its index under the parent item, while the next method looks it up by
     * sub-item id.
     */
    public boolean GetRawModeMonitorSubItemByItemIdAndSubItemIdx(int nItemId, int nSubItemIdx, OLMonitorItem pRet) {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_GetRawModeMonitorSubItemByItemIdAndSubItemIdx(nItemId, nSubItemIdx, pRet);
    }

    public boolean GetRawModeMonitorSubItemByItemIdAndSubItemId(int nItemId, int nSubItemId, OLMonitorItem pRet) {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_GetRawModeMonitorSubItemByItemIdAndSubItemId(nItemId, nSubItemId, pRet);
    }

    /**
     * Trace items are a separate list from the mode items above, read with the same count,
     * by-index and by-id pattern.
     */
    public int GetRawTraceMonitorItemCnt() {
        if (mPrepareUninit)
            return 0;

        return mJniAdapterDiag.OBDLogic_Diag_GetRawTraceMonitorItemCnt();
    }

    public boolean GetRawTraceMonitorItemByItemIdx(int nItemIdx, OLMonitorItem pRet) {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_GetRawTraceMonitorItemByItemIdx(nItemIdx, pRet);
    }

    public boolean GetRawTraceMonitorItemByItemId(int nItemId, OLMonitorItem pRet) {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_GetRawTraceMonitorItemByItemId(nItemId, pRet);
    }

    /**
     * The minimum and maximum of a numeric trace item are fetched by separate adapter calls, each
     * into its own OLMonitorValue out-parameter.
     */
    public boolean GetNumberTraceMonitorItemMinValueByItemId(int nItemId, OLMonitorValue pRet) {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_GetNumberTraceMonitorItemMinValueByItemId(nItemId, pRet);
    }

    public boolean GetNumberTraceMonitorItemMaxValueByItemId(int nItemId, OLMonitorValue pRet) {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_GetNumberTraceMonitorItemMaxValueByItemId(nItemId, pRet);
    }

    /**
     * Returns an array built by the adapter rather than filling an out-parameter. Null is returned
     * while shutdown is pending, so callers have to handle a null array as well as whatever the
     * adapter returns.
     */
    public OLMonitorItemValue[] GetTraceMonitorItemsInEnumByItemId(int nItemId) {
        if (mPrepareUninit)
            return null;

        return mJniAdapterDiag.OBDLogic_Diag_GetTraceMonitorItemsInEnumByItemId(nItemId);
    }

    /**
     * Converts the raw trace value pInput for the given item into an item value written to pRet.
     */
    public boolean TraceMonitorValueToMonitorItemValueByItemID(int nItemId, OLMonitorValue pInput, OLMonitorItemValue pRet) {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_TraceMonitorValueToMonitorItemValueByItemID(nItemId, pInput, pRet);
    }

    /**
     * Fills three out-parameters from one leaf condition in a single adapter call. Being void, it
     * gives no sign of success, and when shutdown is pending it returns with all three left
     * untouched.
     */
    public void TraceLeafCondToMonitorItemAndMonitorValueAndMonitorItemValue(OLDiagTraceLeafCond pInput, OLMonitorItem monitor_item, OLMonitorValue monitor_value, OLMonitorItemValue monitor_item_value) {
        if (mPrepareUninit)
            return;

        mJniAdapterDiag.OBDLogic_Diag_TraceLeafCondToMonitorItemAndMonitorValueAndMonitorItemValue(pInput, monitor_item, monitor_value, monitor_item_value);
    }

    //</editor-fold desc="static">

    //<editor-fold desc="unit prop">
    public OLUuid CreateUnit(OLDiagDashBoard pDashBoard, String szTitle, String szDesc, int nVehicleType) {
        // Returns the new unit's id from the adapter, or null while shutdown is pending, so a null
        // result means no unit was created here.
        if (mPrepareUninit)
            return null;

        return mJniAdapterDiag.OBDLogic_Diag_CreateUnit(pDashBoard, szTitle, szDesc, nVehicleType);
    }

    public int GetUnitCnt() {
        if (mPrepareUninit)
            return 0;

        // Unit list access follows the count-then-index pattern; GetUnitIdxInfo further below
        // looks one unit up by id instead.
        return mJniAdapterDiag.OBDLogic_Diag_GetUnitCnt();
    }

    public boolean GetUnitIdxInfoByIdx(int nIdx, OLDiagUnitIdxInfo pRet) {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_GetUnitIdxInfoByIdx(nIdx, pRet);
    }

    /**
     * Kind 0 is also what comes back during shutdown, so callers cannot tell that case from a
     * native result of 0.
     */
    public int GetUnitDiagKindAtIdx(int nIdx) {
        if (mPrepareUninit)
            return 0;

        return mJniAdapterDiag.OBDLogic_Diag_GetUnitDiagKindAtIdx(nIdx);
    }

    public int GetUnitDiagKindByUuid(OLUuid pUnitUuid) {
        if (mPrepareUninit)
            return 0;

        return mJniAdapterDiag.OBDLogic_Diag_GetUnitDiagKindByUuid(pUnitUuid);
    }

    public boolean GetUnitIdxInfo(OLUuid pUnitUuid, OLDiagUnitIdxInfo pRet) {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_GetUnitIdxInfo(pUnitUuid, pRet);
    }

    public boolean GetUnitDashBoard(OLUuid pUnitUuid, OLDiagDashBoard pRet) {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_GetUnitDashBoard(pUnitUuid, pRet);
    }

    public boolean RemoveUnit(OLUuid pUnitUuid) {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_RemoveUnit(pUnitUuid);
    }

    /**
     * Share state is changed by ShareUnit and UnshareUnit and read back with IsShareUnit, which
     * reports false while shutdown is pending.
     */
    public boolean ShareUnit(OLUuid pUnitUuid) {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_ShareUnit(pUnitUuid);
    }

    public boolean UnshareUnit(OLUuid pUnitUuid) {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_UnshareUnit(pUnitUuid);
    }

    public boolean IsShareUnit(OLUuid pUnitUuid) {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_IsShareUnit(pUnitUuid);
    }

    /**
     * The dashboard, title, description and vehicle type of an existing unit are each set by a
     * separate adapter call keyed by the unit id.
     */
    public boolean SetUnitDashBoard(OLUuid pUnitUuid, OLDiagDashBoard pParam) {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_SetUnitDashBoard(pUnitUuid, pParam);
    }

    public boolean SetUnitTitle(OLUuid pUnitUuid, String szParam) {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_SetUnitTitle(pUnitUuid, szParam);
    }

    public boolean SetUnitDesc(OLUuid pUnitUuid, String szParam) {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_SetUnitDesc(pUnitUuid, szParam);
    }

    public boolean SetUnitVehicleType(OLUuid pUnitUuid, int nParam) {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_SetUnitVehicleType(pUnitUuid, nParam);
    }

    /**
     * The begin and end conditions of a trace unit are edited per leaf, picked by nLeafIdx,
     * through this setter and the next one.
     */
    public boolean SetTraceUnitBeginCondLeafSatisfyValueByLeafIdx(OLUuid pUnitUuid, int nLeafIdx, OLDiagTraceSatisfyValueUnion pParam){
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_SetTraceUnitBeginCondLeafSatisfyValueByLeafIdx(pUnitUuid, nLeafIdx, pParam);
    }

    public boolean SetTraceUnitEndCondLeafSatisfyValueByLeafIdx(OLUuid pUnitUuid, int nLeafIdx, OLDiagTraceSatisfyValueUnion pParam){
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_SetTraceUnitEndCondLeafSatisfyValueByLeafIdx(pUnitUuid, nLeafIdx, pParam);
    }

    public boolean HasUnit(OLUuid pUnitUuid) {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_HasUnit(pUnitUuid);
    }

    public boolean IsUseParentUnit(OLUuid pUnitUuid){
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_IsUseParentUnit(pUnitUuid);
    }
    //</editor-fold desc="unit prop">

    //<editor-fold desc="search units">
    private IOLSearchDelegate mSearchUnitsDelegate = null;
    /**
     * A non-null delegate means a unit search is in progress, and this id is the one handed to
     * native code and compared against callbacks. Starting at 1, the first Begin makes it 2 and
     * the matching End makes it 3, so a late finish message tagged 2 is ignored. The next Begin
     * then uses 4.
     */
    private int mSearchUnitsId = 1;
    /**
     * Refuses a second search while one is active. The delegate is stored and the id bumped before
     * the native call, so a completion that reports the new id finds its delegate. If the native
     * start fails, the delegate is cleared again but the id stays advanced.
     */
    public boolean BeginSearchUnits(int nKeywordKind, int nSortKind, IOLSearchDelegate pDelegate) {
        if (mPrepareUninit)
            return false;

        if (mSearchUnitsDelegate != null) {
            return false;
        }

        mSearchUnitsDelegate = pDelegate;
        ++mSearchUnitsId;
        if (!mJniAdapterDiag.OBDLogic_Diag_BeginSearchUnits(nKeywordKind, nSortKind, mSearchUnitsId)) {
            mSearchUnitsDelegate = null;
            return false;
        }
        return true;
    }

    /**
     * Returns -1 both when shutdown is pending and when no search was begun. Otherwise the
     * adapter's value is passed through unchanged.
     */
    public int NextSearchUnits() {
        if (mPrepareUninit)
            return -1;

        if (mSearchUnitsDelegate == null) {
            return -1;
        }

        return mJniAdapterDiag.OBDLogic_Diag_NextSearchUnits();
    }

    /**
     * Ending when nothing is running counts as success. If the native end fails, the delegate and
     * id are kept, so the search still counts as active and a new BeginSearchUnits is refused.
     */
    public boolean EndSearchUnits() {
        if (mPrepareUninit)
            return false;

        if (mSearchUnitsDelegate == null) {
            return true;
        }
        if (!mJniAdapterDiag.OBDLogic_Diag_EndSearchUnits()) {
            return false;
        }
        // Advancing the id here is what makes a finish message from the ended search mismatch and
        // be discarded.
        mSearchUnitsDelegate = null;
        ++mSearchUnitsId;
        return true;
    }

    /**
     * These result queries do not check whether a search is active; they return whatever the
     * adapter holds.
     */
    public boolean HasSearchUnitsRet() {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_HasSearchUnitsRet();
    }

    public int GetSearchUnitsCnt() {
        if (mPrepareUninit)
            return 0;

        return mJniAdapterDiag.OBDLogic_Diag_GetSearchUnitsCnt();
    }

    public boolean GetSearchUnitIdxInfoByIdx(int nIdx, OLDiagUnitIdxInfo pRet) {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_GetSearchUnitIdxInfoByIdx(nIdx, pRet);
    }

    /**
     * Null is returned during shutdown, in addition to whatever the adapter itself returns.
     */
    public Date GetSearchUnitsLastTime() {
        if (mPrepareUninit)
            return null;

        return mJniAdapterDiag.OBDLogic_Diag_GetSearchUnitsLastTime();
    }

    public int GetSearchUnitsLastSortKind() {
        if (mPrepareUninit)
            return 0;

        return mJniAdapterDiag.OBDLogic_Diag_GetSearchUnitsLastSortKind();
    }

    private IOLSearchDelegate mDownloadUnitDelegate = null;
    /**
     * Same delegate and id scheme as the unit search, kept in separate fields. The Java side
     * therefore lets a download begin while a search is active.
     */
    private int mDownloadUnitId = 1;
    public boolean BeginDownloadUnit(OLUuid pUnitUuid, IOLSearchDelegate pDelegate) {
        if (mPrepareUninit)
            return false;

        if (mDownloadUnitDelegate!=null) {
            return false;
        }

        mDownloadUnitDelegate = pDelegate;
        ++mDownloadUnitId;
        if (!mJniAdapterDiag.OBDLogic_Diag_BeginDownloadUnit(pUnitUuid, mDownloadUnitId)) {
            mDownloadUnitDelegate = null;
            return false;
        }
        return true;
    }

    /**
     * Same end rule as EndSearchUnits: nothing running counts as success, and state is released
     * only when the native end succeeds.
     */
    public boolean EndDownloadUnit() {
        if (mPrepareUninit)
            return false;

        if (mDownloadUnitDelegate == null) {
            return true;
        }
        if (!mJniAdapterDiag.OBDLogic_Diag_EndDownloadUnit()) {
            return false;
        }
        mDownloadUnitDelegate = null;
        ++mDownloadUnitId;
        return true;
    }

    public boolean UseUnit(OLUuid pUnitUuid) {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_UseUnit(pUnitUuid);
    }
    //</editor-fold desc="search units">

    //<editor-fold desc="vehicle unit">
    public int GetUnitCntInVehicle(OLUuid pVehicleUuid) {
        if (mPrepareUninit)
            return 0;

        return mJniAdapterDiag.OBDLogic_Diag_GetUnitCntInVehicle(pVehicleUuid);
    }

    /**
     * Takes the index first, then an id, then the out-parameter that native code fills.
     */
    public boolean GetUnitIdxInfoByUnitIdxInVehicle(int nIdx, OLUuid pUuid, OLDiagUnitIdxInfo pRet) {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_GetUnitIdxInfoByUnitIdxInVehicle(nIdx, pUuid, pRet);
    }

    /**
     * The mode-unit and trace-unit variants repeat the count-then-by-index pattern of the two
     * methods above with their own adapter calls.
     */
    public int GetModeUnitCntInVehicle(OLUuid pVehicleUuid) {
        if (mPrepareUninit)
            return 0;

        return mJniAdapterDiag.OBDLogic_Diag_GetModeUnitCntInVehicle(pVehicleUuid);
    }

    public boolean GetModeUnitIdxInfoByUnitIdxInVehicle(int nIdx, OLUuid pUuid, OLDiagUnitIdxInfo pRet) {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_GetModeUnitIdxInfoByUnitIdxInVehicle(nIdx, pUuid, pRet);
    }

    public int GetTraceUnitCntInVehicle(OLUuid pVehicleUuid) {
        if (mPrepareUninit)
            return 0;

        return mJniAdapterDiag.OBDLogic_Diag_GetTraceUnitCntInVehicle(pVehicleUuid);
    }

    public boolean GetTraceUnitIdxInfoByUnitIdxInVehicle(int nIdx, OLUuid pUuid, OLDiagUnitIdxInfo pRet) {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_GetTraceUnitIdxInfoByUnitIdxInVehicle(nIdx, pUuid, pRet);
    }

    public boolean HasUnitInVehicle(OLUuid pVehicleUuid, OLUuid pUnitUuid) {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_HasUnitInVehicle(pVehicleUuid, pUnitUuid);
    }

    public boolean InsertUnitToVehicleAtPos(OLUuid pVehicleUuid, OLUuid pUnitUuid, int nPosOnVehicle) {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_InsertUnitToVehicleAtPos(pVehicleUuid, pUnitUuid, nPosOnVehicle);
    }

    public boolean RemoveUnitInVehicle(OLUuid pVehicleUuid, OLUuid pUnitUuid) {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_RemoveUnitInVehicle(pVehicleUuid, pUnitUuid);
    }

    /**
     * Argument order differs from the other vehicle methods: both positions come first and the
     * vehicle id last.
     */
    public boolean ExchangeUnitByPosInVehicle(int nSrcPosOnVehicle, int nDstPosOnVehicle, OLUuid pVehicleUuid) {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_ExchangeUnitByPosInVehicle(nSrcPosOnVehicle, nDstPosOnVehicle, pVehicleUuid);
    }

    /**
     * The position, parent unit index and template id are passed straight through with no check on
     * the Java side.
     */
    public boolean ReplaceUnitByPosInVehicle(int pos, int nParentUnitIdxInCur, OLUuid pCurVehicleTemplateUuid) {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_ReplaceUnitByPosInVehicle(pos, nParentUnitIdxInCur, pCurVehicleTemplateUuid);
    }
    //</editor-fold desc="vehicle unit">

    //<editor-fold desc="current">
    public boolean IsSupportModeMonitorItem(int nItemId) {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_IsSupportModeMonitorItem(nItemId);
    }

    /**
     * This sub-item overload maps to a differently named adapter call,
     * IsSupportModeSubMonitorItem.
     */
    public boolean IsSupportModeMonitorItem(int nItemId, int nSubItemId) {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_IsSupportModeSubMonitorItem(nItemId, nSubItemId);
    }

    public boolean IsSupportTraceMonitorItem(int nItemId) {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_IsSupportTraceMonitorItem(nItemId);
    }

    public boolean IsCanRunUnit(OLUuid pUuid) {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_IsCanRunUnit(pUuid);
    }
    //</editor-fold desc="current">

    //<editor-fold desc="online check">
    private IOLDiagDelegate mCheckUnitDelegate = null;
    /**
     * Shared by BeginCheckUnit and CSMCurBeginDiagnose. Whichever starts first blocks the other
     * until its own End succeeds, and every procCallbackMsgCheck handler routes through this one
     * delegate.
     */
    private int mCheckUnitId = 1;
    /**
     * Same start protocol as BeginSearchUnits, passing the unit id and the freshly bumped check id
     * to native code.
     */
    public boolean BeginCheckUnit(OLUuid pUnitUuid, IOLDiagDelegate pDelegate){
        if (mPrepareUninit)
            return false;

        if (mCheckUnitDelegate!=null) {
            return false;
        }

        mCheckUnitDelegate = pDelegate;
        ++mCheckUnitId;
        if (!mJniAdapterDiag.OBDLogic_Diag_BeginCheckUnit(pUnitUuid, mCheckUnitId)) {
            mCheckUnitDelegate = null;
            return false;
        }
        return true;
    }
    /**
     * Native code reports 0 for success here, unlike the boolean-returning End methods. Only on 0
     * is the delegate released and the id advanced, so a non-zero result leaves the check active.
     * bSuccess and pReportUuid are handed to the adapter as given.
     */
    public boolean EndCheckUnit(boolean bSuccess, OLUuid pReportUuid){
        if (mPrepareUninit)
            return false;

        if (mCheckUnitDelegate == null) {
            return true;
        }

        int nRet = mJniAdapterDiag.OBDLogic_Diag_EndCheckUnit(bSuccess, pReportUuid);

        if (0==nRet) {
            mCheckUnitDelegate = null;
            ++mCheckUnitId;
        }

        if (0==nRet) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Auto check keeps no delegate or action id on the Java side. The native int result becomes
     * true only when it is 0.
     */
    public boolean BeginAutoCheck() {
        if (mPrepareUninit)
            return false;

        int nRet = mJniAdapterDiag.OBDLogic_Diag_BeginAutoCheck();

        if (0==nRet) {
            return true;
        } else {
            return false;
        }
    }

    public boolean EndAutoCheck() {
        if (mPrepareUninit)
            return false;

        int nRet = mJniAdapterDiag.OBDLogic_Diag_EndAutoCheck();

        if (0==nRet) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * These current-report queries do not look at the check delegate or id, so they reach the
     * adapter whether or not a check is active.
     */
    public int GetCurModeReportItemCnt(int nItemId) {
        if (mPrepareUninit)
            return 0;

        return mJniAdapterDiag.OBDLogic_Diag_GetCurModeReportItemCnt(nItemId);
    }

    public OLDiagModeItemValue GetCurModeReportItemValue(int nItemId, int nIdxOfItem) {
        if (mPrepareUninit)
            return null;

        return mJniAdapterDiag.OBDLogic_Diag_GetCurModeReportItemValue(nItemId, nIdxOfItem);
    }

    /**
     * Unlike the other guarded queries, this returns true while shutdown is pending, so the report
     * reads as OK rather than failed in that window.
     */
    public boolean IsCurModeReportOK() {
        if (mPrepareUninit)
            return true;

        return mJniAdapterDiag.OBDLogic_Diag_IsCurModeReportOK();
    }

    /**
     * Duration in milliseconds as an int from the adapter; 0 during shutdown.
     */
    public int GetCurTraceReportSpendMilliSecond() {
        if (mPrepareUninit)
            return 0;

        return mJniAdapterDiag.OBDLogic_Diag_GetCurTraceReportSpendMilliSecond();
    }

    public int GetCurTraceReportCheckItemCnt() {
        if (mPrepareUninit)
            return 0;

        return mJniAdapterDiag.OBDLogic_Diag_GetCurTraceReportCheckItemCnt();
    }

    public boolean GetCurTraceReportCheckItemAtIdx(int nIdx, OLMonitorItem pRet) {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_GetCurTraceReportCheckItemAtIdx(nIdx, pRet);
    }

    /**
     * First and last values of an item are fetched separately.
     * GetCurTraceReportItemAllValueByItemId below returns all samples as one object, or null while
     * shutdown is pending.
     */
    public boolean GetCurTraceReportItemFirstValueByItemId(int nItemId, OLMonitorItemValue pRet) {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_GetCurTraceReportItemFirstValueByItemId(nItemId, pRet);
    }

    public boolean GetCurTraceReportItemLastValueByItemId(int nItemId, OLMonitorItemValue pRet) {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_GetCurTraceReportItemLastValueByItemId(nItemId, pRet);
    }

    public OLMonitorValueSamples GetCurTraceReportItemAllValueByItemId(int nItemId){
        if (mPrepareUninit)
            return null;

        return mJniAdapterDiag.OBDLogic_Diag_GetCurTraceReportItemAllValueByItemId(nItemId);
    }

    //</editor-fold desc="online check">

    //<editor-fold desc="clear tc">
    private IOLDiagDelegate mClearTCDelegate = null;
    /**
     * Trouble-code clearing has its own delegate and id. Its finish handler passes a null report
     * id to the delegate.
     */
    private int mClearTCId = 1;
    /**
     * Only the action id goes to native code; no unit or vehicle is named.
     */
    public boolean BeginClearTC(IOLDiagDelegate pDelegate){
        if (mPrepareUninit)
            return false;

        if (mClearTCDelegate!=null) {
            return false;
        }

        mClearTCDelegate = pDelegate;
        ++mClearTCId;
        if (!mJniAdapterDiag.OBDLogic_Diag_BeginClearTC(mClearTCId)) {
            mClearTCDelegate = null;
            return false;
        }
        return true;
    }
    /**
     * Nothing running counts as success, and the delegate and id change only after the native end
     * succeeds.
     */
    public boolean EndClearTC(){
        if (mPrepareUninit)
            return false;

        if (mClearTCDelegate == null) {
            return true;
        }

        if (!mJniAdapterDiag.OBDLogic_Diag_EndClearTC()) {
            return false;
        }

        mClearTCDelegate = null;
        ++mClearTCId;
        return true;
    }
    //</editor-fold desc="clear tc">

    //<editor-fold desc="report">
    private IOLSearchDelegate mSearchReportsDelegate = null;
    /**
     * Report search keeps its own delegate and id, independent of the unit search, with the same
     * Begin/Next/End rules.
     */
    private int mSearchReportsId = 1;
    public boolean BeginSearchReports(OLUuid pVehicleUuid
                , OLUuid pUnitUuid, Date pBeginDate, Date pEndDate, int nKeywordKind
                , IOLSearchDelegate pDelegate) {
        if (mPrepareUninit)
            return false;

        if (mSearchReportsDelegate != null) {
            return false;
        }

        mSearchReportsDelegate = pDelegate;
        ++mSearchReportsId;
        // Vehicle, unit, date range and keyword kind go to native code together with the new id in
        // one call.
        boolean ret = mJniAdapterDiag.OBDLogic_Diag_BeginSearchReports(pVehicleUuid, pUnitUuid, pBeginDate, pEndDate, nKeywordKind, mSearchReportsId);
        if (!ret) {
            mSearchReportsDelegate = null;
            return false;
        }
        return true;
    }

    /**
     * Returns -1 when shutdown is pending or no report search was begun; otherwise the adapter
     * value passes through.
     */
    public int NextSearchReports() {
        if (mPrepareUninit)
            return -1;

        if (mSearchReportsDelegate == null) {
            return -1;
        }

        return mJniAdapterDiag.OBDLogic_Diag_NextSearchReports();
    }
    public boolean EndSearchReports() {
        if (mPrepareUninit)
            return false;

        if (mSearchReportsDelegate == null) {
            return true;
        }
        if (!mJniAdapterDiag.OBDLogic_Diag_EndSearchReports()) {
            return false;
        }
        mSearchReportsDelegate = null;
        ++mSearchReportsId;
        return true;
    }

    /**
     * These result queries are keyed by vehicle and unit, unlike the unit-search queries, which
     * take no key.
     */
    public boolean HasSearchReportsRet(OLUuid pVehicleUuid, OLUuid pUnitUuid) {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_HasSearchReportsRet(pVehicleUuid, pUnitUuid);
    }

    public int GetSearchReportsCnt(OLUuid pVehicleUuid, OLUuid pUnitUuid) {
        if (mPrepareUninit)
            return 0;

        return mJniAdapterDiag.OBDLogic_Diag_GetSearchReportsCnt(pVehicleUuid, pUnitUuid);
    }

    /**
     * Fills both pReportUuid and pRet for the report at nIdx in the given vehicle's results.
     */
    public boolean GetSearchReportsInfoByIdx(OLUuid pVehicleUuid, int nIdx, OLUuid pReportUuid, OLDiagReportInfo pRet) {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_GetSearchReportsInfoByIdx(pVehicleUuid, nIdx, pReportUuid, pRet);
    }

    public Date GetSearchReportsLastTime(OLUuid pVehicleUuid, OLUuid pUnitUuid) {
        if (mPrepareUninit)
            return null;

        return mJniAdapterDiag.OBDLogic_Diag_GetSearchReportsLastTime(pVehicleUuid, pUnitUuid);
    }

    public Date GetSearchReportsParamBeginTime(OLUuid pVehicleUuid, OLUuid pUnitUuid) {
        if (mPrepareUninit)
            return null;

        return mJniAdapterDiag.OBDLogic_Diag_GetSearchReportsParamBeginTime(pVehicleUuid, pUnitUuid);
    }

    public Date GetSearchReportsParamEndTime(OLUuid pVehicleUuid, OLUuid pUnitUuid) {
        if (mPrepareUninit)
            return null;

        return mJniAdapterDiag.OBDLogic_Diag_GetSearchReportsParamEndTime(pVehicleUuid, pUnitUuid);
    }

    private IOLSearchDelegate mDownloadReportDelegate = null;
    /**
     * Report download tracks its own delegate and id. Begin names the vehicle, unit and report,
     * and the finish message is matched against this id.
     */
    private int mDownloadReportId = 1;
    public boolean BeginDownloadReport(OLUuid pVehicleUuid, OLUuid pUnitUuid, OLUuid pReportUuid, IOLSearchDelegate pDelegate) {
        if (mPrepareUninit)
            return false;

        if(mDownloadReportDelegate!=null) {
            return false;
        }

        mDownloadReportDelegate = pDelegate;
        ++mDownloadReportId;
        if (!mJniAdapterDiag.OBDLogic_Diag_BeginDownloadReport(pVehicleUuid, pUnitUuid, pReportUuid, mDownloadReportId)) {
            mDownloadReportDelegate = null;
            return false;
        }
        return true;
    }

    public boolean EndDownloadReport() {
        if (mPrepareUninit)
            return false;

        if (mDownloadReportDelegate == null) {
            return true;
        }
        if (!mJniAdapterDiag.OBDLogic_Diag_EndDownloadReport()) {
            return false;
        }
        mDownloadReportDelegate = null;
        ++mDownloadReportId;
        return true;
    }

    /**
     * These form their own Begin/End pair with no delegate or action id. The GetRel queries and
     * SetRelReportTitle below take no report id, so which report they act on is decided inside the
     * adapter.
     */
    public boolean BeginRelReport(OLUuid pVehicleUuid, OLUuid pUnitUuid, OLUuid pReportUuid) {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_BeginRelReport(pVehicleUuid, pUnitUuid, pReportUuid);
    }

    public boolean EndRelReport() {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_EndRelReport();
    }

    public OLDiagReportInfo GetRelReportInfo() {
        if (mPrepareUninit)
            return null;

        return mJniAdapterDiag.OBDLogic_Diag_GetRelReportInfo();
    }

    public boolean SetRelReportTitle(String szTitle) {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_SetRelReportTitle(szTitle);
    }

    public int GetRelModeReportItemCnt(int nItemId) {
        if (mPrepareUninit)
            return 0;

        return mJniAdapterDiag.OBDLogic_Diag_GetRelModeReportItemCnt(nItemId);
    }

    public OLDiagModeItemValue GetRelModeReportItemValue(int nItemId, int nIdxOfItem) {
        if (mPrepareUninit)
            return null;

        return mJniAdapterDiag.OBDLogic_Diag_GetRelModeReportItemValue(nItemId, nIdxOfItem);
    }

    /**
     * Like IsCurModeReportOK, this returns true while shutdown is pending.
     */
    public boolean IsRelModeReportOK() {
        if (mPrepareUninit)
            return true;

        return mJniAdapterDiag.OBDLogic_Diag_IsRelModeReportOK();
    }

    public int GetRelTraceReportSpendMilliSecond() {
        if (mPrepareUninit)
            return 0;

        return mJniAdapterDiag.OBDLogic_Diag_GetRelTraceReportSpendMilliSecond();
    }

    public int GetRelTraceReportCheckItemCnt() {
        if (mPrepareUninit)
            return 0;

        return mJniAdapterDiag.OBDLogic_Diag_GetRelTraceReportCheckItemCnt();
    }

    public boolean GetRelTraceReportCheckItemAtIdx(int nIdx, OLMonitorItem pRet) {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_GetRelTraceReportCheckItemAtIdx(nIdx, pRet);
    }

    public boolean GetRelTraceReportItemFirstValueByItemId(int nItemId, OLMonitorItemValue pRet) {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_GetRelTraceReportItemFirstValueByItemId(nItemId, pRet);
    }

    public boolean GetRelTraceReportItemLastValueByItemId(int nItemId, OLMonitorItemValue pRet) {
        if (mPrepareUninit)
            return false;

        return mJniAdapterDiag.OBDLogic_Diag_GetRelTraceReportItemLastValueByItemId(nItemId, pRet);
    }

    public OLMonitorValueSamples GetRelTraceReportItemAllValueByItemId(int nItemId) {
        if (mPrepareUninit)
            return null;

        return mJniAdapterDiag.OBDLogic_Diag_GetRelTraceReportItemAllValueByItemId(nItemId);
    }

    //</editor-fold desc="report">

    //<editor-fold desc="check">
    public boolean CSMBeginSession(OLUuid pVehicleUuid, OLDiagCheckSession pSession) {
        // Session calls map a native int of 0 to true and any other value to false. The session
        // object goes to the adapter with the vehicle id, and no delegate is stored for the
        // session itself.
        if (mPrepareUninit)
            return false;

        int nRet = mJniAdapterDiag.OBDLogic_Diag_CSMBeginSession(pVehicleUuid, pSession);

        if (0==nRet) {
            return true;
        } else {
            return false;
        }
    }

    public boolean CSMEndSession() {
        if (mPrepareUninit)
            return false;

        int nRet = mJniAdapterDiag.OBDLogic_Diag_CSMEndSession();

        if (0==nRet) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Starts a diagnosis inside the session using the same delegate and id as BeginCheckUnit, so
     * the procCallbackMsgCheck handlers serve both. The native call takes the id first and the
     * unit id second, the reverse of BeginCheckUnit.
     */
    public boolean CSMCurBeginDiagnose(OLUuid pUnitUuid, IOLDiagDelegate pDelegate) {
        if (mPrepareUninit)
            return false;

        // check whether is diagnosing
        if (mCheckUnitDelegate!=null) {
            return false;
        }

        mCheckUnitDelegate = pDelegate;
        ++mCheckUnitId;
        boolean bRet = false;
        int nRet = mJniAdapterDiag.OBDLogic_Diag_CSMCurBeginDiagnose(mCheckUnitId, pUnitUuid);

        if (0==nRet) {
            bRet = true;
        } else {
            bRet = false;
        }

        // On failure only the delegate is cleared; the id stays advanced, as in the other Begin
        // methods.
        if (!bRet){
            mCheckUnitDelegate = null;
        }

        return bRet;
    }

    /**
     * Mirrors EndCheckUnit: a native 0 releases the delegate and advances the id, and any other
     * value leaves the diagnosis active.
     */
    public boolean CSMCurEndDiagnose(boolean bSuccess, OLUuid pReportUuid){
        if (mPrepareUninit)
            return false;

        if (mCheckUnitDelegate == null) {
            return true;
        }

        int nRet = mJniAdapterDiag.OBDLogic_Diag_CSMCurEndDiagnose(bSuccess, pReportUuid);

        if (0==nRet) {
            mCheckUnitDelegate = null;
            ++mCheckUnitId;
        }

        if (0==nRet) {
            return true;
        } else {
            return false;
        }
    }

    public int CSMCurGetReportCount() {
        if (mPrepareUninit)
            return 0;

        return mJniAdapterDiag.OBDLogic_Diag_CSMCurGetReportCount();
    }

    /**
     * Index-based report access for the current session converts the native int status to a
     * boolean, with 0 meaning success.
     */
    public boolean CSMCurGetReportInfoByIdx(int nIdx, OLDiagReportInfo pRet) {
        if (mPrepareUninit)
            return false;

        int nRet = mJniAdapterDiag.OBDLogic_Diag_CSMCurGetReportInfoByIdx(nIdx, pRet);
        return nRet==0;
    }

    public boolean CSMCurGetReportUnitByIdx(int nIdx, OLUuid pUuidRet) {
        if (mPrepareUninit)
            return false;

        int nRet = mJniAdapterDiag.OBDLogic_Diag_CSMCurGetReportUnitByIdx(nIdx, pUuidRet);
        return nRet==0;
    }

    public int CSMCurGetReportKindByIdx(int nIdx) {
        if (mPrepareUninit)
            return 0;

        return mJniAdapterDiag.OBDLogic_Diag_CSMCurGetReportKindByIdx(nIdx);
    }

    public boolean CSMCurRemoveReportByIdx(int nIdx) {
        int nRet = mJniAdapterDiag.OBDLogic_Diag_CSMCurRemoveReportByIdx(nIdx);
        return nRet==0;
    }

    /**
     * Videos and pictures are attached by file path, counted, read back by index and removed by
     * index. Each status is mapped so that 0 means success.
     */
    public boolean CSMCurPushVedio(String szFilePath) {
        if (mPrepareUninit)
            return false;

        int nRet = mJniAdapterDiag.OBDLogic_Diag_CSMCurPushVedio(szFilePath);
        return nRet==0;
    }

    public int CSMCurGetVedioCount() {
        if (mPrepareUninit)
            return 0;

        return mJniAdapterDiag.OBDLogic_Diag_CSMCurGetVedioCount();
    }

    public String CSMCurGetVedioFilePathByIdx(int nIdx) {
        if (mPrepareUninit)
            return null;

        return mJniAdapterDiag.OBDLogic_Diag_CSMCurGetVedioFilePathByIdx(nIdx);
    }

    public boolean CSMCurRemoveVedioByIdx(int nIdx) {
        if (mPrepareUninit)
            return false;

        int nRet = mJniAdapterDiag.OBDLogic_Diag_CSMCurRemoveVedioByIdx(nIdx);
        return nRet==0;
    }

    public boolean CSMCurPushPic(String szFilePath) {
        if (mPrepareUninit)
            return false;

        int nRet = mJniAdapterDiag.OBDLogic_Diag_CSMCurPushPic(szFilePath);
        return nRet==0;
    }

    public int CSMCurGetPicCount() {
        return mJniAdapterDiag.OBDLogic_Diag_CSMCurGetPicCount();
    }

    public String CSMCurGetPicFilePathByIdx(int nIdx) {
        if (mPrepareUninit)
            return null;

        return mJniAdapterDiag.OBDLogic_Diag_CSMCurGetPicFilePathByIdx(nIdx);
    }

    public boolean CSMCurRemovePicByIdx(int nIdx) {
        if (mPrepareUninit)
            return false;

        int nRet = mJniAdapterDiag.OBDLogic_Diag_CSMCurRemovePicByIdx(nIdx);
        return nRet==0;
    }

    /**
     * Fills pRet with the session held by the adapter. Returns false when the native status is
     * non-zero or shutdown is pending.
     */
    public boolean CSMCurGetSession(OLDiagCheckSession pRet) {
        if (mPrepareUninit)
            return false;

        int nRet = mJniAdapterDiag.OBDLogic_Diag_CSMCurGetSession(pRet);
        return nRet==0;
    }

    /**
     * Unlike the other actions there is no End method here. The delegate is released and the id
     * advanced only when procCallbackMsgCheckSessionFinished handles a matching finish message.
     */
    private IOLStepDelegate mCheckSessionSendDelegate = null;
    private int mCheckSessionSendId = 1;
    /**
     * Refuses a second upload until the previous one has finished. The delegate is set and the id
     * bumped before the native call so that step messages carrying the new id are accepted, and a
     * non-zero native result clears the delegate again.
     */
    public boolean CSMCurSendSessionToServer(IOLStepDelegate pDelegate) {
        if (mPrepareUninit)
            return false;

        if (mCheckSessionSendDelegate!=null) {
            return false;
        }

        mCheckSessionSendDelegate = pDelegate;
        ++mCheckSessionSendId;
        boolean bRet = false;
        int nRet = mJniAdapterDiag.OBDLogic_Diag_CSMCurSendSessionToServer(mCheckSessionSendId);

        if (0==nRet) {
            bRet = true;
        } else {
            bRet = false;
        }

        if (!bRet){
            mCheckSessionSendDelegate = null;
        }

        return bRet;
    }
    //</editor-fold desc="check">

    //<editor-fold desc="callback">
    // callbacks whose action id no longer matches the current action are ignored
    public void procCallbackMsgSearchUnitsFinished(OLDelegateSearchMsg pMsg) {
        // Messages arriving after prepareUninit are dropped before the id test. On a matching id,
        // finishRet goes to the search delegate, which stays set until EndSearchUnits, so the
        // caller still has to end the search after being notified.
        if (mPrepareUninit)
            return;

        if (pMsg.actionId!=mSearchUnitsId)
            return;

        mSearchUnitsDelegate.OnSearchFinished(pMsg.finishRet);
    }

    public void procCallbackMsgDownloadUnitFinished(OLDelegateSearchMsg pMsg) {
        if (mPrepareUninit)
            return;

        if (pMsg.actionId!=mDownloadUnitId)
            return;

        mDownloadUnitDelegate.OnSearchFinished(pMsg.finishRet);
    }

    /**
     * The mode and trace handlers and the finish handler below compare against mCheckUnitId, so
     * they serve both a unit check and a session diagnosis. Mode messages forward a title (and,
     * for steps, a percent), while trace begin and update carry no data.
     */
    public void procCallbackMsgCheckModeUnitBegin(OLDelegateDiagMsg pMsg){
        if (mPrepareUninit)
            return;

        if (pMsg.actionId!=mCheckUnitId)
            return;

        mCheckUnitDelegate.OnDiagModeDiagBegined(pMsg.stepTitle);
    }

    public void procCallbackMsgCheckModeUnitStep(OLDelegateDiagMsg pMsg){
        if (mPrepareUninit)
            return;

        if (pMsg.actionId!=mCheckUnitId)
            return;

        mCheckUnitDelegate.OnDiagModeDiagStepd(pMsg.stepTitle, pMsg.stepPercent);
    }

    public void procCallbackMsgCheckTraceUnitBegin(OLDelegateDiagMsg pMsg){
        if (mPrepareUninit)
            return;

        if (pMsg.actionId!=mCheckUnitId)
            return;

        mCheckUnitDelegate.OnDiagTraceDiagBegin();
    }

    public void procCallbackMsgCheckTraceUnitStep(OLDelegateDiagMsg pMsg){
        if (mPrepareUninit)
            return;

        if (pMsg.actionId!=mCheckUnitId)
            return;

        mCheckUnitDelegate.OnDiagTraceDiagUpdate();
    }

    public void procCallbackMsgCheckUnitFinished(OLDelegateDiagMsg pMsg){
        if (mPrepareUninit)
            return;

        if (pMsg.actionId!=mCheckUnitId)
            return;

        // Passes the result and report id but keeps the delegate, which is released only by
        // EndCheckUnit or CSMCurEndDiagnose.
        mCheckUnitDelegate.OnDiagFinished(pMsg.finishRet, pMsg.reportId);
    }

    public void procCallbackMsgClearTCFinished(OLDelegateDiagMsg pMsg){
        if (mPrepareUninit)
            return;

        if (pMsg.actionId!=mClearTCId)
            return;

        // Clear-TC completion reuses the diag finish callback with null as the report id.
        mClearTCDelegate.OnDiagFinished(pMsg.finishRet, null);
    }

    public void procCallbackMsgSearchReportsFinished(OLDelegateSearchMsg pMsg) {
        if (mPrepareUninit)
            return;

        if (pMsg.actionId!=mSearchReportsId)
            return;

        mSearchReportsDelegate.OnSearchFinished(pMsg.finishRet);
    }

    public void procCallbackMsgDownloadReportFinished(OLDelegateSearchMsg pMsg){
        if (mPrepareUninit)
            return;

        if (pMsg.actionId!=mDownloadReportId)
            return;

        mDownloadReportDelegate.OnSearchFinished(pMsg.finishRet);
    }

    public void procCallbackMsgCheckSessionSteped(OLDelegateDiagMsg pMsg){
        if (mPrepareUninit)
            return;

        if (pMsg.actionId!=mCheckSessionSendId)
            return;

        // Only the percent is forwarded, with null as the second argument.
        mCheckSessionSendDelegate.OnStepSteped(pMsg.stepPercent, null);
    }

    public void procCallbackMsgCheckSessionFinished(OLDelegateDiagMsg pMsg){
        if (mPrepareUninit)
            return;

        if (pMsg.actionId!=mCheckSessionSendId)
            return;

        // The delegate is notified first and only then released with the id advanced. For example,
        // with id 2 during the upload and 3 afterwards, a repeated finish or step message tagged 2
        // is dropped, and a new upload may begin.
        mCheckSessionSendDelegate.OnStepFinished(pMsg.finishRet);
        mCheckSessionSendDelegate = null;
        ++mCheckSessionSendId;
    }
    //</editor-fold desc="callback">
}
