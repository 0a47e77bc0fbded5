/*
 * Handles a sample download by writing the raw response body to the file path in the request
 * parameter and telling native code the outcome. On success the code sent is whatever
 * StaticUtil.writeFile returns. A failed request gives -21 when isNetworkConnected is false and -1
 * otherwise.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import android.util.Log;

import com.c.request.TaskResult;
import com.syrozo.obd_logic_frame.StaticUtil;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamSampleDownloadSample;

class OLMgrNet$SampleDownloadSampleCB extends OLMgrNet$WebBaseCB<Void, byte[]>
{
	final OLMgrNet mMgrNet;
	OLNReqFuncParamSampleDownloadSample mParam;
	OLMgrNet$SampleDownloadSampleCB(OLMgrNet net, OLNReqFuncParamSampleDownloadSample param)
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
			Log.i(OLMgrNet.LOG_FILTER, "SampleDownloadSample completed " + errMsg);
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
				// A null or empty body is only logged. It is still passed to writeFile, whose
				// return value or exception decides the code.
				if(resultArray == null || resultArray.length <= 0)
				{
					Log.i(OLMgrNet.LOG_FILTER,"Bytes null");
				}
				errCode = StaticUtil.writeFile(mParam.binaryDataFilePath, resultArray);
			}
		}catch (Exception e) {
			errCode = mMgrNet.isNetworkConnected()?-1:-21;
			e.printStackTrace();
		}
		
		JniCtrlLayer.Create().mAdapterNet.OBDLogicNetSampleDownloadSample_OnFinished(mParam.ctx, errCode);
	}
}
