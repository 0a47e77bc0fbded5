/*
 * Finishes a user-info sync: a successful Session supplies the encourage status and the start
 * time, and the devices are taken from the vehicles in the request.
 * OBDLogicNetUserSyncUserInfo_OnFinished then receives them with ctx, code and timestamp. Nothing
 * is reported during a pending uninit or, after onPreFinished(), while the manager is not resumed.
 * Codes are 0 on success, -21 for an offline failure or exception, and -1 for one while connected.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import android.util.Log;

import com.app.model.Session;
import com.app.model.Trip;
import com.c.request.TaskResult;
import com.syrozo.obd_logic_frame.jni.AdapterNet;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamUserSyncUserInfo;

import java.util.Date;

class OLMgrNet$UserSyncUserInfoCB
  extends OLMgrNet$WebBaseCB<Trip, Session>
{
  final OLMgrNet this$0;
  OLNReqFuncParamUserSyncUserInfo mParam;
  
  OLMgrNet$UserSyncUserInfoCB(OLMgrNet net, OLNReqFuncParamUserSyncUserInfo param)
  {
    super(net);
    this.this$0 = net;
    this.mParam = param;
  }
  
  @Override
  public void completed(TaskResult<Trip, Session> result)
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
    // Starting at -1 means a failed reply with the network up needs no assignment; only the
    // offline branch changes it to -21.
    int ret = -1;
    try
    {
      String str = "Fail";
      if (result.getSuccess().booleanValue()) {
        str = "Ok";
      }
      Log.i(OLMgrNet.LOG_FILTER, "UserSyncUserInfo completed " + str);
      if (result.getSuccess().booleanValue())
      {
        Session session = result.getResult();
        encourageInfo = new OLNUserEncourageStatusInfo();
        encourageInfo.fromOwnerScoreModel(session);
        // Each device reference is copied from the request's vehicles in order; a null array
        // leaves devices null.
        if (this.mParam.vehicles != null)
        {
          devices = new OLNVehicleDevice[this.mParam.vehicles.length];
          for (int i = 0; i < this.mParam.vehicles.length; i++) {
            devices[i] = this.mParam.vehicles[i].device;
          }
        }
        Date startTime = session.getStartTime();
        // Example: 1,700,000,000,500 ms becomes 1,700,000,000 seconds, then ret is set to 0 only
        // after all success values are built.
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
      // An exception resets timestamp, but devices and encourageInfo built before it are still
      // passed on.
      if (!this.this$0.isNetworkConnected()) {
        ret = -21;
      } else {
        ret = -1;
      }
      e.printStackTrace();
      timestamp = 0;
    }
    adapterNet.OBDLogicNetUserSyncUserInfo_OnFinished(this.mParam.ctx, ret, devices, encourageInfo, timestamp);
  }
}
