/*
 * Delivers the result of a unit search to native code. completed turns the ItemBatch of
 * ToggleRecord items into an OLNUnitIdx array, reads the batch count, and passes both to
 * OBDLogicNetDiagSearchUnit_OnFinished. If the request fails, it passes -21 or -1 instead. The
 * mIsPrepareUninit and mIsResumed flags on the shared OLMgrNet gate this work, as in the other
 * callbacks here.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import android.util.Log;

import com.app.model.ToggleRecord;
import com.c.request.ItemBatch;
import com.c.request.TaskResult;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamDiagSearchUnit;

import java.util.List;

class OLMgrNet$DiagSearchUnitCB extends OLMgrNet$WebBaseCB<Void, ItemBatch<ToggleRecord>>
{
    final OLMgrNet this$0;
    OLNReqFuncParamDiagSearchUnit mParam;

    OLMgrNet$DiagSearchUnitCB(OLMgrNet net, OLNReqFuncParamDiagSearchUnit param)
    {
        super(net);
        this.this$0 = net;
        this.mParam = param;
    }

    @Override
    public void completed(TaskResult<Void, ItemBatch<ToggleRecord>> taskResult)
    {
        if (!this.this$0.mIsPrepareUninit){
            onPreFinished();

            // onPreFinished has already run by this point. If mIsResumed is false, the outcome is
            // dropped and native code hears nothing.
            if (this$0.mIsResumed) {
                int returnCode =0;
                int totalResultCount =0;
                OLNUnitIdx units[]=null;

                try {
                    // getSuccess() returns a Boolean; a null would throw in booleanValue and end
                    // in the catch block with an error code.
                    String result = taskResult.getSuccess().booleanValue() ?"Ok" : "Fail";
                    Log.i(OLMgrNet.LOG_FILTER , "DiagSearchUnit completed " + result);

                    if (taskResult.getSuccess().booleanValue())
                    {
                        ItemBatch res = taskResult.getResult();
                        // The count is taken from the batch itself and sent separately from the
                        // array length, so the two are not tied to each other here.
                        totalResultCount = res.getCount();

                        List resultList = res.getItems();
                        units = new OLNUnitIdx[resultList.size()];
                        for (int i = 0; i < resultList.size(); i++)
                        {
                            units[i] = new OLNUnitIdx();
                            units[i].fromUnitModel((ToggleRecord)resultList.get(i));
                        }
                    }
                    else if (!this.this$0.isNetworkConnected())
                    {
                        returnCode = -21;
                        printError(taskResult);
                    }
                    else
                    {
                        returnCode = -1;
                        printError(taskResult);
                    }
                }
                catch (Exception e)
                {
                    if (!this.this$0.isNetworkConnected()) {
                        returnCode = -21;
                    } else {
                        returnCode = -1;
                    }
                    e.printStackTrace();

                }
                JniCtrlLayer.Create().mAdapterNet.OBDLogicNetDiagSearchUnit_OnFinished(
                        this.mParam.ctx,
                        returnCode,
                        totalResultCount,
                        0,
                        units);
            }
        }
    }
}
