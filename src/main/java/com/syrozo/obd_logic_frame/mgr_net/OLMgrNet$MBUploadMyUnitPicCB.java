/*
 * Handles the reply to a unit picture upload sent as a map of multipart ContentBody parts, and
 * passes native code a code and the returned string, which stays null unless the request
 * succeeded. As in the sibling callbacks, nothing is reported during uninit preparation or when
 * the manager is not resumed, and a failure maps to -21 when isNetworkConnected is false,
 * otherwise -1.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import android.util.Log;

import com.c.request.TaskResult;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamMBUploadMyUnitPic;

import java.util.Map;

import org.apache.http.entity.mime.content.ContentBody;

class OLMgrNet$MBUploadMyUnitPicCB extends OLMgrNet$WebBaseCB<Map<String, ContentBody>, String>
{
	final OLMgrNet mMgrNet;
	OLNReqFuncParamMBUploadMyUnitPic mParam;
	OLMgrNet$MBUploadMyUnitPicCB(OLMgrNet net, OLNReqFuncParamMBUploadMyUnitPic param)
	{
		super(net);
		mMgrNet = net;
		mParam = param;
	}
	@Override
	public void completed(TaskResult<Map<String, ContentBody>, String> result)
	{
		if(mMgrNet.mIsPrepareUninit)
			return;
		onPreFinished();
		if(mMgrNet.mIsResumed == false)
			return;
		
		String errMsg = "";
		int code = -1;
		String url = null;
		try{
			errMsg = result.getSuccess()?"Ok":"Fail";
			Log.i(OLMgrNet.LOG_FILTER, "MBUploadMyUnitPic completed " + errMsg);
			if(result.getSuccess() == false){
				if(mMgrNet.isNetworkConnected() == false){
					code = -21;
					printError(result);
				}else{
					code = -1;
					printError(result);
				}
			}else{
				// Code 0 is set even when the returned string is null.
				url = result.getResult();
				code = 0;
			}
		}catch (Exception e) {
			code = mMgrNet.isNetworkConnected()?-1:-21;
			e.printStackTrace();
		}
		
		JniCtrlLayer.Create().mAdapterNet.OBDLogicNetMBUploadMyUnitPic_OnFinished(mParam.ctx, code, url);
	}
}
