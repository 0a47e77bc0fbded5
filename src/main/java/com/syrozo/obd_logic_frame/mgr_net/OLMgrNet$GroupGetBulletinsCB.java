/*
 * Finishes a group bulletins request for the OLMgrNet manager and passes the result to the native
 * layer. Nothing runs once the manager's mIsPrepareUninit flag is set. After onPreFinished, the
 * JniCtrlLayer callback fires only while mIsResumed is true. On success each Media item becomes an
 * OLNSPBulletin. On failure or on an exception, the array stays null and the return code is picked
 * from the network state.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import android.util.Log;

import com.app.model.Media;
import com.c.request.ItemBatch;
import com.c.request.TaskResult;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamGroupGetBulletins;

import java.util.List;

class OLMgrNet$GroupGetBulletinsCB extends OLMgrNet$WebBaseCB<Void, ItemBatch<Media>>
{
    final OLMgrNet this$0;
    
    /**
     * Kept so that its ctx can be passed back unchanged in the completion callback.
     */
    OLNReqFuncParamGroupGetBulletins mParam;
    
    OLMgrNet$GroupGetBulletinsCB(OLMgrNet olmgrnet, OLNReqFuncParamGroupGetBulletins param)
    {
        super(olmgrnet);
        this$0 = olmgrnet;
        mParam = param;
    }
    
    @Override
    public void completed(TaskResult<Void, ItemBatch<Media>> taskResult)
    {
        if (!this$0.mIsPrepareUninit)
        {
            onPreFinished();
            if (this$0.mIsResumed)
            {
                String string = "Fail";
                OLNSPBulletin[] array = null;
                // Stays 0 on every failure path; on success it is read from the batch's getCount
                // rather than the list size.
                int allCount = 0;
                // 0 means success; only the failure branches below overwrite it.
                int retCode = 0;
                try {
                    if (taskResult.getSuccess()) {
                        string = "Ok";
                    }
                    Log.i(OLMgrNet.LOG_FILTER, "GroupGetBulletins completed "+string);
                    if (taskResult.getSuccess()) {
                        ItemBatch<Media> batch = taskResult.getResult();
                        allCount = batch.getCount();
                        List<Media> list = batch.getItems();
                        array = new OLNSPBulletin[list.size()];
                        for (int i=0; i<list.size(); ++i) {
                            array[i] = new OLNSPBulletin();
                            array[i].fromSPProclamationModel(list.get(i));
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
                    // An exception thrown while reading or converting the result picks its code
                    // the same way a failed request does: -21 when isNetworkConnected is false,
                    // otherwise -1.
                    if (!this$0.isNetworkConnected()) {
                        retCode = -21;
                    }
                    else {
                        retCode = -1;
                    }
                    e.printStackTrace();
                    
                }
                // The fourth argument is passed as 0 in every outcome.
                JniCtrlLayer.Create().mAdapterNet.OBDLogicNetGroupGetBulletins_OnFinished(mParam.ctx, retCode, allCount, 0, array);
            }
        }
    }
    
}
