/*
 * Handles the fuel sample download by writing the response body to sampleBinaryDataFilePath and
 * reporting the outcome to native code. On success the code is the return value of
 * StaticUtil.writeFile. On failure it is -21 when isNetworkConnected is false and -1 otherwise.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import android.util.Log;

import com.c.request.TaskResult;
import com.syrozo.obd_logic_frame.StaticUtil;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamStatGetFuelSamples;

class OLMgrNet$StatGetFuelSamplesCB extends OLMgrNet$WebBaseCB<Void, byte[]>
{
	final OLMgrNet mMgrNet;
	OLNReqFuncParamStatGetFuelSamples mParam;
	OLMgrNet$StatGetFuelSamplesCB(OLMgrNet net, OLNReqFuncParamStatGetFuelSamples param)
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
		
		// This starts at -21, unlike the sibling callbacks, but every path below overwrites it
		// before the native call.
		int errCode = -21;
		try{
			String errMsg = result.getSuccess()?"Ok":"Fail";
			Log.i(OLMgrNet.LOG_FILTER, "StatGetFuelSamples completed " + errMsg);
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
				// A null or empty body is only logged and is still handed to writeFile.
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
		
		float real = 0;
		float fake = 0;
		JniCtrlLayer.Create().mAdapterNet.OBDLogicNetStatGetFuelSamples_OnFinished(mParam.ctx, errCode, real, fake);
	}
}
