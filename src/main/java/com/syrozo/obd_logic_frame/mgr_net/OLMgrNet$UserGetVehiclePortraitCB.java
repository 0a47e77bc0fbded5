/*
 * Handles the finished vehicle-portrait download by saving the response body to the request's
 * filePath and passing the outcome code, with ctx, to
 * OBDLogicNetUserGetVehiclePortrait_OnFinished. The reply is ignored during a pending uninit, and
 * after onPreFinished() the native report is skipped unless the manager is resumed. Success
 * reports whatever StaticUtil.writeFile returns, a connected failure or exception reports -1, and
 * an offline failure keeps the initial -21.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import android.util.Log;

import com.c.request.TaskResult;
import com.syrozo.obd_logic_frame.StaticUtil;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamUserGetVehiclePortrait;

class OLMgrNet$UserGetVehiclePortraitCB
  extends OLMgrNet$WebBaseCB<Void, byte[]>
{
  final OLMgrNet this$0;
  OLNReqFuncParamUserGetVehiclePortrait mParam;
  
  OLMgrNet$UserGetVehiclePortraitCB(OLMgrNet net, OLNReqFuncParamUserGetVehiclePortrait param)
  {
    super(net);
    this.this$0 = net;
    this.mParam = param;
  }
  
  @Override
  public void completed(TaskResult<Void, byte[]> result)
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
      Log.i(OLMgrNet.LOG_FILTER, "UserGetVehiclePortrait completed " + str);
      if (result.getSuccess().booleanValue())
      {
        byte[] bytes = result.getBody();
        // Logging only: a null or zero-length body does not stop the call to writeFile below.
        if ((bytes == null) || (bytes.length <= 0)) {
          Log.i(OLMgrNet.LOG_FILTER, "Bytes null");
        }
        ret = StaticUtil.writeFile(this.mParam.filePath, bytes);
      }
      else if (!this.this$0.isNetworkConnected())
      {
        printError(result);
      }
      else
      {
        printError(result);
        ret = -1;
      }
    }
    catch (Exception e)
    {
      // Offline, ret is left at -21, since an exception can only arise before or inside writeFile
      // and so before ret is changed.
      if (this.this$0.isNetworkConnected()) {
        ret = -1;
      }
      e.printStackTrace();
    }
    JniCtrlLayer.Create().mAdapterNet.OBDLogicNetUserGetVehiclePortrait_OnFinished(this.mParam.ctx, ret);
  }
}
