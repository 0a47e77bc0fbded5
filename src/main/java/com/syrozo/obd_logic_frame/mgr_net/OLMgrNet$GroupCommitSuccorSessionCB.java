/*
 * Tells native code the outcome of a succor session commit. completed reads the success flag and
 * keeps 0 on success. On failure it sets -21 when isNetworkConnected() is false and -1 otherwise,
 * and it handles exceptions by the same rule. It passes the code and the request's ctx to
 * OBDLogicNetGroupCommitSuccorSession_OnFinished, but only if mIsPrepareUninit is clear and
 * mIsResumed is set.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import android.util.Log;

import com.app.model.VersionedRecord;
import com.c.request.TaskResult;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamGroupCommitSuccorSession;

class OLMgrNet$GroupCommitSuccorSessionCB extends OLMgrNet$WebBaseCB<VersionedRecord, Void>
{
    final OLMgrNet this$0;
    OLNReqFuncParamGroupCommitSuccorSession mParam;

    OLMgrNet$GroupCommitSuccorSessionCB(OLMgrNet net, OLNReqFuncParamGroupCommitSuccorSession param)
    {
        super(net);
        this.this$0      = net;
        this.mParam = param;
    }

    @Override
    public void completed(TaskResult<VersionedRecord, Void> taskResult)
    {

        // While uninitialisation is being prepared, the result is ignored entirely and
        // onPreFinished is skipped.
        if (!this.this$0.mIsPrepareUninit){
            onPreFinished();

            if (this$0.mIsResumed) {
                int returnCode =0;
                try {
                    String result = taskResult.getSuccess().booleanValue() ?"Ok" : "Fail";
                    Log.i(OLMgrNet.LOG_FILTER , "GroupCommitSuccorSession completed " + result);

                    // Nothing is read from the Void result; success is signalled only by
                    // returnCode staying 0.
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

                // Any exception before this point has already been turned into a code, so this
                // call is reached on every path once mIsResumed is set.
                JniCtrlLayer.Create().mAdapterNet.OBDLogicNetGroupCommitSuccorSession_OnFinished(
                        this.mParam.ctx,
                        returnCode);
            }
        }
    }
}
