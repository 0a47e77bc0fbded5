/*
 * Saves a downloaded warning unit picture to mParam.filePath and reports to native code. On
 * success the byte body goes to StaticUtil.writeFile, whose return value is passed through
 * AdapterNet as the error code along with the request's ctx. The owning OLMgrNet's flags gate
 * whether anything is reported. When the request fails, its network state picks -21 if offline or
 * -1 if online.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import android.util.Log;

import com.c.request.TaskResult;
import com.syrozo.obd_logic_frame.StaticUtil;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamWarnDownloadUnitPic;

class OLMgrNet$WarnDownloadUnitPicCB extends OLMgrNet$WebBaseCB<Void, byte[]>
{
    /**
     * Kept to read mIsPrepareUninit, mIsResumed and isNetworkConnected on the manager.
     */
    final OLMgrNet owner;
    OLNReqFuncParamWarnDownloadUnitPic mParam;

    OLMgrNet$WarnDownloadUnitPicCB(OLMgrNet net, OLNReqFuncParamWarnDownloadUnitPic param)
    {
        super(net);
        owner = net;
        mParam = param;
    }

    @Override
    public void completed(TaskResult<Void, byte[]> result)
    {
        // Uninit preparation drops the reply before onPreFinished.
        if (owner.mIsPrepareUninit)
        {
            return;
        }

        this.onPreFinished();

        // Paused managers get onPreFinished but no callback.
        if (! owner.mIsResumed)
        {
            return;
        }

        // Offline code by default; online failures and online exceptions replace it with -1.
        int errOff = -21;

        try
        {
            //成功
            String success = result.getSuccess() ? "Ok":"Fail" ;
            Log.i(OLMgrNet.LOG_FILTER, "WarnDownloadUnitPic completed " +  success);

            if (result.getSuccess())
            {
                byte[] bytes = result.getBody();

                // An empty body is logged but still passed to writeFile.
                if (bytes == null || bytes.length <= 0)
                {
                    Log.i(OLMgrNet.LOG_FILTER, "Bytes null");
                }

                int ret = StaticUtil.writeFile(mParam.filePath, bytes);

                // The write's return value is the code the native side sees.
                errOff = ret;
            }
            //失败
            else if (! owner.isNetworkConnected())
            {
                printError(result);
            }
            else
            {
                printError(result);
                errOff = -1;
            }
        }

        catch (Exception e)
        {
            if (owner.isNetworkConnected())
            {
                errOff = -1;
            }

            e.printStackTrace();
        }

        // Only ctx and the code are reported; the picture itself stays in the file.
        JniCtrlLayer.Create().mAdapterNet.OBDLogicNetWarnDownloadUnitPic_OnFinished(mParam.ctx, errOff);
    }
}
