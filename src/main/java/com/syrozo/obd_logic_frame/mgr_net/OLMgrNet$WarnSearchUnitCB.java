/*
 * Handles a warning unit search reply. The server's batch of ToggleRecord items is converted into
 * an OLNUnitIdx array and sent to native code with the batch's total count, a start index, an
 * error code and the request's ctx. The owning OLMgrNet decides through mIsPrepareUninit and
 * mIsResumed whether the reply is delivered. It picks -21 over -1 for failures that happen while
 * the network is down.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import android.util.Log;

import com.app.model.ToggleRecord;
import com.c.request.ItemBatch;
import com.c.request.TaskResult;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamWarnSearchUnit;

import java.util.List;

class OLMgrNet$WarnSearchUnitCB extends OLMgrNet$WebBaseCB<Void, ItemBatch<ToggleRecord>>
{
    /**
     * Kept beside the superclass copy to read the manager's flags and network state.
     */
    final OLMgrNet owner;
    OLNReqFuncParamWarnSearchUnit mParam;

    OLMgrNet$WarnSearchUnitCB(OLMgrNet net, OLNReqFuncParamWarnSearchUnit param)
    {
        super(net);
        owner = net;
        mParam = param;
    }

    @Override
    public void completed(TaskResult<Void, ItemBatch<ToggleRecord>> result)
    {
        // Uninit preparation drops the reply before onPreFinished, with no callback.
        if (owner.mIsPrepareUninit)
        {
            return;
        }

        this.onPreFinished();

        // Paused: onPreFinished has run, but native code gets nothing.
        if (! owner.mIsResumed)
        {
            return;
        }

        // -1 for online failures; 0 and -21 are set below.
        int errOff = -1;
        int totalCount = 0;
        // Stays 0 on every path.
        int startIdx = 0;
        OLNUnitIdx[]  infos = null;

        try
        {
            //成功
            String success = result.getSuccess() ? "Ok":"Fail" ;
            Log.i(OLMgrNet.LOG_FILTER, "WarnSearchUnit completed " +  success);

            if (result.getSuccess())
            {
            	ItemBatch<ToggleRecord> returnObj = result.getResult();

                // totalCount comes from the batch itself and can differ from the number of items
                // in this reply; native code receives both.
                totalCount = returnObj.getCount();
            	List<ToggleRecord> items = returnObj.getItems();
                // The array is sized to this reply's items; with an empty list it has length 0,
                // not null.
                infos = new OLNUnitIdx[items.size()];
            	for (int i = 0; i < items.size(); ++i)
                {
                    infos[i] = new OLNUnitIdx();
                    infos[i].fromUnitModel(items.get(i));
                }

                // Set after the loop, so a throw midway leaves a failure code with infos partly
                // filled.
                errOff = 0;
            }
            //失败
            else if (! owner.isNetworkConnected())
            {
                printError(result);
                errOff = -21;
            }
            else
            {
                printError(result);
            }
        }

        catch (Exception e)
        {
            if (! owner.isNetworkConnected())
            {
                errOff = -21;
            }

            e.printStackTrace();
        }


        // infos is null only if the success branch never reached the array allocation.
        JniCtrlLayer.Create().mAdapterNet.OBDLogicNetWarnSearchUnit_OnFinished(mParam.ctx,
                                                        errOff,
                                                        totalCount,
                                                        startIdx,
                                                        infos);
    }
}
