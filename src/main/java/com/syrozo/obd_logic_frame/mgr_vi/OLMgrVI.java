/*
 * Wraps the native visual-instrument adapter taken from JniCtrlLayer, covering skins, dashboard
 * units, meters inside units and monitor items, and forwards almost every call to the AdapterVI
 * method of matching name. Each forwarding method first checks mIsPrepareUninit; once
 * prepareUninit has set it, the method returns a fixed fallback (false, 0, -1 for the Next calls,
 * or null) and does not reach native code. Asynchronous work (skin and unit searches, skin and
 * unit downloads, unit monitoring) is tracked per kind by a listener field plus an integer id that
 * is handed to native code when the work starts. The procCallbackMsg methods pass a message on to
 * the stored listener only when its actionId equals that kind's current id, so bumping the id
 * makes messages from an earlier run be dropped. Init must run before any forwarding call, because
 * the adapter field starts out null.
 */
package com.syrozo.obd_logic_frame.mgr_vi;

import android.content.Context;

import com.syrozo.obd_logic_frame.IOLDataUpdateDelegate;
import com.syrozo.obd_logic_frame.IOLMgr;
import com.syrozo.obd_logic_frame.IOLSearchDelegate;
import com.syrozo.obd_logic_frame.OLDelegateDataUpdateMsg;
import com.syrozo.obd_logic_frame.OLDelegateSearchMsg;
import com.syrozo.obd_logic_frame.OLMonitorItem;
import com.syrozo.obd_logic_frame.OLMonitorItemValue;
import com.syrozo.obd_logic_frame.OLMonitorValue;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.jni.AdapterVI;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;

import java.util.Date;

public class OLMgrVI implements IOLMgr {
    /**
     * Set by Init and cleared by Uninit; the forwarding methods read it directly, so they depend
     * on Init having run first.
     */
    private AdapterVI mJniAdapterVI = null;


    @Override
    public boolean Init(Context mgrContext)
    {
        // Keeps only the adapter held by the object JniCtrlLayer.Create() returns; mgrContext is
        // not used, and the method reports success unconditionally.
        mJniAdapterVI = JniCtrlLayer.Create().mAdapterVI;
        return true;
    }

    @Override
    public boolean Uninit()
    {
        // Drops the adapter reference but leaves mIsPrepareUninit, the stored listeners and the
        // action ids as they are.
        mJniAdapterVI = null;
        return true;
    }

    @Override
    public boolean memoryWarning()
    {
        // Nothing is released here; the warning is simply acknowledged as handled.
        return true;
    }

    @Override
    public void prepareUninit()
    {
        // This is the only place the flag becomes true and nothing in the class sets it back, so
        // from here on every guarded method returns its fallback and every procCallbackMsg method
        // stops calling listeners.
        mIsPrepareUninit = true;
    }

    // skin
    public int GetSkinCnt()
    {
        // Returns 0 instead of asking native code once shutdown has begun, so a caller that loops
        // up to this count sees an empty list.
        if (mIsPrepareUninit)
            return 0;

        return mJniAdapterVI.OBDLogic_VI_GetSkinCnt();
    }

    /**
     * The caller supplies the object for the entry at idx; the adapter's boolean is returned as
     * is, and false comes back without touching the adapter after prepareUninit.
     */
    public boolean GetSkinIdxInfoByIdx(int idx, OLVISkinIdxInfo skinInfo)
    {
        if (mIsPrepareUninit)
            return false;

        return mJniAdapterVI.OBDLogic_VI_GetSkinIdxInfoByIdx(idx, skinInfo);
    }

    public boolean GetSkinIdxInfo(OLUuid skinId, OLVISkinIdxInfo skinInfo)
    {
        if (mIsPrepareUninit)
            return false;

        return mJniAdapterVI.OBDLogic_VI_GetSkinIdxInfo(skinId, skinInfo);
    }

    public boolean GetSkinInfo(OLUuid skinId, OLVISkinInfo skinInfo)
    {
        if (mIsPrepareUninit)
            return false;

        boolean ret = mJniAdapterVI.OBDLogic_VI_GetSkinInfo(skinId, skinInfo);
        // transformColor runs only after a successful native lookup, so a failed lookup never
        // triggers the colour conversion on skinInfo.
        if (ret)
        {
            skinInfo.transformColor();
        }
        return ret;
    }

    public boolean RemoveSkin(OLUuid skinId)
    {
        if (mIsPrepareUninit)
            return false;

        return mJniAdapterVI.OBDLogic_VI_RemoveSkin(skinId);
    }

    public boolean HasSkin(OLUuid skinId)
    {
        if (mIsPrepareUninit)
            return false;

        return mJniAdapterVI.OBDLogic_VI_HasSkin(skinId);
    }

    public boolean IsUseParentSkin(OLUuid skinId)
    {
        if (mIsPrepareUninit)
            return false;

        return mJniAdapterVI.OBDLogic_VI_IsUseParentSkin(skinId);
    }


    /**
     * A non-null mSearchSkinsDelegate marks a skin search as running and is where its callbacks
     * go; mSearchSkinsId tags the run so messages from older runs can be told apart.
     */
    IOLSearchDelegate   mSearchSkinsDelegate = null;
    int                 mSearchSkinsId = 1;
    public boolean BeginSearchSkins(int learnedLevel, int level, IOLSearchDelegate searchDelegate)
    {
        if (mIsPrepareUninit)
            return false;

        // Only one skin search may run at a time: a second Begin before End is refused with false
        // and the first listener stays in place.
        if (mSearchSkinsDelegate != null)
            return false;

        mSearchSkinsDelegate = searchDelegate;
        // The id is bumped before the native start so the new run gets a fresh tag; from the
        // initial value 1, the first search is tagged 2.
        ++mSearchSkinsId;
        boolean ret = mJniAdapterVI.OBDLogic_VI_BeginSearchSkins(learnedLevel, level, mSearchSkinsId);
        // A failed start clears the listener so Begin may be tried again, but the id stays bumped;
        // after a failed run tagged 2 the next Begin uses 3.
        if (!ret)
            mSearchSkinsDelegate = null;
        return ret;
    }


    public int NextSearchSkins()
    {
        if (mIsPrepareUninit)
            return -1;

        // With no running search this returns -1 without calling native code, the same value
        // returned during shutdown, so -1 does not say which case applied.
        if (mSearchSkinsDelegate == null)
            return -1;

        return mJniAdapterVI.OBDLogic_VI_NextSearchSkins();
    }


    public boolean EndSearchSkins()
    {
        if (mIsPrepareUninit)
            return false;

        // Ending when no search is running succeeds at once without calling native code.
        if (mSearchSkinsDelegate == null)
            return true;


        boolean ret = mJniAdapterVI.OBDLogic_VI_EndSearchSkins();
        // Only a successful native end clears the listener and bumps the id; e.g. a run tagged 2
        // ends, the id becomes 3, and a late finished message carrying actionId 2 is then ignored.
        // If the native end fails, the search still counts as running: Begin stays refused and its
        // callbacks keep being delivered.
        if (ret)
        {
            mSearchSkinsDelegate = null;
            ++mSearchSkinsId;
        }
        return ret;
    }


    public boolean HasSearchSkinsRet()
    {
        if (mIsPrepareUninit)
            return false;

        // These result accessors do not check for a running search, so they can be read after
        // EndSearchSkins as well as during the search.
        return mJniAdapterVI.OBDLogic_VI_HasSearchSkinsRet();
    }


    public int GetSearchSkinsCnt()
    {
        if (mIsPrepareUninit)
            return 0;

        return mJniAdapterVI.OBDLogic_VI_GetSearchSkinsCnt();
    }


    public boolean GetSearchSkinIdxInfoByIdx(int idx, OLVISkinIdxInfo skinInfo)
    {
        if (mIsPrepareUninit) return false;

        return mJniAdapterVI.OBDLogic_VI_GetSearchSkinIdxInfoByIdx(idx, skinInfo);
    }


    public Date GetSearchSkinsLastTime()
    {
        // null here only means shutdown has begun; otherwise the Date comes from the adapter
        // unchanged.
        if (mIsPrepareUninit) return null;

        return mJniAdapterVI.OBDLogic_VI_GetSearchSkinsLastTime();
    }


    public int GetSearchSkinsLastSortKind()
    {
        if (mIsPrepareUninit) return 0;

        return mJniAdapterVI.OBDLogic_VI_GetSearchSkinsLastSortKind();
    }


    /**
     * Same session scheme as the skin search, for one skin download: the listener marks it as
     * running and mDownloadSkinId tags its callbacks, the first download being tagged 2.
     */
    IOLSearchDelegate   mDownloadSkinDelegate = null;
    int                 mDownloadSkinId = 1;
    public boolean BeginDownloadSkin(OLUuid skinId, IOLSearchDelegate downDelegate)
    {
        if (mIsPrepareUninit) return false;

        // A second download is refused while one is still registered.
        if (mDownloadSkinDelegate != null) return false;

        mDownloadSkinDelegate = downDelegate;
        ++mDownloadSkinId;
        boolean ret = mJniAdapterVI.OBDLogic_VI_BeginDownloadSkin(skinId, mDownloadSkinId);
        // On a failed start the listener is cleared but the id keeps its new value, as in
        // BeginSearchSkins.
        if (!ret)
            mDownloadSkinDelegate = null;
        return ret;
    }


    public boolean EndDownloadSkin()
    {
        if (mIsPrepareUninit) return false;

        if (mDownloadSkinDelegate == null) return true;

        boolean ret = mJniAdapterVI.OBDLogic_VI_EndDownloadSkin();
        // As with EndSearchSkins, state is cleared and the id bumped only when the native end
        // reports success.
        if (ret)
        {
            mDownloadSkinDelegate = null;
            ++mDownloadSkinId;
        }
        return ret;
    }

    public boolean UseSkin(OLUuid skinId)
    {
        if (mIsPrepareUninit) return false;

        return mJniAdapterVI.OBDLogic_VI_UseSkin(skinId);
    }


    public int GetSkinCntInVehicle(OLUuid vehicleId)
    {
        if (mIsPrepareUninit) return 0;

        return mJniAdapterVI.OBDLogic_VI_GetSkinCntInVehicle(vehicleId);
    }


    public boolean GetSkinIdxInfoByIdxInVehicle(int idx, OLUuid vehicleId, OLVISkinIdxInfo skinInfo)
    {
        if (mIsPrepareUninit) return false;

        return mJniAdapterVI.OBDLogic_VI_GetSkinIdxInfoByIdxInVehicle(idx, vehicleId, skinInfo);
    }

    public boolean HasSkinInVehicle(OLUuid vehicleId, OLUuid skinId)
    {
        if (mIsPrepareUninit) return false;

        return mJniAdapterVI.OBDLogic_VI_HasSkinInVehicle(vehicleId, skinId);
    }


    /**
     * insertIdx is passed through unchecked; any range rule is left to the adapter.
     */
    public boolean InsertSkinToVehicle(OLUuid vehicleId, OLUuid skinId, int insertIdx)
    {
        if (mIsPrepareUninit)
            return false;

        return mJniAdapterVI.OBDLogic_VI_InsertSkinToVehicle(vehicleId, skinId, insertIdx);
    }


    public boolean RemoveSkinInVehicle(OLUuid vehicleId, OLUuid skinId)
    {
        if (mIsPrepareUninit) return false;

        return mJniAdapterVI.OBDLogic_VI_RemoveSkinInVehicle(vehicleId, skinId);
    }


    public boolean ExchangeSkinByPosInVehicle(int srcPos, int dstPos, OLUuid vehicleId)
    {
        if (mIsPrepareUninit)
            return false;

        return mJniAdapterVI.OBDLogic_VI_ExchangeSkinByPosInVehicle(srcPos, dstPos, vehicleId);
    }


    public boolean ReplaceSkinByPosInVehicle(int srcPos, int dstPos, OLUuid vehicleId)
    {
        if (mIsPrepareUninit) return false;

        return mJniAdapterVI.OBDLogic_VI_ReplaceSkinByPosInVehicle(srcPos, dstPos, vehicleId);
    }

    // monitor item

    public int GetRawMonitorItemCnt()
    {
        // The 0 fallback makes an index loop over raw monitor items run zero times during
        // shutdown.
        if (mIsPrepareUninit)
            return 0;
        return mJniAdapterVI.OBDLogic_VI_GetRawMonitorItemCnt();
    }

    public boolean GetRawMonitorItemByItemIdx(int itemIdx, OLMonitorItem monitorInfo)
    {
        if (mIsPrepareUninit) return false;

        return mJniAdapterVI.OBDLogic_VI_GetRawMonitorItemByItemIdx(itemIdx, monitorInfo);
    }

    public boolean GetRawMonitorItemByItemId(int itemId, OLMonitorItem monitorInfo)
    {
        if (mIsPrepareUninit) return false;

        return mJniAdapterVI.OBDLogic_VI_GetRawMonitorItemByItemId(itemId, monitorInfo);
    }


    public boolean GetNumberMonitorItemMinValueByItemId(int itemId, OLMonitorValue minValue)
    {
        if (mIsPrepareUninit) return false;

        return mJniAdapterVI.OBDLogic_VI_GetNumberMonitorItemMinValueByItemId(itemId, minValue);
    }


    public boolean GetNumberMonitorItemMaxValueByItemId(int itemId, OLMonitorValue maxValue)
    {
        if (mIsPrepareUninit) return false;

        return mJniAdapterVI.OBDLogic_VI_GetNumberMonitorItemMaxValueByItemId(itemId, maxValue);
    }


    /**
     * Returns the adapter's array directly, or null during shutdown, so callers must test for null
     * before iterating.
     */
    public OLMonitorItemValue[] GetMonitorItemsInEnumByItemId(int itemId)
    {
        if (mIsPrepareUninit)
            return null;

        return mJniAdapterVI.OBDLogic_VI_GetMonitorItemsInEnumByItemId(itemId);
    }


    public boolean MonitorValueToMonitorItemValueByItemID(int itemId, OLMonitorValue value, OLMonitorItemValue itemValue)
    {
        if (mIsPrepareUninit) return false;

        return mJniAdapterVI.OBDLogic_VI_MonitorValueToMonitorItemValueByItemID(itemId, value, itemValue);
    }


    public boolean MonitorValueToMonitorItemValueByItemIDByMeterBaseInfo(int itemID, OLVIMeterBaseInfo meterBaseInfo, OLMonitorValue value, OLMonitorItemValue itemValue)
    {
        if (mIsPrepareUninit) return false;

        // Same conversion as the method above, except that the meter base info is also handed to
        // the adapter along with the item id.
        return mJniAdapterVI.OBDLogic_VI_MonitorValueToMonitorItemValueByItemIDByMeterBaseInfo(itemID, meterBaseInfo, value, itemValue);
    }

    public boolean IsSupportGraphicTypeByItemId(int itemId, int gKind)
    {
        if (mIsPrepareUninit) return false;

        return mJniAdapterVI.OBDLogic_VI_IsSupportGraphicTypeByItemId(itemId, gKind);
    }

    public boolean IsUnitItemSupport(int itemId)
    {
        if (mIsPrepareUninit) return false;

        return mJniAdapterVI.OBDLogic_VI_IsUnitItemSupport(itemId);
    }

    public int GetRawDoubleValueGetBaseMonitorHoldDecimalBitCnt(int itemId)
    {
        if (mIsPrepareUninit) return 0;

        // 0 is the shutdown fallback, which a caller cannot tell apart from a genuine count of
        // zero.
        return mJniAdapterVI.OBDLogic_VI_GetRawDoubleValueGetBaseMonitorHoldDecimalBitCnt(itemId);
    }

    // unit
    public OLUuid CreateUnit(OLVIDashBoard dashBoard, String title, String desc, int descBoard)
    {
        // The new unit's id comes from the adapter; null during shutdown, so callers must test it
        // before using it as a key for the other unit methods.
        if (mIsPrepareUninit) return null;

        return mJniAdapterVI.OBDLogic_VI_CreateUnit(dashBoard, title, desc, descBoard);
    }


    public int GetUnitCnt()
    {
        if (mIsPrepareUninit) return 0;

        return mJniAdapterVI.OBDLogic_VI_GetUnitCnt();
    }


    public boolean GetUnitIdxInfoByIdx(int idx, OLVIUnitIdxInfo unitIdxInfo)
    {
        if (mIsPrepareUninit) return false;

        return mJniAdapterVI.OBDLogic_VI_GetUnitIdxInfoByIdx(idx, unitIdxInfo);
    }

    public boolean GetUnitIdxInfo(OLUuid unitId, OLVIUnitIdxInfo unitIdxInfo)
    {
        if (mIsPrepareUninit) return false;

        return mJniAdapterVI.OBDLogic_VI_GetUnitIdxInfo(unitId, unitIdxInfo);
    }


    public boolean GetUnitDashBoard(OLUuid unitId, OLVIDashBoard dashBoard)
    {
        if (mIsPrepareUninit) return false;

        return mJniAdapterVI.OBDLogic_VI_GetUnitDashBoard(unitId, dashBoard);
    }

    public boolean RemoveUnit(OLUuid unitId)
    {
        if (mIsPrepareUninit)
            return false;

        return mJniAdapterVI.OBDLogic_VI_RemoveUnit(unitId);
    }

    public boolean ShareUnit(OLUuid unitId)
    {
        if (mIsPrepareUninit)
            return false;

        return mJniAdapterVI.OBDLogic_VI_ShareUnit(unitId);
    }

    public boolean UnshareUnit(OLUuid unitId)
    {
        if (mIsPrepareUninit)
            return false;

        return mJniAdapterVI.OBDLogic_VI_UnshareUnit(unitId);
    }

    public boolean IsShareUnit(OLUuid unitId)
    {
        if (mIsPrepareUninit)
            return false;

        return mJniAdapterVI.OBDLogic_VI_IsShareUnit(unitId);
    }

    public boolean SetUnitDashBoard(OLUuid unitId, OLVIDashBoard dashBoard)
    {
        if (mIsPrepareUninit) return false;

        return mJniAdapterVI.OBDLogic_VI_SetUnitDashBoard(unitId, dashBoard);
    }

    public boolean SetUnitTitle(OLUuid unitId, String title)
    {
        if (mIsPrepareUninit)
            return false;

        return mJniAdapterVI.OBDLogic_VI_SetUnitTitle(unitId, title);
    }


    public boolean SetUnitDesc(OLUuid unitId, String desc)
    {
        if (mIsPrepareUninit) return false;
        return mJniAdapterVI.OBDLogic_VI_SetUnitDesc(unitId, desc);
    }


    public boolean SetUnitVehicleType(OLUuid unitId, int vehicleType)
    {
        if (mIsPrepareUninit) return false;

        return mJniAdapterVI.OBDLogic_VI_SetUnitVehicleType(unitId, vehicleType);
    }


    public boolean SetUnitSamplePic(OLUuid unitId, String srcPicPath)
    {
        if (mIsPrepareUninit) return false;

        return mJniAdapterVI.OBDLogic_VI_SetUnitSamplePic(unitId, srcPicPath);
    }


    public boolean HasUnit(OLUuid unitId)
    {
        if (mIsPrepareUninit) return false;

        return mJniAdapterVI.OBDLogic_VI_HasUnit(unitId);
    }


    public boolean IsUseParentUnit(OLUuid unitId)
    {
        if (mIsPrepareUninit) return false;

        return mJniAdapterVI.OBDLogic_VI_IsUseParentUnit(unitId);
    }


    /**
     * Unit-search session state, kept exactly like the skin search: a non-null listener means a
     * search is running, and the id starts at 1 so the first search is tagged 2.
     */
    IOLSearchDelegate   mSearchUnitsDelegate = null;
    int                 mSearchUnitsId = 1;


    public boolean BeginSearchUnits(int learnedLevel, int level, IOLSearchDelegate searchDelegate)
    {
        if (mIsPrepareUninit) return false;

        // A second unit search is refused until EndSearchUnits succeeds.
        if (mSearchUnitsDelegate != null) return false;

        mSearchUnitsDelegate = searchDelegate;
        ++mSearchUnitsId;
        // The bumped id is what native code attaches to its callbacks;
        // procCallbackMsgSearchUnitsFinished and procCallbackMsgSearchUnitsPicUpdated compare
        // against it.
        boolean ret = mJniAdapterVI.OBDLogic_VI_BeginSearchUnits(learnedLevel, level, mSearchUnitsId);
        if (!ret)
            mSearchUnitsDelegate = null;
        return ret;
    }


    public int NextSearchUnits()
    {
        if (mIsPrepareUninit) return -1;

        // -1 both when no unit search is running and during shutdown.
        if (mSearchUnitsDelegate == null) return -1;

        return mJniAdapterVI.OBDLogic_VI_NextSearchUnits();
    }


    public boolean EndSearchUnits()
    {
        if (mIsPrepareUninit) return false;

        // Ending with nothing running is reported as success without a native call.
        if (mSearchUnitsDelegate == null) return true;

        boolean ret = mJniAdapterVI.OBDLogic_VI_EndSearchUnits();
        // A failed native end leaves the search registered, so the listener still receives
        // messages tagged with the current id.
        if (ret)
        {
            mSearchUnitsDelegate = null;
            ++mSearchUnitsId;
        }
        return ret;
    }


    public boolean HasSearchUnitsRet()
    {
        if (mIsPrepareUninit) return false;

        return mJniAdapterVI.OBDLogic_VI_HasSearchUnitsRet();
    }


    public int GetSearchUnitsCnt()
    {
        if (mIsPrepareUninit) return 0;

        return mJniAdapterVI.OBDLogic_VI_GetSearchUnitsCnt();
    }


    public boolean GetSearchUnitIdxInfoByIdx(int idx, OLVIUnitIdxInfo unitIdxInfo)
    {
        if (mIsPrepareUninit) return false;

        return mJniAdapterVI.OBDLogic_VI_GetSearchUnitIdxInfoByIdx(idx, unitIdxInfo);
    }


    public Date GetSearchUnitsLastTime()
    {
        if (mIsPrepareUninit) return null;

        return mJniAdapterVI.OBDLogic_VI_GetSearchUnitsLastTime();
    }


    public int GetSearchUnitsLastSortKind()
    {
        if (mIsPrepareUninit) return 0;

        return mJniAdapterVI.OBDLogic_VI_GetSearchUnitsLastSortKind();
    }


    /**
     * Unit-download session state, kept the same way as the skin download.
     */
    IOLSearchDelegate   mDownloadUnitDelegate = null;
    int                 mDownloadUnitId = 1;
    public boolean BeginDownloadUnit(OLUuid unitId, IOLSearchDelegate downDelegate)
    {
        if (mIsPrepareUninit) return false;

        // Only one unit download may be registered at a time.
        if (mDownloadUnitDelegate != null) return false;

        mDownloadUnitDelegate = downDelegate;
        ++mDownloadUnitId;
        boolean ret = mJniAdapterVI.OBDLogic_VI_BeginDownloadUnit(unitId, mDownloadUnitId);
        if (!ret)
            mDownloadUnitDelegate = null;
        return ret;
    }


    public boolean EndDownloadUnit()
    {
        if (mIsPrepareUninit) return false;

        if (mDownloadUnitDelegate == null) return true;

        boolean ret = mJniAdapterVI.OBDLogic_VI_EndDownloadUnit();
        // Listener and id change only on a successful native end, matching the other End methods
        // except EndMonitorUnit.
        if (ret)
        {
            mDownloadUnitDelegate = null;
            ++mDownloadUnitId;
        }
        return ret;
    }


    public boolean UseUnit(OLUuid unitId)
    {
        if (mIsPrepareUninit)
            return false;

        return mJniAdapterVI.OBDLogic_VI_UseUnit(unitId);
    }


    public int GetUnitCntInVehicle(OLUuid vehicleId)
    {
        if (mIsPrepareUninit)
            return 0;

        return mJniAdapterVI.OBDLogic_VI_GetUnitCntInVehicle(vehicleId);
    }


    public boolean GetUnitIdxInfoByUnitIdxInVehicle(int unitIdx, OLUuid vehicleId, OLVIUnitIdxInfo unitIdxInfo)
    {
        if (mIsPrepareUninit)
            return false;

        return mJniAdapterVI.OBDLogic_VI_GetUnitIdxInfoByUnitIdxInVehicle(unitIdx, vehicleId, unitIdxInfo);
    }

    public boolean HasUnitInVehicle(OLUuid vehicleId, OLUuid unitId)
    {
        if (mIsPrepareUninit)
            return false;

        return mJniAdapterVI.OBDLogic_VI_HasUnitInVehicle(vehicleId, unitId);
    }


    public boolean InsertUnitToVehicle(OLUuid vehicleId, OLUuid unitId, int insertIdx)
    {
        if (mIsPrepareUninit)
            return false;

        return mJniAdapterVI.OBDLogic_VI_InsertUnitToVehicle(vehicleId, unitId, insertIdx);
    }


    public boolean RemoveUnitInVehicle(OLUuid vehicleId, OLUuid unitId)
    {
        if (mIsPrepareUninit)
            return false;

        return mJniAdapterVI.OBDLogic_VI_RemoveUnitInVehicle(vehicleId, unitId);
    }


    public boolean ExchangeUnitByPosInVehicle(int srcPos, int dstPos, OLUuid vehicleId)
    {
        if (mIsPrepareUninit)
            return false;

        return mJniAdapterVI.OBDLogic_VI_ExchangeUnitByPosInVehicle(srcPos, dstPos, vehicleId);
    }


    public boolean ReplaceUnitByPosInVehicle(int srcPos, int dstPos, OLUuid vehicleId)
    {
        if (mIsPrepareUninit)
            return false;

        return mJniAdapterVI.OBDLogic_VI_ReplaceUnitByPosInVehicle(srcPos, dstPos, vehicleId);
    }


    public int GetMeterCntInUnit(OLUuid unitId)
    {
        if (mIsPrepareUninit)
            return 0;

        return mJniAdapterVI.OBDLogic_VI_GetMeterCntInUnit(unitId);
    }


    /**
     * meterIdx is an index into the meters of the given unit, the range GetMeterCntInUnit reports.
     */
    public boolean GetMeterInfoByMeterIdxInUnit(int meterIdx, OLUuid unitId, OLVIMeter meterInfo)
    {
        if (mIsPrepareUninit)
            return false;

        return mJniAdapterVI.OBDLogic_VI_GetMeterInfoByMeterIdxInUnit(meterIdx, unitId, meterInfo);
    }

    public boolean GetMeterInfoInUnit(OLUuid meterId, OLUuid unitId, OLVIMeter meterInfo)
    {
        if (mIsPrepareUninit)
            return false;

        return mJniAdapterVI.OBDLogic_VI_GetMeterInfoInUnit(meterId, unitId, meterInfo);
    }


    public boolean IsMeterSupportStatValueInUnit(OLUuid meterId, int statKind, OLUuid unitId)
    {
        if (mIsPrepareUninit)
            return false;

        return mJniAdapterVI.OBDLogic_VI_IsMeterSupportStatValueInUnit(meterId, statKind, unitId);
    }

    public boolean IsMeterSupportGraphicTypeInUnit(OLUuid meterId, int gType, OLUuid unitId)
    {
        if (mIsPrepareUninit)
            return false;

        return mJniAdapterVI.OBDLogic_VI_IsMeterSupportGraphicTypeInUnit(meterId, gType, unitId);
    }

    public int GetMeterSupportGraphicTypeCntInUnit(OLUuid meterId, OLUuid unitId)
    {
        if (mIsPrepareUninit)
            return 0;

        return mJniAdapterVI.OBDLogic_VI_GetMeterSupportGraphicTypeCntInUnit(meterId, unitId);
    }

    /**
     * 0 is returned both during shutdown and for whatever the adapter reports at that index, so it
     * cannot signal failure on its own.
     */
    public int GetMeterSupportGraphicTypeByIdxInUnit(OLUuid meterId, int idx, OLUuid unitId)
    {
        if (mIsPrepareUninit)
            return 0;

        return mJniAdapterVI.OBDLogic_VI_GetMeterSupportGraphicTypeByIdxInUnit(meterId, idx, unitId);
    }




    public boolean IsMeterShowedInUnit(OLUuid meterId, OLUuid unitId)
    {
        if (mIsPrepareUninit)
            return false;

        return mJniAdapterVI.OBDLogic_VI_IsMeterShowedInUnit(meterId, unitId);
    }


    public boolean IsMeterStatValueShowedInUnit(OLUuid meterId, int statKind, OLUuid unitId)
    {
        if (mIsPrepareUninit)
            return false;

        return mJniAdapterVI.OBDLogic_VI_IsMeterStatValueShowedInUnit(meterId, statKind, unitId);
    }


    public boolean IsMeterTitleShowedInUnit(OLUuid meterId, OLUuid unitId)
    {
        if (mIsPrepareUninit)
            return false;

        return mJniAdapterVI.OBDLogic_VI_IsMeterTitleShowedInUnit(meterId, unitId);
    }


    public boolean IsMeterUnitShowedInUnit(OLUuid meterId, OLUuid unitId)
    {
        if (mIsPrepareUninit)
            return false;

        return mJniAdapterVI.OBDLogic_VI_IsMeterUnitShowedInUnit(meterId, unitId);
    }


    public boolean GetMeterPosInfoInUnit(OLUuid meterId, OLUuid unitId, OLVIMeterPosInfo posInfo)
    {
        if (mIsPrepareUninit)
            return false;

        return mJniAdapterVI.OBDLogic_VI_GetMeterPosInfoInUnit(meterId, unitId, posInfo);
    }


    public String GetMeterShowTitleInUnit(OLUuid meterId, OLUuid unitId)
    {
        if (mIsPrepareUninit)
            return null;

        return mJniAdapterVI.OBDLogic_VI_GetMeterShowTitleInUnit(meterId, unitId);
    }


    public String GetMeterShowUnitInUnit(OLUuid meterId, OLUuid unitId)
    {
        if (mIsPrepareUninit)
            return null;

        return mJniAdapterVI.OBDLogic_VI_GetMeterShowUnitInUnit(meterId, unitId);
    }

    public int GetMeterGraphicTypeInUnit(OLUuid meterId, OLUuid unitId)
    {
        if (mIsPrepareUninit)
            return 0;

        return mJniAdapterVI.OBDLogic_VI_GetMeterGraphicTypeInUnit(meterId, unitId);
    }


    /**
     * The new meter's id comes from the adapter, or null during shutdown.
     */
    public OLUuid CreateMeter(OLVIMeterPosInfo posInfo, int itemId, int gType, boolean shouldShowTitle, int statKind, OLUuid unitId)
    {
        if (mIsPrepareUninit)
            return null;

        return mJniAdapterVI.OBDLogic_VI_CreateMeter(posInfo, itemId, gType, shouldShowTitle, statKind, unitId);
    }


    public boolean RemoveMeterInUnit(OLUuid meterId, OLUuid unitId)
    {
        if (mIsPrepareUninit)
            return false;

        return mJniAdapterVI.OBDLogic_VI_RemoveMeterInUnit(meterId, unitId);
    }


    public boolean ExchangeMeterInUnit(OLUuid meterId1, OLUuid meterId2, OLUuid unitId)
    {
        if (mIsPrepareUninit)
            return false;

        return mJniAdapterVI.OBDLogic_VI_ExchangeMeterInUnit(meterId1, meterId2, unitId);
    }


    public boolean ReplaceMeterByPosInUnit(OLUuid unitId, int dstPos, OLUuid meterId)
    {
        if (mIsPrepareUninit)
            return false;

        return mJniAdapterVI.OBDLogic_VI_ReplaceMeterByPosInUnit(unitId, dstPos, meterId);
    }

    public boolean SetMeterShowdedInUnit(OLUuid meterId, boolean shouldShow, OLUuid unitId)
    {
        if (mIsPrepareUninit)
            return false;

        return mJniAdapterVI.OBDLogic_VI_SetMeterShowdedInUnit(meterId, shouldShow, unitId);
    }


    public boolean SetMeterStatValueShowedInUnit(OLUuid meterId, int statKind, boolean shouldShow, OLUuid unitId)
    {
        if (mIsPrepareUninit)
            return false;

        return mJniAdapterVI.OBDLogic_VI_SetMeterStatValueShowedInUnit(meterId, statKind, shouldShow, unitId);
    }


    public boolean SetMeterTitleShowedInUnit(OLUuid meterId, boolean shouldShow, OLUuid unitId)
    {
        if (mIsPrepareUninit)
            return false;

        return mJniAdapterVI.OBDLogic_VI_SetMeterTitleShowedInUnit(meterId, shouldShow, unitId);
    }


    public boolean SetMeterUnitShowedInUnit(OLUuid meterId, boolean shouldShow, OLUuid unitId)
    {
        if (mIsPrepareUninit)
            return false;

        return mJniAdapterVI.OBDLogic_VI_SetMeterUnitShowedInUnit(meterId, shouldShow, unitId);
    }


    public boolean SetMeterPosInfoInUnit(OLUuid meterId, OLVIMeterPosInfo posInfo, OLUuid unitId)
    {
        if (mIsPrepareUninit)
            return false;

        return mJniAdapterVI.OBDLogic_VI_SetMeterPosInfoInUnit(meterId, posInfo, unitId);
    }

    public boolean SetMeterGraphicTypeInUnit(OLUuid meterId, int gType, OLUuid unitId)
    {
        if (mIsPrepareUninit)
            return false;

        return mJniAdapterVI.OBDLogic_VI_SetMeterGraphicTypeInUnit(meterId, gType, unitId);
    }


    public boolean SetMeterBaseInfoInUnit(OLUuid meterId, OLVIMeterBaseInfo baseInfo, OLUuid unitId)
    {
        if (mIsPrepareUninit)
            return false;

        return mJniAdapterVI.OBDLogic_VI_SetMeterBaseInfoInUnit(meterId, baseInfo, unitId);
    }


    public boolean MeterMonitorValueToMonitorItemValue(OLUuid meterId, OLUuid unitId, OLMonitorValue monitorValue, OLMonitorItemValue monitorItemValue)
    {
        if (mIsPrepareUninit)
            return false;

        return mJniAdapterVI.OBDLogic_VI_MeterMonitorValueToMonitorItemValue(meterId, unitId, monitorValue, monitorItemValue);
    }


    /**
     * Monitor session state: the listener receives OnDataUpdated and mMonitorUnitId tags the
     * updates, in the same way as the search sessions.
     */
    IOLDataUpdateDelegate   mMonitorUnitDelegate = null;
    int                     mMonitorUnitId = 1;

    public boolean BeginMonitorUnit(OLUuid unitId, IOLDataUpdateDelegate monitorDelegate)
    {
        boolean ret = false;

        // Any running monitor is ended first, so Begin replaces an earlier monitor rather than
        // being refused. Example from the initial id 1: EndMonitorUnit bumps it to 2, this method
        // bumps it to 3 and native code is started with 3, so updates still carrying 1 or 2 are
        // dropped.
        EndMonitorUnit();

        if (mIsPrepareUninit)
            return false;

        if (mMonitorUnitDelegate != null)
            return false;

        mMonitorUnitDelegate = monitorDelegate;
        mMonitorUnitId++;
        ret = mJniAdapterVI.OBDLogic_VI_BeginMonitorUnit(unitId, mMonitorUnitId);
        // A failed start clears the listener; the id keeps the value it was bumped to.
        if (!ret)
            mMonitorUnitDelegate = null;

        return ret;
    }


    public boolean EndMonitorUnit()
    {
        boolean ret = false;

        if (mIsPrepareUninit)
            return false;

        // The native end is called even when nothing is being monitored.
        ret = mJniAdapterVI.OBDLogic_VI_EndMonitorUnit();
        // Unlike the search and download End methods, the listener is cleared and the id bumped
        // whatever the native call returns, so after this no earlier update reaches any listener.
        mMonitorUnitDelegate = null;
        mMonitorUnitId++;

        return ret;
    }


    public boolean GetUnitMeterStatValueInVehicle(OLUuid unitId, OLUuid meterId, int statKind, OLUuid vehicleId, OLMonitorValue minValue)
    {
        if (mIsPrepareUninit)
            return false;

        return mJniAdapterVI.OBDLogic_VI_GetUnitMeterStatValueInVehicle(unitId, meterId, statKind, vehicleId, minValue);
    }


    public Date GetUnitBeginTimeInVehicle(OLUuid unitId, OLUuid vehicleId)
    {
        // null here only means shutdown has begun; otherwise the begin time is the adapter's
        // value.
        if (mIsPrepareUninit)
            return null;

        return mJniAdapterVI.OBDLogic_VI_GetUnitBeginTimeInVehicle(unitId, vehicleId);
    }


    public Date GetUnitEndTimeInVehicle(OLUuid unitId, OLUuid vehicleId)
    {
        if (mIsPrepareUninit)
            return  null;

        return mJniAdapterVI.OBDLogic_VI_GetUnitEndTimeInVehicle(unitId, vehicleId);
    }


    public boolean ClearUnitInVehicle(OLUuid unitId, OLUuid vehicleId)
    {
        if (mIsPrepareUninit)
            return  false;

        return mJniAdapterVI.OBDLogic_VI_ClearUnitInVehicle(unitId, vehicleId);
    }


    public void procCallbackMsgSearchSkinsFinished(OLDelegateSearchMsg msg)
    {
        // Called with a skin-search finished message; it reaches the listener only before shutdown
        // and only when actionId equals the current mSearchSkinsId, so messages from an ended run
        // are dropped.
        if (!mIsPrepareUninit && msg.actionId == mSearchSkinsId)
            mSearchSkinsDelegate.OnSearchFinished(msg.finishRet);
    }


    public void procCallbackMsgSearchSkinsPicUpdated(OLDelegateSearchMsg msg)
    {
        // picUpdateIdx and isWholeFinished are passed to the listener unchanged, under the same id
        // check as the finished message.
        if (!mIsPrepareUninit && msg.actionId == mSearchSkinsId)
            mSearchSkinsDelegate.OnSearchPicUpdate(msg.picUpdateIdx, msg.isWholeFinished);
    }

    public void procCallbackMsgDownloadSkinFinished(OLDelegateSearchMsg msg)
    {
        // Delivered only when the message carries the current download id, so a download ended
        // through EndDownloadSkin no longer reports.
        if (!mIsPrepareUninit && msg.actionId == mDownloadSkinId)
            mDownloadSkinDelegate.OnSearchFinished(msg.finishRet);
    }

    public void procCallbackMsgSearchUnitsFinished(OLDelegateSearchMsg msg)
    {
        // Same id check as the skin-search callbacks, against mSearchUnitsId.
        if (!mIsPrepareUninit && msg.actionId == mSearchUnitsId)
            mSearchUnitsDelegate.OnSearchFinished(msg.finishRet);
    }


    public void procCallbackMsgSearchUnitsPicUpdated(OLDelegateSearchMsg msg)
    {
        // Picture updates for the current unit search only, with the index and completion flag
        // forwarded unchanged.
        if (!mIsPrepareUninit && msg.actionId == mSearchUnitsId)
            mSearchUnitsDelegate.OnSearchPicUpdate(msg.picUpdateIdx, msg.isWholeFinished);
    }

    public void procCallbackMsgDownloadUnitFinished(OLDelegateSearchMsg msg)
    {
        // Checked against mDownloadUnitId, which EndDownloadUnit bumps on success, so finished
        // messages from an earlier download are dropped.
        if (!mIsPrepareUninit && msg.actionId == mDownloadUnitId)
            mDownloadUnitDelegate.OnSearchFinished(msg.finishRet);
    }

    public void procCallbackMsgMonitorUnitUpdated(OLDelegateDataUpdateMsg msg)
    {
        // Each update tagged with the current monitor id triggers one OnDataUpdated call; the
        // message carries no data, so the listener must fetch values itself.
        if (!mIsPrepareUninit && msg.actionId == mMonitorUnitId)
            mMonitorUnitDelegate.OnDataUpdated();
    }






    // begin end edit unit


    public int BeginEditUnit() {
        // The adapter's int is returned unchanged, and 0 comes back during shutdown without a
        // native call.
        if (mIsPrepareUninit)
            return 0;

        return mJniAdapterVI.OBDLogic_VI_BeginEditUnit();
    }


    public int EndEditUnit() {
        // Counterpart of BeginEditUnit, guarded the same way and likewise returning 0 during
        // shutdown.
        if (mIsPrepareUninit)
            return 0;

        return mJniAdapterVI.OBDLogic_VI_EndEditUnit();
    }


    /**
     * Declared last but read by nearly every method; it starts false and only prepareUninit
     * changes it.
     */
    private boolean mIsPrepareUninit = false;
}
