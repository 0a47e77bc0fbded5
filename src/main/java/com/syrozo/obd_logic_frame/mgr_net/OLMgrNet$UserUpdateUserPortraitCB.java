/*
 * Finishes a portrait upload, whose request body is a multipart map and whose reply is a
 * SessionPayload carrying a String. On success the same reply object fills an
 * OLNUserEncourageStatusInfo, supplies the portrait string and gives the start time in seconds,
 * all passed with ctx to OBDLogicNetUserUpdateUserPortrait_OnFinished. The shared guards skip the
 * report during a pending uninit, or after onPreFinished() while not resumed. A failure or
 * exception reports -21 offline and -1 online, with portrait and timestamp left at null and 0.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import android.util.Log;

import com.app.model.SessionPayload;
import com.c.request.TaskResult;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamUserUpdateUserPortrait;

import java.util.Date;
import java.util.Map;

import org.apache.http.entity.mime.content.ContentBody;

class OLMgrNet$UserUpdateUserPortraitCB
  extends OLMgrNet$WebBaseCB<Map<String, ContentBody>, SessionPayload<String>>
{
  final OLMgrNet this$0;
  OLNReqFuncParamUserUpdateUserPortrait mParam;
  
  OLMgrNet$UserUpdateUserPortraitCB(OLMgrNet net, OLNReqFuncParamUserUpdateUserPortrait param)
  {
    super(net);
    this.this$0 = net;
    this.mParam = param;
  }
  
  @Override
  public void completed(TaskResult<Map<String, ContentBody>, SessionPayload<String>> result)
  {
    if (this.this$0.mIsPrepareUninit) {
      return;
    }
    onPreFinished();
    if (!this.this$0.mIsResumed) {
      return;
    }
    OLNUserEncourageStatusInfo encourageInfo = null;
    String portrait = null;
    int timestamp = 0;
    // Starting at -1 lets a connected failure fall through unchanged; only the offline branch
    // assigns -21.
    int ret = -1;
    try
    {
      String str = "Fail";
      if (result.getSuccess().booleanValue()) {
        str = "Ok";
      }
      Log.i(OLMgrNet.LOG_FILTER, "UserUpdateUserPortrait completed " + str);
      if (result.getSuccess().booleanValue())
      {
        SessionPayload<String> payload = result.getResult();
        encourageInfo = new OLNUserEncourageStatusInfo();
        encourageInfo.fromOwnerScoreModel(payload);
        // The payload string is passed on as the portrait value; it stays null on every failure
        // path.
        portrait = payload.getPayload();
        Date startTime = payload.getStartTime();
        timestamp = (int)(startTime.getTime() / 1000L);
        // ret becomes 0 only after every success value is read, so an exception in any of them is
        // coded by the catch instead.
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
      // Connected gives -1 and offline -21, matching the failure branches; timestamp is reset but
      // encourageInfo may already be set.
      if (this.this$0.isNetworkConnected()) {
        ret = -1;
      } else {
        ret = -21;
      }
      e.printStackTrace();
      timestamp = 0;
    }
    JniCtrlLayer.Create().mAdapterNet.OBDLogicNetUserUpdateUserPortrait_OnFinished(this.mParam.ctx, ret, portrait, encourageInfo, timestamp);
  }
}
