/*
 * Handles the reply to uploading one Booking, which carries no result body, so native code gets
 * only an error code. That code is 0 when the result reports success, -21 on failure while
 * isNetworkConnected is false, and -1 on other failures or exceptions. No callback is made during
 * uninit preparation or when the manager is not resumed.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import android.util.Log;

import com.c.request.TaskResult;
import com.app.model.Booking;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamSampleUploadSample;

class OLMgrNet$SampleUploadSampleCB extends OLMgrNet$WebBaseCB<Booking, Void>
{
	final OLMgrNet mMgrNet;
	OLNReqFuncParamSampleUploadSample mParam;
	OLMgrNet$SampleUploadSampleCB(OLMgrNet net, OLNReqFuncParamSampleUploadSample param)
	{
		super(net);
		mMgrNet = net;
		mParam = param;
	}
	@Override
	public void completed(TaskResult<Booking, Void> result)
	{
		if(mMgrNet.mIsPrepareUninit)
			return;
		onPreFinished();
		if(mMgrNet.mIsResumed == false)
			return;
		
		int errCode = -1;
		try{
			String errMsg = result.getSuccess()?"Ok":"Fail";
			Log.i(OLMgrNet.LOG_FILTER, "SampleUploadSample completed " + errMsg);
			if(result.getSuccess() == false){
				if(mMgrNet.isNetworkConnected() == false)
				{
					errCode = -21;
					printError(result);
				}
				else
				{
					errCode = -1;
					printError(result);
				}
			}else{
				errCode = 0;
			}
		}catch (Exception e) {
			errCode = mMgrNet.isNetworkConnected()?-1:-21;
			e.printStackTrace();
		}
		
		JniCtrlLayer.Create().mAdapterNet.OBDLogicNetSampleUploadSample_OnFinished(mParam.ctx, errCode);
	}
}
