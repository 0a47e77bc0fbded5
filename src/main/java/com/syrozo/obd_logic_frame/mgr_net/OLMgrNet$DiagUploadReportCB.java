/*
 * Reports only a status code for a report upload. completed leaves returnCode at 0 on success. On
 * failure it sets -21 when isNetworkConnected() is false and -1 otherwise, and the catch block
 * applies the same rule. The code goes to OBDLogicNetDiagUploadReport_OnFinished, provided
 * mIsPrepareUninit is clear and mIsResumed is set.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import android.util.Log;

import com.app.model.Article;
import com.c.request.TaskResult;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamDiagUploadReport;

class OLMgrNet$DiagUploadReportCB extends OLMgrNet$WebBaseCB<Article, Void>
{
    final OLMgrNet this$0;
    OLNReqFuncParamDiagUploadReport mParam;

    OLMgrNet$DiagUploadReportCB(OLMgrNet net, OLNReqFuncParamDiagUploadReport param)
    {
        super(net);
        this.this$0      = net;
        this.mParam = param;
    }

    @Override
    public void completed(TaskResult<Article, Void> taskResult)
    {
        if (!this.this$0.mIsPrepareUninit){
            onPreFinished();

            if (this$0.mIsResumed) {
                int returnCode =0;
                try {
                    String result = taskResult.getSuccess().booleanValue() ?"Ok" : "Fail";
                    Log.i(OLMgrNet.LOG_FILTER , "DiagUploadReport completed " + result);

                    // Success needs no work, because the Void result carries nothing and
                    // returnCode is already 0.
                    if (taskResult.getSuccess().booleanValue()) {
                    }
                    else if (!this.this$0.isNetworkConnected()) {
                        returnCode = -21;
                        printError(taskResult);
                    } else {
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
                // Only ctx and the code are sent, so native code learns nothing beyond success or
                // the type of failure.
                JniCtrlLayer.Create().mAdapterNet.OBDLogicNetDiagUploadReport_OnFinished(
                        this.mParam.ctx,
                        returnCode);
            }
        }
    }
}
