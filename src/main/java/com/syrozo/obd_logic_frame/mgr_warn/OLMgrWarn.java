/*
 * Wraps the native warning adapter obtained from JniCtrlLayer in Init and forwards monitor-item,
 * warn-unit, search, download and per-vehicle calls to it. Init has to run before any other call,
 * since every forwarding method dereferences the adapter. Once prepareUninit sets its flag, every
 * method returns a neutral value (0, false, null or -1) without touching native code, and no shown
 * method clears that flag again. Searches and downloads are single-slot sessions: Begin stores a
 * delegate and a fresh action id, the native side reports completion through the procCallback
 * methods, and End releases the slot.
 */
package com.syrozo.obd_logic_frame.mgr_warn;

import android.content.Context;

import com.syrozo.obd_logic_frame.IOLMgr;
import com.syrozo.obd_logic_frame.IOLSearchDelegate;
import com.syrozo.obd_logic_frame.OLDelegateSearchMsg;
import com.syrozo.obd_logic_frame.OLMonitorItem;
import com.syrozo.obd_logic_frame.OLMonitorItemValue;
import com.syrozo.obd_logic_frame.OLMonitorValue;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.jni.AdapterWarn;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;

import java.util.Date;

public class OLMgrWarn implements IOLMgr
{
    // jni adapter layer
    private AdapterWarn mJniAdapterWarn = null;

    /**
     * Non-null while a search session is open; its presence is what makes a second
     * BeginSearchUnits fail.
     */
    private IOLSearchDelegate mSearchUnitsDelegate = null;
    /**
     * Bumped on every Begin and on every successful End, so each session and each gap after one
     * has its own id for matching callback messages.
     */
    private int mSearchUnitsId = 1;

    /**
     * Same single-slot scheme for downloads, with an id counter kept apart from the search one.
     */
    private IOLSearchDelegate mDownloadUnitDelegate = null;
    private int mDownloadUnitId = 1;

    /**
     * One-way gate: once true, every call below short-circuits.
     */
    private boolean mIsPrepareUninit = false;

    @Override
    public boolean Init(Context context)
    {
        // JniCtrlLayer.Create() supplies the adapter; this method always reports success.
        mJniAdapterWarn = JniCtrlLayer.Create().mAdapterWarn;
        return true;
    }

    @Override
    public boolean Uninit()
    {
        // Only drops the adapter reference. The forwarding methods still dereference it unless
        // prepareUninit ran first, so shutdown order is prepareUninit, then Uninit.
        mJniAdapterWarn = null;
        return true;
    }

    @Override
    public boolean memoryWarning()
    {
        // Does nothing beyond reporting success.
        return true;
    }

    @Override
    public void prepareUninit()
    {
        mIsPrepareUninit = true;
    }

    //////////////////////////////////////////////////////////////////////////
    ///////////////////////// 监视项目相关 ///////////////////////////////////////
    public int GetRawMonitorItemCnt()
    {
        // Returns 0 during shutdown, so index loops over the raw items run zero times.
        return mIsPrepareUninit ? 0 : mJniAdapterWarn.OBDLogic_Warn_GetRawMonitorItemCnt();
    }

    public boolean GetRawMonitorItemByItemIdx(int itemIdx, OLMonitorItem monitorItem)
    {
        return mIsPrepareUninit ? false : mJniAdapterWarn.OBDLogic_Warn_GetRawMonitorItemByItemIdx(itemIdx, monitorItem);
    }

    public boolean GetRawMonitorItemByItemId(int itemId, OLMonitorItem monitorItem)
    {
        return mIsPrepareUninit ? false : mJniAdapterWarn.OBDLogic_Warn_GetRawMonitorItemByItemId(itemId, monitorItem);
    }

    public boolean GetNumberMonitorItemMinValueByItemId(int rawItemId, OLMonitorValue monitorValue)
    {
        return mIsPrepareUninit ? false : mJniAdapterWarn.OBDLogic_Warn_GetNumberMonitorItemMinValueByItemId(rawItemId, monitorValue);
    }

    public boolean GetNumberMonitorItemMaxValueByItemId(int rawItemId, OLMonitorValue monitorValue)
    {
        return mIsPrepareUninit ? false : mJniAdapterWarn.OBDLogic_Warn_GetNumberMonitorItemMaxValueByItemId(rawItemId, monitorValue);
    }

    public OLMonitorItemValue[] GetMonitorItemsInEnumByItemId(int rawItemId)
    {
        // Returns null rather than an empty array during shutdown, so callers must check for null.
        return mIsPrepareUninit ? null : mJniAdapterWarn.OBDLogic_Warn_GetMonitorItemsInEnumByItemId(rawItemId);
    }

    public boolean MonitorValueToMonitorItemValueByItemID(int itemId, OLMonitorValue monitorValue, OLMonitorItemValue outItemValue)
    {
        return mIsPrepareUninit ? false : mJniAdapterWarn.OBDLogic_Warn_MonitorValueToMonitorItemValueByItemID(itemId, monitorValue, outItemValue);
    }

    //////////////////////////////////////////////////////////////////////////
    //////////////////////////// 告警单元相关 ////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////
    public OLUuid CreateUnit(final OLWarnDashBoard mUnitDashBoard, final String title, final String desc, final int vehicleType)
    {
        // Returns null during shutdown; otherwise the uuid comes straight from the native create
        // call.
        return mIsPrepareUninit ? null : mJniAdapterWarn.OBDLogic_Warn_CreateUnit(mUnitDashBoard, title, desc, vehicleType);
    }

    public int GetUnitCnt()
    {
        return mIsPrepareUninit ? 0 : mJniAdapterWarn.OBDLogic_Warn_GetUnitCnt();
    }

    public boolean GetUnitIdxInfoByIdx(int unitIdx, OLWarnUnitIdxInfo unitIdxInfo)
    {
        return mIsPrepareUninit ? false : mJniAdapterWarn.OBDLogic_Warn_GetUnitIdxInfoByIdx(unitIdx, unitIdxInfo);
    }

    public boolean GetUnitIdxInfo(OLUuid unitUuid, OLWarnUnitIdxInfo unitIdxInfo)
    {
        return mIsPrepareUninit ? false : mJniAdapterWarn.OBDLogic_Warn_GetUnitIdxInfo(unitUuid, unitIdxInfo);
    }

    public boolean GetUnitDashBoard(OLUuid unitUuid, OLWarnDashBoard unitDashBoard)
    {
        return mIsPrepareUninit ? false : mJniAdapterWarn.OBDLogic_Warn_GetUnitDashBoard(unitUuid, unitDashBoard);
    }

    public boolean RemoveUnit(OLUuid unitUuid)
    {
        return mIsPrepareUninit ? false : mJniAdapterWarn.OBDLogic_Warn_RemoveUnit(unitUuid);
    }

    public boolean ShareUnit(OLUuid unitUuid)
    {
        return mIsPrepareUninit ? false : mJniAdapterWarn.OBDLogic_Warn_ShareUnit(unitUuid);
    }

    public boolean UnshareUnit(OLUuid unitUuid)
    {
        return mIsPrepareUninit ? false : mJniAdapterWarn.OBDLogic_Warn_UnshareUnit(unitUuid);
    }

    public boolean IsShareUnit(OLUuid unitUuid)
    {
        return mIsPrepareUninit ? false : mJniAdapterWarn.OBDLogic_Warn_IsShareUnit(unitUuid);
    }

    public boolean SetUnitDashBoard(OLUuid unitUuid, OLWarnDashBoard unitDashBoard)
    {
        return mIsPrepareUninit ? false : mJniAdapterWarn.OBDLogic_Warn_SetUnitDashBoard(unitUuid, unitDashBoard);
    }

    public boolean SetUnitTitle(OLUuid unitUuid, String title)
    {
        return mIsPrepareUninit ? false : mJniAdapterWarn.OBDLogic_Warn_SetUnitTitle(unitUuid, title);
    }

    public boolean SetUnitDesc(OLUuid unitUuid, String desc)
    {
        return mIsPrepareUninit ? false : mJniAdapterWarn.OBDLogic_Warn_SetUnitDesc(unitUuid, desc);
    }

    public boolean SetUnitVehicleType(OLUuid unitUuid, int vehicleType)
    {
        return mIsPrepareUninit ? false : mJniAdapterWarn.OBDLogic_Warn_SetUnitVehicleType(unitUuid, vehicleType);
    }

    public boolean HasUnit(OLUuid unitUuid)
    {
        return mIsPrepareUninit ? false : mJniAdapterWarn.OBDLogic_Warn_HasUnit(unitUuid);
    }

    public boolean IsUseParentUnit(OLUuid unitUuid)
    {
        return mIsPrepareUninit ? false : mJniAdapterWarn.OBDLogic_Warn_IsUseParentUnit(unitUuid);
    }

    //////////////////////////////////////////////////////////////////////////
    ///////////////////////////// 查询告警相关 ////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////
    public boolean BeginSearchUnits(int unitAttriType, int sortKind, IOLSearchDelegate searchDelegate)
    {
        boolean ret = false;
        if (!mIsPrepareUninit)
        {
            // A second Begin while a session is open returns false and leaves the current delegate
            // and id untouched.
            if (mSearchUnitsDelegate == null)
            {
                mSearchUnitsDelegate = searchDelegate;
                // The id is incremented before the native call, so a new session never reuses an
                // earlier id; with the counter at 1, the first search runs as id 2.
                ++mSearchUnitsId;
                ret = mJniAdapterWarn.OBDLogic_Warn_BeginSearchUnits(unitAttriType, sortKind, mSearchUnitsId);
                if (!ret)
                {
                    // On native failure the slot is freed again, but the incremented id is kept.
                    mSearchUnitsDelegate = null;
                }
            }
        }
        return ret;
    }

    public int NextSearchUnits()
    {
        // Returns -1 when no session is open or during shutdown, so a search that was never begun
        // cannot be paged.
        return (mIsPrepareUninit || mSearchUnitsDelegate == null) ? -1 : mJniAdapterWarn.OBDLogic_Warn_NextSearchUnits();
    }

    public boolean EndSearchUnits()
    {
        boolean ret = false;
        if (mIsPrepareUninit)
        {
            // During shutdown, End reports failure and leaves the slot as it is.
            ret = false;
        }
        else if (mSearchUnitsDelegate == null)
        {
            // Ending with no open session counts as success, so End may be called repeatedly.
            ret = true;
        }
        else
        {
            // If the native end fails, the delegate stays stored and the slot stays busy until a
            // later End succeeds.
            ret = mJniAdapterWarn.OBDLogic_Warn_EndSearchUnits();
            if (ret)
            {
                mSearchUnitsDelegate = null;
                // Bumping the id again makes a late finish message from the ended session stale: a
                // search run as id 2 ends with the counter at 3, so a message carrying actionId 2
                // is dropped.
                ++mSearchUnitsId;
            }
        }

        return ret;
    }

    public boolean HasSearchUnitsRet()
    {
        // The result getters below do not check for an open session; they stop only during
        // shutdown.
        return mIsPrepareUninit ? false : mJniAdapterWarn.OBDLogic_Warn_HasSearchUnitsRet();
    }

    public int GetSearchUnitsCnt()
    {
        return mIsPrepareUninit ? 0 : mJniAdapterWarn.OBDLogic_Warn_GetSearchUnitsCnt();
    }

    public boolean GetSearchUnitIdxInfoByIdx(int unitIdx, OLWarnUnitIdxInfo unitIdxInfo)
    {
        return mIsPrepareUninit ? false : mJniAdapterWarn.OBDLogic_Warn_GetSearchUnitIdxInfoByIdx(unitIdx, unitIdxInfo);
    }

    public Date GetSearchUnitsLastTime()
    {
        // Null during shutdown.
        return mIsPrepareUninit ? null : mJniAdapterWarn.OBDLogic_Warn_GetSearchUnitsLastTime();
    }

    public int GetSearchUnitsLastSortKind()
    {
        return mIsPrepareUninit ? 0 : mJniAdapterWarn.OBDLogic_Warn_GetSearchUnitsLastSortKind();
    }

    //////////////////////////////////////////////////////////////////////////
    ///////////////////////////// 下载告警相关 ////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////
    public boolean BeginDownloadUnit(OLUuid unitUuid, IOLSearchDelegate searchDelegate)
    {
        boolean ret = false;
        if (!mIsPrepareUninit)
        {
            // Same single-slot rule as searching: while a download is running, Begin returns
            // false.
            if (mDownloadUnitDelegate == null)
            {
                mDownloadUnitDelegate = searchDelegate;
                // Uses the download counter, so equal search and download ids cannot be confused,
                // as each callback path compares only against its own counter.
                ++mDownloadUnitId;
                ret = mJniAdapterWarn.OBDLogic_Warn_BeginDownloadUnit(unitUuid, mDownloadUnitId);
                if (!ret)
                {
                    mDownloadUnitDelegate = null;
                }
            }
        }

        return ret;
    }

    public boolean EndDownloadUnit()
    {
        boolean ret = false;
        if (mIsPrepareUninit)
        {
            ret = false;
        }
        else if (mDownloadUnitDelegate == null)
        {
            // No open download means there is nothing to end, which is reported as success.
            ret = true;
        }
        else
        {
            ret = mJniAdapterWarn.OBDLogic_Warn_EndDownloadUnit();
            if (ret)
            {
                mDownloadUnitDelegate = null;
                // Advancing the id makes any late finish message from this download stale.
                ++mDownloadUnitId;
            }
        }
        return ret;
    }

    //////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////// 车辆告警单元相关 //////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////
    public boolean UseUnit(OLUuid unitUuid)
    {
        // The per-vehicle calls below are plain pass-throughs; positions and vehicle uuids go to
        // the native side without checks here.
        return mIsPrepareUninit ? false : mJniAdapterWarn.OBDLogic_Warn_UseUnit(unitUuid);
    }

    public int GetUnitCntInVehicle(OLUuid vehicleUuid)
    {
        return mIsPrepareUninit ? 0 : mJniAdapterWarn.OBDLogic_Warn_GetUnitCntInVehicle(vehicleUuid);
    }

    public boolean GetUnitIdxInfoByUnitIdxInVehicle(int unitIdx, OLUuid vehicleUuid, OLWarnUnitIdxInfo unitIdxInfo)
    {
        return mIsPrepareUninit ? false : mJniAdapterWarn.OBDLogic_Warn_GetUnitIdxInfoByUnitIdxInVehicle(unitIdx, vehicleUuid, unitIdxInfo);
    }

    public boolean HasUnitInVehicle(OLUuid vehicleUuid, OLUuid unitUuid)
    {
        return mIsPrepareUninit ? false : mJniAdapterWarn.OBDLogic_Warn_HasUnitInVehicle(vehicleUuid, unitUuid);
    }

    public boolean InsertUnitToVehicleByPos(OLUuid vehicleUuid, OLUuid unitUuid, int pos)
    {
        return mIsPrepareUninit ? false : mJniAdapterWarn.OBDLogic_Warn_InsertUnitToVehicleByPos(vehicleUuid, unitUuid, pos);
    }

    public boolean RemoveUnitInVehicle(OLUuid vehicleUuid, OLUuid unitUuid)
    {
        return mIsPrepareUninit ? false : mJniAdapterWarn.OBDLogic_Warn_RemoveUnitInVehicle(vehicleUuid, unitUuid);
    }

    public boolean ExchangeUnitByPosInVehicle(int pos1, int pos2, OLUuid vehicleUuid)
    {
        return mIsPrepareUninit ? false : mJniAdapterWarn.OBDLogic_Warn_ExchangeUnitByPosInVehicle(pos1, pos2, vehicleUuid);
    }

    public boolean ReplaceUnitByPosInVehicle(int pos1, int pos2, OLUuid vehicleUuid)
    {
        return mIsPrepareUninit ? false : mJniAdapterWarn.OBDLogic_Warn_ReplaceUnitByPosInVehicle(pos1, pos2, vehicleUuid);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////// 回调接口 ////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////////
    // 仅转发当前这次查询的完成消息
    public void procCallbackMsgUnitsFinished(OLDelegateSearchMsg msg)
    {
        // The do/while(false) lets each check exit with break, so the delegate is called only when
        // every check passes.
        do
        {
            if (mIsPrepareUninit)
            {
                break;
            }

            // A message whose actionId differs from the current counter belongs to an ended or
            // superseded search and is ignored.
            if (msg.actionId != mSearchUnitsId)
            {
                break;
            }

            // The finish result is forwarded, but the slot is not released, so EndSearchUnits
            // still has to be called.
            mSearchUnitsDelegate.OnSearchFinished(msg.finishRet);
        } while (false);
    }

    // 仅转发当前这次下载的完成消息
    public void procCallbackMsgDownloadUnitFinished(OLDelegateSearchMsg msg)
    {
        do
        {
            if (mIsPrepareUninit)
            {
                break;
            }

            // Stale download ids are filtered the same way as search ids.
            if (msg.actionId != mDownloadUnitId)
            {
                break;
            }

            // As with searches, the delegate is kept until EndDownloadUnit runs.
            mDownloadUnitDelegate.OnSearchFinished(msg.finishRet);
        } while (false);
    }
}
