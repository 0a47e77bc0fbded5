/*
 * Handles the finished user-portrait download: on success the response body bytes are written to
 * the request's file path, and the outcome goes to the native adapter with the request ctx. As in
 * the sibling callbacks, a pending uninit drops the reply before onPreFinished(), and a manager
 * that is not resumed sends no native report. ret starts at -21 and stays there for a failed
 * request while offline, while a connected failure or exception gives -1.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import android.util.Log;

import com.c.request.TaskResult;
import com.syrozo.obd_logic_frame.StaticUtil;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamUserGetUserPortrait;

class OLMgrNet$UserGetUserPortraitCB
  extends OLMgrNet$WebBaseCB<Void, byte[]>
{
  final OLMgrNet this$0;
  OLNReqFuncParamUserGetUserPortrait mParam;
  
  OLMgrNet$UserGetUserPortraitCB(OLMgrNet net, OLNReqFuncParamUserGetUserPortrait param)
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
      Log.i(OLMgrNet.LOG_FILTER, "UserGetUserPortrait completed " + str);
      if (result.getSuccess().booleanValue())
      {
        byte[] bytes = result.getBody();
        // An empty or missing body is only logged; the write still runs and its return value
        // becomes the reported code.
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
      // Only the connected case changes ret; offline, the -21 default stands because writeFile is
      // the last step and no earlier step assigns ret.
      if (this.this$0.isNetworkConnected()) {
        ret = -1;
      }
      e.printStackTrace();
    }
    JniCtrlLayer.Create().mAdapterNet.OBDLogicNetUserGetUserPortrait_OnFinished(this.mParam.ctx, ret);
  }
}
