/*
 * Declares the native global interface of the logic library and relays its global notices through
 * a Handler. The static block loads the library on the first use of this class, before any of its
 * natives can run. The methods fall into groups: run state and init, network and upload settings,
 * account login, uuid conversion, local accounts, parsing of native message handles into Java
 * delegate objects, the vehicle type tree, and the data chunnel log. Many getters fill a
 * caller-supplied object and return a boolean instead of creating a result.
 */
package com.syrozo.obd_logic_frame.jni;

import com.syrozo.obd_logic_frame.OLDataChunnelLogRecord;
import com.syrozo.obd_logic_frame.OLDelegateContinuousStatMsg;
import com.syrozo.obd_logic_frame.OLDelegateDataUpdateMsg;
import com.syrozo.obd_logic_frame.OLDelegateDeviceFileOptMsg;
import com.syrozo.obd_logic_frame.OLDelegateDiagMsg;
import com.syrozo.obd_logic_frame.OLDelegateGlobalMsg;
import com.syrozo.obd_logic_frame.OLDelegateMsg;
import com.syrozo.obd_logic_frame.OLDelegateProportionStatMsg;
import com.syrozo.obd_logic_frame.OLDelegateSearchMsg;
import com.syrozo.obd_logic_frame.OLDelegateStepMsg;
import com.syrozo.obd_logic_frame.OLShapePoint;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.OLVehicleType;
import com.syrozo.obd_logic_frame.mgr_user.OLUserSecondaryInfo;

public class AdapterGlobal {

    static {
        // Runs once when the class is initialized. If the library cannot be loaded,
        // UnsatisfiedLinkError is thrown and the class cannot be used.
        System.loadLibrary("obd_logic");
    }

    /**
     * The handler holds this adapter only weakly. It is built with the no-argument constructor, so
     * it is bound to the Looper of the thread constructing the adapter and delivers every message
     * there.
     */
    AdapterGlobalMyMsgHandler msgHandler = new AdapterGlobalMyMsgHandler(this);

    /**
     * Boxes the long handle as the message object. AdapterGlobalMyMsgHandler parses every message
     * as a global message whatever its what value, so that value does not select a parser here.
     */
    public void postMsg(int what, long msg){
        msgHandler.obtainMessage(what, msg).sendToTarget();
    }

    public native void OBDLogic_Global_EnterFGRun();
    public native void OBDLogic_Global_EnterBGRun();
    public native void OBDLogic_Global_EnterBGPause();
    public native boolean OBDLogic_Global_IsBackground();
    public native boolean OBDLogic_Global_Init(String aWorkPath, String aLangName, int aRuntimeFlag);
    public native boolean OBDLogic_Global_Uninit();
    public native void OBDLogic_Global_SetNetOn(boolean aNetIsOn);
    public native void OBDLogic_Global_SetAccConnect(boolean aIsConnect);
    public native boolean OBDLogic_Global_IsAccConnect();
    public native void OBDLogic_Global_SetOnlyWifiUpload(boolean aOnlyWifi);
    public native boolean OBDLogic_Global_IsOnlyWifiUpload();

    public native boolean OBDLogic_Global_RegisterAccount(String aAccount, String aPWD, OLUserSecondaryInfo aSecondaryInfo);
    public native boolean OBDLogic_Global_LoginAccount(String aAccount, String aPWD);
    public native boolean OBDLogic_Global_LogoutAccount();
    public native boolean OBDLogic_Global_IsLogined();
    public native boolean OBDLogic_Global_IsOnlineLogined();
    public native String OBDLogic_Global_GetCurAccount();

    public native String OBDLogic_Global_CreateUuid();
    public native OLUuid OBDLogic_Global_GetUuidFromString(String aUuid);
    public native String OBDLogic_Global_GetUuidToString(OLUuid aUuid);

    public native boolean OBDLogic_Global_UseDefUnits();
    public native void OBDLogic_Global_PosTransform(OLShapePoint aShapePoint);

    public native int OBDLogic_Global_GetLocalAccountCnt();
    public native String OBDLogic_Global_GetLocalAccountByIdx(int aIdx);

    public native boolean OBDLogic_Global_IsChangedLoginedUserSkins();

    /**
     * Each Parse method takes a long handle, as carried in the posted messages, and an object to
     * fill. The handlers create that object fresh for each message and choose the variant by which
     * adapter posted it.
     */
    public native void OBDLogic_Global_ParseDelegateMsg(long aNativeMsg, OLDelegateMsg aMsg);
    public native void OBDLogic_Global_ParseDelegateGlobalMsg(long aNativeMsg, OLDelegateGlobalMsg aMsg);
    public native void OBDLogic_Global_ParseDelegateContinuousStatMsg(long aNativeMsg, OLDelegateContinuousStatMsg aMsg);
    public native void OBDLogic_Global_ParseDelegateProportionStatMsg(long aNativeMsg, OLDelegateProportionStatMsg aMsg);
    public native void OBDLogic_Global_ParseDelegateStepMsg(long aNativeMsg, OLDelegateStepMsg aMsg);
    public native void OBDLogic_Global_ParseDelegateSearchMsg(long aNativeMsg, OLDelegateSearchMsg aMsg);
    public native void OBDLogic_Global_ParseDelegateDiagMsg(long aNativeMsg, OLDelegateDiagMsg aMsg);
    public native void OBDLogic_Global_ParseDelegateDeviceFileOptMsg(long aNativeMsg, OLDelegateDeviceFileOptMsg aMsg);
    public native void OBDLogic_Global_ParseDelegateDataUpdateMsg(long aNativeMsg, OLDelegateDataUpdateMsg aMsg);

    /**
     * Vehicle types form three levels: brands, groups within a brand, and types within a group.
     * Each level has a count method, a by-index getter and a by-id getter. Below the brand level,
     * the count and by-index calls are scoped to the parent id, and every getter fills the passed
     * OLVehicleType.
     */
    public native int OBDLogic_Global_GetVehicleTypeBrandCnt();
    public native boolean OBDLogic_Global_GetVehicleTypeBrandByIdx(int aIdx, OLVehicleType aRet);
    public native boolean OBDLogic_Global_GetVehicleTypeBrandById(int aId, OLVehicleType aRet);
    public native int OBDLogic_Global_GetVehicleTypeGroupCntByBrandId(int aBrandId);
    public native boolean OBDLogic_Global_GetVehicleTypeGroupByBrandIdAndGroupIdx(int aBrandId, int aIdx, OLVehicleType aRet);
    public native boolean OBDLogic_Global_GetVehicleTypeGroupById(int aId, OLVehicleType aRet);
    public native int OBDLogic_Global_GetVehicleTypeCntByGroupId(int aModelGroupId);
    public native boolean OBDLogic_Global_GetVehicleTypeByGroupIdAndTypeIdx(int aModelGroupId, int aIdx, OLVehicleType aRet);
    public native boolean OBDLogic_Global_GetVehicleTypeById(int aId, OLVehicleType aRet);

    public native boolean OBDLogic_Global_DataChunnelLogIsEnabled();
    public native void OBDLogic_Global_DataChunnelLogEnable(boolean aLog);
    public native int OBDLogic_Global_DataChunnelLogGetRecordCount();
    public native boolean OBDLogic_Global_DataChunnelLogGetRecordByIdx(int aIdx, OLDataChunnelLogRecord aRet);
    public native String OBDLogic_Global_DataChunnelLogGetRecordFilePathByIdx(int aIdx);
    public native String OBDLogic_Global_DataChunnelLogGetRecordFilePathByRecord(OLDataChunnelLogRecord aRecord);
    public native boolean OBDLogic_Global_DataChunnelLogBeginIter();
    public native boolean OBDLogic_Global_DataChunnelLogEndIter();
    public native String OBDLogic_Global_DataChunnelLogExtendsInfo();
    public native boolean OBDLogic_Global_DataChunnelLogDelRecordByIdx(int aIdx);
    public native boolean OBDLogic_Global_DataChunnelLogDelRecord(OLDataChunnelLogRecord aRecord);
    public native boolean OBDLogic_Global_DataChunnelLogDelAllRecord();
}
