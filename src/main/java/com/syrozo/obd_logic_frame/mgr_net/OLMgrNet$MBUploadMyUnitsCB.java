/*
 * Handles the reply to uploading a list of ExtendedEntry records and passes native code an error
 * code and the returned Date as seconds. Gating and error mapping match the other callbacks: no
 * callback during uninit preparation or when not resumed, -21 when isNetworkConnected is false,
 * and -1 otherwise.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import android.util.Log;

import com.c.request.TaskResult;
import com.app.model.ExtendedEntry;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamMBUploadMyUnits;

import java.util.Date;
import java.util.List;

class OLMgrNet$MBUploadMyUnitsCB extends OLMgrNet$WebBaseCB<List<ExtendedEntry>, Date>
{
	final OLMgrNet mMgrNet;
	OLNReqFuncParamMBUploadMyUnits mParam;
	OLMgrNet$MBUploadMyUnitsCB(OLMgrNet net, OLNReqFuncParamMBUploadMyUnits param)
	{
		super(net);
		mMgrNet = net;
		mParam = param;
	}
	@Override
	public void completed(TaskResult<List<ExtendedEntry>, Date> result)
	{
		if(mMgrNet.mIsPrepareUninit)
			return;
		onPreFinished();
		if(mMgrNet.mIsResumed == false)
			return;
		
		int errCode = 0;
		int syncTime = 0;
		try{
			String errMsg = result.getSuccess()?"Ok":"Fail";
			Log.i(OLMgrNet.LOG_FILTER, "MBUploadMyUnits completed " + errMsg);
			if(result.getSuccess() == false){
				if(mMgrNet.isNetworkConnected() == false){
					errCode = -21;
					printError(result);
				}else{
					errCode = -1;
					printError(result);
				}
			}else{
				// Unlike the sync-time callback, this has no null check. A null Date throws at
				// getTime, and the catch turns the success into -1 or -21 with syncTime 0.
				Date time = result.getResult();
				errCode = 0;
				
				long timer = time.getTime();
				timer /= 1000;
				syncTime = (int)timer;
			}
		}catch (Exception e) {
			errCode = mMgrNet.isNetworkConnected()?-1:-21;
			e.printStackTrace();
		}
		
		JniCtrlLayer.Create().mAdapterNet.OBDLogicNetMBUploadMyUnits_OnFinished(mParam.ctx, errCode, syncTime);
	}
}
