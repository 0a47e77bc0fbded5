/*
 * Finishes an update of a vehicle's base info and reports it with the request ctx to
 * OBDLogicNetUserUpdateVehicleBaseInfo_OnFinished. On success the returned Session gives an
 * OLNUserEncourageStatusInfo and its start time in seconds. During a pending uninit the reply is
 * dropped before onPreFinished(), and without the resumed flag the native report is skipped.
 * Failures and exceptions report -21 when isNetworkConnected() is false and -1 otherwise.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import android.util.Log;

import com.app.model.MediaItem;
import com.app.model.Session;
import com.c.request.TaskResult;
import com.syrozo.obd_logic_frame.jni.AdapterNet;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamUserUpdateVehicleBaseInfo;

import java.util.Date;

class OLMgrNet$UserUpdateVehicleBaseInfoCB
  extends OLMgrNet$WebBaseCB<MediaItem, Session>
{
  final OLMgrNet this$0;
  OLNReqFuncParamUserUpdateVehicleBaseInfo mParam;
  
  OLMgrNet$UserUpdateVehicleBaseInfoCB(OLMgrNet net, OLNReqFuncParamUserUpdateVehicleBaseInfo param)
  {
    super(net);
    this.this$0 = net;
    this.mParam = param;
  }
  
  @Override
  public void completed(TaskResult<MediaItem, Session> result)
  {
    if (this.this$0.mIsPrepareUninit) {
      return;
    }
    onPreFinished();
    if (!this.this$0.mIsResumed) {
      return;
    }
    // Fetched before the try so the single native call at the end serves every path.
    AdapterNet adapterNet = JniCtrlLayer.Create().mAdapterNet;
    OLNUserEncourageStatusInfo encourageInfo = null;
    int timestamp = 0;
    // With -1 as the default, a failed reply while connected needs no assignment; the offline
    // branch sets -21.
    int ret = -1;
    try
    {
      String str = "Fail";
      if (result.getSuccess().booleanValue()) {
        str = "Ok";
      }
      Log.i(OLMgrNet.LOG_FILTER, "UserUpdateVehicleBaseInfo completed " + str);
      if (result.getSuccess().booleanValue())
      {
        Session session = result.getResult();
        encourageInfo = new OLNUserEncourageStatusInfo();
        encourageInfo.fromOwnerScoreModel(session);
        Date startTime = session.getStartTime();
        // Example: 1,700,000,000,750 ms becomes 1,700,000,000 seconds.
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
      // Same code mapping as the failure branches; timestamp goes back to 0 whatever was computed
      // before the exception.
      if (this.this$0.isNetworkConnected()) {
        ret = -1;
      } else {
        ret = -21;
      }
      e.printStackTrace();
      timestamp = 0;
    }
    adapterNet.OBDLogicNetUserUpdateVehicleBaseInfo_OnFinished(this.mParam.ctx, ret, encourageInfo, timestamp);
  }
}
