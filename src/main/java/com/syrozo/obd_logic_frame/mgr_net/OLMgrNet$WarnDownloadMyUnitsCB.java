/*
 * Downloads the user's warning units list and passes it to native code. A successful
 * List<ExtendedEntry> reply is converted into one OLNMyUnits object. That object is sent through
 * AdapterNet with an error code and the request's ctx. The owning OLMgrNet's flags gate delivery,
 * and its network state chooses between -21 and -1 on failure.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import android.util.Log;

import com.app.model.ExtendedEntry;
import com.c.request.TaskResult;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParam;

import java.util.List;

class OLMgrNet$WarnDownloadMyUnitsCB extends OLMgrNet$WebBaseCB<Void, List<ExtendedEntry>>
{
    /**
     * Held alongside the superclass copy to read the manager's flags and network state.
     */
    final OLMgrNet owner;
    OLNReqFuncParam mParam;

    OLMgrNet$WarnDownloadMyUnitsCB(OLMgrNet net, OLNReqFuncParam param)
    {
        super(net);
        owner = net;
        mParam = param;
    }

    @Override
    public void completed(TaskResult<Void, List<ExtendedEntry>> result)
    {
        // During uninit preparation, the reply is ignored without onPreFinished or a callback.
        if (owner.mIsPrepareUninit)
        {
            return;
        }

        this.onPreFinished();

        if (! owner.mIsResumed)
        {
            return;
        }

        // Starts as the offline code: an offline failure leaves it as is, while an online failure
        // or exception switches to -1.
        int errOff = -21;

        OLNMyUnits myUnits = null;

        try
        {
            //成功
            String success = result.getSuccess() ? "Ok":"Fail" ;
            Log.i(OLMgrNet.LOG_FILTER, "WarnDownloadMyUnits completed " +  success);

            if (result.getSuccess())
            {
            	List<ExtendedEntry> returnObj = result.getResult();
                myUnits = new OLNMyUnits();
                // The whole list is handed to OLNMyUnits to convert.
                myUnits.fromListMyUnitModel(returnObj);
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
            if (owner.isNetworkConnected())
            {
                errOff = -1;
            }

            e.printStackTrace();
        }

        // myUnits is null unless the success branch built it.
        JniCtrlLayer.Create().mAdapterNet.OBDLogicNetWarnDownloadMyUnits_OnFinished(mParam.ctx, errOff, myUnits);
    }
}
