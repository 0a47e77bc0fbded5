/*
 * Bridges Java callers to native user, vehicle, service-session and device-file routines, and
 * carries results back from native work as numbered messages. Native methods are called directly
 * and return their results synchronously. Results reported later arrive through postMsg as a
 * message code and a long value. The nested handler decodes that long into a delegate message
 * object through the shared AdapterGlobal parsers. It then calls the matching procCallbackMsg
 * method on the user manager held by OLMgrCtrl, on the thread whose Looper the handler is bound
 * to.
 */
package com.syrozo.obd_logic_frame.jni;

import android.os.Handler;
import android.os.Message;

import com.syrozo.obd_logic_frame.OLDelegateDeviceFileOptMsg;
import com.syrozo.obd_logic_frame.OLDelegateMsg;
import com.syrozo.obd_logic_frame.OLDelegateSearchMsg;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_user.OLConnectStatusContent;
import com.syrozo.obd_logic_frame.mgr_user.OLDeviceTourRecordIdx;
import com.syrozo.obd_logic_frame.mgr_user.OLSPBulletin;
import com.syrozo.obd_logic_frame.mgr_user.OLSPGroup;
import com.syrozo.obd_logic_frame.mgr_user.OLSPMaintainSession;
import com.syrozo.obd_logic_frame.mgr_user.OLSPRepairSession;
import com.syrozo.obd_logic_frame.mgr_user.OLSPSuccorSession;
import com.syrozo.obd_logic_frame.mgr_user.OLUserSecondaryInfo;
import com.syrozo.obd_logic_frame.mgr_user.OLUserStatusInfo;
import com.syrozo.obd_logic_frame.mgr_user.OLVehicleBaseInfo;
import com.syrozo.obd_logic_frame.mgr_user.OLVehicleDeviceInfo;
import com.syrozo.obd_logic_frame.mgr_user.OLVehicleDynaInfo;
import com.syrozo.obd_logic_frame.mgr_user.OLVehicleInfo;
import com.syrozo.obd_logic_frame.mgr_user.OLVehicleMaintainInfo;

import java.util.Date;

/**
 * Every method marked native is implemented outside Java; a call throws UnsatisfiedLinkError
 * unless a loaded library supplies a matching symbol.
 */
public class AdapterUser {
	/**
	 * Handler's no-argument constructor binds to the Looper of the constructing thread and throws
	 * if that thread has none, so an AdapterUser must be created on a Looper thread, and every
	 * posted message is handled there.
	 */
	MyMsgHandler msgHandler = new MyMsgHandler();
	/**
	 * The ten codes from 1 to 10 are the values postMsg expects as what, and each one selects
	 * exactly one case in MyMsgHandler.handleMessage. A new code needs a new case, or the default
	 * branch drops it silently.
	 */
	static final int MSG_onPasswordUpdateFinished = 1;
	static final int MSG_onSearchSPBulletinsFinished = 2;
	static final int MSG_onSearchSPBulletinsPicUpdated = 3;
	static final int MSG_onMaintainSessionCommitFinished = 4;
	static final int MSG_onRepairSessionCommitFinished = 5;
	static final int MSG_onSuccorSessionCommitFinished = 6;
	static final int MSG_onSearchSPMaintainSessionsFinished = 7;
	static final int MSG_onSearchSPRepairSessionsFinished = 8;
	static final int MSG_onSearchSPSuccorSessionsFinished = 9;
	static final int MSG_onDeviceFileOptMsg = 10;
	
	/**
	 * Queues a result for asynchronous delivery and returns at once without waiting for it to be
	 * handled. For example, postMsg(5, p) later runs the repair-session commit case with p as the
	 * value to parse.
	 */
	public void postMsg(int what, long lParam) {
		// Message.obj holds only an Object, so the long is boxed here. The handler casts it back
		// with (Long) msg.obj, which works only because this is the sole place obj is set.
		Long il = Long.valueOf(lParam);
		// obtainMessage reuses a pooled Message tied to msgHandler, and sendToTarget enqueues it
		// on that handler's Looper.
		msgHandler.obtainMessage(what, il).sendToTarget();
	}
	
	/**
	 * The vehicle-scoped queries and edits below all take an OLUuid to name the vehicle. The Cur
	 * variants take no id and act on whichever vehicle OBDLogic_User_GetCurSelVehicle reports.
	 */
	public native boolean OBDLogic_User_HasSPByVehicle(OLUuid vehicleId);
	public native boolean
	OBDLogic_User_GetSP(OLUuid vehicleId, OLSPGroup spGroup);
	
	public native OLUuid OBDLogic_User_GetCurSelVehicle();
	public native boolean OBDLogic_User_IsOfficialDeviceUser();
	public native boolean OBDLogic_User_IsMOBDUser();
	public native boolean OBDLogic_User_IsConnectVehicle();
	public native boolean OBDLogic_User_IsConnectVehicleWithVehicle(OLUuid vehicleId);
	public native boolean OBDLogic_User_IsVehicleLimited(OLUuid vehicleId);
	public native boolean OBDLogic_User_IsCurVehicleLimited();
	public native boolean OBDLogic_User_IsVehicleMOBD(OLUuid vehicleId);
	public native boolean OBDLogic_User_IsCurVehicleMOBD();
	public native boolean OBDLogic_User_BTDeviceIsOpened();
	public native boolean OBDLogic_User_IsCurVehicle(OLUuid vehicleId);
	/**
	 * Methods like this one take a caller-created object alongside a boolean result, so the caller
	 * allocates the argument before the call.
	 */
	public native boolean OBDLogic_User_GetStatInfo(OLUserStatusInfo OLUserStatusInfo);
	public native int OBDLogic_User_GetVehicleCount();
	public native boolean OBDLogic_User_SetSecondaryInfo(OLUserSecondaryInfo secondaryInfo);
	public native boolean OBDLogic_User_GetSecondaryInfo(OLUserSecondaryInfo secondaryInfo);
	public native boolean OBDLogic_User_GetVehicleInfoById(
		OLUuid vehicleId, OLVehicleInfo vehicleInfo);
	public native boolean OBDLogic_User_GetVehicleInfoByIdx(
		int idx, OLVehicleInfo vehicleInfo);
	public native int OBDLogic_User_GetVehicleIdx(OLUuid vehicleId);
	public native boolean OBDLogic_User_SelCurVehicle(OLUuid vehicleId);
	public native boolean OBDLogic_User_AddVehicle(OLVehicleInfo vehicleInfo);
	public native boolean OBDLogic_User_DelVehicle(OLUuid vehicleId);
	public native boolean OBDLogic_User_ModifyVehicleBaseInfo(
		OLUuid vehicleId, OLVehicleBaseInfo baseInfo);
	public native boolean OBDLogic_User_ModifyVehicleDynaInfo(
		OLUuid vehicleId, OLVehicleDynaInfo dynaInfo);
	public native boolean OBDLogic_User_ModifyVehicleMaintainInfo(
		OLUuid vehicleId, OLVehicleMaintainInfo maintainInfo);
	public native boolean OBDLogic_User_ModifyVehicleDeviceInfo(
		OLUuid vehicleId, OLVehicleDeviceInfo devInfo);
	public native boolean OBDLogic_User_ConnectVehicle();
	public native boolean OBDLogic_User_DisconnectVehicle();
	/**
	 * The connect status comes back as a plain int flag, while GetVehicleConnectStatus returns
	 * nothing and takes an OLConnectStatusContent instead.
	 */
	public native int OBDLogic_User_GetVehicleConnectStatusFlag(OLUuid vehicleId);
	public native int OBDLogic_User_GetCurVehicleConnectStatusFlag();
	public native void OBDLogic_User_GetVehicleConnectStatus(
		OLUuid vehicleId, OLConnectStatusContent content);
	public native boolean OBDLogic_User_DeviceSelfCheck(OLVehicleDeviceInfo devInfo);
	public native String OBDLogic_User_DeviceGetVersion(OLVehicleDeviceInfo devInfo);
	public native boolean OBDLogic_User_DeviceEnableDebug(
		OLVehicleDeviceInfo devInfo, boolean onOff);
	/**
	 * The device-file group has a Begin call with one int option and an End call with no
	 * arguments. Progress from this group comes back through MSG_onDeviceFileOptMsg rather than
	 * through return values.
	 */
	public native boolean OBDLogic_User_DeviceFileOptBegin(int wifiOrUdiskOpt);
	public native void OBDLogic_User_DeviceFileOptEnd();
	public native boolean OBDLogic_User_DeviceFileOptRecvStat();
	public native boolean OBDLogic_User_DeviceFileOptSyncFiles(
		OLDeviceTourRecordIdx[] recordIdxs);
	public native boolean OBDLogic_User_DeviceFileOptDelFiles(
		OLDeviceTourRecordIdx[] recordIdxs);
	/**
	 * The count, ratio and status queries return raw ints, and the ratio and status queries are
	 * indexed by an int recordIdx.
	 */
	public native int OBDLogic_User_DeviceFileOptGetNeedSyncFileCount();
	public native int OBDLogic_User_DeviceFileOptGetNeedSyncFileRatio(int recordIdx);
	public native int OBDLogic_User_DeviceFileOptGetNeedSyncFileStatus(int recordIdx);
	public native boolean OBDLogic_User_DeviceFileOptIsAllNeedSyncFileFinished();
	public native boolean OBDLogic_User_DeviceFileOptGetNeedSyncFileByIdx(
		int recordIdx, OLDeviceTourRecordIdx needSyncRecordIdx);
	public native boolean OBDLogic_User_DeviceFileOptGetNeedSyncFileById(
		int recordId, OLDeviceTourRecordIdx needSyncRecordIdx);
	/**
	 * Bulletin, maintain, repair and succor searches share the same shape. Each has a Begin taking
	 * a vehicle id, an int mask, a Date range and a countPerFrame, then count, time,
	 * record-by-index, Next and End calls keyed by the same vehicle id.
	 */
	public native boolean OBDLogic_User_SearchBulletinsBegin(
		OLUuid vehicleId, int mask,
		Date beginTime, Date endTime, int countPerFrame);
	public native int OBDLogic_User_GetSearchBulletinsRetRecordCnt(OLUuid vehicleId);
	public native Date OBDLogic_User_GetSearchBulletinsRetSearchBeginTime(OLUuid vehicleId);
	public native Date OBDLogic_User_GetSearchBulletinsRetSearchEndTime(OLUuid vehicleId);
	public native Date OBDLogic_User_GetSearchBulletinsRetUpdateTime(OLUuid vehicleId);
	public native OLSPBulletin OBDLogic_User_GetSearchBulletinsRetRecordByIdx(
		OLUuid vehicleId, int recordIdx);
	public native boolean OBDLogic_User_SearchBulletinsNext(OLUuid vehicleId);
	public native boolean OBDLogic_User_SearchBulletinsEnd(OLUuid vehicleId);
	/**
	 * Each Commit method pairs a session object with the vehicle id and an int mileage increment.
	 * Its completion is reported through the matching SessionCommitFinished message code.
	 */
	public native boolean OBDLogic_User_CommitMaintainSession(
		OLSPMaintainSession maintainSession, OLUuid vehicleId,
		int vehicleMileageInc);
	public native boolean OBDLogic_User_SearchMaintainSessionsBegin(
		OLUuid vehicleId, int mask,
		Date beginTime, Date endTime, int countPerFrame);
	public native int
	OBDLogic_User_GetSearchMaintainSessionsRetRecordCnt(OLUuid vehicleId);
	public native Date
	OBDLogic_User_GetSearchMaintainSessionsRetSearchBeginTime(OLUuid vehicleId);
	public native Date
	OBDLogic_User_GetSearchMaintainSessionsRetSearchEndTime(OLUuid vehicleId);
	public native Date
	OBDLogic_User_GetSearchMaintainSessionsRetUpdateTime(OLUuid vehicleId);
	public native OLSPMaintainSession
	OBDLogic_User_GetSearchMaintainSessionsRetRecordByIdx(
		OLUuid vehicleId, int recordIdx);
	public native boolean
	OBDLogic_User_SearchMaintainSessionsNext(OLUuid vehicleId);
	public native boolean
	OBDLogic_User_SearchMaintainSessionsEnd(OLUuid vehicleId);
	public native boolean OBDLogic_User_CommitRepairSession(
		OLSPRepairSession repairSession, OLUuid vehicleId,
		int vehicleMileageInc);
	public native boolean OBDLogic_User_SearchRepairSessionsBegin(
		OLUuid vehicleId, int mask,
		Date beginTime, Date endTime, int countPerFrame);
	public native int
	OBDLogic_User_GetSearchRepairSessionsRetRecordCnt(OLUuid vehicleId);
	public native Date
	OBDLogic_User_GetSearchRepairSessionsRetSearchBeginTime(OLUuid vehicleId);
	public native Date
	OBDLogic_User_GetSearchRepairSessionsRetSearchEndTime(OLUuid vehicleId);
	public native Date
	OBDLogic_User_GetSearchRepairSessionsRetUpdateTime(OLUuid vehicleId);
	public native OLSPRepairSession
	OBDLogic_User_GetSearchRepairSessionsRetRecordByIdx(
		OLUuid vehicleId, int recordIdx);
	public native boolean
	OBDLogic_User_SearchRepairSessionsNext(OLUuid vehicleId);
	public native boolean
	OBDLogic_User_SearchRepairSessionsEnd(OLUuid vehicleId);
	public native boolean OBDLogic_User_CommitSuccorSession(
		OLSPSuccorSession succorSession, OLUuid vehicleId,
		int vehicleMileageInc);
	public native boolean OBDLogic_User_SearchSuccorSessionsBegin(
		OLUuid vehicleId, int mask,
		Date beginTime, Date endTime, int countPerFrame);
	public native int
	OBDLogic_User_GetSearchSuccorSessionsRetRecordCnt(OLUuid vehicleId);
	public native Date
	OBDLogic_User_GetSearchSuccorSessionsRetSearchBeginTime(OLUuid vehicleId);
	public native Date
	OBDLogic_User_GetSearchSuccorSessionsRetSearchEndTime(OLUuid vehicleId);
	public native Date
	OBDLogic_User_GetSearchSuccorSessionsRetUpdateTime(OLUuid vehicleId);
	public native OLSPSuccorSession
	OBDLogic_User_GetSearchSuccorSessionsRetRecordByIdx(
		OLUuid vehicleId, int recordIdx);
	public native boolean
	OBDLogic_User_SearchSuccorSessionsNext(OLUuid vehicleId);
	public native boolean
	OBDLogic_User_SearchSuccorSessionsEnd(OLUuid vehicleId);
	/**
	 * This is the only method in the class that both returns an int and takes String arguments.
	 * Its completion is reported asynchronously under MSG_onPasswordUpdateFinished.
	 */
	public native int OBDLogic_User_ModifyPassword(
		String oldPassword, String newPassword, int vehicleMileageInc);

	/**
	 * Being a static nested class, it holds no reference to any AdapterUser instance. For that
	 * reason it reaches shared state only through JniCtrlLayer and OLMgrCtrl.
	 */
	static class MyMsgHandler extends Handler{
		/**
		 * Runs on the handler's Looper thread, one message at a time, so the procCallbackMsg
		 * methods it calls run there too.
		 */
		@Override
		public void handleMessage(Message msg) {
			// The global adapter is looked up again for every message instead of being cached in a
			// field.
			AdapterGlobal adapterGlobal = JniCtrlLayer.Create().mAdapterGlobal;
			long lParam;
			// Cases fall into three groups by parser. Password and commit results use
			// ParseDelegateMsg into an OLDelegateMsg, searches and the bulletin picture update use
			// ParseDelegateSearchMsg, and device-file events use ParseDelegateDeviceFileOptMsg.
			switch(msg.what){
				case AdapterUser.MSG_onPasswordUpdateFinished:
					OLDelegateMsg updPwdMsg = new OLDelegateMsg();
					// This unboxing assumes the message came from postMsg. A message with a null
					// or non-Long obj would throw here.
					lParam = (Long) msg.obj;
					adapterGlobal.OBDLogic_Global_ParseDelegateMsg(lParam, updPwdMsg);
					OLMgrCtrl.GetCtrl().mMgrUser.procCallbackMsgPasswordUpdateFinished(updPwdMsg);
					break;
				case AdapterUser.MSG_onSearchSPBulletinsFinished:
					OLDelegateSearchMsg bulletinSearchFinishedMsg = new OLDelegateSearchMsg();
					lParam = (Long) msg.obj;
					adapterGlobal.OBDLogic_Global_ParseDelegateSearchMsg(lParam, bulletinSearchFinishedMsg);
					OLMgrCtrl.GetCtrl().mMgrUser.procCallbackMsgSearchSPBulletinsFinished(bulletinSearchFinishedMsg);
					break;
				// The picture-update notice is decoded with the search parser and the search
				// message type, but it is routed to its own manager callback.
				case AdapterUser.MSG_onSearchSPBulletinsPicUpdated:
					OLDelegateSearchMsg bulletinPicUpdatedMsg = new OLDelegateSearchMsg();
					lParam = (Long) msg.obj;
					adapterGlobal.OBDLogic_Global_ParseDelegateSearchMsg(lParam, bulletinPicUpdatedMsg);
					OLMgrCtrl.GetCtrl().mMgrUser.procCallbackMsgSearchSPBulletinsPicUpdated(bulletinPicUpdatedMsg);
					break;
				case AdapterUser.MSG_onMaintainSessionCommitFinished:
					OLDelegateMsg maintainCommitFinishedMsg = new OLDelegateMsg();
					lParam = (Long) msg.obj;
					adapterGlobal.OBDLogic_Global_ParseDelegateMsg(lParam, maintainCommitFinishedMsg);
					OLMgrCtrl.GetCtrl().mMgrUser.procCallbackMsgMaintainSessionCommitFinished(maintainCommitFinishedMsg);
					break;
				case AdapterUser.MSG_onRepairSessionCommitFinished:
					OLDelegateMsg repairCommitFinishedMsg = new OLDelegateMsg();
					lParam = (Long) msg.obj;
					adapterGlobal.OBDLogic_Global_ParseDelegateMsg(lParam, repairCommitFinishedMsg);
					OLMgrCtrl.GetCtrl().mMgrUser.procCallbackMsgRepairSessionCommitFinished(repairCommitFinishedMsg);
					break;
				case AdapterUser.MSG_onSuccorSessionCommitFinished:
					OLDelegateMsg succorCommitFinishedMsg = new OLDelegateMsg();
					lParam = (Long) msg.obj;
					adapterGlobal.OBDLogic_Global_ParseDelegateMsg(lParam, succorCommitFinishedMsg);
					OLMgrCtrl.GetCtrl().mMgrUser.procCallbackMsgSuccorSessionCommitFinished(succorCommitFinishedMsg);
					break;
				case AdapterUser.MSG_onSearchSPMaintainSessionsFinished:
					OLDelegateSearchMsg maintainSearchFinishedMsg = new OLDelegateSearchMsg();
					lParam = (Long) msg.obj;
					adapterGlobal.OBDLogic_Global_ParseDelegateSearchMsg(lParam, maintainSearchFinishedMsg);
					OLMgrCtrl.GetCtrl().mMgrUser.procCallbackMsgSearchSPMaintainSessionsFinished(maintainSearchFinishedMsg);
					break;
				case AdapterUser.MSG_onSearchSPRepairSessionsFinished:
					OLDelegateSearchMsg repairSearchFinishedMsg = new OLDelegateSearchMsg();
					lParam = (Long) msg.obj;
					adapterGlobal.OBDLogic_Global_ParseDelegateSearchMsg(lParam, repairSearchFinishedMsg);
					OLMgrCtrl.GetCtrl().mMgrUser.procCallbackMsgSearchSPRepairSessionsFinished(repairSearchFinishedMsg);
					break;
				case AdapterUser.MSG_onSearchSPSuccorSessionsFinished:
					OLDelegateSearchMsg succorSearchFinishedMsg = new OLDelegateSearchMsg();
					lParam = (Long) msg.obj;
					adapterGlobal.OBDLogic_Global_ParseDelegateSearchMsg(lParam, succorSearchFinishedMsg);
					OLMgrCtrl.GetCtrl().mMgrUser.procCallbackMsgSearchSPSuccorSessionsFinished(succorSearchFinishedMsg);
					break;
				// File-operation events have their own delegate type and parser, so they are the
				// only case not sharing OLDelegateMsg or OLDelegateSearchMsg.
				case AdapterUser.MSG_onDeviceFileOptMsg:
					OLDelegateDeviceFileOptMsg fileOptMsg = new OLDelegateDeviceFileOptMsg();
					lParam = (Long) msg.obj;
					adapterGlobal.OBDLogic_Global_ParseDelegateDeviceFileOptMsg(lParam, fileOptMsg);
					OLMgrCtrl.GetCtrl().mMgrUser.procCallbackMsgDeviceFileOptFileMsg(fileOptMsg);
					break;
				// Unrecognised codes are ignored and their long value is never parsed.
				default:
					break;
			}
		}
	}
}
