/*
 * Turns the reply to a vehicle device info update into a native callback. On success the returned
 * Session becomes an OLNUserEncourageStatusInfo and a start time in seconds, and both go to
 * AdapterNet with an error code and the request's ctx and info. The owning OLMgrNet's
 * mIsPrepareUninit and mIsResumed flags decide whether the reply is delivered at all, and its
 * network state picks the failure code.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import android.util.Log;

import com.app.model.NamedRef;
import com.app.model.Session;
import com.c.request.TaskResult;
import com.syrozo.obd_logic_frame.jni.AdapterNet;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamUserUpdateVehicleDeviceInfo;

class OLMgrNet$UserUpdateVehicleDeviceInfoCB extends OLMgrNet$WebBaseCB<NamedRef, Session>
{
    /**
     * Same manager that is given to the superclass, kept to read its flags and network state.
     */
    final OLMgrNet owner;
    OLNReqFuncParamUserUpdateVehicleDeviceInfo mParam;

    OLMgrNet$UserUpdateVehicleDeviceInfoCB(OLMgrNet net, OLNReqFuncParamUserUpdateVehicleDeviceInfo param)
    {
        super(net);
        owner = net;
        mParam = param;
    }

    @Override
    public void completed(TaskResult<NamedRef, Session> result)
    {
        // While uninit is being prepared, the reply is dropped before onPreFinished and no native
        // callback is made.
        if (owner.mIsPrepareUninit)
        {
            return;
        }

        this.onPreFinished();

        // onPreFinished has already run here, so a paused manager still gets it, but the native
        // side does not.
        if (! owner.mIsResumed)
        {
            return;
        }

        @SuppressWarnings("null")
        AdapterNet adapterNet = JniCtrlLayer.Create().mAdapterNet;

        // Generic failure code; the success branch sets 0 and an offline failure sets -21.
        int errOff = -1;

        OLNUserEncourageStatusInfo esInfo = null;
        int startTime = 0;

        try
        {
            //成功
            String success = result.getSuccess() ? "Ok":"Fail" ;
            Log.i(OLMgrNet.LOG_FILTER, "UserUpdateVehicleDeviceInfo completed " +  success);

            if (result.getSuccess())
            {
            	Session returnObj = result.getResult();
                esInfo = new OLNUserEncourageStatusInfo();
                esInfo.fromOwnerScoreModel(returnObj);
                // Milliseconds become whole seconds: 1,700,000,000,123 ms gives 1,700,000,000,
                // which fits in an int.
                startTime = (int)(returnObj.getStartTime().getTime() / 1000);
                // This is set last, so a throw from an earlier step leaves a failure code even if
                // esInfo was already built.
                errOff = 0;
            }
            //失败
            else if (! owner.isNetworkConnected())
            {
                printError(result);
                errOff = -21;
            }
            else
            {
                printError(result);
            }
        }

        catch (Exception e)
        {
            if (! owner.isNetworkConnected())
            {
                errOff = -21;
            }

            e.printStackTrace();
        }

        adapterNet.OBDLogicNetUserUpdateVehicleDeviceInfo_OnFinished(mParam.ctx,
                                                                     errOff,
                                                                     mParam.info,
                                                                     esInfo,
                                                                     startTime);
    }
}
