/*
 * Completes a group repair-sessions query for the OLMgrNet manager. It maps each FlagRecord in the
 * returned batch to an OLNSPRepairSession and reports the array, the total count and a return code
 * through JniCtrlLayer. Two manager flags gate the work: mIsPrepareUninit stops everything, and
 * mIsResumed decides whether the native callback fires after onPreFinished. Failure and exceptions
 * share one rule: -21 when isNetworkConnected returns false, otherwise -1, with the array left
 * null.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import android.util.Log;

import com.app.model.FlagRecord;
import com.c.request.ItemBatch;
import com.c.request.TaskResult;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamGroupQueryRepairSessions;

import java.util.List;

class OLMgrNet$GroupQueryRepairSessionsCB extends OLMgrNet$WebBaseCB<Void, ItemBatch<FlagRecord>>
{
    final OLMgrNet this$0;
    
    /**
     * Supplies the ctx value handed back in the completion callback.
     */
    OLNReqFuncParamGroupQueryRepairSessions mParam;
    
    OLMgrNet$GroupQueryRepairSessionsCB(OLMgrNet olmgrnet, OLNReqFuncParamGroupQueryRepairSessions param)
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
            onPreFinished();
            // When the manager is not resumed, onPreFinished has already run but no result reaches
            // the native layer.
            if (this$0.mIsResumed)
            {
                String string = "Fail";
                OLNSPRepairSession[] array = null;
                int allCount = 0;
                int retCode = 0;
                try {
                    if (taskResult.getSuccess()) {
                        string = "Ok";
                    }
                    Log.i(OLMgrNet.LOG_FILTER, "GroupQueryRepairSessions completed "+string);
                    if (taskResult.getSuccess()) {
                        ItemBatch<FlagRecord> batch = taskResult.getResult();
                        // Reported total from the batch; not derived from the number of converted
                        // items.
                        allCount = batch.getCount();
                        List<FlagRecord> list = batch.getItems();
                        // Sized from the item list; an empty list gives a zero-length array, not
                        // null.
                        array = new OLNSPRepairSession[list.size()];
                        for (int i=0; i<list.size(); ++i) {
                            array[i] = new OLNSPRepairSession();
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
                    // Same fallback as a failed request: -21 without a connection, -1 with one.
                    if (!this$0.isNetworkConnected()) {
                        retCode = -21;
                    }
                    else {
                        retCode = -1;
                    }
                    e.printStackTrace();
                    
                }
                // The fourth argument is fixed at 0 in every outcome.
                JniCtrlLayer.Create().mAdapterNet.OBDLogicNetGroupQueryRepairSessions_OnFinished(mParam.ctx, retCode, allCount, 0, array);
            }
        }
    }
    
}
