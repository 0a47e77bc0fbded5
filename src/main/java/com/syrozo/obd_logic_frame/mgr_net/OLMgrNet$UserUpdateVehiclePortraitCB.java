/*
 * Finishes a vehicle portrait upload. The SessionPayload reply supplies an
 * OLNUserEncourageStatusInfo, a payload string and a start time in seconds, and these go to native
 * code through AdapterNet together with an error code and the request's ctx. The owning OLMgrNet
 * controls delivery: mIsPrepareUninit suppresses everything, and mIsResumed suppresses the
 * callback after onPreFinished. When the network is down, isNetworkConnected turns failures into
 * -21.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import android.util.Log;

import com.app.model.SessionPayload;
import com.c.request.TaskResult;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamUserUpdateVehiclePortrait;

import java.util.Map;

import org.apache.http.entity.mime.content.ContentBody;

class OLMgrNet$UserUpdateVehiclePortraitCB extends OLMgrNet$WebBaseCB<Map<String, ContentBody>, SessionPayload<String>>
{
    /**
     * Same manager as the superclass's, used for its state flags and network check.
     */
    final OLMgrNet owner;
    OLNReqFuncParamUserUpdateVehiclePortrait mParam;

    OLMgrNet$UserUpdateVehiclePortraitCB(OLMgrNet net, OLNReqFuncParamUserUpdateVehiclePortrait param)
    {
        super(net);
        owner = net;
        mParam = param;
    }

    @Override
    public void completed(TaskResult<Map<String,ContentBody>, SessionPayload<String>> result)
    {
        // During uninit preparation, neither onPreFinished nor the native callback runs.
        if (owner.mIsPrepareUninit)
        {
            return;
        }

        this.onPreFinished();

        // A paused manager still gets onPreFinished above, but no native callback.
        if (! owner.mIsResumed)
        {
            return;
        }

        // Failure code unless the success branch sets 0 or an offline failure sets -21.
        int errOff = -1;

        OLNUserEncourageStatusInfo port = null;
        String portrait = null;
        int startTime = 0;

        try
        {
            //成功
            String success = result.getSuccess() ? "Ok":"Fail" ;
            Log.i(OLMgrNet.LOG_FILTER, "UserUpdateVehiclePortrait completed " +  success);

            if (result.getSuccess())
            {
            	SessionPayload<String> returnObj = result.getResult();

                port = new OLNUserEncourageStatusInfo();
                port.fromOwnerScoreModel(returnObj);
                // The payload string is passed to native code unchanged; it stays null on failure.
                portrait = returnObj.getPayload();
                // Divides milliseconds by 1000 and truncates to int seconds.
                startTime = (int)(returnObj.getStartTime().getTime() / 1000);
                // Set after every read from returnObj, so a throw there leaves a failure code with
                // port possibly filled.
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

        // The adapter is looked up here after the try block, and the same arguments are sent on
        // every path past the resume check.
        JniCtrlLayer.Create().mAdapterNet.OBDLogicNetUserUpdateVehiclePortrait_OnFinished(mParam.ctx,
                                                                                   errOff,
                                                                                   portrait,
                                                                                   port,
                                                                                   startTime);
    }
}
