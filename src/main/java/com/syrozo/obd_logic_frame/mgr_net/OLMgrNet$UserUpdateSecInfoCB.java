/*
 * Finishes an update of the user's secondary info and reports it to
 * OBDLogicNetUserUpdateUserSecdaryInfo_OnFinished with the request ctx. On success the returned
 * Session is read twice: once into an OLNUserEncourageStatusInfo and once for its start time in
 * seconds. Nothing reaches native code during a pending uninit, or after onPreFinished() while the
 * manager is not resumed. Failures and exceptions report -21 when offline and -1 when online.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import android.util.Log;

import com.app.model.Account;
import com.app.model.Session;
import com.c.request.TaskResult;
import com.syrozo.obd_logic_frame.jni.AdapterNet;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamUserUpdateUserSecdaryInfo;

import java.util.Date;

class OLMgrNet$UserUpdateSecInfoCB
  extends OLMgrNet$WebBaseCB<Account, Session>
{
  final OLMgrNet this$0;
  OLNReqFuncParamUserUpdateUserSecdaryInfo mParam;
  
  public OLMgrNet$UserUpdateSecInfoCB(OLMgrNet net, OLNReqFuncParamUserUpdateUserSecdaryInfo param)
  {
    super(net);
    this.this$0 = net;
    this.mParam = param;
  }
  
  @Override
  public void completed(TaskResult<Account, Session> result)
  {
    if (this.this$0.mIsPrepareUninit) {
      return;
    }
    onPreFinished();
    if (!this.this$0.mIsResumed) {
      return;
    }
    AdapterNet adapterNet = JniCtrlLayer.Create().mAdapterNet;
    OLNUserEncourageStatusInfo encourageInfo = null;
    int timestamp = 0;
    // The default -1 covers a connected failure; only the offline branch sets -21 explicitly.
    int ret = -1;
    try
    {
      String str = "Fail";
      if (result.getSuccess().booleanValue()) {
        str = "Ok";
      }
      Log.i(OLMgrNet.LOG_FILTER, "UserUpdateSecInfo completed " + str);
      if (result.getSuccess().booleanValue())
      {
        Session session = result.getResult();
        encourageInfo = new OLNUserEncourageStatusInfo();
        encourageInfo.fromOwnerScoreModel(session);
        Date startTime = session.getStartTime();
        // Example: 1,700,000,000,250 ms gives 1,700,000,000 seconds, since the long division
        // truncates before the cast.
        timestamp = (int)(startTime.getTime() / 1000L);
        ret = 0;
      }
      else if (!this.this$0.isNetworkConnected())
      {
        ret = -21;
        printError(result);
      }
      else
      {
        printError(result);
      }
    }
    catch (Exception e)
    {
      // The same mapping as the failure branches, tested the other way round: connected gives -1,
      // offline -21.
      if (this.this$0.isNetworkConnected()) {
        ret = -1;
      } else {
        ret = -21;
      }
      e.printStackTrace();
      timestamp = 0;
    }
    adapterNet.OBDLogicNetUserUpdateUserSecdaryInfo_OnFinished(this.mParam.ctx, ret, encourageInfo, timestamp);
  }
}
