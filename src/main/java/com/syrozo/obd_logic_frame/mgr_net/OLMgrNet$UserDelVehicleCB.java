/*
 * Handles the finished delete-vehicle request and reports it to the native layer through
 * JniCtrlLayer's net adapter, echoing the request ctx. completed() drops the reply while the
 * owning OLMgrNet is preparing to uninit, then calls onPreFinished(), and sends nothing to native
 * code unless the manager is resumed. The outcome becomes a code: 0 with the reply Date in seconds
 * on success, -21 when isNetworkConnected() is false, and -1 otherwise.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import android.util.Log;

import com.c.request.TaskResult;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamUserDelVehicle;

import java.util.Date;

class OLMgrNet$UserDelVehicleCB
  extends OLMgrNet$WebBaseCB<Void, Date>
{
  /**
   * Owning manager; its uninit and resume flags and its network check decide whether and how the
   * reply is reported.
   */
  final OLMgrNet this$0;
  OLNReqFuncParamUserDelVehicle mParam;
  
  OLMgrNet$UserDelVehicleCB(OLMgrNet net, OLNReqFuncParamUserDelVehicle param)
  {
    super(net);
    this.this$0 = net;
    this.mParam = param;
  }
  
  @Override
  public void completed(TaskResult<Void, Date> result)
  {
    if (this.this$0.mIsPrepareUninit) {
      return;
    }
    onPreFinished();
    if (!this.this$0.mIsResumed) {
      return;
    }
    int ret = 0;
    int timestamp = 0;
    try
    {
      String str = "Fail";
      if (result.getSuccess().booleanValue()) {
        str = "Ok";
      }
      Log.i(OLMgrNet.LOG_FILTER, "UserDelVehicle completed " + str);
      if (result.getSuccess().booleanValue())
      {
        // Example: a Date of 1,700,000,000,999 ms gives 1,700,000,000, because integer division
        // drops the milliseconds.
        Date date = result.getResult();
        // server time in seconds
        timestamp = (int)(date.getTime() / 1000L);
      }
      else if (!this.this$0.isNetworkConnected())
      {
        ret = -21;
        printError(result);
      }
      else
      {
        ret = -1;
        printError(result);
      }
    }
    catch (Exception e)
    {
      // An exception is coded by the same network test as a failed reply, and the native call
      // below still runs.
      if (!this.this$0.isNetworkConnected()) {
        ret = -21;
      } else {
        ret = -1;
      }
      e.printStackTrace();
      timestamp = 0;
    }
    JniCtrlLayer.Create().mAdapterNet.OBDLogicNetUserDelVehicle_OnFinished(this.mParam.ctx, ret, timestamp);
  }
}
