/*
 * Finishes a search for the caller's groups on behalf of the OLMgrNet manager. It reports at most
 * one OLNSPGroup to the native layer. The mIsPrepareUninit and mIsResumed flags gate the work as
 * in the other callbacks: no work during uninit preparation, and no JniCtrlLayer call unless
 * resumed. A successful list with at least one entry yields a group built from its first item.
 * Failures and exceptions report -21 when isNetworkConnected is false, otherwise -1.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import android.util.Log;

import com.app.model.Item;
import com.c.request.TaskResult;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamGroupSearchMyGroups;

import java.util.List;

class OLMgrNet$GroupSearchMyGroupsCB extends OLMgrNet$WebBaseCB<Void, List<Item>>
{
    final OLMgrNet this$0;
    
    /**
     * Provides the ctx passed back with the result.
     */
    OLNReqFuncParamGroupSearchMyGroups mParam;
    
    OLMgrNet$GroupSearchMyGroupsCB(OLMgrNet olmgrnet, OLNReqFuncParamGroupSearchMyGroups param)
    {
        super(olmgrnet);
        this$0 = olmgrnet;
        mParam = param;
    }
    
    @Override
    public void completed(TaskResult<Void, List<Item>> taskResult)
    {
        if (!this$0.mIsPrepareUninit)
        {
            onPreFinished();
            if (this$0.mIsResumed)
            {
                String string = "Fail";
                // Remains null when the search fails, throws, or returns no items.
                OLNSPGroup spgroup = null;
                int retCode = 0;
                try {
                    if (taskResult.getSuccess()) {
                        string = "Ok";
                    }
                    Log.i(OLMgrNet.LOG_FILTER, "GroupSearchMyGroups completed "+string);
                    if (taskResult.getSuccess()) {
                        List<Item> list = taskResult.getResult();
                        // A null or empty list is still a success: the code stays 0 and the group
                        // passed on is null.
                        if (list==null || list.size()<1) {
                            retCode = 0;
                        }
                        else {
                            spgroup = new OLNSPGroup();
                            // Only the first item is converted; any further entries are ignored.
                            spgroup.fromSPModel(list.get(0));
                        }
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
                    // An exception during conversion chooses -21 or -1 from the current network
                    // state.
                    if (!this$0.isNetworkConnected()) {
                        retCode = -21;
                    }
                    else {
                        retCode = -1;
                    }
                    e.printStackTrace();
                    
                }
                // The code and the possibly null group are the only payload; no count is reported.
                JniCtrlLayer.Create().mAdapterNet
                    .OBDLogicNetGroupSearchMyGroups_OnFinished(mParam.ctx, retCode, spgroup);
            }
        }
    }
    
}
