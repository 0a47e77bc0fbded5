/*
 * Fetches the server's sync time for the user's warning units and reports it to native code in
 * seconds. The Date reply is converted to an int count of seconds. That value goes through
 * AdapterNet with an error code and the request's ctx. The owning OLMgrNet's flags gate delivery,
 * and its network state separates offline failures (-21) from other failures (-1).
 */
package com.syrozo.obd_logic_frame.mgr_net;

import android.util.Log;

import com.c.request.TaskResult;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParam;

import java.util.Date;

class OLMgrNet$WarnGetMyUnitsSyncTimeCB extends OLMgrNet$WebBaseCB<Void, Date>
{
    /**
     * Same manager as the superclass's, used for its flags and network check.
     */
    final OLMgrNet owner;
    OLNReqFuncParam mParam;

    OLMgrNet$WarnGetMyUnitsSyncTimeCB(OLMgrNet net, OLNReqFuncParam param)
    {
        super(net);
        owner = net;
        mParam = param;
    }

    @Override
    public void completed(TaskResult<Void, Date> result)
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

        // Starts at 0, unlike the other callbacks here, so every failure branch and the catch must
        // set the code explicitly.
        int errOff = 0;
        int endTime = 0;

        try
        {
            //成功
            String success = result.getSuccess() ? "Ok":"Fail" ;
            Log.i(OLMgrNet.LOG_FILTER, "WarnGetMyUnitsSyncTime completed " +  success);

            if (result.getSuccess())
            {
            	Date returnObj = result.getResult();
                // A missing date still counts as success and reports endTime 0.
                if (returnObj != null)
                {
                    // For example, 1,700,000,000,999 ms becomes 1,700,000,000 seconds.
                    endTime = (int) (returnObj.getTime() / 1000);
                }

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
                errOff = -1;
            }
        }

        catch (Exception e)
        {
            // Both branches set a code, so an exception never reports 0.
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


        // endTime stays 0 on any failure.
        JniCtrlLayer.Create().mAdapterNet.OBDLogicNetWarnGetMyUnitsSyncTime_OnFinished(mParam.ctx,
                                                                errOff,
                                                                endTime);
    }
}
