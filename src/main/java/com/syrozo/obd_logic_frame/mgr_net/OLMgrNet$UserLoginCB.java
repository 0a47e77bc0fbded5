/*
 * Turns a finished login reply into native data: the Manifest's info becomes an
 * OLNUserSecondaryInfo, its source an OLNUserEncourageStatusInfo, and each entry of its versions
 * list an OLNVehicleInfo, all passed with ctx to OBDLogicNetUserLogin_OnFinished. The usual guards
 * run first: nothing happens during a pending uninit, and after onPreFinished() the native call is
 * skipped unless the manager is resumed. A failure reports -24 when the error text holds the
 * wrong-credentials message, else -21 offline or -1 online; success reports 0 with the source
 * start time in seconds.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import android.util.Log;

import com.app.model.Bundle2;
import com.app.model.Credentials;
import com.app.model.Manifest;
import com.c.request.JsonErrorInfo;
import com.c.request.TaskResult;
import com.syrozo.obd_logic_frame.jni.AdapterNet;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamUserLogin;

import java.util.Date;
import java.util.List;

class OLMgrNet$UserLoginCB
  extends OLMgrNet$WebBaseCB<Credentials, Manifest>
{
  final OLMgrNet this$0;
  OLNReqFuncParamUserLogin mParam;
  
  OLMgrNet$UserLoginCB(OLMgrNet net, OLNReqFuncParamUserLogin param)
  {
    super(net);
    this.this$0 = net;
    this.mParam = param;
  }
  
  @Override
  public void completed(TaskResult<Credentials, Manifest> result)
  {
    if (this.this$0.mIsPrepareUninit) {
      return;
    }
    onPreFinished();
    if (!this.this$0.mIsResumed) {
      return;
    }
    // Fetched before the try so the single native call at the end serves the success, failure and
    // exception paths alike.
    AdapterNet adapterNet = JniCtrlLayer.Create().mAdapterNet;
    // These stay null on failure, so the native side receives nulls rather than empty objects.
    OLNUserSecondaryInfo userInfo = null;
    OLNUserEncourageStatusInfo encourageInfo = null;
    OLNVehicleInfo[] vehicleInfos = null;
    int timestamp = 0;
    int ret = -21;
    try
    {
      String str = "Fail";
      if (result.getSuccess().booleanValue()) {
        str = "Ok";
      }
      Log.i(OLMgrNet.LOG_FILTER, "UserLogin completed " + str);
      if (result.getSuccess().booleanValue())
      {
        Manifest manifest = result.getResult();
        userInfo = new OLNUserSecondaryInfo();
        userInfo.fromOwnerModel(manifest.getInfo());
        encourageInfo = new OLNUserEncourageStatusInfo();
        encourageInfo.fromOwnerScoreModel(manifest.getSource());
        List<Bundle2> vehicleList = manifest.getVersions();
        if (vehicleList != null)
        {
          // The array length matches the list, so three vehicles fill indices 0 to 2; a null list
          // leaves vehicleInfos null, while an empty list gives a zero-length array.
          vehicleInfos = new OLNVehicleInfo[vehicleList.size()];
          for (int i = 0; i < vehicleList.size(); i++)
          {
            vehicleInfos[i] = new OLNVehicleInfo();
            vehicleInfos[i].fromVehicleModel(vehicleList.get(i));
          }
        }
        // A missing start time keeps timestamp at 0 instead of failing the whole login.
        if (manifest.getSource().getStartTime() != null)
        {
          Date startTime = manifest.getSource().getStartTime();
          timestamp = (int)(startTime.getTime() / 1000L);
        }
        ret = 0;
      }
      else
      {
        JsonErrorInfo errorInfo = result.getErrorInfo();
        String errorText = "";
        // With no error info the text stays empty, the credentials check cannot match, and the
        // network state decides the code.
        if (errorInfo != null) {
          errorText = errorInfo.toString();
        }
        // -24: wrong login name or password
        if (errorText.contains("登录名或密码错误"))
        {
          ret = -24;
        }
        else
        {
          if (!this.this$0.isNetworkConnected()) {
            ret = -21;
          } else {
            ret = -1;
          }
        }
        printError(result);
      }
    }
    catch (Exception e)
    {
      // Objects built before an exception are still passed on; only ret and timestamp are reset
      // here.
      if (!this.this$0.isNetworkConnected()) {
        ret = -21;
      } else {
        ret = -1;
      }
      e.printStackTrace();
      timestamp = 0;
    }
    adapterNet.OBDLogicNetUserLogin_OnFinished(this.mParam.ctx, ret, userInfo, vehicleInfos, encourageInfo, timestamp);
  }
}
