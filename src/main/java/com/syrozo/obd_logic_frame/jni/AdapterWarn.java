/*
 * Bridges the warning part of the native OBD logic engine into Java. JNI native methods create,
 * edit, share, search and download warning units, place them in vehicles, and read raw monitor
 * items. A Handler brings search and download completion notices back to Java. postMsg queues a
 * code with a native handle, and the handler turns the handle into an OLDelegateSearchMsg through
 * the global adapter. The handler then passes it to the warning manager's callback.
 */
package com.syrozo.obd_logic_frame.jni;

import android.os.Handler;
import android.os.Message;

import com.syrozo.obd_logic_frame.OLDelegateSearchMsg;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLMonitorItem;
import com.syrozo.obd_logic_frame.OLMonitorItemValue;
import com.syrozo.obd_logic_frame.OLMonitorValue;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarnDashBoard;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarnUnitIdxInfo;

import java.util.Date;

/**
 * Because msgHandler is built by a field initializer with Handler's no-argument constructor, an
 * instance must be constructed on a thread that has a Looper, and every notice is handled there.
 */
public class AdapterWarn {

    ////////////////////////////// Msg Post ////////////////////////////////////////////////
    ////////////////////////////// Msg Post ////////////////////////////////////////////////

    static final int Msg_onSearchUnitsFinished = 1;  // 查询单元完毕
    /**
     * These values repeat AdapterVI's codes 1 and 2 without conflict, because each adapter's
     * messages go only to its own handler.
     */
    static final int Msg_onDownloadUnitFinished = 2;  // 下载单元完毕


    ///////////////////////////////////////////////////////////////////////////////////////////////////
    public void postMsg(int msg, long param) {
        // Boxes param into Message.obj and queues it on this adapter's handler. For example,
        // postMsg(2, 42) later reaches the download case with obj equal to 42L.
        msgHandler.obtainMessage(msg, param).sendToTarget();
    }   // UI msg

    MyMsgHandler msgHandler = new MyMsgHandler();

    class MyMsgHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // The global adapter supplies the parser that turns the posted handle into a search
            // message.
            AdapterGlobal cb = JniCtrlLayer.Create().mAdapterGlobal;
            // Only codes 1 and 2 are handled; any other code is ignored.
            switch (msg.what) {
                case Msg_onSearchUnitsFinished: {
                    OLDelegateSearchMsg msgData = new OLDelegateSearchMsg();
                    // Unboxes the Long stored by postMsg; an obj that is null or not a Long would
                    // throw before any callback runs.
                    cb.OBDLogic_Global_ParseDelegateSearchMsg((long)msg.obj, msgData);
                        OLMgrCtrl.GetCtrl().mMgrWarn.procCallbackMsgUnitsFinished(msgData);
                }
                break;
                case Msg_onDownloadUnitFinished: {
                    OLDelegateSearchMsg msgData = new OLDelegateSearchMsg();
                    cb.OBDLogic_Global_ParseDelegateSearchMsg((long)msg.obj, msgData);
                    // The parse runs first, so the warning manager receives an already filled
                    // message.
                    OLMgrCtrl.GetCtrl().mMgrWarn.procCallbackMsgDownloadUnitFinished(msgData);

                }
                break;
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////

    // 创建一个单元
    public native OLUuid OBDLogic_Warn_CreateUnit(OLWarnDashBoard vIDashBoard, String title, String desc, int vehicleType);

    // * 多少个单元
    public native int OBDLogic_Warn_GetUnitCnt();

    // * 获取单元索引信息
    public native boolean OBDLogic_Warn_GetUnitIdxInfo(OLUuid uuid, OLWarnUnitIdxInfo info);

    // * (通过索引)获取单元索引信息. pos0开始
    public native boolean OBDLogic_Warn_GetUnitIdxInfoByIdx(int pos, OLWarnUnitIdxInfo info);

    // * 获取单元仪表盘信息
    public native boolean OBDLogic_Warn_GetUnitDashBoard(OLUuid uuid, OLWarnDashBoard board);

    // * 设置单元描述信息
    public native boolean OBDLogic_Warn_SetUnitTitle(OLUuid uuid, String title);

    /**
     * Like the other unit setters, it is keyed by the unit uuid and reports its outcome only as a
     * boolean.
     */
    public native boolean OBDLogic_Warn_SetUnitDesc(OLUuid uuid, String desc);

    // * 设置单元的仪表盘
    public native boolean OBDLogic_Warn_SetUnitDashBoard(OLUuid uuid, OLWarnDashBoard pDashBoard);

    public native boolean OBDLogic_Warn_SetUnitVehicleType(OLUuid uuid, int vehicleType);

    // * 插入一个单元到车辆的某个位置
    public native boolean OBDLogic_Warn_InsertUnitToVehicleByPos(OLUuid vehicleUuid, OLUuid unitUuid, int insertPos);

    // * 离开车辆并删除单元
    public native boolean OBDLogic_Warn_RemoveUnit(OLUuid uuid);

    // * 离开车辆并删除单元
    public native boolean OBDLogic_Warn_RemoveUnitInVehicle(OLUuid vehicleUuid, OLUuid unitUuid);

    // * 将车辆中的单元的位置对调. pos0开始
    public native boolean OBDLogic_Warn_ExchangeUnitByPosInVehicle(int i, int j, OLUuid vehicleUuid);

    // * 将车辆中的单元替换成一个新的单元. pos0开始
    public native boolean OBDLogic_Warn_ReplaceUnitByPosInVehicle(int i, int j, OLUuid vehicleUuid);

    ////////////////////////////////////////////////////////////////////////////////////
    // * 共享单元给所有用户
    public native boolean OBDLogic_Warn_ShareUnit(OLUuid unitUuid);

    // * 取消共享
    public native boolean OBDLogic_Warn_UnshareUnit(OLUuid unitUuid);

    // * 是否有共享
    public native boolean OBDLogic_Warn_IsShareUnit(OLUuid unitUuid);

    // * 查询所有可以共享的单元
    public native boolean OBDLogic_Warn_BeginSearchUnits(int kind, int startPos, int size);

    /**
     * Closes the search opened by OBDLogic_Warn_BeginSearchUnits. Its results are read with the
     * has-result, count and by-index getters that follow.
     */
    public native boolean OBDLogic_Warn_EndSearchUnits();

    public native boolean OBDLogic_Warn_HasSearchUnitsRet();

    public native int OBDLogic_Warn_GetSearchUnitsCnt();

    /**
     * Reads one search result into the caller-supplied OLWarnUnitIdxInfo, with idx taken within
     * OBDLogic_Warn_GetSearchUnitsCnt.
     */
    public native boolean OBDLogic_Warn_GetSearchUnitIdxInfoByIdx(int idx, OLWarnUnitIdxInfo lpOut);

    public native int OBDLogic_Warn_NextSearchUnits();

    public native int OBDLogic_Warn_GetSearchUnitsLastSortKind();

    public native Date OBDLogic_Warn_GetSearchUnitsLastTime();
    ////////////////////////////////////////////////////////////////////////////////////

    // * (共享单元)使用共享单元
    public native boolean OBDLogic_Warn_UseUnit(OLUuid unitUuid);

    // * (共享单元)使用父单元
    public native boolean OBDLogic_Warn_IsUseParentUnit(OLUuid unitUuid);

    // * (共享单元)下载单元
    public native boolean OBDLogic_Warn_BeginDownloadUnit(OLUuid unitUuid, int flag);

    /**
     * Closes a download started by OBDLogic_Warn_BeginDownloadUnit. The matching notice code is
     * Msg_onDownloadUnitFinished.
     */
    public native boolean OBDLogic_Warn_EndDownloadUnit();

    ////////////////////////////////////////////////////////////////////////////////////
    // * 车辆单元数量
    public native int OBDLogic_Warn_GetUnitCntInVehicle(OLUuid vehicleUuid);

    // * 是否有对应的单元
    public native boolean OBDLogic_Warn_HasUnitInVehicle(OLUuid vehicleUuid, OLUuid unitUuid);

    // * (通过索引,下标0)获取单元索引信息
    public native boolean OBDLogic_Warn_GetUnitIdxInfoByUnitIdxInVehicle(int meterIdx, OLUuid vehicleUuid, OLWarnUnitIdxInfo info);

    // * 是否有对应的单元
    public native boolean OBDLogic_Warn_HasUnit(OLUuid itemIdx);

    ////////////////////////////////////////////////////////////////////////////////////

    public native int OBDLogic_Warn_GetRawMonitorItemCnt();

    /**
     * The raw monitor items can be read by position, within OBDLogic_Warn_GetRawMonitorItemCnt, or
     * by item id.
     */
    public native boolean OBDLogic_Warn_GetRawMonitorItemByItemIdx(int idx, OLMonitorItem lpOut);

    public native boolean OBDLogic_Warn_GetRawMonitorItemByItemId(int itemId, OLMonitorItem lpOut);

    public native boolean OBDLogic_Warn_MonitorValueToMonitorItemValueByItemID(int kindID, OLMonitorValue value, OLMonitorItemValue lpOut);

    public native boolean OBDLogic_Warn_GetNumberMonitorItemMaxValueByItemId(int itemId, OLMonitorValue lpOut);

    public native boolean OBDLogic_Warn_GetNumberMonitorItemMinValueByItemId(int itemId, OLMonitorValue lpOut);

    /**
     * Returns the enumeration's item values as a new array instead of filling an argument.
     */
    public native OLMonitorItemValue[] OBDLogic_Warn_GetMonitorItemsInEnumByItemId(int itemId);

}
