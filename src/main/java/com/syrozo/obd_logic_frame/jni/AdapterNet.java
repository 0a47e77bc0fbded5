/*
 * Bridges the native network logic and the Java network manager in both directions. Native code
 * hands a request handle to postMsg, which queues it on a MyMsgHandler so that the request runs
 * later on that handler's looper thread. The handler parses the handle through
 * OBDLogicNetParseReqParam and calls the matching OLMgrNet method. The native _OnFinished methods
 * take that same pRequest value together with a result code, so an outcome is reported against the
 * handle it came from. Network status is forwarded from here to native code, and pause/resume to
 * the OLMgrNet held by OLMgrCtrl.
 */
package com.syrozo.obd_logic_frame.jni;

import android.os.Message;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.mgr_net.OLNDiagReport;
import com.syrozo.obd_logic_frame.mgr_net.OLNMyUnits;
import com.syrozo.obd_logic_frame.mgr_net.OLNNotifyRecord;
import com.syrozo.obd_logic_frame.mgr_net.OLNSPBulletin;
import com.syrozo.obd_logic_frame.mgr_net.OLNSPGroup;
import com.syrozo.obd_logic_frame.mgr_net.OLNSPMaintainSession;
import com.syrozo.obd_logic_frame.mgr_net.OLNSPRepairSession;
import com.syrozo.obd_logic_frame.mgr_net.OLNSPSuccorSession;
import com.syrozo.obd_logic_frame.mgr_net.OLNTourInfo;
import com.syrozo.obd_logic_frame.mgr_net.OLNUnitIdx;
import com.syrozo.obd_logic_frame.mgr_net.OLNUserEncourageStatusInfo;
import com.syrozo.obd_logic_frame.mgr_net.OLNUserSecondaryInfo;
import com.syrozo.obd_logic_frame.mgr_net.OLNVehicleDevice;
import com.syrozo.obd_logic_frame.mgr_net.OLNVehicleInfo;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncsParam;

/**
 * Holds one MyMsgHandler and the last network status; every other member either forwards to
 * OLMgrCtrl's network manager or is a native entry point.
 */
public class AdapterNet {
    /**
     * Values meant for setCurNetStatus, which passes them as-is to native code; mNetStatus starts
     * at NET_STATUS_IDLE.
     */
    public static final int NET_STATUS_IDLE = 0;
    public static final int NET_STATUS_PHONE = 1;
    public static final int NET_STATUS_WIFI = 2;

    /**
     * Handler() with no Looper argument binds to the Looper of the thread that constructs this
     * AdapterNet. That thread must already have a Looper or construction throws, and every posted
     * request later runs on that thread.
     */
    MyMsgHandler msgHandler = new MyMsgHandler();
	/**
	 * ptr is autoboxed into a Long and stored as the message's obj, which is the form MyMsgHandler
	 * casts back. The what code travels with the message, but handleMessage does not read it; the
	 * request kind comes from the parsed parameters instead.
	 */
	public void postMsg(int what, long ptr) {
		//将ptr转交给msgHandler
		Message m = msgHandler.obtainMessage(what, ptr);
		// sendMessage only enqueues, so postMsg returns at once and the request is dispatched
		// later, in queue order with other messages on that looper. If the looper has quit, the
		// message is dropped and the boolean result is ignored here.
		msgHandler.sendMessage(m);
	}


	public void Init() {
    }

    public void Uninit() {
    }

    /**
     * Java-side copy of the status. It changes only through setCurNetStatus, so getCurNetStatus
     * reports the last value set, not a live reading.
     */
    int mNetStatus = NET_STATUS_IDLE;
    public int getCurNetStatus() {
        return mNetStatus;
    }
    /**
     * No range check is made: any int, not only the three constants, is stored and forwarded.
     */
    public void setCurNetStatus(int curNetStatus) {
        mNetStatus = curNetStatus;
        // The field is updated before native code is told, so a getCurNetStatus call made during
        // this native call already sees the new value.
        OBDLogicNetSetNetStatus(mNetStatus);
    }

    public native void OBDLogicNetSetNetStatus(int status);

    /**
     * Pause and Resume only forward to the OLMgrNet reached through OLMgrCtrl.GetCtrl(); nothing
     * here records the paused state.
     */
    public void Pause() {
        OLMgrCtrl.GetCtrl().mMgrNet.onPause();
    }
    
    public void Resume() {
        OLMgrCtrl.GetCtrl().mMgrNet.onResume();
    }

    //参数的解析
    public native void OBDLogicNetParseReqParam(long pRequest, OLNReqFuncsParam $param);
    /**
     * Takes the same pRequest handle that postMsg queued and that OBDLogicNetParseReqParam reads.
     */
    public native void OBDLogicNetReleaseReqParam(long pRequest);

    /**
     * The completion callbacks below share one shape: pRequest names the request being answered,
     * result is its outcome code, and any further arguments carry the data the request produced.
     */
    public native void OBDLogicNetSearchDeviceVersion_OnFinished(long pRequest, int result, String deviceVersion);
    public native void OBDLogicNetDownloadDeviceSoftware_OnFinished(long pRequest, int result);

    /**
     * Many user callbacks also carry an OLNUserEncourageStatusInfo and a getVehicleFlag int
     * alongside the result.
     */
    public native void OBDLogicNetUserRegisterOnFinished(long pRequest, int result, OLNVehicleDevice[] vehicles, OLNUserEncourageStatusInfo encourage, int getVehicleFlag);
    public native void OBDLogicNetUserLogin_OnFinished(long pRequest, int result, OLNUserSecondaryInfo secondaryInfo, OLNVehicleInfo[] vehicles, OLNUserEncourageStatusInfo encourage, int getVehicleFlag);
    public native void OBDLogicNetUserLogoff_OnFinished(long pRequest, int result);
    public native void OBDLogicNetUserUpdatePW_OnFinished(long pRequest, int result);
    public native void OBDLogicNetUserUpdateUserSecdaryInfo_OnFinished(long pRequest, int result, OLNUserEncourageStatusInfo encourage, int getVehicleFlag);
    public native void OBDLogicNetUserUpdateUserPortrait_OnFinished(long pRequest, int result, String PortraitPicPath, OLNUserEncourageStatusInfo encourage, int getVehicleFlag);
    public native void OBDLogicNetUserGetUserPortrait_OnFinished(long pRequest, int result);
    public native void OBDLogicNetUserUpdateVehiclePortrait_OnFinished(long pRequest, int result, String vehiclePicPath, OLNUserEncourageStatusInfo encourage, int getVehicleFlag);
    public native void OBDLogicNetUserGetVehiclePortrait_OnFinished(long pRequest, int result);
    public native void OBDLogicNetUserUpdateVehicleBaseInfo_OnFinished(long pRequest, int result, OLNUserEncourageStatusInfo encourage, int getVehicleFlag);
    public native void OBDLogicNetUserAddVehicle_OnFinished(long pRequest, int result, OLNVehicleDevice vehicle, OLNUserEncourageStatusInfo encourage, int getVehicleFlag);
    public native void OBDLogicNetUserDelVehicle_OnFinished(long pRequest, int result, int vehicleIdx);
    public native void OBDLogicNetUserUpdateVehicleMaintainInfo_OnFinished(long pRequest, int result, OLNUserEncourageStatusInfo encourage, int getVehicleFlag);
    public native void OBDLogicNetUserUpdateVehicleDynaInfo_OnFinished(long pRequest, int result, OLNUserEncourageStatusInfo encourage, int getVehicleFlag);
    public native void OBDLogicNetUserUpdateVehicleDeviceInfo_OnFinished(long pRequest, int result, OLNVehicleDevice vehicle, OLNUserEncourageStatusInfo encourage, int getVehicleFlag);
    public native void OBDLogicNetUserSyncUserInfo_OnFinished(long pRequest, int result, OLNVehicleDevice[] vehicles, OLNUserEncourageStatusInfo encourage, int getVehicleFlag);

    public native void OBDLogicNetSampleUploadSample_OnFinished(long pRequest, int result);
    /**
     * Search callbacks hand back a total count with an array of entries; most of the later ones
     * also add a startIdx.
     */
    public native void OBDLogicNetSampleSearchSamples_OnFinished(long pRequest, int result, int total, OLNTourInfo[] tourIdices);
    public native void OBDLogicNetSampleDownloadSample_OnFinished(long pRequest, int result);

    /**
     * The MB, Diag and Warn groups repeat the same unit callback set (sync time, upload, download,
     * picture upload, search and downloads). They differ only in which native entry point receives
     * the result.
     */
    public native void OBDLogicNetMBGetMyUnitsSyncTime_OnFinished(long pRequest, int result, int syncTime);
    public native void OBDLogicNetMBUploadMyUnits_OnFinished(long pRequest, int result, int syncTime);
    public native void OBDLogicNetMBDownloadMyUnits_OnFinished(long pRequest, int result, OLNMyUnits data);
    public native void OBDLogicNetMBUploadMyUnitPic_OnFinished(long pRequest, int result, String picPath);
    public native void OBDLogicNetMBSearchUnit_OnFinished(long pRequest, int result, int total, int startIdx, OLNUnitIdx[] unitIndices);
    public native void OBDLogicNetMBDownloadUnit_OnFinished(long pRequest, int result);
    public native void OBDLogicNetMBDownloadUnitPic_OnFinished(long pRequest, int result);
    public native void OBDLogicNetMBSearchSkin_OnFinished(long pRequest, int result, int total, int startIdx, OLNUnitIdx[] skinIndices);
    public native void OBDLogicNetMBDownloadSkinPic_OnFinished(long pRequest, int result);
    public native void OBDLogicNetMBDownLoadSkin_OnFinished(long pRequest, int result);

    public native void OBDLogicNetDiagGetMyUnitsSyncTime_OnFinished(long pRequest, int result, int syncTime);
    public native void OBDLogicNetDiagUploadMyUnits_OnFinished(long pRequest, int result, int syncTime);
    public native void OBDLogicNetDiagDownloadMyUnits_OnFinished(long pRequest, int result, OLNMyUnits data);
    public native void OBDLogicNetDiagUploadMyUnitPic_OnFinished(long pRequest, int result, String picPath);
    public native void OBDLogicNetDiagSearchUnit_OnFinished(long pRequest, int result, int total, int startIdx, OLNUnitIdx[] unitIndices);
    public native void OBDLogicNetDiagDownloadUnit_OnFinished(long pRequest, int result);
    public native void OBDLogicNetDiagDownloadUnitPic_OnFinished(long pRequest, int result);
    public native void OBDLogicNetDiagUploadCheckSession_OnFinished(long pRequest, int result);
    /**
     * Takes a step value and no result code, the only callback here without one.
     */
    public native void OBDLogicNetDiagUploadCheckSession_OnSteped(long pRequest, int step);
    public native void OBDLogicNetDiagUploadReport_OnFinished(long pRequest, int result);
    public native void OBDLogicNetDiagSearchReports_OnFinished(long pRequest, int result, int total, int startIdx, OLNDiagReport[] reportIndices);
    public native void OBDLogicNetDiagDownloadReport_OnFinished(long pRequest, int result);

    public native void OBDLogicNetWarnGetMyUnitsSyncTime_OnFinished(long pRequest, int result, int syncTime);
    public native void OBDLogicNetWarnUploadMyUnits_OnFinished(long pRequest, int result, int syncTime);
    public native void OBDLogicNetWarnDownloadMyUnits_OnFinished(long pRequest, int result, OLNMyUnits data);
    public native void OBDLogicNetWarnUploadMyUnitPic_OnFinished(long pRequest, int result, String picPath);
    public native void OBDLogicNetWarnSearchUnit_OnFinished(long pRequest, int result, int total, int startIdx, OLNUnitIdx[] unitIndices);
    public native void OBDLogicNetWarnDownloadUnit_OnFinished(long pRequest, int result);
    public native void OBDLogicNetWarnDownloadUnitPic_OnFinished(long pRequest, int result);

    public native void OBDLogicNetStatGetFuelSamples_OnFinished(long pRequest, int result, float maxMpg, float minMpg);
    public native void OBDLogicNetStatGetTourSamples_OnFinished(long pRequest, int result);

    public native void OBDLogicNetGroupSearchMyGroups_OnFinished(long pRequest, int result, OLNSPGroup spGroup);
    public native void OBDLogicNetGroupDownloadLogo_OnFinished(long pRequest, int result);
    public native void OBDLogicNetGroupDownloadMemberPhoto_OnFinished(long pRequest, int result);
    public native void OBDLogicNetGroupGetBulletins_OnFinished(long pRequest, int result, int total, int startIdx, OLNSPBulletin[] bulletins);
    public native void OBDLogicNetGroupDownloadBulletinPic_OnFinished(long pRequest, int result);
    public native void OBDLogicNetGroupCommitMaintainSession_OnFinished(long pRequest, int result);
    public native void OBDLogicNetGroupCommitRepairSession_OnFinished(long pRequest, int result);
    public native void OBDLogicNetGroupCommitSuccorSession_OnFinished(long pRequest, int result);
    public native void OBDLogicNetGroupQuerySuccorSessions_OnFinished(long pRequest, int result, int total, int startIdx, OLNSPSuccorSession[] sessions);
    public native void OBDLogicNetGroupQueryRepairSessions_OnFinished(long pRequest, int result, int total, int startIdx, OLNSPRepairSession[] sessions);
    public native void OBDLogicNetGroupQueryMaintainSessions_OnFinished(long pRequest, int result, int total, int startIdx, OLNSPMaintainSession[] sessions);

    public native void OBDLogicNetNotifyGetNotify_OnFinished(long pRequest, int result, int total, int startIdx, OLNNotifyRecord[] notifies);
    public native void OBDLogicNetNotifyDownloadPic_OnFinished(long pRequest, int result);

}
