/*
 * Bridges the native diagnostics engine and Java in both directions. Going out, the native
 * declarations let Java drive unit searches and downloads, unit checks, check sessions, ClearTC
 * and report searches and reads. Most of these are Begin/End pairs or count-plus-index getters
 * that fill objects the caller supplies. Coming in, postMsg wraps a message code and a native
 * message handle in an Android Message. MyMsgHandler later decodes that handle through
 * AdapterGlobal into a search or diagnostic message object and passes it to the matching callback
 * on the diagnostics manager, so codes, switch cases and manager callbacks must stay aligned one
 * to one.
 */
package com.syrozo.obd_logic_frame.jni;

import android.os.Handler;
import android.os.Message;

import com.syrozo.obd_logic_frame.OLDelegateDiagMsg;
import com.syrozo.obd_logic_frame.OLDelegateSearchMsg;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLMonitorItem;
import com.syrozo.obd_logic_frame.OLMonitorItemValue;
import com.syrozo.obd_logic_frame.OLMonitorValue;
import com.syrozo.obd_logic_frame.OLMonitorValueSamples;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_diag.OLDiagCheckSession;
import com.syrozo.obd_logic_frame.mgr_diag.OLDiagDashBoard;
import com.syrozo.obd_logic_frame.mgr_diag.OLDiagModeItemValue;
import com.syrozo.obd_logic_frame.mgr_diag.OLDiagReportInfo;
import com.syrozo.obd_logic_frame.mgr_diag.OLDiagTraceLeafCond;
import com.syrozo.obd_logic_frame.mgr_diag.OLDiagTraceSatisfyValueUnion;
import com.syrozo.obd_logic_frame.mgr_diag.OLDiagUnitIdxInfo;

import java.util.Date;

public class AdapterDiag {
	/**
	 * Message codes shared by callers of postMsg and by the switch in MyMsgHandler. A code outside
	 * 1 to 12 matches no case, so it is dropped without its handle being parsed. Codes 1, 2, 9 and
	 * 10 are decoded as search messages; 3 to 8, 11 and 12 as diagnostic messages.
	 */
	final static int Msg_onSearchUnitsFinished = 1;
	final static int Msg_onDownloadUnitFinished = 2;
	final static int Msg_onCheckModeUnitBegin = 3;
	final static int Msg_onCheckModeUnitStep = 4;
	final static int Msg_onCheckTraceUnitBegin = 5;
	final static int Msg_onCheckTraceUnitStep = 6;
	final static int Msg_onCheckUnitFinished = 7;
	final static int Msg_onClearTCFinished = 8;
	final static int Msg_onSearchReportsFinished = 9;
	final static int Msg_onDownloadReportFinished = 10;
	final static int Msg_onCheckSessionSteped = 11;
	final static int Msg_onCheckSessionFinished = 12;
	
	/**
	 * Built with Handler's no-argument constructor while AdapterDiag is constructed, so it binds
	 * to the Looper of the constructing thread. That thread must already have a Looper or
	 * construction throws, and every handleMessage callback runs on that thread.
	 */
	MyMsgHandler msgHandler = new MyMsgHandler();
    /**
     * Callable from any thread, because Handler queues the message for its own Looper. The long
     * handle is autoboxed into a Long that becomes the Message obj. The handle is only read later,
     * when handleMessage parses it, not at post time.
     */
    public void postMsg(int what, long msg) {
    	msgHandler.obtainMessage(what, msg).sendToTarget();
    }
	
    // Parses the native message handle and forwards it to the diagnostics manager
    static class MyMsgHandler extends Handler {
    	@Override
    	public void handleMessage(Message msg) {
    		// Fetched anew for every message rather than cached in the handler, so it is whatever
    		// JniCtrlLayer.Create() yields at delivery time.
    		AdapterGlobal mAdapterGlobal = JniCtrlLayer.Create().mAdapterGlobal;
    		switch(msg.what){
    		case Msg_onSearchUnitsFinished:
    		{
    			// Each case allocates a fresh message object, lets the native parser fill it from
    			// the handle, and only then hands it to the manager. Swapping the last two steps
    			// would deliver an unfilled object.
    			OLDelegateSearchMsg myMsg = new OLDelegateSearchMsg();
    			// The cast unboxes the Long stored by postMsg. A message with a null obj reaching
    			// this case would throw NullPointerException here.
    			mAdapterGlobal.OBDLogic_Global_ParseDelegateSearchMsg((long)msg.obj, myMsg);
    			OLMgrCtrl.GetCtrl().mMgrDiag.procCallbackMsgSearchUnitsFinished(myMsg);
    			break;
    		}
    		case Msg_onDownloadUnitFinished:
    		{
    			OLDelegateSearchMsg myMsg = new OLDelegateSearchMsg();
    			mAdapterGlobal.OBDLogic_Global_ParseDelegateSearchMsg((long)msg.obj, myMsg);
    			OLMgrCtrl.GetCtrl().mMgrDiag.procCallbackMsgDownloadUnitFinished(myMsg);
    			break;
    		}
    		case Msg_onCheckModeUnitBegin:{
    			// Diagnostic codes pair OLDelegateDiagMsg with ParseDelegateDiagMsg. A new code
    			// must use the parser whose message type its manager callback expects.
    			OLDelegateDiagMsg myMsg = new OLDelegateDiagMsg();
    			mAdapterGlobal.OBDLogic_Global_ParseDelegateDiagMsg((long)msg.obj, myMsg);
    			OLMgrCtrl.GetCtrl().mMgrDiag.procCallbackMsgCheckModeUnitBegin(myMsg);
    			break;
    		}
    		case Msg_onCheckModeUnitStep:
    		{
    			OLDelegateDiagMsg myMsg = new OLDelegateDiagMsg();
    			mAdapterGlobal.OBDLogic_Global_ParseDelegateDiagMsg((long)msg.obj, myMsg);
    			OLMgrCtrl.GetCtrl().mMgrDiag.procCallbackMsgCheckModeUnitStep(myMsg);
    			break;
    		}
    		case Msg_onCheckTraceUnitBegin:
    		{
    			OLDelegateDiagMsg myMsg = new OLDelegateDiagMsg();
    			mAdapterGlobal.OBDLogic_Global_ParseDelegateDiagMsg((long)msg.obj, myMsg);
    			OLMgrCtrl.GetCtrl().mMgrDiag.procCallbackMsgCheckTraceUnitBegin(myMsg);
    			break;
    		}
    		case Msg_onCheckTraceUnitStep:
    		{
    			OLDelegateDiagMsg myMsg = new OLDelegateDiagMsg();
    			mAdapterGlobal.OBDLogic_Global_ParseDelegateDiagMsg((long)msg.obj, myMsg);
    			OLMgrCtrl.GetCtrl().mMgrDiag.procCallbackMsgCheckTraceUnitStep(myMsg);
    			break;
    		}
    		case Msg_onCheckUnitFinished:{
    			OLDelegateDiagMsg myMsg = new OLDelegateDiagMsg();
    			mAdapterGlobal.OBDLogic_Global_ParseDelegateDiagMsg((long)msg.obj, myMsg);
    			OLMgrCtrl.GetCtrl().mMgrDiag.procCallbackMsgCheckUnitFinished(myMsg);
    			break;
    		}
    		case Msg_onClearTCFinished:{
    			OLDelegateDiagMsg myMsg = new OLDelegateDiagMsg();
    			mAdapterGlobal.OBDLogic_Global_ParseDelegateDiagMsg((long)msg.obj, myMsg);
    			OLMgrCtrl.GetCtrl().mMgrDiag.procCallbackMsgClearTCFinished(myMsg);
    			break;
    		}
    		case Msg_onSearchReportsFinished:
    		{
    			OLDelegateSearchMsg myMsg = new OLDelegateSearchMsg();
    			mAdapterGlobal.OBDLogic_Global_ParseDelegateSearchMsg((long)msg.obj, myMsg);
    			OLMgrCtrl.GetCtrl().mMgrDiag.procCallbackMsgSearchReportsFinished(myMsg);
    			break;
    		}
    		case Msg_onDownloadReportFinished:{
    			OLDelegateSearchMsg myMsg = new OLDelegateSearchMsg();
    			mAdapterGlobal.OBDLogic_Global_ParseDelegateSearchMsg((long)msg.obj, myMsg);
    			OLMgrCtrl.GetCtrl().mMgrDiag.procCallbackMsgDownloadReportFinished(myMsg);
    			break;
    		}
    		case Msg_onCheckSessionSteped:{
    			OLDelegateDiagMsg myMsg = new OLDelegateDiagMsg();
    			mAdapterGlobal.OBDLogic_Global_ParseDelegateDiagMsg((long)msg.obj, myMsg);
    			OLMgrCtrl.GetCtrl().mMgrDiag.procCallbackMsgCheckSessionSteped(myMsg);
    			break;
    		}
    		case Msg_onCheckSessionFinished:{
    			OLDelegateDiagMsg myMsg = new OLDelegateDiagMsg();
    			mAdapterGlobal.OBDLogic_Global_ParseDelegateDiagMsg((long)msg.obj, myMsg);
    			OLMgrCtrl.GetCtrl().mMgrDiag.procCallbackMsgCheckSessionFinished(myMsg);
    			break;
    		}
    		}
    	}
    }
	
    // 基本设置函数族
	public native int		OBDLogic_Diag_GetSearchUnitsCnt();
	/**
	 * Passes the caller's OLDiagUnitIdxInfo by reference so the native side can write into it, and
	 * the boolean result is returned separately. The same count-then-index-getter shape recurs
	 * throughout this class.
	 */
	public native boolean	OBDLogic_Diag_GetSearchUnitIdxInfoByIdx(int in_idx, OLDiagUnitIdxInfo in_out_unitIdxInfoRet);
	public native boolean	OBDLogic_Diag_HasSearchUnitsRet();
	/**
	 * Opens the unit search with a start index, desired count and sort kind. EndSearchUnits is the
	 * matching close, and NextSearchUnits reports an int rather than a boolean.
	 */
	public native boolean	OBDLogic_Diag_BeginSearchUnits(int in_beginIdx, int in_desiredCnt, int in_sortKind);
	public native int		OBDLogic_Diag_NextSearchUnits();
	public native int		OBDLogic_Diag_GetSearchUnitsLastSortKind();
	public native Date		OBDLogic_Diag_GetSearchUnitsLastTime();
	public native boolean	OBDLogic_Diag_EndSearchUnits();
	public native boolean	OBDLogic_Diag_BeginDownloadUnit(OLUuid in_check_UnitUuid, int in_desiredCnt);
	public native boolean	OBDLogic_Diag_EndDownloadUnit();
	public native int		OBDLogic_Diag_GetUnitCnt();
	public native int		OBDLogic_Diag_GetUnitDiagKindAtIdx(int in_idx);
	public native int		OBDLogic_Diag_GetUnitDiagKindByUuid(OLUuid uuid);
	public native boolean	OBDLogic_Diag_GetUnitIdxInfoByIdx(int in_idx, OLDiagUnitIdxInfo in_out_unitIdxInfoRet);
	/**
	 * Unlike most methods here, returns a new OLUuid instead of writing into an argument.
	 */
	public native OLUuid 	OBDLogic_Diag_CreateUnit(OLDiagDashBoard in_dashBoard, String in_title, String in_desc, int in_vehicleType);
	public native boolean	OBDLogic_Diag_HasUnit(OLUuid in_unit_uuid);
	public native boolean	OBDLogic_Diag_RemoveUnit(OLUuid in_unit_uuid);
	public native boolean	OBDLogic_Diag_GetUnitDashBoard(OLUuid in_unit_uuid, OLDiagDashBoard out_dashBoardRet);
	public native boolean	OBDLogic_Diag_SetUnitDashBoard(OLUuid in_unit_uuid, OLDiagDashBoard in_dashBoard);
	public native boolean	OBDLogic_Diag_SetUnitTitle(OLUuid in_unit_uuid, String in_title);
	public native boolean	OBDLogic_Diag_SetUnitDesc(OLUuid in_unit_uuid, String in_desc);
	public native boolean	OBDLogic_Diag_SetUnitVehicleType(OLUuid in_unit_uuid, int in_vehicleType);
	public native boolean	OBDLogic_Diag_GetUnitIdxInfo(OLUuid in_unit_uuid, OLDiagUnitIdxInfo in_out_unitIdxInfoRet);
	public native boolean 	OBDLogic_Diag_IsUseParentUnit(OLUuid out_unit_uuid_InVehicle);
	public native boolean 	OBDLogic_Diag_IsShareUnit(OLUuid out_unit_uuid_InVehicle);
	public native boolean 	OBDLogic_Diag_IsCanRunUnit(OLUuid check_unit_uuid_InVehicle);
	public native boolean 	OBDLogic_Diag_ShareUnit(OLUuid check_unit_uuid_InVehicle);
	public native boolean 	OBDLogic_Diag_UnshareUnit(OLUuid check_unit_uuid_InVehicle);
	public native boolean 	OBDLogic_Diag_UseUnit(OLUuid parent_unit_uuid_InVehicle);
	public native int		OBDLogic_Diag_GetUnitCntInVehicle(OLUuid out_batch_check_uuid_InVehicle);
	/**
	 * This listing and the trace and mode listings below share one parameter shape: an index, an
	 * OLUuid and an OLDiagUnitIdxInfo. Each is paired with a Get...CntInVehicle count call that
	 * takes the same OLUuid.
	 */
	public native boolean 	OBDLogic_Diag_GetUnitIdxInfoByUnitIdxInVehicle(
				int in_unitIdx_InVehicle, 
				OLUuid out_batch_check_unit_uuid_InVehicle, 
				OLDiagUnitIdxInfo out_unitInfo);
	
	public native boolean OBDLogic_Diag_IsSupportTraceMonitorItem(int fragDataSpan);
	
	public native int		OBDLogic_Diag_GetCurModeReportItemCnt(int in_curModeReportResolution);
	public native boolean	OBDLogic_Diag_IsCurModeReportOK();
	/**
	 * The fully qualified return type names the same class as the OLDiagModeItemValue import, so
	 * it matches the return type of GetRelModeReportItemValue below.
	 */
	public native com.syrozo.obd_logic_frame.mgr_diag.OLDiagModeItemValue	OBDLogic_Diag_GetCurModeReportItemValue(int in_curModeReportResolution, int in_idx);

	public native boolean	OBDLogic_Diag_IsSupportModeMonitorItem(int modeItemID);

	public native int		OBDLogic_Diag_GetRawModeMonitorItemCnt();
	public native boolean	OBDLogic_Diag_GetRawModeMonitorItemByItemIdx(int in_idx, OLMonitorItem out_itemInfoRet);
	public native boolean	OBDLogic_Diag_GetRawModeMonitorItemByItemId(int in_item_id, OLMonitorItem out_itemInfoRet);
	
	public native boolean	OBDLogic_Diag_IsSupportModeSubMonitorItem(int modeSubItemID, int monitorItemID);
	
	public native int		OBDLogic_Diag_GetRawModeMonitorSubItemCntByItemId(int in_itemID);
	public native boolean	OBDLogic_Diag_GetRawModeMonitorSubItemByItemIdAndSubItemIdx(int in_itemID, int in_idx,  OLMonitorItem out_subItemInfoRet);
	public native boolean	OBDLogic_Diag_GetRawModeMonitorSubItemByItemIdAndSubItemId(int in_itemID, int in_subItemID, OLMonitorItem out_subItemInfoRet);
	
	public native int		OBDLogic_Diag_GetTraceUnitCntInVehicle(OLUuid out_batch_check_uuid_InVehicle);
	public native boolean 	OBDLogic_Diag_GetTraceUnitIdxInfoByUnitIdxInVehicle(
				int in_unitIdx_InVehicle, 
				OLUuid out_batch_check_unit_uuid_InVehicle, 
				OLDiagUnitIdxInfo out_unitInfo);
	
	public native int		OBDLogic_Diag_GetModeUnitCntInVehicle(OLUuid out_batch_check_uuid_InVehicle);
	public native boolean 	OBDLogic_Diag_GetModeUnitIdxInfoByUnitIdxInVehicle(
				int in_unitIdx_InVehicle, 
				OLUuid out_batch_check_unit_uuid_InVehicle, 
				OLDiagUnitIdxInfo out_unitInfo);
	public native boolean 	OBDLogic_Diag_HasUnitInVehicle(
			OLUuid in_beginDiagUuid_InVehicle,
			OLUuid in_check_uuid);
	
	/**
	 * Being void, it can report only through the three objects it is given or through native-side
	 * state, with in_condLeaf as the input.
	 */
	public native void	OBDLogic_Diag_TraceLeafCondToMonitorItemAndMonitorValueAndMonitorItemValue(
				OLDiagTraceLeafCond in_condLeaf,
				OLMonitorItem out_ruleItem, 
				OLMonitorValue out_ruleVal, 
				OLMonitorItemValue out_valRet);
	
	/**
	 * Returns an array in one call instead of the count-plus-index pattern used by the raw monitor
	 * item getters.
	 */
	public native OLMonitorItemValue[] OBDLogic_Diag_GetTraceMonitorItemsInEnumByItemId(int modeItemID);
	
	/**
	 * The Begin and End variants take identical arguments and differ only in which condition list
	 * of the unit they target; in_idx selects the leaf.
	 */
	public native boolean	OBDLogic_Diag_SetTraceUnitBeginCondLeafSatisfyValueByLeafIdx(
			OLUuid in_unit_uuid,
			int in_idx,
			OLDiagTraceSatisfyValueUnion in_condLeaf_satisfyValue);
	public native boolean	OBDLogic_Diag_SetTraceUnitEndCondLeafSatisfyValueByLeafIdx(
			OLUuid in_unit_uuid,
			int in_idx,
			OLDiagTraceSatisfyValueUnion in_condLeaf_satisfyValue);
	/**
	 * BeginCheckUnit reports a boolean, but EndCheckUnit returns an int and takes in_save, so
	 * callers must handle the two results differently.
	 */
	public native boolean	OBDLogic_Diag_BeginCheckUnit(OLUuid uuid, int fragDataSpan);
	public native int		OBDLogic_Diag_EndCheckUnit(boolean in_save, OLUuid uuid);

	/**
	 * Apart from CSMBeginSession and CSMEndSession, the CSMCur calls below take no session
	 * argument, so the session they act on lives on the native side. Callers should therefore keep
	 * those calls between CSMBeginSession and CSMEndSession.
	 */
	public native int	OBDLogic_Diag_CSMBeginSession(OLUuid smdAry, OLDiagCheckSession out_session);
	public native int	OBDLogic_Diag_CSMCurGetSession(OLDiagCheckSession out_session);
	/**
	 * Picture and video paths are addressed by index. CSMCurGetPicCount and CSMCurGetVedioCount
	 * give the counts, and the push and RemoveByIdx calls change them.
	 */
	public native String OBDLogic_Diag_CSMCurGetPicFilePathByIdx(int idx);
	public native String OBDLogic_Diag_CSMCurGetVedioFilePathByIdx(int idx);
	public native int	OBDLogic_Diag_CSMCurPushPic(String picFilePath);
	public native int	OBDLogic_Diag_CSMCurPushVedio(String vedioFilePath);
	/**
	 * CSMCurBeginDiagnose and CSMCurEndDiagnose bracket a diagnosis in the current session and
	 * both take a unit OLUuid. Only the end call takes the saveToServer flag.
	 */
	public native int	OBDLogic_Diag_CSMCurBeginDiagnose(int jsonFmt, OLUuid smdAry_unit_uuid);
	
	public native int	OBDLogic_Diag_CSMCurRemovePicByIdx(int idx);
	public native int	OBDLogic_Diag_CSMCurRemoveVedioByIdx(int idx);
	
	public native int	OBDLogic_Diag_CSMCurGetReportCount();
	public native int	OBDLogic_Diag_CSMCurGetReportInfoByIdx(int idx, OLDiagReportInfo out_reportInfo);
	public native int	OBDLogic_Diag_CSMCurGetReportKindByIdx(int idx);
	public native int	OBDLogic_Diag_CSMCurGetReportUnitByIdx(int idx, OLUuid out_unit_uuid_InVehicle);
	
	public native int	OBDLogic_Diag_CSMCurRemoveReportByIdx(int idx);
	
	public native int	OBDLogic_Diag_CSMCurGetPicCount();
	public native int	OBDLogic_Diag_CSMCurGetVedioCount();
	public native int	OBDLogic_Diag_CSMCurSendSessionToServer(int sessionFmt);
	public native int	OBDLogic_Diag_CSMCurEndDiagnose(boolean saveToServer, OLUuid smdAry_unit_uuid);
	public native int	OBDLogic_Diag_CSMEndSession();
	
	public native boolean OBDLogic_Diag_BeginClearTC(int fragDataSpan);
	public native boolean	OBDLogic_Diag_EndClearTC();
	
	public native boolean	OBDLogic_Diag_RemoveUnitInVehicle(OLUuid InnerNumId_SensorOrModule, OLUuid unit_uuid);
	public native boolean	OBDLogic_Diag_InsertUnitToVehicleAtPos(OLUuid SensorOrModule, OLUuid unit_uuid, int pos);
	
	/**
	 * Both edit the unit list named by batch_check_uuid_InVehicle using integer positions.
	 * RemoveUnitInVehicle and InsertUnitToVehicleAtPos above instead identify the unit by OLUuid.
	 */
	public native boolean	OBDLogic_Diag_ReplaceUnitByPosInVehicle(int in_unitIdx_InVehicle, int in_newUnitIdx, OLUuid batch_check_uuid_InVehicle);
	public native boolean	OBDLogic_Diag_ExchangeUnitByPosInVehicle(int in_unitIdx_A_InVehicle, int in_unitIdx_B_InVehicle, OLUuid batch_check_uuid_InVehicle);
	
	/**
	 * The Rel mode report calls mirror the Cur ones declared earlier: an OK check, an item count
	 * per resolution, and an item getter taking that resolution plus an index.
	 */
	public native boolean	OBDLogic_Diag_IsRelModeReportOK();
	public native int		OBDLogic_Diag_GetRelModeReportItemCnt(int in_relModeReportResolution);
	public native OLDiagModeItemValue	OBDLogic_Diag_GetRelModeReportItemValue(int in_relModeReportResolution, int in_idx);
	
	public native int		OBDLogic_Diag_GetRawTraceMonitorItemCnt();
	public native boolean	OBDLogic_Diag_GetRawTraceMonitorItemByItemIdx(int in_idx, OLMonitorItem out_itemInfoRet);
	
	public native boolean	OBDLogic_Diag_GetRawTraceMonitorItemByItemId(int in_id, OLMonitorItem out_itemInfoRet);
	
	/**
	 * Rel and Cur trace report getters come in parallel sets: check item count, check item at
	 * index, spent milliseconds, and first, last and all values by item id.
	 */
	public native int		OBDLogic_Diag_GetRelTraceReportCheckItemCnt();
	public native boolean	OBDLogic_Diag_GetRelTraceReportCheckItemAtIdx(int in_idx, OLMonitorItem out_itemInfoRet);
	
	public native int		OBDLogic_Diag_GetRelTraceReportSpendMilliSecond();
	public native boolean	OBDLogic_Diag_SetRelReportTitle(String title);
	public native OLDiagReportInfo
							OBDLogic_Diag_GetRelReportInfo();
	public native boolean	OBDLogic_Diag_GetNumberTraceMonitorItemMaxValueByItemId(int in_item_id, OLMonitorValue out_value);
	public native boolean	OBDLogic_Diag_GetNumberTraceMonitorItemMinValueByItemId(int in_item_id, OLMonitorValue out_value);
	
	public native boolean	OBDLogic_Diag_TraceMonitorValueToMonitorItemValueByItemID(
			int in_item_id, OLMonitorValue out_value, OLMonitorItemValue out_itemValue);
	public native boolean	OBDLogic_Diag_GetRelTraceReportItemFirstValueByItemId(int in_item_id, OLMonitorItemValue out_itemValRet);
	public native boolean	OBDLogic_Diag_GetRelTraceReportItemLastValueByItemId(int in_item_id, OLMonitorItemValue out_itemValRet);
	public native boolean	OBDLogic_Diag_GetCurTraceReportItemFirstValueByItemId(int in_item_id, OLMonitorItemValue out_item_ret);
	public native boolean	OBDLogic_Diag_GetCurTraceReportItemLastValueByItemId(int in_item_id, OLMonitorItemValue out_item_ret);
	public native OLMonitorValueSamples 	OBDLogic_Diag_GetRelTraceReportItemAllValueByItemId(int modeItemID);
	public native OLMonitorValueSamples		OBDLogic_Diag_GetCurTraceReportItemAllValueByItemId(int modeItemID);
	
	public native int		OBDLogic_Diag_GetCurTraceReportCheckItemCnt();
	public native boolean	OBDLogic_Diag_GetCurTraceReportCheckItemAtIdx(int in_idx, OLMonitorItem out_itemInfoRet);
	public native int		OBDLogic_Diag_GetCurTraceReportSpendMilliSecond();
	
	/**
	 * Opens a Rel report over a vehicle plus a begin and a last session OLUuid; EndRelReport is
	 * its closing call.
	 */
	public native boolean	OBDLogic_Diag_BeginRelReport(
							OLUuid in_vehicle_uuid, 
							OLUuid in_begin_session_uuid, 
							OLUuid in_last_session_uuid);
	public native boolean	OBDLogic_Diag_EndRelReport();
	
	// 历史报告搜索接口集
	public native boolean	OBDLogic_Diag_BeginSearchReports(
			OLUuid 		in_vehicle_uuid, 
			OLUuid		in_session_uuid,									
			java.util.Date 	in_beginTime,
			java.util.Date 	in_endTime,
			int 		in_desiredCnt, 
			int 		in_reportKind);		
	/**
	 * These report-search getters all take the same vehicle and session OLUuid pair that
	 * BeginSearchReports receives.
	 */
	public native java.util.Date
							OBDLogic_Diag_GetSearchReportsParamBeginTime(
			OLUuid 		in_vehicle_uuid, 
			OLUuid		in_session_uuid);									
	public native java.util.Date
							OBDLogic_Diag_GetSearchReportsParamEndTime(
			OLUuid 		in_vehicle_uuid, 
			OLUuid		in_session_uuid);										
	public native int		OBDLogic_Diag_GetSearchReportsTotalCnt(
			OLUuid 		in_vehicle_uuid, 
			OLUuid		in_session_uuid);								
	public native boolean	OBDLogic_Diag_HasSearchReportsRet(
			OLUuid 		in_vehicle_uuid, 
			OLUuid		in_session_uuid);								
	public native int		OBDLogic_Diag_GetSearchReportsCnt(
			OLUuid 		in_vehicle_uuid, 
			OLUuid		in_session_uuid);								
	/**
	 * The argument order here is vehicle, index, session, unlike the vehicle-then-session order of
	 * the neighbouring getters, so in_idx must be placed second.
	 */
	public native boolean	OBDLogic_Diag_GetSearchReportsInfoByIdx(
			OLUuid 		in_vehicle_uuid, 	
			int 		in_idx, 
			OLUuid 		in_session_uuid,	
			OLDiagReportInfo out_reportInfo);
	public native java.util.Date
							OBDLogic_Diag_GetSearchReportsLastTime(
			OLUuid 		in_vehicle_uuid, 
			OLUuid		in_session_uuid);
	public native int		OBDLogic_Diag_NextSearchReports();
	public native boolean	OBDLogic_Diag_EndSearchReports();
	/**
	 * Opens a report download for a vehicle, session and report OLUuid with a desired count.
	 * EndDownloadReport closes it, and Msg_onDownloadReportFinished is the code routed to the
	 * manager's matching callback.
	 */
	public native boolean	OBDLogic_Diag_BeginDownloadReport(
								OLUuid in_vehicle_uuid, 
								OLUuid in_session_uuid,										
								OLUuid in_relTraceReport_uuid,	
								int in_desiredCnt);							
	public native boolean	OBDLogic_Diag_EndDownloadReport();
	
	/**
	 * BeginAutoCheck and EndAutoCheck take no arguments and return int codes, unlike the boolean
	 * Begin/End pairs used for units and reports.
	 */
	public native int		OBDLogic_Diag_BeginAutoCheck();
	public native int		OBDLogic_Diag_EndAutoCheck();
}
