/*
 * Completes a warning unit picture upload by passing the string returned by the server to native
 * code. The string goes through AdapterNet with an error code and the request's ctx. The owning
 * OLMgrNet's mIsPrepareUninit and mIsResumed flags decide whether the callback happens. Its
 * network state distinguishes offline failures (-21) from online ones (-1).
 */
package com.syrozo.obd_logic_frame.mgr_net;

import android.util.Log;

import com.c.request.TaskResult;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamWarnUploadMyUnitPic;

import java.util.Map;

import org.apache.http.entity.mime.content.ContentBody;

class OLMgrNet$WarnUploadMyUnitPicCB extends OLMgrNet$WebBaseCB<Map<String, ContentBody>, String>
{
    /**
     * Same manager as the superclass's, read for its flags and network check.
     */
    final OLMgrNet owner;
    OLNReqFuncParamWarnUploadMyUnitPic mParam;

    OLMgrNet$WarnUploadMyUnitPicCB(OLMgrNet net, OLNReqFuncParamWarnUploadMyUnitPic param)
    {
        super(net);
        owner = net;
        mParam = param;
    }

    @Override
    public void completed(TaskResult<Map<String,ContentBody>, String> result)
    {
        // During uninit preparation, neither onPreFinished nor a callback runs.
        if (owner.mIsPrepareUninit)
        {
            return;
        }

        this.onPreFinished();

        if (! owner.mIsResumed)
        {
            return;
        }

        // Offline default; the online failure branch sets -1.
        int errOff = -21;

        String picStr = null;

        try
        {
            //成功
            String success = result.getSuccess() ? "Ok":"Fail" ;
            Log.i(OLMgrNet.LOG_FILTER, "WarnUploadMyUnitPic completed " +  success);

            if (result.getSuccess())
            {
                // The server's reply string is passed on unchanged and may itself be null.
                picStr = result.getResult();
                errOff = 0;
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
            // Both branches assign a code, so the value after the catch never depends on the
            // default.
            if (! owner.isNetworkConnected())
            {
                errOff = -21;
            }
            else
            {
                errOff = -1;
            }

            e.printStackTrace();
        }

        // picStr is null on every failure path.
        JniCtrlLayer.Create().mAdapterNet.OBDLogicNetWarnUploadMyUnitPic_OnFinished(mParam.ctx,
                                                             errOff,
                                                             picStr);
    }
}
