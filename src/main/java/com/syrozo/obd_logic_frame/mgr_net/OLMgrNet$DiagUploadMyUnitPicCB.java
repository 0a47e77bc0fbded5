/*
 * Reports the outcome of a picture upload to native code. On success, completed takes the String
 * result as filePath. On failure, it sends -21 if the network is down or -1 otherwise, with
 * filePath null. Either way the code and path go to OBDLogicNetDiagUploadMyUnitPic_OnFinished, but
 * only when mIsPrepareUninit is clear and mIsResumed is set.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import android.util.Log;

import com.c.request.TaskResult;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamDiagUploadMyUnitPic;

import java.util.Map;

import org.apache.http.entity.mime.content.ContentBody;

class OLMgrNet$DiagUploadMyUnitPicCB extends OLMgrNet$WebBaseCB<Map<String, ContentBody>, String>
{
    final OLMgrNet this$0;
    OLNReqFuncParamDiagUploadMyUnitPic mParam;

    OLMgrNet$DiagUploadMyUnitPicCB(OLMgrNet net, OLNReqFuncParamDiagUploadMyUnitPic param)
    {
        super(net);
        this.this$0      = net;
        this.mParam = param;
    }

    @Override
    public void completed(TaskResult<Map<String, ContentBody>, String> taskResult)
    {
        if (!this.this$0.mIsPrepareUninit){
            onPreFinished();

            if (this$0.mIsResumed) {
                int returnCode =0;
                // Stays null on every path except success, so native code can expect a path only
                // when returnCode is 0.
                String filePath=null;

                try {
                    String result = taskResult.getSuccess().booleanValue() ?"Ok" : "Fail";
                    Log.i(OLMgrNet.LOG_FILTER , "DiagUploadMyUnitPic completed " + result);

                    if (taskResult.getSuccess().booleanValue())
                    {
                        // The value comes through unchanged; a null result on success would still
                        // pass returnCode 0 with a null path.
                        filePath = (String) taskResult.getResult();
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
                    // This reset ensures that an exception thrown after filePath was assigned does
                    // not pass a path alongside an error code.
                    filePath = null;
                }

                JniCtrlLayer.Create().mAdapterNet.OBDLogicNetDiagUploadMyUnitPic_OnFinished(
                        this.mParam.ctx,
                        returnCode,
                        filePath);
            }
        }
    }
}
