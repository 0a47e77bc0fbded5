/*
 * Reports the result of a password update to the native layer as a single code with the request
 * ctx; the reply carries no data. The uninit and resume guards run first, as in the sibling
 * callbacks. The code is 0 on success, -1 for a failure or exception while connected, and the
 * initial -21 otherwise.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import android.util.Log;

import com.app.model.EncodedLabels;
import com.c.request.TaskResult;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamUserUpdatePW;

class OLMgrNet$UserUpdatePWCB
  extends OLMgrNet$WebBaseCB<EncodedLabels, Void>
{
  final OLMgrNet this$0;
  OLNReqFuncParamUserUpdatePW mParam;
  
  OLMgrNet$UserUpdatePWCB(OLMgrNet net, OLNReqFuncParamUserUpdatePW param)
  {
    super(net);
    this.this$0 = net;
    this.mParam = param;
  }
  
  @Override
  public void completed(TaskResult<EncodedLabels, Void> result)
  {
    if (this.this$0.mIsPrepareUninit) {
      return;
    }
    onPreFinished();
    if (!this.this$0.mIsResumed) {
      return;
    }
    int ret = -21;
    try
    {
      String str = "Fail";
      if (result.getSuccess().booleanValue()) {
        str = "Ok";
      }
      Log.i(OLMgrNet.LOG_FILTER, "UserUpdatePW completed " + str);
      // Success needs no payload; the Void result is never read.
      if (result.getSuccess().booleanValue()) {
        ret = 0;
      } else if (!this.this$0.isNetworkConnected()) {
        printError(result);
      } else {
        printError(result);
        ret = -1;
      }
    }
    catch (Exception e)
    {
      // Only the connected case changes ret; offline, the initial -21 is kept.
      if (this.this$0.isNetworkConnected()) {
        ret = -1;
      }
      e.printStackTrace();
    }
    JniCtrlLayer.Create().mAdapterNet.OBDLogicNetUserUpdatePW_OnFinished(this.mParam.ctx, ret);
  }
}
