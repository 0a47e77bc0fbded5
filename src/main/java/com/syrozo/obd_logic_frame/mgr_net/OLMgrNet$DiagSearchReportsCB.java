/*
 * Turns a finished report search into data for native code. completed either unpacks the ItemBatch
 * of Article items into an OLNDiagReport array or picks an error code. It then hands the result to
 * OBDLogicNetDiagSearchReports_OnFinished on the mAdapterNet of JniCtrlLayer.Create(). Two flags
 * on the owning OLMgrNet decide whether that happens: mIsPrepareUninit and mIsResumed.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import android.util.Log;

import com.app.model.Article;
import com.c.request.ItemBatch;
import com.c.request.TaskResult;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamDiagSearchReports;

import java.util.List;

class OLMgrNet$DiagSearchReportsCB extends OLMgrNet$WebBaseCB<Void, ItemBatch<Article>> {
    final OLMgrNet this$0;
    /**
     * Kept so that its ctx can be passed back to native code with the outcome.
     */
    OLNReqFuncParamDiagSearchReports mParam;

    OLMgrNet$DiagSearchReportsCB(OLMgrNet net, OLNReqFuncParamDiagSearchReports param)
    {
        super(net);
        this.this$0 = net;
        this.mParam = param;
    }

    @Override
    public void completed(TaskResult<Void, ItemBatch<Article>> taskResult)
    {
        // While mIsPrepareUninit is set, nothing runs, not even onPreFinished, so native code is
        // never called back for this request.
        if (!this.this$0.mIsPrepareUninit){
            onPreFinished();

            if (this$0.mIsResumed) {
                int returnCode =0;
                int totalResultCount =0;
                OLNDiagReport reports[]=null;

                try {
                    String result = taskResult.getSuccess().booleanValue() ?"Ok" : "Fail";
                    Log.i(OLMgrNet.LOG_FILTER , "DiagSearchReports completed " + result);

                    if (taskResult.getSuccess().booleanValue())
                    {
                        ItemBatch res =taskResult.getResult();
                        totalResultCount = res.getCount();

                        List resultList = res.getItems();
                        // An empty item list gives a zero-length array, not null; reports stays
                        // null only on the failure paths.
                        reports = new OLNDiagReport[resultList.size()];
                        for (int i = 0; i < resultList.size(); i++)
                        {
                            reports[i] = new OLNDiagReport();
                            reports[i].fromInspectionReportModel((Article)resultList.get(i));
                        }
                    }
                    else if (!this.this$0.isNetworkConnected())
                    {
                        returnCode = -21;
                        printError(taskResult);
                    }
                    else
                    {
                        returnCode = -1;
                        printError(taskResult);
                    }
                }
                catch (Exception e)
                {
                    // reports and totalResultCount are not cleared here. If a cast fails partway
                    // through the loop, the partly filled array and the count still go out with
                    // the error code.
                    if (!this.this$0.isNetworkConnected()) {
                        returnCode = -21;
                    } else {
                        returnCode = -1;
                    }
                    e.printStackTrace();

                }

                JniCtrlLayer.Create().mAdapterNet.OBDLogicNetDiagSearchReports_OnFinished(
                    this.mParam.ctx,
                    returnCode,
                    totalResultCount,
                    0,
                    reports);
            }
        }
    }
}
