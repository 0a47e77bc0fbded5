/*
 * Runs each queued native network request on the handler's looper thread. It turns the request
 * handle in the message into an OLNReqFuncsParam through OBDLogicNetParseReqParam, then calls the
 * one OLMgrNet method chosen by the parsed reqKind. Messages arrive from AdapterNet.postMsg, which
 * puts the handle in msg.obj as a Long. The integer request kinds here are the only link between a
 * native request and its Java method, so they must match the values the parser writes.
 */
package com.syrozo.obd_logic_frame.jni;

import android.os.Handler;
import android.os.Message;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.mgr_net.OLMgrNet;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncsParam;

/**
 * Package-private; the only instance shown is the one AdapterNet creates and owns.
 */
class MyMsgHandler extends Handler {
    /**
     * Each call allocates a fresh OLNReqFuncsParam, so no parsed state carries over between
     * requests. Only the param field matching reqKind is passed on; the others are ignored.
     */
    @Override
    public void handleMessage(Message msg) {
        OLNReqFuncsParam funcParam = new OLNReqFuncsParam();
        // msg.obj must be the boxed Long from postMsg. A null obj throws NullPointerException on
        // unboxing, and any other type throws ClassCastException before anything is parsed. The
        // adapter is reached through JniCtrlLayer.Create(), not through the AdapterNet instance
        // that posted the message.
        JniCtrlLayer.Create().mAdapterNet.OBDLogicNetParseReqParam((Long) msg.obj, funcParam);

        //针对指定的请求，分类处理
        OLMgrNet mgrNet = OLMgrCtrl.GetCtrl().mMgrNet;
        // reqKind picks both the manager method and the param field; for example, a parsed reqKind
        // of 2 leads to UserLogin(paramUserLogin). A value with no case, such as 0 or 65, matches
        // nothing, so the request is silently not dispatched.
        switch (funcParam.reqKind) {
        case 1:
            mgrNet.UserRegister(funcParam.paramUserReg);
            break;
        case 2:
            mgrNet.UserLogin(funcParam.paramUserLogin);
            break;
        case 3:
            mgrNet.UserLogoff(funcParam.paramUserLogoff);
            break;
        case 4:
            mgrNet.UserUpdatePW(funcParam.paramUserUpdatePW);
            break;
        case 5:
            mgrNet.UserUpdateUserSecdaryInfo(funcParam.paramUserUpdateUserSecdaryInfo);
            break;
        case 6:
            // The field for this kind is spelled with a capital P, unlike its neighbours.
            mgrNet.UserUpdateUserPortrait(funcParam.ParamUserUpdateUserPortrait);
            break;
        case 7:
            mgrNet.UserGetUserPortrait(funcParam.paramUserGetUserPortrait);
            break;
        // The numbering does not follow the AdapterNet callback order: 8 fetches the vehicle
        // portrait while 10 updates it, and 11 deletes a vehicle before 12 adds one.
        case 8:
            mgrNet.UserGetVehiclePortrait(funcParam.paramUserGetVehiclePortrait);
            break;
        case 9:
            mgrNet.UserUpdateVehicleBaseInfo(funcParam.paramUserUpdateVehicleBaseInfo);
            break;
        case 10:
            mgrNet.UserUpdateVehiclePortrait(funcParam.paramUserUpdateVehiclePortrait);
            break;
        case 11:
            mgrNet.UserDelVehicle(funcParam.paramUserDelVehicle);
            break;
        case 12:
            mgrNet.UserAddVehicle(funcParam.paramUserAddVehicle);
            break;
        case 13:
            mgrNet.UserUpdateVehicleMaintainInfo(funcParam.paramUserUpdateVehicleMaintainInfo);
            break;
        case 14:
            mgrNet.UserUpdateVehicleDynaInfo(funcParam.paramUserUpdateVehicleDynaInfo);
            break;
        case 15:
            mgrNet.UserUpdateVehicleDeviceInfo(funcParam.paramUserUpdateVehicleDeviceInfo);
            break;
        case 16:
            mgrNet.UserSyncUserInfo(funcParam.paramUserSyncUserInfo);
            break;

        // Kinds 17 to 19 cover samples, 20 to 29 the MB skins and units, 30 to 39 diagnostics
        // including reports, and 40 to 46 the warn units.
        case 17:
            mgrNet.SampleUploadSample(funcParam.paramSampleUploadSample);
            break;
        case 18:
            mgrNet.SampleSearchSamples(funcParam.paramSampleSearchSamples);
            break;
        case 19:
            mgrNet.SampleDownloadSample(funcParam.paramSampleDownloadSample);
            break;

        // Within the MB, Diag and Warn ranges the order runs search, picture download, download,
        // then my-unit picture upload, sync time, download and upload. Only MB puts skin handling
        // first.
        case 20:
            mgrNet.MBSearchSkin(funcParam.paramMBSearchSkin);
            break;
        case 21:
            mgrNet.MBDownloadSkinPic(funcParam.paramMBDownloadSkinPic);
            break;
        case 22:
            mgrNet.MBDownLoadSkin(funcParam.paramMBDownLoadSkin);
            break;
        case 23:
            mgrNet.MBSearchUnit(funcParam.paramMBSearchUnit);
            break;
        case 24:
            mgrNet.MBDownloadUnitPic(funcParam.paramMBDownloadUnitPic);
            break;
        case 25:
            mgrNet.MBDownloadUnit(funcParam.paramMBDownloadUnit);
            break;
        case 26:
            mgrNet.MBUploadMyUnitPic(funcParam.paramMBUploadMyUnitPic);
            break;
        case 27:
            mgrNet.MBGetMyUnitsSyncTime(funcParam.paramMBGetMyUnitsSyncTime);
            break;
        case 28:
            mgrNet.MBDownloadMyUnits(funcParam.paramMBDownloadMyUnits);
            break;
        case 29:
            mgrNet.MBUploadMyUnits(funcParam.paramMBUploadMyUnits);
            break;
        case 30:
            mgrNet.DiagSearchUnit(funcParam.paramDiagSearchUnit);
            break;
        case 31:
            mgrNet.DiagDownloadUnitPic(funcParam.paramDiagDownloadUnitPic);
            break;
        case 32:
            mgrNet.DiagDownloadUnit(funcParam.paramDiagDownloadUnit);
            break;
        case 33:
            mgrNet.DiagUploadMyUnitPic(funcParam.paramDiagUploadMyUnitPic);
            break;
        case 34:
            mgrNet.DiagGetMyUnitsSyncTime(funcParam.paramDiagGetMyUnitsSyncTime);
            break;
        case 35:
            mgrNet.DiagDownloadMyUnits(funcParam.paramDiagDownloadMyUnits);
            break;
        case 36:
            mgrNet.DiagUploadMyUnits(funcParam.paramDiagUploadMyUnits);
            break;
        case 37:
            mgrNet.DiagUploadReport(funcParam.paramDiagUploadReport);
            break;
        case 38:
            mgrNet.DiagSearchReports(funcParam.paramDiagSearchReports);
            break;
        case 39:
            mgrNet.DiagDownloadReport(funcParam.paramDiagDownloadReport);
            break;
        case 40:
            mgrNet.WarnSearchUnit(funcParam.paramWarnSearchUnit);
            break;
        case 41:
            mgrNet.WarnDownloadUnitPic(funcParam.paramWarnDownloadUnitPic);
            break;
        case 42:
            mgrNet.WarnDownloadUnit(funcParam.paramWarnDownloadUnit);
            break;
        case 43:
            mgrNet.WarnUploadMyUnitPic(funcParam.paramWarnUploadMyUnitPic);
            break;
        case 44:
            mgrNet.WarnGetMyUnitsSyncTime(funcParam.paramWarnGetMyUnitsSyncTime);
            break;
        case 45:
            mgrNet.WarnDownloadMyUnits(funcParam.paramWarnDownloadMyUnits);
            break;
        case 46:
            mgrNet.WarnUploadMyUnits(funcParam.paramWarnUploadMyUnits);
            break;
        // Kinds 47 and 48 are statistics, 49 to 59 groups, and 60 and 61 notifications.
        case 47:
            mgrNet.StatGetFuelSamples(funcParam.paramStatGetFuelSamples);
            break;
        case 48:
            mgrNet.StatGetTourSamples(funcParam.paramStatGetTourSamples);
            break;
        case 49:
            mgrNet.GroupSearchMyGroups(funcParam.paramGroupSearchMyGroups);
            break;
        case 50:
            mgrNet.GroupDownloadLogo(funcParam.paramGroupDownloadLogo);
            break;
        case 51:
            mgrNet.GroupDownloadMemberPhoto(funcParam.paramGroupDownloadMemberPhoto);
            break;
        case 52:
            mgrNet.GroupGetBulletins(funcParam.paramGroupGetBulletins);
            break;
        case 53:
            mgrNet.GroupDownloadBulletinPic(funcParam.paramGroupDownloadBulletinPic);
            break;
        case 54:
            mgrNet.GroupCommitMaintainSession(funcParam.paramGroupCommitMaintainSession);
            break;
        case 55:
            mgrNet.GroupCommitRepairSession(funcParam.paramGroupCommitRepairSession);
            break;
        case 56:
            mgrNet.GroupCommitSuccorSession(funcParam.paramGroupCommitSuccorSession);
            break;
        case 57:
            mgrNet.GroupQueryMaintainSessions(funcParam.paramGroupQueryMaintainSessions);
            break;
        case 58:
            mgrNet.GroupQueryRepairSessions(funcParam.paramGroupQueryRepairSessions);
            break;
        case 59:
            mgrNet.GroupQuerySuccorSessions(funcParam.paramGroupQuerySuccorSessions);
            break;
        case 60:
            mgrNet.NotifyGetNotify(funcParam.paramNotifyGetNotify);
            break;
        case 61:
            mgrNet.NotifyDownloadPic(funcParam.paramNotifyDownloadPic);
            break;
        // Device version and software requests sit at 62 and 63, after the notify kinds, even
        // though their callbacks come first in AdapterNet.
        case 62:
            mgrNet.SearchDeviceVersion(funcParam.paramSearchDeviceVersion);
            break;
        case 63:
            mgrNet.DownloadDeviceSoftware(funcParam.paramDownloadDeviceSoftware);
            break;

        // The check-session upload has kind 64, apart from the other diagnostic kinds 30 to 39, so
        // any renumbering has to change both this switch and the values the parser produces.
        case 64:
            mgrNet.DiagUploadCheckSession(funcParam.paramDiagUploadCheckSession);
            break;
        }
    }
}
