/*
 * Wraps the native user adapter from the JNI control layer and exposes account, vehicle,
 * service-provider bulletin and session, and device file operations as calls that forward to it.
 * Once prepareUninit has run, every forwarding method returns a neutral value (false, 0, null or
 * -24) without touching native code. Asynchronous work pairs a stored delegate with an integer id:
 * the request bumps the id and passes it to native code, and the matching procCallbackMsg method
 * delivers a reply only when its actionId equals the current id. Searches and device file sessions
 * allow one active request per kind, and a non-null delegate marks that request as open.
 */
package com.syrozo.obd_logic_frame.mgr_user;

import android.content.Context;

import com.syrozo.obd_logic_frame.IOLDelegate;
import com.syrozo.obd_logic_frame.IOLDeviceFileOptDelegate;
import com.syrozo.obd_logic_frame.IOLMgr;
import com.syrozo.obd_logic_frame.IOLSearchDelegate;
import com.syrozo.obd_logic_frame.OLDelegateDeviceFileOptMsg;
import com.syrozo.obd_logic_frame.OLDelegateMsg;
import com.syrozo.obd_logic_frame.OLDelegateSearchMsg;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.jni.AdapterUser;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;

import java.util.Date;

/**
 * Implements the IOLMgr lifecycle. Init must run before any other method, because nearly every
 * method dereferences mJniAdapterUser without checking it for null.
 */
public class OLMgrUser implements IOLMgr {
    /**
     * Native adapter that every query and command goes through. It is null before Init and again
     * after Uninit.
     */
    private AdapterUser mJniAdapterUser = null;
    /**
     * Delegate for the pending password change. It is set by ModifyPassword and cleared when the
     * matching finished message is delivered or when the native call returns -24.
     */
    IOLDelegate mPasswordUpdateDelegate = null;
    /**
     * Request id for password changes. It starts at 1 and is incremented before each request, so
     * the first request carries 2, and procCallbackMsgPasswordUpdateFinished compares incoming
     * actionIds against it.
     */
    int mPasswordUpdateId = 1;

    /**
     * Delegate of the active bulletin search. While it is non-null, SearchBulletinsBegin refuses a
     * new search and Next/End are allowed. It stays set from a successful Begin until a successful
     * End.
     */
    IOLSearchDelegate mSearchSPBulletinsDelegate = null;
    /**
     * Bulletin search id. Both Begin and a successful End increment it, so messages tagged with an
     * earlier search's id no longer match.
     */
    int mSearchSPBulletinsId = 1;

    /**
     * Receives the result of the latest accepted maintain-session commit. It is assigned only
     * after the native commit succeeds and is cleared once the finished message is delivered.
     */
    IOLDelegate mSpMaintainSessionCommintDelegate = null;
    /**
     * Maintain commit id, incremented before every commit attempt, including ones the native layer
     * rejects.
     */
    int mSpMaintainSessionCommitId = 1;

    /**
     * Same role as the maintain commit delegate, for repair-session commits.
     */
    IOLDelegate mSpRepairSessionCommintDelegate = null;
    int mSpRepairSessionCommitId = 1;

    /**
     * Same role as the maintain commit delegate, for succor-session commits.
     */
    IOLDelegate mSpSuccorSessionCommintDelegate = null;
    int mSpSuccorSessionCommitId = 1;

    /**
     * Delegate of the active maintain-session search. Non-null means a search is open, which
     * blocks another Begin and enables Next/End.
     */
    IOLSearchDelegate mSearchSPMaintainSessionsDelegate = null;
    int mSearchSPMaintainSessionsId = 1;

    /**
     * Delegate of the active repair-session search, with the same open/closed meaning as the
     * maintain search delegate.
     */
    IOLSearchDelegate mSearchSPRepairSessionsDelegate = null;
    int mSearchSPRepairSessionsId = 1;

    /**
     * Delegate of the active succor-session search, with the same open/closed meaning as the
     * maintain search delegate.
     */
    IOLSearchDelegate mSearchSPSuccorSessionsDelegate = null;
    int mSearchSPSuccorSessionsId = 1;

    /**
     * Delegate of the open device file session. Non-null between a successful DeviceFileOptBegin
     * and DeviceFileOptEnd, and it gates the stat, sync and delete calls.
     */
    IOLDeviceFileOptDelegate mDeviceFileOptDelegate = null;
    /**
     * Device file session id, incremented on Begin and on End, so file messages from a closed
     * session are dropped.
     */
    int mDeviceFileOptId = 1;

    /**
     * Shutdown flag, set by prepareUninit and never cleared in this class. Callback dispatch
     * checks it too, so no delegate is invoked once shutdown has started.
     */
    private boolean mIsPrepareUninit = false;

    @Override
    public boolean Init(Context androidContext) {
        // Takes the user adapter from the object returned by JniCtrlLayer.Create(). The Android
        // context is not used, and the method reports success unconditionally.
        mJniAdapterUser = JniCtrlLayer.Create().mAdapterUser;
        return true;
    }

    @Override
    public boolean Uninit() {
        // Drops only the adapter reference. The shutdown flag, delegates and ids keep their
        // values.
        mJniAdapterUser = null;
        return true;
    }

    @Override
    public boolean memoryWarning() {
        // Nothing is released on a memory warning; the method just reports success.
        return true;
    }

    @Override
    public void prepareUninit() {
        // After this call every public method short-circuits, so it should precede Uninit to keep
        // calls from reaching the nulled adapter.
        mIsPrepareUninit = true;
    }

    public boolean GetSecondaryInfo(OLUserSecondaryInfo oInfo)
    {
        if(mIsPrepareUninit) {
            return false;
        }
        // oInfo is an output object filled by the native layer; the boolean reports whether that
        // succeeded.
        return mJniAdapterUser.OBDLogic_User_GetSecondaryInfo(oInfo);
    }

    public boolean SetSecondaryInfo(OLUserSecondaryInfo iInfo)
    {
        if(mIsPrepareUninit) {
            return false;
        }
        // Sends iInfo to the native layer to store; false during shutdown or on native failure.
        return mJniAdapterUser.OBDLogic_User_SetSecondaryInfo(iInfo);
    }

    public boolean GetStatInfo(OLUserStatusInfo oInfo)
    {
        if(mIsPrepareUninit) {
            return false;
        }
        // Fills oInfo with the user's status info; like the other getters, false means oInfo was
        // not filled by this call.
        return mJniAdapterUser.OBDLogic_User_GetStatInfo(oInfo);
    }

    public boolean GetOBDLogic_User_IsMOBDUser()
    {
        if(mIsPrepareUninit) {
            return false;
        }
        return mJniAdapterUser.OBDLogic_User_IsMOBDUser();
    }

    public boolean GetOBDLogic_User_IsOfficialDeviceUser()
    {
        if(mIsPrepareUninit) {
            return false;
        }
        return mJniAdapterUser.OBDLogic_User_IsOfficialDeviceUser();
    }

    /**
     * Returns the native status code. During shutdown it returns -24, the same value the native
     * layer uses for a refused request, so callers cannot tell the two apart.
     */
    public int ModifyPassword(String newPwd, String oldPwd, IOLDelegate delegate)
    {
        if(mIsPrepareUninit) {
            return -24;
        }

        int iRet = -24;
        // The delegate is stored before the native call, so it is already in place if the finished
        // message comes back. Example: with the id at 1, the first call makes it 2 and passes 2,
        // and a later message with actionId 2 reaches this delegate.
        mPasswordUpdateDelegate = delegate;
        mPasswordUpdateId ++;

        iRet = mJniAdapterUser.OBDLogic_User_ModifyPassword(newPwd,oldPwd,mPasswordUpdateId);

        // Only -24 counts as refusal and clears the delegate. Any other return value leaves the
        // delegate waiting for the finished message.
        if(iRet == -24) {
            mPasswordUpdateDelegate = null;
        }

        return iRet;
    }

    public int GetVehicleCount()
    {
        if(mIsPrepareUninit) {
            // During shutdown this returns 0, the same as a user with no vehicles.
            return 0;
        }
        return mJniAdapterUser.OBDLogic_User_GetVehicleCount();
    }

    public boolean GetVehicleInfoByIdx(int iIdx, OLVehicleInfo oVecInfo)
    {
        if(mIsPrepareUninit) {
            return false;
        }
        // iIdx is passed straight through; the native layer decides what an out-of-range index
        // yields.
        return mJniAdapterUser.OBDLogic_User_GetVehicleInfoByIdx(iIdx,oVecInfo);
    }

    public boolean GetVehicleInfoById(OLUuid iVecId, OLVehicleInfo oVecInfo)
    {
        if(mIsPrepareUninit) {
            return false;
        }
        // Looks up by vehicle uuid instead of position and fills oVecInfo the same way.
        return mJniAdapterUser.OBDLogic_User_GetVehicleInfoById(iVecId,oVecInfo);
    }

    public int GetVehicleIdx(OLUuid iVecId)
    {
        // The 0 returned during shutdown cannot be told apart from a native result of 0.
        if(mIsPrepareUninit) {
            return 0;
        }
        return mJniAdapterUser.OBDLogic_User_GetVehicleIdx(iVecId);
    }

    public boolean AddVehicle(OLVehicleInfo iVecInfo)
    {
        if(mIsPrepareUninit) {
            return false;
        }
        // Each add, delete and modify call below is a single synchronous native call that returns
        // its success directly; none of them registers a delegate.
        return mJniAdapterUser.OBDLogic_User_AddVehicle(iVecInfo);
    }

    public boolean DelVehicle(OLUuid iVecId)
    {
        if(mIsPrepareUninit) {
            return false;
        }
        return mJniAdapterUser.OBDLogic_User_DelVehicle(iVecId);
    }

    public boolean ModifyVehicleBaseInfo(OLUuid iVecId, OLVehicleBaseInfo iVecBaseInfo)
    {
        if(mIsPrepareUninit) {
            return false;
        }
        return mJniAdapterUser.OBDLogic_User_ModifyVehicleBaseInfo(iVecId,iVecBaseInfo);
    }

    public boolean ModifyVehicleDynaInfo(OLUuid iVecId, OLVehicleDynaInfo iVecDynInfo)
    {
        if(mIsPrepareUninit) {
            return false;
        }
        return mJniAdapterUser.OBDLogic_User_ModifyVehicleDynaInfo(iVecId,iVecDynInfo);
    }

    public boolean ModifyVehicleMaintainInfo(OLUuid iVecId, OLVehicleMaintainInfo iVecMtcInfo)
    {
        if(mIsPrepareUninit) {
            return false;
        }
        return mJniAdapterUser.OBDLogic_User_ModifyVehicleMaintainInfo(iVecId,iVecMtcInfo);
    }

    public boolean ModifyVehicleDeviceInfo(OLUuid iVecId, OLVehicleDeviceInfo iDevInfo)
    {
        if(mIsPrepareUninit) {
            return false;
        }
        return mJniAdapterUser.OBDLogic_User_ModifyVehicleDeviceInfo(iVecId,iDevInfo);
    }

    public boolean SelCurVehicle(OLUuid iVecId)
    {
        // Changes the current vehicle and, when the selection actually moves, tells the controller
        // through NotifyVehicleSelChanged.
        if(mIsPrepareUninit) {
            return false;
        }
        // The previous selection is read before the native switch, because afterwards
        // GetCurSelVehicle would return the new one.
        OLUuid oldSel = GetCurSelVehicle();
        boolean iRet = mJniAdapterUser.OBDLogic_User_SelCurVehicle(iVecId);
        if(iRet)
        {
            // Reselecting the vehicle that is already current succeeds without sending a
            // selection-changed notification.
            if(!iVecId.IsEqual(oldSel)){
                OLMgrCtrl.GetCtrl().NotifyVehicleSelChanged();
            }
        }

        return iRet;
    }

    public OLUuid GetCurSelVehicle()
    {
        // Returns null during shutdown, and the native layer's value otherwise.
        if(mIsPrepareUninit) {
            return null;
        }
        return mJniAdapterUser.OBDLogic_User_GetCurSelVehicle();
    }

    public boolean IsCurVehicle(OLUuid iVecId) {
        if(mIsPrepareUninit) {
            return false;
        }
        return mJniAdapterUser.OBDLogic_User_IsCurVehicle(iVecId);
    }

    public boolean ConnectVehicle(){
        if(mIsPrepareUninit) {
            return false;
        }
        // Connects to the current vehicle through the native layer; the result is only the native
        // success flag.
        return mJniAdapterUser.OBDLogic_User_ConnectVehicle();
    }

    public boolean DisconnectVehicle(){
        if(mIsPrepareUninit) {
            return false;
        }

        // When the Bluetooth setting is on, Bluetooth is forced to manual and disabled around the
        // native disconnect. It is then re-enabled and the force released, in reverse order.
        boolean bRet = false;
        if(OLMgrCtrl.GetCtrl().SettingIsBluetoothOpen())
        {
            OLMgrCtrl.GetCtrl().mMgrBluetooth.bluetoothForceManal(true);
            OLMgrCtrl.GetCtrl().mMgrBluetooth.bluetoothDisable();
        }
        bRet = mJniAdapterUser.OBDLogic_User_DisconnectVehicle();
        // The setting is read a second time, so Bluetooth is re-enabled and released only if the
        // setting still reports open after the disconnect.
        if(OLMgrCtrl.GetCtrl().SettingIsBluetoothOpen())
        {
            OLMgrCtrl.GetCtrl().mMgrBluetooth.bluetoothEnable();
            OLMgrCtrl.GetCtrl().mMgrBluetooth.bluetoothForceManal(false);
        }
        // The controller is set to vehicle-idle only after a successful disconnect. Any exception
        // from that call is swallowed, so the return value reflects only the native disconnect.
        if(bRet){
            try{
                OLMgrCtrl.GetCtrl().SetVehicleIdle();
            }catch (Exception e){

            }
        }
        return bRet;
    }

    public boolean IsConnectVehicle(){
        if(mIsPrepareUninit) {
            return false;
        }

        // Reports whether the current vehicle is connected; the overload below asks about a
        // specific vehicle.
        return mJniAdapterUser.OBDLogic_User_IsConnectVehicle();
    }
    public boolean IsConnectVehicle(OLUuid iVehicleId){
        if(mIsPrepareUninit) {
            return false;
        }
        return mJniAdapterUser.OBDLogic_User_IsConnectVehicleWithVehicle(iVehicleId);
    }
    public void GetVehicleConnectStatus(OLUuid iVehicleId, OLConnectStatusContent oConnStatus){
        if(mIsPrepareUninit) {
            return;
        }
        // oConnStatus is filled by the native layer. During shutdown it is left untouched, because
        // this overload has no return value to signal that.
        mJniAdapterUser.OBDLogic_User_GetVehicleConnectStatus(iVehicleId,oConnStatus);
    }

    public int GetVehicleConnectStatus(OLUuid iVehicleId){
        if(mIsPrepareUninit) {
            return 0;
        }

        // Returns the raw native status flag for that vehicle. The 0 returned during shutdown
        // comes from the early return above, not from the native layer.
        int connStatFlag = mJniAdapterUser.OBDLogic_User_GetVehicleConnectStatusFlag(iVehicleId);

        {
            return connStatFlag;
        }
    }

    public int GetCurVehicleConnectStatus(){
        if(mIsPrepareUninit) {
            return 0;
        }

        // Same flag query as above, applied to whichever vehicle is currently selected.
        int iRet = mJniAdapterUser.OBDLogic_User_GetCurVehicleConnectStatusFlag();
        return iRet;
    }

    public boolean BTDeviceIsOpened(){
        if(mIsPrepareUninit) {
            return false;
        }
        // Asks the native layer whether the Bluetooth device is open; false during shutdown.
        return mJniAdapterUser.OBDLogic_User_BTDeviceIsOpened();
    }

    public boolean IsVehicleLimited(OLUuid iVecId)
    {
        if(mIsPrepareUninit) {
        }
        return false;
    }

    public boolean IsCurVehicleLimited()
    {
        return false;
    }

    public boolean IsVehicleMOBD(OLUuid iVecId)
    {
        if(mIsPrepareUninit) {
            return false;
        }
        // Per-vehicle form of the check; IsCurVehicleMOBD below applies it to the current vehicle.
        return mJniAdapterUser.OBDLogic_User_IsVehicleMOBD(iVecId);
    }

    public boolean IsCurVehicleMOBD()
    {
        if(mIsPrepareUninit) {
            return false;
        }
        return mJniAdapterUser.OBDLogic_User_IsCurVehicleMOBD();
    }

    public boolean HasSPByVehicle(OLUuid iVecId)
    {
        if(mIsPrepareUninit) {
            return false;
        }
        // Tells whether the native layer holds a service provider for the given vehicle. GetSP
        // then fills oSpGrp for a provider id.
        return mJniAdapterUser.OBDLogic_User_HasSPByVehicle(iVecId);
    }
    public boolean GetSP(OLUuid iSpId, OLSPGroup oSpGrp)
    {
        if(mIsPrepareUninit) {
            return false;
        }
        return mJniAdapterUser.OBDLogic_User_GetSP(iSpId,oSpGrp);
    }

    public boolean SearchBulletinsBegin(OLUuid iSpId, int iBulletinUuid, Date iBeginTime, Date iEndTime, IOLSearchDelegate delegate)
    {
        // Starts an asynchronous bulletin search for provider iSpId within the given time range.
        // Results arrive through procCallbackMsgSearchSPBulletinsFinished and PicUpdated, and the
        // search must be closed with SearchBulletinsEnd.
        if(mIsPrepareUninit) {
            return false;
        }

        boolean bRet = false;

        // Only one bulletin search may be open. A second Begin before a successful End returns
        // false without calling native code.
        if( mSearchSPBulletinsDelegate != null ) {
            return false;
        }

        // The delegate and the new id are set before the native call. If the native layer refuses,
        // the delegate is cleared but the id stays advanced, since no message carries that id.
        mSearchSPBulletinsDelegate = delegate;
        mSearchSPBulletinsId++;

        bRet = mJniAdapterUser.OBDLogic_User_SearchBulletinsBegin(iSpId,iBulletinUuid,iBeginTime,iEndTime, mSearchSPBulletinsId);

        if(!bRet) {
            mSearchSPBulletinsDelegate = null;
        }

        return bRet;
    }
    public boolean SearchBulletinsNext(OLUuid iSpId)
    {
        if(mIsPrepareUninit) {
            return false;
        }

        // Next is rejected unless a search is open, so it must follow a successful Begin.
        if(mSearchSPBulletinsDelegate == null) {
            return false;
        }

        return mJniAdapterUser.OBDLogic_User_SearchBulletinsNext(iSpId);
    }
    public boolean SearchBulletinsEnd(OLUuid iSpId)
    {
        if(mIsPrepareUninit) {
            return false;
        }

        boolean bRet = false;

        // Unlike the maintain, repair and succor searches, which return true here, ending with no
        // open bulletin search returns false.
        if(mSearchSPBulletinsDelegate == null) {
            return false;
        }

        bRet = mJniAdapterUser.OBDLogic_User_SearchBulletinsEnd(iSpId);

        // A successful end closes the search and bumps the id. Example: Begin raised the id to 2
        // and End raises it to 3, so a message tagged 2 arriving later is ignored. If the native
        // end fails, the search stays open.
        if(bRet) {
            mSearchSPBulletinsDelegate = null;
            mSearchSPBulletinsId++;
        }

        return bRet;
    }

    public int GetSearchBulletinsRetRecordCnt(OLUuid iSpId)
    {
        if(mIsPrepareUninit) {
            return 0;
        }
        // The result accessors here and below read the native results for iSpId directly. They do
        // not check for an open search, so they also work after End.
        return mJniAdapterUser.OBDLogic_User_GetSearchBulletinsRetRecordCnt(iSpId);
    }
    public OLSPBulletin GetSearchBulletinsRetRecordByIdx(OLUuid iSpId, int iRetRecordIdx)
    {
        if(mIsPrepareUninit) {
            return null;
        }
        return mJniAdapterUser.OBDLogic_User_GetSearchBulletinsRetRecordByIdx(iSpId,iRetRecordIdx);
    }
    public Date GetSearchBulletinsRetUpdateTime(OLUuid iSpId)
    {
        if(mIsPrepareUninit) {
            return null;
        }
        // The update time, search begin time and search end time come from the native search
        // result, not from the dates passed to Begin.
        return mJniAdapterUser.OBDLogic_User_GetSearchBulletinsRetUpdateTime(iSpId);
    }
    public Date GetSearchBulletinsRetSearchBeginTime(OLUuid iSpId)
    {
        if(mIsPrepareUninit) {
            return null;
        }
        return mJniAdapterUser.OBDLogic_User_GetSearchBulletinsRetSearchBeginTime(iSpId);
    }
    public Date GetSearchBulletinsRetSearchEndTime(OLUuid iSpId)
    {
        if(mIsPrepareUninit) {
            return null;
        }
        return mJniAdapterUser.OBDLogic_User_GetSearchBulletinsRetSearchEndTime(iSpId);
    }

    public boolean CommitMaintainSession(OLSPMaintainSession iSession, OLUuid iSpId, IOLDelegate delegate)
    {
        // Commits a maintain session to provider iSpId; the outcome arrives through
        // procCallbackMsgMaintainSessionCommitFinished.
        if(mIsPrepareUninit) {
            return false;
        }

        boolean bRet = false;
        // The id is bumped even if the commit is then refused. A refusal leaves any older delegate
        // stored, but messages for the old id no longer match.
        mSpMaintainSessionCommitId ++;

        bRet = mJniAdapterUser.OBDLogic_User_CommitMaintainSession(iSession, iSpId, mSpMaintainSessionCommitId);

        // The delegate is stored only after native acceptance, so a refused commit never waits for
        // a callback.
        if(bRet) {
            mSpMaintainSessionCommintDelegate = delegate;
            bRet = true;
        }

        return bRet;
    }
    public boolean CommitRepairSession(OLSPRepairSession iSession, OLUuid iSpId, IOLDelegate delegate)
    {
        // Same flow as CommitMaintainSession, with the repair-session id and delegate.
        if(mIsPrepareUninit) {
            return false;
        }

        boolean bRet = false;
        mSpRepairSessionCommitId ++;

        bRet = mJniAdapterUser.OBDLogic_User_CommitRepairSession(iSession, iSpId, mSpRepairSessionCommitId);

        if(bRet) {
            mSpRepairSessionCommintDelegate = delegate;
            bRet = true;
        }

        return bRet;
    }
    public boolean CommitSuccorSession(OLSPSuccorSession iSession, OLUuid iSpId, IOLDelegate delegate)
    {
        // Same flow as CommitMaintainSession, with the succor-session id and delegate.
        if(mIsPrepareUninit) {
            return false;
        }

        boolean bRet = false;
        mSpSuccorSessionCommitId ++;

        bRet = mJniAdapterUser.OBDLogic_User_CommitSuccorSession(iSession, iSpId, mSpSuccorSessionCommitId);

        if(bRet) {
            mSpSuccorSessionCommintDelegate = delegate;
            bRet = true;
        }

        return bRet;
    }

    public boolean SearchMaintainSessionsBeginByVehicle(OLUuid iSpId, int iSessionUuid, Date iBeginTime, Date iEndTime, IOLSearchDelegate delegate)
    {
        // Starts the maintain-session search under the same rules as the bulletin search: one open
        // search, the delegate set before the native call, and cleared if the native layer
        // refuses.
        if(mIsPrepareUninit) {
            return false;
        }

        boolean bRet = false;

        if(mSearchSPMaintainSessionsDelegate != null) {
            return false;
        }

        mSearchSPMaintainSessionsDelegate = delegate;
        mSearchSPMaintainSessionsId ++;

        bRet = mJniAdapterUser.OBDLogic_User_SearchMaintainSessionsBegin(iSpId,iSessionUuid,iBeginTime,iEndTime, mSearchSPMaintainSessionsId);

        if(!bRet) {
            mSearchSPMaintainSessionsDelegate = null;
        }

        return bRet;
    }
    public boolean SearchMaintainSessionsNext(OLUuid iSpId)
    {
        if(mIsPrepareUninit) {
            return false;
        }

        if(mSearchSPMaintainSessionsDelegate == null) {
            return false;
        }
        return mJniAdapterUser.OBDLogic_User_SearchMaintainSessionsNext(iSpId);
    }
    /**
     * Closes the maintain-session search. Unlike bulletins, calling End with no open search
     * returns true, so repeated End calls succeed.
     */
    public boolean SearchMaintainSessionsEnd(OLUuid iSpId)
    {
        if(mIsPrepareUninit) {
            return false;
        }

        if(mSearchSPMaintainSessionsDelegate == null) {
            return true;
        }

        boolean bRet = false;

        bRet =  mJniAdapterUser.OBDLogic_User_SearchMaintainSessionsEnd(iSpId);
        // A successful end clears the delegate and bumps the id, so late finished messages for
        // this search are dropped. A failed end leaves the search open.
        if(bRet) {
            mSearchSPMaintainSessionsDelegate = null;
            mSearchSPMaintainSessionsId ++;
        }
        return bRet;
    }

    public int GetSearchMaintainSessionsRetRecordCnt(OLUuid iSpId)
    {
        if(mIsPrepareUninit) {
            return 0;
        }
        // Reads the native record count for iSpId without requiring an open search. The
        // record-by-index and time accessors below behave the same.
        return mJniAdapterUser.OBDLogic_User_GetSearchMaintainSessionsRetRecordCnt(iSpId);
    }
    public OLSPMaintainSession GetSearchMaintainSessionsRetRecordByIdx(OLUuid iSpId, int iRetRecordIdx)
    {
        if(mIsPrepareUninit) {
            return null;
        }
        return mJniAdapterUser.OBDLogic_User_GetSearchMaintainSessionsRetRecordByIdx(iSpId,iRetRecordIdx);
    }
    public Date GetSearchMaintainSessionsRetUpdateTime(OLUuid iSpId)
    {
        if(mIsPrepareUninit) {
            return null;
        }
        return mJniAdapterUser.OBDLogic_User_GetSearchMaintainSessionsRetUpdateTime(iSpId);
    }
    public Date GetSearchMaintainSessionsRetSearchBeginTime(OLUuid iSpId)
    {
        if(mIsPrepareUninit) {
            return null;
        }
        return mJniAdapterUser.OBDLogic_User_GetSearchMaintainSessionsRetSearchBeginTime(iSpId);
    }
    public Date GetSearchMaintainSessionsRetSearchEndTime(OLUuid iSpId)
    {
        if(mIsPrepareUninit) {
            return null;
        }
        return mJniAdapterUser.OBDLogic_User_GetSearchMaintainSessionsRetSearchEndTime(iSpId);
    }


    //Repair Session 查询接口
    public boolean SearchRepairSessionsBegin(OLUuid iSpId, int iSessionUuid, Date iBeginTime, Date iEndTime, IOLSearchDelegate delegate)
    {
        // The repair-session search follows the maintain-session pattern: one open search, Next
        // only while open, and End returning true when nothing is open.
        if(mIsPrepareUninit) {
            return false;
        }
        boolean bRet = false;

        if(mSearchSPRepairSessionsDelegate != null) {
            return false;
        }

        mSearchSPRepairSessionsDelegate = delegate;
        mSearchSPRepairSessionsId ++;

        // If the native begin fails, the delegate is cleared so a new Begin is possible, while the
        // incremented id is kept.
        bRet = mJniAdapterUser.OBDLogic_User_SearchRepairSessionsBegin(iSpId,iSessionUuid,iBeginTime,iEndTime, mSearchSPRepairSessionsId);
        if(!bRet) {
            mSearchSPRepairSessionsDelegate = null;
        }

        return bRet;
    }
    public boolean SearchRepairSessionsNext(OLUuid iSpId)
    {
        if(mIsPrepareUninit) {
            return false;
        }

        if(mSearchSPRepairSessionsDelegate == null) {
            return false;
        }

        return mJniAdapterUser.OBDLogic_User_SearchRepairSessionsNext(iSpId);
    }
    public boolean SearchRepairSessionsEnd(OLUuid iSpId)
    {
        if(mIsPrepareUninit) {
            return false;
        }

        boolean bRet = false;
        if(mSearchSPRepairSessionsDelegate == null) {
            return true;
        }

        // On success the delegate is cleared and the id advanced; on failure the search stays open
        // and further Next calls are still accepted.
        bRet = mJniAdapterUser.OBDLogic_User_SearchRepairSessionsEnd(iSpId);

        if(bRet) {
            mSearchSPRepairSessionsDelegate = null;
            mSearchSPRepairSessionsId ++;
        }

        return bRet;
    }

    public int GetSearchRepairSessionsRetRecordCnt(OLUuid iSpId)
    {
        if(mIsPrepareUninit) {
            return 0;
        }
        // Repair result accessors read the native results for iSpId and are not gated on an open
        // search.
        return mJniAdapterUser.OBDLogic_User_GetSearchRepairSessionsRetRecordCnt(iSpId);
    }
    public OLSPRepairSession GetSearchRepairSessionsRetRecordByIdx(OLUuid iSpId, int iRetRecordIdx)
    {
        if(mIsPrepareUninit) {
            return null;
        }

        return mJniAdapterUser.OBDLogic_User_GetSearchRepairSessionsRetRecordByIdx(iSpId,iRetRecordIdx);
    }
    public Date GetSearchRepairSessionsRetUpdateTime(OLUuid iSpId)
    {
        if(mIsPrepareUninit) {
            return null;
        }
        return mJniAdapterUser.OBDLogic_User_GetSearchRepairSessionsRetUpdateTime(iSpId);
    }
    public Date GetSearchRepairSessionsRetSearchBeginTime(OLUuid iSpId)
    {
        if(mIsPrepareUninit) {
            return null;
        }
        return mJniAdapterUser.OBDLogic_User_GetSearchRepairSessionsRetSearchBeginTime(iSpId);
    }
    public Date GetSearchRepairSessionsRetSearchEndTime(OLUuid iSpId)
    {
        if(mIsPrepareUninit) {
            return null;
        }
        return mJniAdapterUser.OBDLogic_User_GetSearchRepairSessionsRetSearchEndTime(iSpId);
    }


    //Succor Session 查询接口
    public boolean SearchSuccorSessionsBegin(OLUuid iSpId, int iSessionUuid, Date iBeginTime, Date iEndTime, IOLSearchDelegate delegate)
    {
        // The succor-session search follows the same pattern as the maintain and repair searches,
        // with its own delegate and id.
        if(mIsPrepareUninit) {
            return false;
        }
        boolean bRet = false;

        if(mSearchSPSuccorSessionsDelegate != null) {
            return false;
        }

        mSearchSPSuccorSessionsDelegate = delegate;
        mSearchSPSuccorSessionsId ++;

        bRet = mJniAdapterUser.OBDLogic_User_SearchSuccorSessionsBegin(iSpId,iSessionUuid,iBeginTime,iEndTime, mSearchSPSuccorSessionsId);
        if(!bRet) {
            mSearchSPSuccorSessionsDelegate = null;
        }

        return bRet;
    }
    public boolean SearchSuccorSessionsNext(OLUuid iSpId)
    {

        if(mIsPrepareUninit) {
            return false;
        }
        if(mSearchSPSuccorSessionsDelegate == null) {
            return false;
        }
        return mJniAdapterUser.OBDLogic_User_SearchSuccorSessionsNext(iSpId);
    }
    public boolean SearchSuccorSessionsEnd(OLUuid iSpId)
    {
        if(mIsPrepareUninit) {
            return false;
        }

        boolean bRet = false;

        // Ending when no succor search is open reports success without calling the native layer.
        if(mSearchSPSuccorSessionsDelegate == null) {
            return true;
        }

        bRet = mJniAdapterUser.OBDLogic_User_SearchSuccorSessionsEnd(iSpId);

        if(bRet) {
            mSearchSPSuccorSessionsDelegate = null;
            mSearchSPSuccorSessionsId ++;
        }

        return bRet;
    }

    public int GetSearchSuccorSessionsRetRecordCnt(OLUuid iSpId)
    {
        if(mIsPrepareUninit) {
            return 0;
        }
        // Succor result accessors read native results directly and are not gated on an open
        // search.
        return mJniAdapterUser.OBDLogic_User_GetSearchSuccorSessionsRetRecordCnt(iSpId);
    }
    public OLSPSuccorSession GetSearchSuccorSessionsRetRecordByIdx(OLUuid iSpId, int iRetRecordIdx)
    {
        if(mIsPrepareUninit) {
            return null;
        }
        return mJniAdapterUser.OBDLogic_User_GetSearchSuccorSessionsRetRecordByIdx(iSpId,iRetRecordIdx);
    }
    public Date GetSearchSuccorSessionsRetUpdateTime(OLUuid iSpId)
    {
        if(mIsPrepareUninit) {
            return null;
        }
        return mJniAdapterUser.OBDLogic_User_GetSearchSuccorSessionsRetUpdateTime(iSpId);
    }
    public Date GetSearchSuccorSessionsRetSearchBeginTime(OLUuid iSpId)
    {
        if(mIsPrepareUninit) {
            return null;
        }
        return mJniAdapterUser.OBDLogic_User_GetSearchSuccorSessionsRetSearchBeginTime(iSpId);
    }
    public Date GetSearchSuccorSessionsRetSearchEndTime(OLUuid iSpId)
    {
        if(mIsPrepareUninit) {
            return null;
        }
        return mJniAdapterUser.OBDLogic_User_GetSearchSuccorSessionsRetSearchEndTime(iSpId);
    }

    //Device Interface
    public boolean DeviceSelfCheck(OLVehicleDeviceInfo iDevInfo)
    {
        // The device calls here are synchronous pass-throughs for the given device info; none of
        // them needs an open file session.
        if(mIsPrepareUninit) {
            return false;
        }
        return mJniAdapterUser.OBDLogic_User_DeviceSelfCheck(iDevInfo);
    }
    public String DeviceGetVersion(OLVehicleDeviceInfo iDevInfo)
    {
        if(mIsPrepareUninit) {
            // The version string comes from the native layer; null during shutdown.
            return null;
        }
        return mJniAdapterUser.OBDLogic_User_DeviceGetVersion(iDevInfo);
    }
    public boolean DeviceEnableDebug(OLVehicleDeviceInfo iDevInfo,boolean isEnable)
    {
        if(mIsPrepareUninit) {
            return false;
        }
        return mJniAdapterUser.OBDLogic_User_DeviceEnableDebug(iDevInfo,isEnable);
    }


    public boolean DeviceFileOptBegin(IOLDeviceFileOptDelegate delegate)
    {
        // Opens a device file session. Stat, sync and delete requests are accepted only while it
        // is open, and their progress arrives through procCallbackMsgDeviceFileOptFileMsg.
        if(mIsPrepareUninit) {
            return false;
        }
        boolean bRet = false;

        // Only one file session may be open; a second Begin returns false without calling native
        // code.
        if(mDeviceFileOptDelegate != null) {
            return false;
        }

        mDeviceFileOptDelegate = delegate;
        mDeviceFileOptId ++;

        // The new id is handed to the native layer so its file messages can be matched. On refusal
        // the delegate is cleared again.
        bRet = mJniAdapterUser.OBDLogic_User_DeviceFileOptBegin(mDeviceFileOptId);
        if(!bRet) {
            mDeviceFileOptDelegate = null;
        }
        return bRet;
    }
    public void DeviceFileOptEnd()
    {
        if(mIsPrepareUninit) {
            return;
        }
        // Ending with no open session does nothing.
        if(mDeviceFileOptDelegate == null) {
            return;
        }

        // The native end result is not checked. The session is closed locally and the id advanced
        // in every case, so later file messages for it are ignored.
        mJniAdapterUser.OBDLogic_User_DeviceFileOptEnd();
        mDeviceFileOptDelegate = null;
        mDeviceFileOptId ++;
    }

    public boolean DeviceFileOptRecvStat()
    {
        if(mIsPrepareUninit) {
            return false;
        }
        // Requests the file status from the native layer; rejected unless a file session is open.
        if(mDeviceFileOptDelegate == null) {
            return false;
        }

        return mJniAdapterUser.OBDLogic_User_DeviceFileOptRecvStat();
    }

    public int DeviceFileOptGetNeedSyncFileCount()
    {
        if(mIsPrepareUninit) {
            return 0;
        }
        // The need-sync count, per-file lookups, status, ratio and all-finished checks are not
        // gated on an open session, only on shutdown.
        return mJniAdapterUser.OBDLogic_User_DeviceFileOptGetNeedSyncFileCount();
    }
    public boolean DeviceFileOptGetNeedSyncFileByIdx(int iNeedSyncIdx, OLDeviceTourRecordIdx oIdx)
    {

        if(mIsPrepareUninit) {
            return false;
        }
        // oIdx is filled by position in the need-sync list. The ById variant below looks a file up
        // by its id instead.
        return mJniAdapterUser.OBDLogic_User_DeviceFileOptGetNeedSyncFileByIdx(iNeedSyncIdx, oIdx);
    }
    public boolean DeviceFileOptGetNeedSyncFileById(int iId, OLDeviceTourRecordIdx oIdx)
    {
        if(mIsPrepareUninit) {
            return false;
        }
        return mJniAdapterUser.OBDLogic_User_DeviceFileOptGetNeedSyncFileById(iId, oIdx);
    }
    public int DeviceFileOptGetNeedSyncFileStatus(int iId)
    {
        if(mIsPrepareUninit) {
            return 0;
        }
        // Status and ratio are raw native ints for file iId; 0 is also what shutdown returns.
        return mJniAdapterUser.OBDLogic_User_DeviceFileOptGetNeedSyncFileStatus(iId);
    }
    public int DeviceFileOptGetNeedSyncFileRatio(int iId)
    {
        if(mIsPrepareUninit) {
            return 0;
        }
        return mJniAdapterUser.OBDLogic_User_DeviceFileOptGetNeedSyncFileRatio(iId);
    }
    public boolean DeviceFileOptIsAllNeedSyncFileFinished()
    {
        if(mIsPrepareUninit) {
            return false;
        }
        return mJniAdapterUser.OBDLogic_User_DeviceFileOptIsAllNeedSyncFileFinished();
    }
    public boolean DeviceFileOptSyncFiles(OLDeviceTourRecordIdx[] iIdxArr)
    {
        if(mIsPrepareUninit) {
            return false;
        }

        // Syncing requires an open session, so progress and finish messages have a delegate to
        // reach.
        if(mDeviceFileOptDelegate == null) {
            return false;
        }

        return mJniAdapterUser.OBDLogic_User_DeviceFileOptSyncFiles(iIdxArr);
    }
    public boolean DeviceFileOptDelFiles(OLDeviceTourRecordIdx[] iIdxArr)
    {

        if(mIsPrepareUninit) {
            return false;
        }

        // Deleting requires an open session as well; the array is passed to the native layer
        // unchanged.
        if(mDeviceFileOptDelegate == null) {
            return false;
        }

        return mJniAdapterUser.OBDLogic_User_DeviceFileOptDelFiles(iIdxArr);
    }


    public void procCallbackMsgPasswordUpdateFinished(OLDelegateMsg msg) {
        // Callback entry points run no delegate during shutdown, so nothing reaches the caller
        // after prepareUninit.
        if(mIsPrepareUninit) {
            return;
        }
        // Only the reply to the latest password request is delivered. The delegate is then
        // cleared, so the result is reported once.
        if(msg.actionId== mPasswordUpdateId) {
            mPasswordUpdateDelegate.OnFinished( msg.finishRet );
            mPasswordUpdateDelegate = null;
        }
    }

    public void procCallbackMsgSearchSPBulletinsFinished(OLDelegateSearchMsg msg) {
        if(mIsPrepareUninit) {
            return;
        }
        // The search stays open after a finished message, because only SearchBulletinsEnd clears
        // the delegate, so one search can report more than once.
        if(msg.actionId== mSearchSPBulletinsId) {
            mSearchSPBulletinsDelegate.OnSearchFinished( msg.finishRet );
        }
    }

    public void procCallbackMsgSearchSPBulletinsPicUpdated(OLDelegateSearchMsg msg) {
        if(mIsPrepareUninit) {
            return;
        }
        // Forwards the index of the picture that was updated and whether the whole search is
        // finished; stale ids are dropped.
        if(msg.actionId== mSearchSPBulletinsId) {
            mSearchSPBulletinsDelegate.OnSearchPicUpdate(msg.picUpdateIdx, msg.isWholeFinished);
        }
    }

    public void procCallbackMsgMaintainSessionCommitFinished(OLDelegateMsg msg) {
        if(mIsPrepareUninit) {
            return;
        }
        // Matching the commit id makes only the latest commit's result reach its delegate, which
        // is then cleared.
        if(msg.actionId== mSpMaintainSessionCommitId) {
            mSpMaintainSessionCommintDelegate.OnFinished(msg.finishRet);
            mSpMaintainSessionCommintDelegate = null;
        }
    }
    public void procCallbackMsgRepairSessionCommitFinished(OLDelegateMsg msg) {
        if(mIsPrepareUninit) {
            return;
        }
        // The repair commit result is delivered once to the delegate of the latest accepted
        // commit.
        if(msg.actionId== mSpRepairSessionCommitId) {
            mSpRepairSessionCommintDelegate.OnFinished(msg.finishRet);
            mSpRepairSessionCommintDelegate = null;
        }
    }
    public void procCallbackMsgSuccorSessionCommitFinished(OLDelegateMsg msg) {
        if(mIsPrepareUninit) {
            return;
        }
        // The succor commit result is delivered once to the delegate of the latest accepted
        // commit.
        if(msg.actionId== mSpSuccorSessionCommitId) {
            mSpSuccorSessionCommintDelegate.OnFinished(msg.finishRet);
            mSpSuccorSessionCommintDelegate = null;
        }
    }
    public void procCallbackMsgSearchSPMaintainSessionsFinished(OLDelegateSearchMsg msg) {
        if(mIsPrepareUninit) {
            return;
        }
        // The delegate is not cleared here; the maintain search stays open until
        // SearchMaintainSessionsEnd succeeds.
        if(msg.actionId== mSearchSPMaintainSessionsId) {
            mSearchSPMaintainSessionsDelegate.OnSearchFinished(msg.finishRet);
        }
    }
    public void procCallbackMsgSearchSPRepairSessionsFinished(OLDelegateSearchMsg msg) {
        if(mIsPrepareUninit) {
            return;
        }
        // The repair search stays open after its finished message, until SearchRepairSessionsEnd
        // succeeds.
        if(msg.actionId== mSearchSPRepairSessionsId) {
            mSearchSPRepairSessionsDelegate.OnSearchFinished(msg.finishRet);
        }
    }
    public void procCallbackMsgSearchSPSuccorSessionsFinished(OLDelegateSearchMsg msg) {
        if(mIsPrepareUninit) {
            return;
        }
        // The succor search stays open after its finished message, until SearchSuccorSessionsEnd
        // succeeds.
        if(msg.actionId== mSearchSPSuccorSessionsId) {
            mSearchSPSuccorSessionsDelegate.OnSearchFinished(msg.finishRet);
        }
    }
    public void procCallbackMsgDeviceFileOptFileMsg(OLDelegateDeviceFileOptMsg mMsg){
        if(mIsPrepareUninit) {
            return;
        }
        // Messages from a closed or earlier file session carry an older id and are dropped here.
        if(mMsg.actionId != mDeviceFileOptId) {
            return;
        }

        // msgKind picks the delegate method: 0 goes to OnFileStatRecved, 1 to OnSyncFileProcStep,
        // 2 to OnSyncFileFinished, 3 to OnVehicleNotConnected, 4 to OnSyncFileDeled and 5 to
        // OnSyncFileDeling. Any other kind is ignored.
        switch(mMsg.msgKind) {
            case 0:
                mDeviceFileOptDelegate.OnFileStatRecved(mMsg.finishRet);
                break;
            case 1:
                mDeviceFileOptDelegate.OnSyncFileProcStep(mMsg.fileId, mMsg.ratio);
                break;
            case 2:
                mDeviceFileOptDelegate.OnSyncFileFinished(mMsg.fileId, mMsg.finishRet);
                break;
            case 4:
                mDeviceFileOptDelegate.OnSyncFileDeled(mMsg.fileId, mMsg.finishRet);
                break;
            case 5:
                mDeviceFileOptDelegate.OnSyncFileDeling(mMsg.fileId);
                break;
            case 3:
                mDeviceFileOptDelegate.OnVehicleNotConnected();
                break;
        }
    }
}
