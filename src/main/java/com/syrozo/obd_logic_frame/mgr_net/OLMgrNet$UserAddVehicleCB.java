/*
 * Handles the reply to adding a vehicle. Native code receives the code, the vehicle's device from
 * the request, an OLNUserEncourageStatusInfo built from the returned Session, and the session
 * start time in seconds. Nothing is sent during uninit preparation or when the manager is not
 * resumed. A failure gives -21 when isNetworkConnected is false and -1 otherwise.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import android.util.Log;

import com.c.request.TaskResult;
import com.app.model.Bundle2;
import com.app.model.Session;
import com.syrozo.obd_logic_frame.jni.AdapterNet;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamUserAddVehicle;

import java.util.Date;

class OLMgrNet$UserAddVehicleCB extends OLMgrNet$WebBaseCB<Bundle2, Session>
{	
	final OLMgrNet mMgrNet;
	OLNReqFuncParamUserAddVehicle mParam;
	OLMgrNet$UserAddVehicleCB(OLMgrNet net, OLNReqFuncParamUserAddVehicle param)
	{
		super(net);
		mMgrNet = net;
		mParam = param;
	}
	@Override
	public void completed(TaskResult<Bundle2, Session> result)
	{
		if(mMgrNet.mIsPrepareUninit)
			return;
		onPreFinished();
		if(mMgrNet.mIsResumed == false)
			return;
		
		// The adapter is fetched before the try, so this lookup is outside the catch.
		AdapterNet adaptNet = JniCtrlLayer.Create().mAdapterNet;
		OLNUserEncourageStatusInfo userInfo = null;
		int errCode = -1;
		int startTime = 0;
		try{
			String errMsg = result.getSuccess()?"Ok":"Fail";
			Log.i(OLMgrNet.LOG_FILTER, "UserAddVehicle completed " + errMsg);
			if(result.getSuccess() == false){
				if(mMgrNet.isNetworkConnected() == false){
					errCode = -21;
					printError(result);
				}else{
					errCode = -1;
					printError(result);
				}
			}else{
				Session model = result.getResult();
				
				userInfo = new OLNUserEncourageStatusInfo();
				userInfo.fromOwnerScoreModel(model);

				// userInfo is already filled at this point. A null start time therefore throws
				// after userInfo is built, and native code gets a non-null userInfo with an error
				// code and startTime 0.
				Date startTimeDate = model.getStartTime();
				long timer = startTimeDate.getTime();
				timer /= 1000;
				startTime = (int)timer;
				errCode = 0;
			}
		}catch (Exception e) {
			errCode = mMgrNet.isNetworkConnected()?-1:-21;
			e.printStackTrace();
		}
		
		adaptNet.OBDLogicNetUserAddVehicle_OnFinished(mParam.ctx, errCode, mParam.vehicleInfo.device, userInfo, startTime);
	}
}
