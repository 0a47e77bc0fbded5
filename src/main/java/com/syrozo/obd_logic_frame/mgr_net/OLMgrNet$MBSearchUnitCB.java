/*
 * Completes the unit search request and hands native code a code, the total row count and the
 * converted unit array. completed skips everything during uninit preparation, and after
 * onPreFinished it also stops when the manager is not resumed. Failure codes are -21 when
 * isNetworkConnected is false and -1 otherwise, both for reported failures and for exceptions.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import android.util.Log;

import com.c.request.TaskResult;
import com.c.request.ItemBatch;
import com.app.model.ToggleRecord;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamMBSearchUnit;

import java.util.List;

/**
 * Handles the unit search reply by turning each ToggleRecord into an OLNUnitIdx for native code.
 */
class OLMgrNet$MBSearchUnitCB extends OLMgrNet$WebBaseCB<Void, ItemBatch<ToggleRecord>>
{
	final OLMgrNet mMgrNet;
	OLNReqFuncParamMBSearchUnit mParam;
	OLMgrNet$MBSearchUnitCB(OLMgrNet net, OLNReqFuncParamMBSearchUnit param)
	{
		super(net);
		mMgrNet = net;
		mParam = param;
	}
	@Override
	public void completed(TaskResult<Void, ItemBatch<ToggleRecord>> result)
	{
		if(mMgrNet.mIsPrepareUninit)
			return;
		onPreFinished();
		if(mMgrNet.mIsResumed == false)
			return;
		
		OLNUnitIdx unitIdxFilterResultArray [] = null;
		int code = -1;
		int totalRow = 0;
		try{
			String errMsg = result.getSuccess()?"Ok":"Fail";
			Log.i(OLMgrNet.LOG_FILTER, "MBSearchUnit completed " + errMsg);
			if(result.getSuccess() == false){
				if(mMgrNet.isNetworkConnected() == false){
					code = -21;
					printError(result);
				}else{
					code = -1;
					printError(result);
				}
			}else{
				// A null batch makes getCount throw, so the catch sets the code and the array
				// stays null.
				ItemBatch<ToggleRecord> m = result.getResult();
				code = 0;
				totalRow = m.getCount();
				List<ToggleRecord> models = m.getItems();
				
				unitIdxFilterResultArray = new OLNUnitIdx[models.size()];
				for(int j = 0; j < models.size(); j++)
				{
					ToggleRecord mdl = models.get(j);
					OLNUnitIdx item = new OLNUnitIdx();
					
					// Slot j is filled before fromUnitModel runs. If that call throws, native code
					// still receives the array up to j together with an error code.
					unitIdxFilterResultArray[j] = item;
					item.fromUnitModel(mdl);
				}
			}
		}catch (Exception e) {
			code = mMgrNet.isNetworkConnected()?-1:-21;
			e.printStackTrace();
		}
		
		JniCtrlLayer.Create().mAdapterNet.OBDLogicNetMBSearchUnit_OnFinished(mParam.ctx, code, totalRow, 0, unitIdxFilterResultArray);
	}
}
