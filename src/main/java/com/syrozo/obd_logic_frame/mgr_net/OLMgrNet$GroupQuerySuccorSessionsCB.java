/*
 * Completes a group succor-sessions query for the OLMgrNet manager. It converts each EnabledRecord
 * in the returned batch into an OLNSPSuccorSession and reports the array, the total count and a
 * return code through JniCtrlLayer. Nothing happens once mIsPrepareUninit is set. onPreFinished
 * always runs next, and the native callback follows only while mIsResumed holds. Failed requests
 * and exceptions both leave the array null and report -21 when isNetworkConnected is false,
 * otherwise -1.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import android.util.Log;

import com.app.model.EnabledRecord;
import com.c.request.ItemBatch;
import com.c.request.TaskResult;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamGroupQuerySuccorSessions;

import java.util.List;

class OLMgrNet$GroupQuerySuccorSessionsCB extends OLMgrNet$WebBaseCB<Void, ItemBatch<EnabledRecord>>
{
    final OLMgrNet this$0;
    
    /**
     * Its ctx is passed back unchanged so the native side can match the reply to its request.
     */
    OLNReqFuncParamGroupQuerySuccorSessions mParam;
    
    OLMgrNet$GroupQuerySuccorSessionsCB(OLMgrNet olmgrnet, OLNReqFuncParamGroupQuerySuccorSessions param)
    {
        super(olmgrnet);
        this$0 = olmgrnet;
        mParam = param;
    }
    
    @Override
    public void completed(TaskResult<Void, ItemBatch<EnabledRecord>> taskResult)
    {
        if (!this$0.mIsPrepareUninit)
        {
            onPreFinished();
            // The flag is read after onPreFinished, so that call is not conditional on being
            // resumed.
            if (this$0.mIsResumed)
            {
                String string = "Fail";
                OLNSPSuccorSession[] array = null;
                int allCount = 0;
                int retCode = 0;
                try {
                    if (taskResult.getSuccess()) {
                        string = "Ok";
                    }
                    Log.i(OLMgrNet.LOG_FILTER, "GroupQuerySuccorSessions completed "+string);
                    if (taskResult.getSuccess()) {
                        ItemBatch<EnabledRecord> batch = taskResult.getResult();
                        // Taken from the batch's getCount; stays 0 on the failure paths.
                        allCount = batch.getCount();
                        List<EnabledRecord> list = batch.getItems();
                        array = new OLNSPSuccorSession[list.size()];
                        for (int i=0; i<list.size(); ++i) {
                            array[i] = new OLNSPSuccorSession();
                            // Records go through fromRescueRequestInfo, unlike the maintain and
                            // repair callbacks, which use fromAppointmentInfo.
                            array[i].fromRescueRequestInfo(list.get(i));
                        }
                    }
                    else if (!this$0.isNetworkConnected()) {
                        // no network connection
                        retCode = -21;
                        printError(taskResult);
                    }
                    else {
                        retCode = -1;
                        printError(taskResult);
                    }
                }
                catch (Exception e) {
                    // Exceptions get the same code choice as a failed request, based on the
                    // network state at this moment.
                    if (!this$0.isNetworkConnected()) {
                        retCode = -21;
                    }
                    else {
                        retCode = -1;
                    }
                    e.printStackTrace();
                    
                }
                // The fourth argument is always 0.
                JniCtrlLayer.Create().mAdapterNet.OBDLogicNetGroupQuerySuccorSessions_OnFinished(mParam.ctx, retCode, allCount, 0, array);
            }
        }
    }
    
}
