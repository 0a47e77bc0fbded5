/*
 * Handles the reply to the request for the user's own diagnosis units. It records the request's
 * traffic, turns a successful list into an OLNMyUnits and passes that with a return code to the
 * engine's net adapter. Once uninit has begun the callback does nothing, and while paused only the
 * traffic is recorded.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import android.util.Log;

import com.app.model.ExtendedEntry;
import com.c.request.TaskResult;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParam;

import java.util.List;

class OLMgrNet$DiagDownloadMyUnitsCB extends OLMgrNet$WebBaseCB<Void, List<ExtendedEntry>>
{
    final OLMgrNet this$0;
    
    OLNReqFuncParam mParam;
    
    OLMgrNet$DiagDownloadMyUnitsCB(OLMgrNet olmgrnet, OLNReqFuncParam param)
    {
        super(olmgrnet);
        this$0 = olmgrnet;
        mParam = param;
    }
    
    @Override
    public void completed(TaskResult<Void, List<ExtendedEntry>> taskResult)
    {
        if (!this$0.mIsPrepareUninit)
        {
            onPreFinished();
            if (this$0.mIsResumed)
            {
                String string = "Fail";
                OLNMyUnits myunits = null;
                // The code is 0 on success, -21 when the request failed and the adapter reports no
                // network, and otherwise -1; myunits stays null on a failed reply.
                int retCode = 0;
                try {
                    if (taskResult.getSuccess()) {
                        string = "Ok";
                    }
                    Log.i(OLMgrNet.LOG_FILTER, "DiagDownloadMyUnits completed "+string);
                    if (taskResult.getSuccess()) {
                        List<ExtendedEntry> list = taskResult.getResult();
                        myunits = new OLNMyUnits();
                        myunits.fromListMyUnitModel(list);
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
                    // An exception anywhere in handling gets the same network-based choice of -21
                    // or -1.
                    if (!this$0.isNetworkConnected()) {
                        retCode = -21;
                    }
                    else {
                        retCode = -1;
                    }
                    e.printStackTrace();
                    
                }
                // The engine is told once for each reply that arrives while not uninitializing and
                // resumed.
                JniCtrlLayer.Create().mAdapterNet.OBDLogicNetDiagDownloadMyUnits_OnFinished(mParam.ctx, retCode, myunits);
            }
        }
    }
    
}
