/*
 * Finishes a group maintain-sessions query for the OLMgrNet manager. It turns each returned
 * FlagRecord into an OLNSPMaintainSession and hands the array to the native layer. The work is
 * skipped once mIsPrepareUninit is set. onPreFinished then runs, and only a resumed manager gets
 * the JniCtrlLayer callback. A failed request or a thrown exception yields a null array with code
 * -21 when isNetworkConnected reports no connection, otherwise -1. Success keeps the code at 0.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import android.util.Log;

import com.app.model.FlagRecord;
import com.c.request.ItemBatch;
import com.c.request.TaskResult;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamGroupQueryMaintainSessions;

import java.util.List;

class OLMgrNet$GroupQueryMaintainSessionsCB extends OLMgrNet$WebBaseCB<Void, ItemBatch<FlagRecord>>
{
    final OLMgrNet this$0;
    
    /**
     * Holds the request's ctx, which is echoed back to the native callback.
     */
    OLNReqFuncParamGroupQueryMaintainSessions mParam;
    
    OLMgrNet$GroupQueryMaintainSessionsCB(OLMgrNet olmgrnet, OLNReqFuncParamGroupQueryMaintainSessions param)
    {
        super(olmgrnet);
        this$0 = olmgrnet;
        mParam = param;
    }
    
    @Override
    public void completed(TaskResult<Void, ItemBatch<FlagRecord>> taskResult)
    {
        if (!this$0.mIsPrepareUninit)
        {
            // Runs before the resume check, so it still happens when the callback below is
            // suppressed.
            onPreFinished();
            if (this$0.mIsResumed)
            {
                String string = "Fail";
                OLNSPMaintainSession[] array = null;
                int allCount = 0;
                int retCode = 0;
                try {
                    if (taskResult.getSuccess()) {
                        string = "Ok";
                    }
                    Log.i(OLMgrNet.LOG_FILTER, "GroupQueryMaintainSessions completed "+string);
                    if (taskResult.getSuccess()) {
                        ItemBatch<FlagRecord> batch = taskResult.getResult();
                        // Count reported by the batch itself; it is left at 0 on every failure
                        // path.
                        allCount = batch.getCount();
                        List<FlagRecord> list = batch.getItems();
                        array = new OLNSPMaintainSession[list.size()];
                        for (int i=0; i<list.size(); ++i) {
                            array[i] = new OLNSPMaintainSession();
                            // Each record is converted through fromAppointmentInfo, the same
                            // method the repair-session callback uses on its FlagRecord items.
                            array[i].fromAppointmentInfo(list.get(i));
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
                    // Exceptions from reading or converting the batch fall back to the same
                    // network-based choice of -21 or -1.
                    if (!this$0.isNetworkConnected()) {
                        retCode = -21;
                    }
                    else {
                        retCode = -1;
                    }
                    e.printStackTrace();
                    
                }
                // The fourth argument is always 0, whatever the outcome.
                JniCtrlLayer.Create().mAdapterNet.OBDLogicNetGroupQueryMaintainSessions_OnFinished(mParam.ctx, retCode, allCount, 0, array);
            }
        }
    }
    
}
