/*
 * Completes the download of a diagnosis unit's picture. The request's bytes are recorded, a
 * successful image body goes to the parameter's filePath, and the engine learns the outcome as a
 * return code with the original ctx. Two OLMgrNet flags gate this: mIsPrepareUninit skips
 * everything, while mIsResumed false skips only the engine report.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import android.util.Log;

import com.c.request.TaskResult;
import com.syrozo.obd_logic_frame.StaticUtil;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamDiagDownloadUnitPic;

class OLMgrNet$DiagDownloadUnitPicCB extends OLMgrNet$WebBaseCB<Void, byte[]>
{
    final OLMgrNet this$0;
    
    OLNReqFuncParamDiagDownloadUnitPic mParam;
    
    OLMgrNet$DiagDownloadUnitPicCB(OLMgrNet olmgrnet, OLNReqFuncParamDiagDownloadUnitPic param)
    {
        super(olmgrnet);
        this$0 = olmgrnet;
        mParam = param;
    }
    
    @Override
    public void completed(TaskResult<Void, byte[]> taskResult)
    {
        if (!this$0.mIsPrepareUninit)
        {
            onPreFinished();
            if (this$0.mIsResumed)
            {
                String string = "Fail";
                int retCode = 0;
                try
                {
                    // The string only labels the log line; the branch below tests getSuccess
                    // again.
                    if (taskResult.getSuccess()) {
                        string = "Ok";
                    }
                    Log.i(OLMgrNet.LOG_FILTER, "DiagDownloadUnitPic completed "+string);
                    if (taskResult.getSuccess()) {
                        byte[] bytes = taskResult.getBody();
                        if (bytes == null || bytes.length <= 0) {
                            Log.i(OLMgrNet.LOG_FILTER, "Bytes null");
                        }
                        String szPath = mParam.filePath;
                        // The value writeFile returns becomes the code sent to the engine.
                        retCode = StaticUtil.writeFile(szPath, bytes);
                    }
                    else if (!this$0.isNetworkConnected()) {
                        // no network connection
                        retCode = -21;
                        // When the adapter reports no network the code is -21, which separates
                        // this case from other failures, which give -1.
                        printError(taskResult);
                    }
                    else {
                        retCode = -1;
                        printError(taskResult);
                    }
                }
                catch (Exception e) {
                    // A thrown exception, for example from writing the file, is mapped the same
                    // way, and its stack trace is printed.
                    if (!this$0.isNetworkConnected()) {
                        retCode = -21;
                    }
                    else {
                        retCode = -1;
                    }
                    e.printStackTrace();
                    
                }
                JniCtrlLayer.Create().mAdapterNet.OBDLogicNetDiagDownloadUnitPic_OnFinished(mParam.ctx, retCode);
            }
        }
    }
    
}
