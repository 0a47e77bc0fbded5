/*
 * Passes the server time of a unit upload back to native code. When the TaskResult succeeds,
 * completed turns its Date result into whole seconds. On failure it leaves the seconds at 0 and
 * sets -21 or -1, depending on connectivity. It reports through
 * OBDLogicNetDiagUploadMyUnits_OnFinished only if mIsPrepareUninit is clear and mIsResumed is set.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import android.util.Log;

import com.app.model.ExtendedEntry;
import com.c.request.TaskResult;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamDiagUploadMyUnits;

import java.util.Date;
import java.util.List;

class OLMgrNet$DiagUploadMyUnitsCB extends OLMgrNet$WebBaseCB<List<ExtendedEntry>, Date>
{
    final OLMgrNet this$0;
    OLNReqFuncParamDiagUploadMyUnits mParam;

    OLMgrNet$DiagUploadMyUnitsCB(OLMgrNet net, OLNReqFuncParamDiagUploadMyUnits param)
    {
        super(net);
        this.this$0      = net;
        this.mParam = param;
    }

    @Override
    public void completed(TaskResult<List<ExtendedEntry>, Date> taskResult)
    {
        if (!this.this$0.mIsPrepareUninit){
            onPreFinished();

            if (this$0.mIsResumed) {
                int returnCode =0;
                // Seconds since the epoch as an int; 0 on every failure path.
                int result_time_stamp=0;

                try {
                    String result = taskResult.getSuccess().booleanValue() ?"Ok" : "Fail";
                    Log.i(OLMgrNet.LOG_FILTER , "DiagUploadMyUnits completed " + result);

                    if (taskResult.getSuccess().booleanValue())
                    {
                        Date time_stamp = (Date)taskResult.getResult();
                        // The division truncates the milliseconds: for example, 5,500 ms becomes
                        // 5. The cast to int narrows the long, so values above Integer.MAX_VALUE
                        // seconds do not fit. A null Date throws here and ends in the catch with
                        // an error code.
                        result_time_stamp = (int)(time_stamp.getTime() / 1000L);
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
                    // Resetting the seconds keeps a failed call from reporting a timestamp with a
                    // nonzero code.
                    result_time_stamp = 0;
                }
                JniCtrlLayer.Create().mAdapterNet.OBDLogicNetDiagUploadMyUnits_OnFinished(
                        this.mParam.ctx,
                        returnCode,
                        result_time_stamp);
            }
        }
    }
}
