/*
 * Turns the server's last update time of the diagnosis units into whole seconds and reports it to
 * the engine with a code, after recording the request's traffic.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import android.util.Log;

import com.c.request.TaskResult;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParam;

import java.util.Date;

class OLMgrNet$DiagGetMyUnitsSyncTimeCB extends OLMgrNet$WebBaseCB<Void, Date>
{
	final OLMgrNet mMgrNet;
	OLNReqFuncParam mParam;
	OLMgrNet$DiagGetMyUnitsSyncTimeCB(OLMgrNet net, OLNReqFuncParam param)
	{
		super(net);
		mMgrNet = net;
		mParam = param;
	}
	@Override
	public void completed(TaskResult<Void, Date> result)
	{
		if(mMgrNet.mIsPrepareUninit)
			return;
		onPreFinished();
		if(mMgrNet.mIsResumed == false)
			return;
		
		String errMsg = "";
		int syncTime = 0;
		int code = -1;
		try{
			errMsg = result.getSuccess()?"Ok":"Fail";
			Log.i(OLMgrNet.LOG_FILTER, "DiagGetMyUnitsSyncTime completed " + errMsg);
			if(result.getSuccess() == false){
				if(mMgrNet.isNetworkConnected() == false){
					code = -21;
					printError(result);
				}else{
					code = -1;
					printError(result);
				}
			}else{
				// A successful reply with no date still reports code 0, with a syncTime of 0.
				if(result.getResult() != null)
				{
					Date d = result.getResult();
					long timer = d.getTime();
					// Dividing milliseconds by 1000 truncates to seconds, e.g. 1234567 ms gives
					// 1234, which is then narrowed to int.
					timer /= 1000;
					syncTime = (int)timer;
				}
				code = 0;
			}
		}catch (Exception e) {
			// Any exception reports -1 with a network or -21 without one.
			code = mMgrNet.isNetworkConnected()?-1:-21;
			e.printStackTrace();
		}
		
		JniCtrlLayer.Create().mAdapterNet.OBDLogicNetDiagGetMyUnitsSyncTime_OnFinished(mParam.ctx, code, syncTime);
	}
}
