/*
 * Handles the tour sample download. The response body is written to sampleBinaryDataFilePath with
 * StaticUtil.writeFile, and its return value becomes the code sent to native code. A failed
 * request gives -21 when isNetworkConnected is false and -1 otherwise, the same as a thrown
 * exception. Nothing is reported while uninit is being prepared or when the manager is not
 * resumed.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import android.util.Log;

import com.c.request.TaskResult;
import com.syrozo.obd_logic_frame.StaticUtil;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamStatGetTourSamples;

class OLMgrNet$StatGetTourSamplesCB extends OLMgrNet$WebBaseCB<Void, byte[]>
{
	final OLMgrNet mMgrNet;
	OLNReqFuncParamStatGetTourSamples mParam;
	OLMgrNet$StatGetTourSamplesCB(OLMgrNet net, OLNReqFuncParamStatGetTourSamples param)
	{
		super(net);
		mMgrNet = net;
		mParam = param;
	}
	@Override
	public void completed(TaskResult<Void, byte[]> result)
	{
		if(mMgrNet.mIsPrepareUninit)
			return;
		onPreFinished();
		if(mMgrNet.mIsResumed == false)
			return;
		
		int errCode = -1;
		try{
			String errMsg = result.getSuccess()?"Ok":"Fail";
			Log.i(OLMgrNet.LOG_FILTER, "StatGetTourSamples completed " + errMsg);
			if(result.getSuccess() == false){
				if(mMgrNet.isNetworkConnected() == false){
					errCode = -21;
					printError(result);
				}else{
					errCode = -1;
					printError(result);
				}
			}else{
				byte[] resultArray = result.getBody();
				// A null or empty body is only logged, and writeFile still receives it.
				if(resultArray == null || resultArray.length <= 0)
				{
					Log.i(OLMgrNet.LOG_FILTER,"Bytes null");
				}
				
				errCode = StaticUtil.writeFile(mParam.sampleBinaryDataFilePath, resultArray);
			}
		}catch (Exception e) {
			errCode = mMgrNet.isNetworkConnected()?-1:-21;
			e.printStackTrace();
		}
		
		JniCtrlLayer.Create().mAdapterNet.OBDLogicNetStatGetTourSamples_OnFinished(mParam.ctx, errCode);
	}
}
