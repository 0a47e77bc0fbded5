/*
 * Bridges the vehicle display part of a native OBD logic engine into Java. JNI native methods
 * create, edit, share, search and download display units, meters and skins, and stream monitor
 * values into a unit. A Handler brings asynchronous notices back to Java: postMsg queues a message
 * code with a native handle, and the handler later runs on its Looper thread. There it turns the
 * handle into a Java message object through the global adapter and calls the matching callback on
 * the VI manager. Most native calls return a boolean and fill a caller-supplied object. Searches
 * and downloads are Begin/End pairs, and search results are read through count and by-index
 * getters.
 */
package com.syrozo.obd_logic_frame.jni;

import android.os.Handler;
import android.os.Message;

import com.syrozo.obd_logic_frame.OLDelegateDataUpdateMsg;
import com.syrozo.obd_logic_frame.OLDelegateSearchMsg;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLMonitorItem;
import com.syrozo.obd_logic_frame.OLMonitorItemValue;
import com.syrozo.obd_logic_frame.OLMonitorValue;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIDashBoard;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeter;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeterBaseInfo;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeterPosInfo;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinIdxInfo;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinInfo;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIUnitIdxInfo;

import java.util.Date;

/**
 * Because msgHandler is built by a field initializer with Handler's no-argument constructor, an
 * instance must be constructed on a thread that has a Looper, and every posted notice is then
 * handled on that thread.
 */
public class AdapterVI {

    ////////////////////////////// Msg Post ////////////////////////////////////////////////
    ////////////////////////////// Msg Post ////////////////////////////////////////////////

    public boolean mNoProcUnitDataUpdatedMsg = false;  // 是否不处理单元自动更新的消息通知

    // msg .
    static final int Msg_onSearchSkinsFinished = 1;  // 查询皮肤完毕
    /**
     * These codes only need to be unique within this class: obtainMessage targets this adapter's
     * own handler, so AdapterWarn reusing 1 and 2 cannot collide with them.
     */
    static final int Msg_onSearchSkinsPicUpdated = 2;  // 皮肤图片下载完毕（或更新完毕）

    static final int Msg_onDownloadSkinFinished = 3;  // 下载皮肤完毕

    /**
     * Codes 4 to 6 follow the same search, picture-update and download pattern as the skin codes 1
     * to 3, but they are routed to the unit callbacks on the VI manager.
     */
    static final int Msg_onSearchUnitsFinished = 4;  // 查询单元完毕
    static final int Msg_onSearchUnitsPicUpdated = 5;  // 单元图片下载完毕（或更新完毕）
    static final int Msg_onDownloadUnitFinished = 6;  // 下载单元完毕

    /**
     * The only code whose payload is parsed as a data-update message instead of a search message;
     * see the last case in handleMessage.
     */
    static final int Msg_OnMonitorUnitUpdated = 7;

    ///////////////////////////////////////////////////////////////////////////////////////////////////
    public void postMsg(int msg, long param) {
        // The long param is autoboxed into a Long and stored as Message.obj. obtainMessage takes a
        // message from Android's pool and sets this handler as its target, so sendToTarget queues
        // it and returns without waiting. For example, postMsg(4, 42) later reaches the
        // Msg_onSearchUnitsFinished case with obj equal to 42L.
        msgHandler.obtainMessage(msg, param).sendToTarget();
    }   // UI msg

    /**
     * Bound to the Looper of the thread that constructed this adapter, so a postMsg call from any
     * other thread is handled on that thread.
     */
    MyMsgHandler msgHandler = new MyMsgHandler();

    class MyMsgHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // The global adapter is looked up on every message, and its parse methods turn the
            // native handle carried in obj into Java objects.
            AdapterGlobal cb = JniCtrlLayer.Create().mAdapterGlobal;
            // A code with no case here falls through the switch, and the message is dropped
            // without any callback.
            switch (msg.what) {
                case Msg_onSearchSkinsFinished: {
                    // A new message object is created for each notice. The parser fills it, and it
                    // is then passed on to the manager, so no two callbacks share one object.
                    OLDelegateSearchMsg msgData = new OLDelegateSearchMsg();
                    // (long)msg.obj unboxes the Long stored by postMsg; a message whose obj is
                    // null or not a Long would throw here before any callback runs.
                    cb.OBDLogic_Global_ParseDelegateSearchMsg((long)msg.obj, msgData);
                        // Parsing happens before this call, so the manager receives the already
                        // filled msgData.
                        OLMgrCtrl.GetCtrl().mMgrVI.procCallbackMsgSearchSkinsFinished(msgData);
                }
                break;
                // Same parse-then-dispatch steps as the case above, but the skins picture-updated
                // callback receives the result.
                case Msg_onSearchSkinsPicUpdated: {
                    OLDelegateSearchMsg msgData = new OLDelegateSearchMsg();
                    cb.OBDLogic_Global_ParseDelegateSearchMsg((long)msg.obj, msgData);
                    OLMgrCtrl.GetCtrl().mMgrVI.procCallbackMsgSearchSkinsPicUpdated(msgData);
                }
                break;
                // The code posted when a skin download completes, the counterpart of
                // OBDLogic_VI_BeginDownloadSkin and OBDLogic_VI_EndDownloadSkin below.
                case Msg_onDownloadSkinFinished: {
                    OLDelegateSearchMsg msgData = new OLDelegateSearchMsg();
                    cb.OBDLogic_Global_ParseDelegateSearchMsg((long)msg.obj, msgData);
                    OLMgrCtrl.GetCtrl().mMgrVI.procCallbackMsgDownloadSkinFinished(msgData);
                }
                break;
                // Handles the result notice for a unit search opened with
                // OBDLogic_VI_BeginSearchUnits.
                case Msg_onSearchUnitsFinished: {
                    OLDelegateSearchMsg msgData = new OLDelegateSearchMsg();
                    cb.OBDLogic_Global_ParseDelegateSearchMsg((long)msg.obj, msgData);
                        OLMgrCtrl.GetCtrl().mMgrVI.procCallbackMsgSearchUnitsFinished(msgData);
                }
                break;
                case Msg_onSearchUnitsPicUpdated: {
                    OLDelegateSearchMsg msgData = new OLDelegateSearchMsg();
                    cb.OBDLogic_Global_ParseDelegateSearchMsg((long)msg.obj, msgData);
                    OLMgrCtrl.GetCtrl().mMgrVI.procCallbackMsgSearchUnitsPicUpdated(msgData);
                }
                break;
                // The code posted when a unit download completes, the counterpart of
                // OBDLogic_VI_BeginDownloadUnit and OBDLogic_VI_EndDownloadUnit.
                case Msg_onDownloadUnitFinished: {
                    OLDelegateSearchMsg msgData = new OLDelegateSearchMsg();
                    cb.OBDLogic_Global_ParseDelegateSearchMsg((long)msg.obj, msgData);
                    OLMgrCtrl.GetCtrl().mMgrVI.procCallbackMsgDownloadUnitFinished(msgData);
                }
                break;
                // Unlike every other case, this one uses the data-update parser and
                // OLDelegateDataUpdateMsg, so a handle posted with code 7 has to be readable by
                // that parser.
                case Msg_OnMonitorUnitUpdated: {
                    OLDelegateDataUpdateMsg updateMsg = new OLDelegateDataUpdateMsg();
                    cb.OBDLogic_Global_ParseDelegateDataUpdateMsg((long)msg.obj, updateMsg);
                    OLMgrCtrl.GetCtrl().mMgrVI.procCallbackMsgMonitorUnitUpdated(updateMsg);
                }
                break;
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////

    // 创建一个单元
    public native  OLUuid   OBDLogic_VI_CreateUnit(OLVIDashBoard vIDashBoard, String title, String desc, int vehicleType);

    // * 是否存在单元
    public native  boolean  OBDLogic_VI_HasUnit(OLUuid itemIdx);

    // * 多少个单元
    public native  int   OBDLogic_VI_GetUnitCnt();

    // * 获取单元索引信息
    public native  boolean  OBDLogic_VI_GetUnitIdxInfo(OLUuid uuid, OLVIUnitIdxInfo info);

    // * (通过索引)获取单元索引信息. pos0开始
    public native  boolean  OBDLogic_VI_GetUnitIdxInfoByIdx(int pos, OLVIUnitIdxInfo info);

    // * 获取单元仪表盘信息
    public native  boolean  OBDLogic_VI_GetUnitDashBoard(OLUuid uuid, OLVIDashBoard board);

    // * 获取单元皮肤
    public native  boolean  OBDLogic_VI_GetUnitSkin(OLUuid uuid, OLVISkinInfo lpOut);

    // * 设置单元描述信息
    public native  boolean  OBDLogic_VI_SetUnitTitle(OLUuid uuid, String title);
    /**
     * Each unit attribute has its own setter keyed by the unit's OLUuid, and each reports its
     * outcome only as a boolean.
     */
    public native  boolean  OBDLogic_VI_SetUnitDesc(OLUuid uuid, String desc);
    public native  boolean  OBDLogic_VI_SetUnitSamplePic(OLUuid uuid, String path);
    // * 设置单元的仪表盘
    public native  boolean  OBDLogic_VI_SetUnitDashBoard(OLUuid uuid, OLVIDashBoard pDashBoard);
    public native  boolean  OBDLogic_VI_SetUnitVehicleType(OLUuid uuid, int vehicleType);

    // * (通过索引,下标0)获取配件信息较为坑爹些
    public  native  boolean  OBDLogic_VI_GetMeterInfoByMeterIdxInUnit(int meterIdx, OLUuid unitUuid, OLVIMeter meter);
    /**
     * Looks up a meter by its own uuid, where the method above looks it up by position, and fills
     * the caller-supplied OLVIMeter.
     */
    public  native  boolean  OBDLogic_VI_GetMeterInfoInUnit(OLUuid unitUuid, OLUuid meterUuid, OLVIMeter info);

    // * 插入一个单元到车辆
    public native  boolean  OBDLogic_VI_InsertUnitToVehicle(OLUuid vehicleUuid, OLUuid unitUuid, int pos);

    // * 离开车辆并删除单元
    public native  boolean  OBDLogic_VI_RemoveUnit(OLUuid uuid);
    // * 离开车辆并删除单元
    public native  boolean  OBDLogic_VI_RemoveUnitInVehicle(OLUuid vehicleUuid, OLUuid unitUuid);
    // * 清除车辆中的单元
    public native  boolean  OBDLogic_VI_ClearUnitInVehicle(OLUuid vehicleUuid, OLUuid unitUuid);
    // * (通过索引)将车辆中的的单元的位置对调. pos0开始
    public native  boolean  OBDLogic_VI_ExchangeUnitByPosInVehicle(int i, int j, OLUuid vehicleUuid);
    // * (通过索引)将车辆中的的单元替换成一个新的单元. pos0开始
    public native  boolean  OBDLogic_VI_ReplaceUnitByPosInVehicle(int i, int j, OLUuid vehicleUuid);

    // * 获取单元在开机车辆的创建时间
    public native  Date     OBDLogic_VI_GetUnitBeginTimeInVehicle(OLUuid vehicleUuid, OLUuid unitUuid);
    /**
     * Takes the same vehicle and unit uuids as the begin-time getter above and returns the result
     * as a Date object.
     */
    public native  Date     OBDLogic_VI_GetUnitEndTimeInVehicle(OLUuid vehicleUuid, OLUuid unitUuid);

    ////////////////////////////////////////////////////////////////////////////////////
    // * 共享单元给所有用户
    public  native  boolean  OBDLogic_VI_ShareUnit(OLUuid unitUuid);
    // * 取消共享
    public native  boolean  OBDLogic_VI_UnshareUnit(OLUuid unitUuid);
    // * 是否有共享
    public native  boolean  OBDLogic_VI_IsShareUnit(OLUuid unitUuid);
    // * 查询所有可以共享的单元
    public  native  boolean  OBDLogic_VI_BeginSearchUnits(int kind, int startPos, int size);
    /**
     * Closes the unit search opened by OBDLogic_VI_BeginSearchUnits. The has-result, count and
     * by-index getters below read that search's results.
     */
    public native  boolean  OBDLogic_VI_EndSearchUnits();
    public native  boolean  OBDLogic_VI_HasSearchUnitsRet();
    public native  int   OBDLogic_VI_GetSearchUnitsCnt();
    public native  boolean  OBDLogic_VI_GetSearchUnitIdxInfoByIdx(int idx, OLVIUnitIdxInfo lpOut);
    /**
     * Returns an int, whereas the Begin call that opens the search returns a boolean.
     */
    public native  int   OBDLogic_VI_NextSearchUnits();
    public native  int   OBDLogic_VI_GetSearchUnitsLastSortKind();
    public native  Date     OBDLogic_VI_GetSearchUnitsLastTime();
    ////////////////////////////////////////////////////////////////////////////////////
    // * (共享单元)使用共享单元
    public  native  boolean  OBDLogic_VI_UseUnit(OLUuid unitUuid);
    // * (共享单元)使用父单元
    public  native  boolean  OBDLogic_VI_IsUseParentUnit(OLUuid unitUuid);
    // * (共享单元)下载单元
    public  native  boolean  OBDLogic_VI_BeginDownloadUnit(OLUuid unitUuid, int flag);
    /**
     * Closes a download started by OBDLogic_VI_BeginDownloadUnit. The matching notice code in this
     * class is Msg_onDownloadUnitFinished.
     */
    public  native  boolean  OBDLogic_VI_EndDownloadUnit();

    ////////////////////////////////////////////////////////////////////////////////////
    // * 车辆单元数量
    public  native  int   OBDLogic_VI_GetUnitCntInVehicle(OLUuid vehicleUuid);
    // * 是否有对应的单元
    public native  boolean  OBDLogic_VI_HasUnitInVehicle(OLUuid vehicleUuid, OLUuid unitUuid);
    // * (通过索引,下标0)获取单元索引信息
    public  native  boolean  OBDLogic_VI_GetUnitIdxInfoByUnitIdxInVehicle(int meterIdx, OLUuid vehicleUuid, OLVIUnitIdxInfo info);
    // * 获取单元种类
    public  native  int   OBDLogic_VI_GetUnitKind(OLUuid unitUuid);
    // * 车辆获取单元统计
    public  native  boolean  OBDLogic_VI_GetUnitMeterStatValueInVehicle(OLUuid vehicleUuid, OLUuid unitUuid, int statKind, OLUuid meterUuid, OLMonitorValue value);

    ////////////////////////////////////////////////////////////////////////////////////

    // * 单元编辑
    // * 开始编辑单元
    public  native  int   OBDLogic_VI_BeginEditUnit();
    // * 结束编辑单元 草稿
    public  native  int   OBDLogic_VI_EndEditUnit();
    // * 创建一个配件到草稿title
    public native  OLUuid   OBDLogic_VI_CreateMeter(OLVIMeterPosInfo pos, int graphicType, int itemType, boolean useBg, int uuid1, OLUuid uuid2);
    // * 获取图形
    public  native  int   OBDLogic_VI_GetMeterGraphicTypeInUnit(OLUuid uuid, OLUuid meterUuid);
    public  native  int   OBDLogic_VI_GetMeterCntInUnit(OLUuid uuid);
    /**
     * Returns the enumeration's item values as a new array instead of filling an argument, and
     * takes a single int.
     */
    public  native  OLMonitorItemValue[] OBDLogic_VI_GetMonitorItemsInEnumByItemId(int pVIMeterBaseInfo);

    // * 获取图形
    public  native  boolean  OBDLogic_VI_GetMeterPosInfoInUnit(OLUuid uuid, OLUuid meterUuid, OLVIMeterPosInfo lpOut);
    /**
     * These meter operations identify the unit and the meter by separate uuids, and the argument
     * order varies: ExchangeMeterInUnit takes both meter uuids before the unit uuid, while
     * ReplaceMeterByPosInUnit takes the unit, then a position, then the meter.
     */
    public native  boolean  OBDLogic_VI_RemoveMeterInUnit(OLUuid unitUuid, OLUuid sub);
    public native  boolean  OBDLogic_VI_IsMeterShowedInUnit(OLUuid unitUuid, OLUuid sub);
    public native  boolean  OBDLogic_VI_SetMeterShowdedInUnit(OLUuid unitUuid, boolean show, OLUuid sub);
    public native  boolean  OBDLogic_VI_ExchangeMeterInUnit(OLUuid firstMeterUuid, OLUuid secondMeterUuid, OLUuid unitUuid);
    public native  boolean  OBDLogic_VI_ReplaceMeterByPosInUnit(OLUuid unitUuid, int pos, OLUuid meterUuid);

    // * 判断配件是否支持图形
    public native  boolean  OBDLogic_VI_IsMeterSupportGraphicTypeInUnit(OLUuid uuid, int graphicType, OLUuid meterUuid);
    /**
     * Used with the count method below: get the count for the unit and meter first, then pass each
     * index i within that count here to read one supported graphic type.
     */
    public native  int   OBDLogic_VI_GetMeterSupportGraphicTypeByIdxInUnit(OLUuid unitUuid, int i, OLUuid meterUuid2);
    public native  int   OBDLogic_VI_GetMeterSupportGraphicTypeCntInUnit(OLUuid unitUuid, OLUuid meterUuid);

    // * 设置配件基本信息
    public  native  boolean  OBDLogic_VI_SetMeterBaseInfoInUnit(OLUuid uuid, OLVIMeterBaseInfo lpMeter, OLUuid meterUuid);

    // * 获取配件基本信息
    public native  String OBDLogic_VI_GetMeterShowTitleInUnit(OLUuid unitUuid, OLUuid meterUuid);
    /**
     * Returns the meter's unit text as a String, in the same way as the title getter above.
     */
    public native  String OBDLogic_VI_GetMeterShowUnitInUnit(OLUuid unitUuid, OLUuid meterUuid);

    // * 获取配件
    public native  boolean  OBDLogic_VI_GetMeterSkin(OLUuid unitUuid, OLUuid meterUuid, OLVISkinInfo lpOut);
    /**
     * Visibility queries for a meter's title, unit and statistic values; the statistic variants
     * also take a statKind int before the meter uuid.
     */
    public native  boolean  OBDLogic_VI_IsMeterTitleShowedInUnit(OLUuid uuid, OLUuid meterUuid);
    public native  boolean  OBDLogic_VI_IsMeterUnitShowedInUnit(OLUuid uuid, OLUuid meterUuid);
    public native  boolean  OBDLogic_VI_IsMeterStatValueShowedInUnit(OLUuid uuid, int statKind, OLUuid meterUuid);
    public native  boolean  OBDLogic_VI_IsMeterSupportStatValueInUnit(OLUuid uuid, int statKind, OLUuid meterUuid);
    /**
     * These setters mirror the queries above. The show flag or statKind comes between the unit
     * uuid and the meter uuid.
     */
    public native  boolean  OBDLogic_VI_SetMeterPosInfoInUnit(OLUuid unitUuid, OLVIMeterPosInfo lpIn, OLUuid meterUuid);
    public native  boolean  OBDLogic_VI_SetMeterTitleShowedInUnit(OLUuid unitUuid, boolean show, OLUuid meterUuid);
    public native  boolean  OBDLogic_VI_SetMeterUnitShowedInUnit(OLUuid unitUuid, boolean show, OLUuid meterUuid);

    public native  boolean  OBDLogic_VI_SetMeterStatValueShowedInUnit(OLUuid unitUuid, int statKind, boolean show, OLUuid meterUuid);
    /**
     * Meant to be checked against OBDLogic_VI_IsMeterSupportGraphicTypeInUnit, which takes the
     * same uuid and graphicType inputs.
     */
    public native  boolean  OBDLogic_VI_SetMeterGraphicTypeInUnit(OLUuid unitUuid, int graphicType, OLUuid meterUuid);

    // * 下载配件
    public native  boolean  OBDLogic_VI_BeginDownloadSkin(OLUuid uuid, int flag);
    /**
     * Closes a skin download started by OBDLogic_VI_BeginDownloadSkin. The matching notice code in
     * this class is Msg_onDownloadSkinFinished.
     */
    public native  boolean  OBDLogic_VI_EndDownloadSkin();

    /**
     * Reads one result of a skin search opened by OBDLogic_VI_BeginSearchSkins further below.
     */
    public native  boolean  OBDLogic_VI_GetSearchSkinIdxInfoByIdx(int idx, OLVISkinIdxInfo lpOut);

    ////////////////////////////////////////////////////////////////////////////////////

    // * 直接将(在线或者设备上的)数据流转到UUID所指定的显示单元中
    public  native  boolean  OBDLogic_VI_BeginMonitorUnit(OLUuid unitUuid, int flag);
    // * 根据设备固件版本号来创建配置并进行动态数据流显示
    public native  boolean  OBDLogic_VI_BeginOuterMonitorUnit(String verStr, int flag);
    // * 结束动态数据流的传送
    public native  boolean  OBDLogic_VI_EndMonitorUnit();

    // * 监控项
    public native  int   OBDLogic_VI_GetRawMonitorItemCnt();
    /**
     * The raw monitor item table can be read by position, within the count from
     * OBDLogic_VI_GetRawMonitorItemCnt, or by item id.
     */
    public native  boolean  OBDLogic_VI_GetRawMonitorItemByItemIdx(int idx, OLMonitorItem lpOut);
    public native  boolean  OBDLogic_VI_GetRawMonitorItemByItemId(int itemId, OLMonitorItem lpOut);
    public native  boolean  OBDLogic_VI_IsUnitItemSupport(int itemId);
    public native  boolean  OBDLogic_VI_IsSupportGraphicTypeByItemId(int itemId, int graphicType);

    // 接口函数 getRawDoubleValueGetBaseMonitorHoldDecimalBitCnt
    public native  int OBDLogic_VI_GetRawDoubleValueGetBaseMonitorHoldDecimalBitCnt(int monitorIdx);
    /**
     * Converts a raw monitor value into an item value for the given item id. The next method also
     * takes the meter's base info into account.
     */
    public native  boolean OBDLogic_VI_MonitorValueToMonitorItemValueByItemID(int kindID, OLMonitorValue value, OLMonitorItemValue lpOut);
    public  native  boolean OBDLogic_VI_MonitorValueToMonitorItemValueByItemIDByMeterBaseInfo(int itemId, OLVIMeterBaseInfo meter, OLMonitorValue value, OLMonitorItemValue lpOut);

    /**
     * Bounds of a numeric monitor item, written into the caller-supplied OLMonitorValue.
     */
    public  native  boolean OBDLogic_VI_GetNumberMonitorItemMaxValueByItemId(int itemId, OLMonitorValue lpOut);
    public  native  boolean OBDLogic_VI_GetNumberMonitorItemMinValueByItemId(int itemId, OLMonitorValue lpOut);

    public  native  boolean  OBDLogic_VI_MeterMonitorValueToMonitorItemValue(OLUuid vehicleUuid, OLUuid unitUuid, OLMonitorValue lpIn, OLMonitorItemValue lpOut);

    // * 车辆-配件
    // * 新增(使用)皮肤
    public native  boolean  OBDLogic_VI_UseSkin(OLUuid skinUuid);
    /**
     * The skin uuid comes before the vehicle uuid here, the reverse of
     * OBDLogic_VI_InsertUnitToVehicle.
     */
    public native  boolean  OBDLogic_VI_InsertSkinToVehicle(OLUuid skinUuid, OLUuid vehicleUuid, int pos);

    // * 替换车辆中的对应配件
    public  native  boolean  OBDLogic_VI_ReplaceSkinByPosInVehicle(int i, int j, OLUuid vehicleUuid);

    // * 是否有对应的配件
    public native  boolean  OBDLogic_VI_HasSkin(OLUuid pOut0);
    public native  boolean  OBDLogic_VI_HasSkinInVehicle(OLUuid pOut, OLUuid pOut0);

    // * 查询对应的配件
    public  native  boolean  OBDLogic_VI_BeginSearchSkins(int startPos, int size, int sortBy);
    /**
     * Skin search follows the same Begin/End steps as unit search, but
     * OBDLogic_VI_BeginSearchSkins takes sortBy as its last argument instead of a leading kind.
     */
    public  native  boolean  OBDLogic_VI_EndSearchSkins();
    public  native  boolean  OBDLogic_VI_HasSearchSkinsRet();
    public  native  int   OBDLogic_VI_GetSearchSkinsCnt();
    public  native  int   OBDLogic_VI_NextSearchSkins();
    public  native  int   OBDLogic_VI_GetSearchSkinsLastSortKind();
    public  native  Date     OBDLogic_VI_GetSearchSkinsLastTime();

    public  native  boolean  OBDLogic_VI_IsUseParentSkin(OLUuid uuid);

    // * 车辆配件数量
    public  native  int   OBDLogic_VI_GetSkinCntInVehicle(OLUuid vehicleUuid);

    // * (通过索引,下标0)获取配件信息较为坑爹些
    public  native  boolean  OBDLogic_VI_GetSkinIdxInfoByIdxInVehicle(int idx, OLUuid vehicleUuid, OLVISkinIdxInfo lpOut);

    // * 配件数量
    public  native  int   OBDLogic_VI_GetSkinCnt();

    // * 是否有对应的配件
    public native  boolean  OBDLogic_VI_GetSkinIdxInfo(OLUuid skinUuid, OLVISkinIdxInfo lpOut);

    // * 通过配件索引获取配件索引信息
    public native  boolean  OBDLogic_VI_GetSkinIdxInfoByIdx(int idx, OLVISkinIdxInfo lpOut);

    // * 获取配件信息
    public  native  boolean  OBDLogic_VI_GetSkinInfo(OLUuid uuid, OLVISkinInfo lpOut);

    // * 离开车辆并删除皮肤
    public native  boolean  OBDLogic_VI_RemoveSkin(OLUuid uuid);
    /**
     * Scoped to one vehicle, whereas OBDLogic_VI_RemoveSkin takes only the skin uuid.
     */
    public  native  boolean  OBDLogic_VI_RemoveSkinInVehicle(OLUuid vehicleUuid, OLUuid skinUuid);

    // * 将车辆中的的配件的位置对调
    public  native  boolean  OBDLogic_VI_ExchangeSkinByPosInVehicle(int i, int j, OLUuid vehicleUuid);

}
