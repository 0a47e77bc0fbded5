/*
 * Finishes a user registration: on success the returned Session fills an
 * OLNUserEncourageStatusInfo, the device of each vehicle info from the original request is
 * gathered into an array, and the session start time is converted to seconds. After the shared
 * uninit and resume guards, all of it goes to OBDLogicNetUserRegisterOnFinished with the request
 * ctx. A failure whose error text contains the duplicate-name message reports -25; other failures
 * and exceptions report -21 when offline and -1 when online.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import android.util.Log;

import com.app.model.Route;
import com.app.model.Session;
import com.c.request.JsonErrorInfo;
import com.c.request.TaskResult;
import com.syrozo.obd_logic_frame.jni.AdapterNet;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamUserReg;

import java.util.Date;

class OLMgrNet$UserRegisterCB
  extends OLMgrNet$WebBaseCB<Route, Session>
{
  final OLMgrNet this$0;
  OLNReqFuncParamUserReg mParam;
  
  OLMgrNet$UserRegisterCB(OLMgrNet net, OLNReqFuncParamUserReg param)
  {
    super(net);
    this.this$0 = net;
    this.mParam = param;
  }
  
  @Override
  public void completed(TaskResult<Route, Session> result)
  {
    if (this.this$0.mIsPrepareUninit) {
      return;
    }
    onPreFinished();
    if (!this.this$0.mIsResumed) {
      return;
    }
    AdapterNet adapterNet = JniCtrlLayer.Create().mAdapterNet;
    OLNVehicleDevice[] devices = null;
    OLNUserEncourageStatusInfo encourageInfo = null;
    int timestamp = 0;
    int ret = -21;
    try
    {
      String str = "Fail";
      if (result.getSuccess().booleanValue()) {
        str = "Ok";
      }
      Log.i(OLMgrNet.LOG_FILTER, "UserRegister completed " + str);
      if (result.getSuccess().booleanValue())
      {
        Session session = result.getResult();
        encourageInfo = new OLNUserEncourageStatusInfo();
        encourageInfo.fromOwnerScoreModel(session);
        // Devices come from the request, not from the reply; a null vehicleInfos array leaves
        // devices null, and each slot holds the same device reference as the request entry.
        if (this.mParam.vehicleInfos != null)
        {
          devices = new OLNVehicleDevice[this.mParam.vehicleInfos.length];
          for (int i = 0; i < this.mParam.vehicleInfos.length; i++) {
            devices[i] = this.mParam.vehicleInfos[i].device;
          }
        }
        // A null start time is tolerated and leaves timestamp at 0 while ret still becomes 0.
        if (session.getStartTime() != null)
        {
          Date startTime = session.getStartTime();
          timestamp = (int)(startTime.getTime() / 1000L);
        }
        ret = 0;
      }
      else
      {
        JsonErrorInfo errorInfo = result.getErrorInfo();
        String errorText = "";
        if (errorInfo != null) {
          errorText = errorInfo.toString();
        }
        // The error text is logged here as well as through printError below; an absent error info
        // logs an empty text.
        Log.i(OLMgrNet.LOG_FILTER, "UserRegister error " + errorText);
        // -25: login name already exists
        if (errorText.contains("登录名已存在"))
        {
          ret = -25;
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
      // Same network-based mapping as a plain failure, so an exception can never yield -25.
      if (!this.this$0.isNetworkConnected()) {
        ret = -21;
      } else {
        ret = -1;
      }
      e.printStackTrace();
      timestamp = 0;
    }
    adapterNet.OBDLogicNetUserRegisterOnFinished(this.mParam.ctx, ret, devices, encourageInfo, timestamp);
  }
}
