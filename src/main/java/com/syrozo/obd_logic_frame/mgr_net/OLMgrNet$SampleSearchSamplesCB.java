/*
 * Completes the sample search and sends native code a code, the batch's total count and the
 * converted OLNTourInfo array, in the order of the returned list. Nothing is sent while the
 * manager prepares to uninit or is not resumed, and onPreFinished is skipped only in the uninit
 * case. A failure gives -21 when isNetworkConnected is false and -1 otherwise, whether the result
 * reports it or an exception is thrown.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import android.util.Log;

import com.c.request.TaskResult;
import com.c.request.ItemBatch;
import com.app.model.Booking;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamSampleSearchSamples;

import java.util.List;

/**
 * Handles the sample search reply by turning each Booking into an OLNTourInfo.
 */
class OLMgrNet$SampleSearchSamplesCB extends OLMgrNet$WebBaseCB<Void, ItemBatch<Booking>>
{
	final OLMgrNet mMgrNet;
	OLNReqFuncParamSampleSearchSamples mParam;
	OLMgrNet$SampleSearchSamplesCB(OLMgrNet net, OLNReqFuncParamSampleSearchSamples param)
	{
		super(net);
		mMgrNet = net;
		mParam = param;
	}
	@Override
	public void completed(TaskResult<Void, ItemBatch<Booking>> result)
	{
		if(mMgrNet.mIsPrepareUninit)
			return;
		onPreFinished();
		if(mMgrNet.mIsResumed == false)
			return;
		
		// This starts at 0, but every branch below sets it, so the start value never reaches
		// native code.
		int code = 0;
		int totalRow = 0;
		OLNTourInfo tourInfoFilterResultArray[] = null;
		try{
			String errMsg = result.getSuccess()?"Ok":"Fail";
			Log.i(OLMgrNet.LOG_FILTER, "SampleSearchSamples completed " + errMsg);
			if(result.getSuccess() == false){
				if(mMgrNet.isNetworkConnected() == false){
					code = -21;
					printError(result);
				}else{
					code = -1;
					printError(result);
				}
			}else{
				ItemBatch<Booking> mdl = result.getResult();
					
				code = 0;
				totalRow = mdl.getCount();
				List<Booking> list = mdl.getItems();
				
				tourInfoFilterResultArray = new OLNTourInfo[list.size()];
				for(int j = 0; j < list.size(); j++)
				{
					OLNTourInfo info = new OLNTourInfo();
					// The entry is stored before fromSampleModel fills it, so a throw there sends
					// an error code with a partly filled array.
					tourInfoFilterResultArray[j] = info; 
					Booking tour = list.get(j); 
					info.fromSampleModel(tour);
				}
			}
		}catch (Exception e) {
			code = mMgrNet.isNetworkConnected()?-1:-21;
			e.printStackTrace();
		}
		
		JniCtrlLayer.Create().mAdapterNet.OBDLogicNetSampleSearchSamples_OnFinished(mParam.ctx, code, totalRow, tourInfoFilterResultArray);
	}
}
