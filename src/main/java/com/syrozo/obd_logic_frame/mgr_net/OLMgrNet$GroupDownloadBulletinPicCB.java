/*
 * Saves a downloaded bulletin picture to disk and reports a status to native code. On success,
 * completed writes the response body to mParam.filePath through StaticUtil.writeFile and uses that
 * call's return value as the code. Failures and exceptions give -21 when offline or -1 otherwise.
 * The code goes to OBDLogicNetGroupDownloadBulletinPic_OnFinished when mIsPrepareUninit is clear
 * and mIsResumed is set.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import android.util.Log;

import com.c.request.TaskResult;
import com.syrozo.obd_logic_frame.StaticUtil;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamGroupDownloadBulletinPic;

class OLMgrNet$GroupDownloadBulletinPicCB extends OLMgrNet$WebBaseCB<Void, byte[]>
{
    final OLMgrNet this$0;
    OLNReqFuncParamGroupDownloadBulletinPic mParam;

    OLMgrNet$GroupDownloadBulletinPicCB(OLMgrNet net, OLNReqFuncParamGroupDownloadBulletinPic param)
    {
        super(net);
        this.this$0      = net;
        this.mParam = param;
    }

    @Override
    public void completed(TaskResult<Void, byte[]> taskResult)
    {
        if (!this.this$0.mIsPrepareUninit){
            onPreFinished();

            if (this$0.mIsResumed) {
                int returnCode =0;
                try {
                    String result = taskResult.getSuccess().booleanValue() ?"Ok" : "Fail";
                    Log.i(OLMgrNet.LOG_FILTER , "GroupDownloadBulletinPic completed " + result);

                    if (taskResult.getSuccess().booleanValue()) {
                        // The picture bytes are read with getBody, not getResult.
                        byte rawBytes[] = taskResult.getBody();
                        // A null or empty body is only logged; the write below is still attempted
                        // with those bytes.
                        if (rawBytes == null || rawBytes.length <= 0)
                            Log.i(OLMgrNet.LOG_FILTER , "Bytes null");
                        // Whatever writeFile returns becomes the code sent to native code, so
                        // success here is judged by the write, not only by the download.
                        returnCode = StaticUtil.writeFile(mParam.filePath, rawBytes);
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
                    // An exception from writeFile also ends up here and is mapped by connectivity,
                    // like a network failure.
                    if (!this.this$0.isNetworkConnected()) {
                        returnCode = -21;
                    } else {
                        returnCode = -1;
                    }
                    e.printStackTrace();

                }

                JniCtrlLayer.Create().mAdapterNet.OBDLogicNetGroupDownloadBulletinPic_OnFinished(
                        this.mParam.ctx,
                        returnCode);
            }
        }
    }
}
