/*
 * Handles the skin search reply. On success each Vehicle in the returned batch becomes an
 * OLNUnitIdx through fromSkinModel, and native code receives the code, the batch count and the
 * array in list order. The array stays null on failure, and the error code follows the same
 * network rule as the sibling callbacks: -21 when isNetworkConnected is false, else -1.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import android.util.Log;

import com.c.request.TaskResult;
import com.c.request.ItemBatch;
import com.app.model.Vehicle;
import com.syrozo.obd_logic_frame.jni.JniCtrlLayer;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParamMBSearchSkin;

import java.util.List;

class OLMgrNet$MBSearchSkinCB extends OLMgrNet$WebBaseCB<Void, ItemBatch<Vehicle>>
{
	final OLMgrNet mMgrNet;
	OLNReqFuncParamMBSearchSkin mParam;
	OLMgrNet$MBSearchSkinCB(OLMgrNet net, OLNReqFuncParamMBSearchSkin param)
	{
		super(net);
		mMgrNet = net;
		mParam = param;
	}
	@Override
	public void completed(TaskResult<Void, ItemBatch<Vehicle>> result)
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
			Log.i(OLMgrNet.LOG_FILTER, "MBSearchSkin completed " + errMsg);
			if(result.getSuccess() == false){
				if(mMgrNet.isNetworkConnected() == false){
					code = -21;
					printError(result);
				}else{
					code = -1;
					printError(result);
				}
			}else{
				ItemBatch<Vehicle> m = result.getResult();
				code = 0;
				// totalRow comes from getCount while the array length comes from
				// getItems().size(), and the two are passed separately.
				totalRow = m.getCount();
				List<Vehicle> models = m.getItems();
				
				unitIdxFilterResultArray = new OLNUnitIdx[models.size()];
				for(int j = 0; j < models.size(); j++)
				{
					Vehicle mdl = models.get(j);
					OLNUnitIdx item = new OLNUnitIdx();
					
					// The item is stored before it is filled. If fromSkinModel throws, that slot
					// holds a partly filled item, the code becomes an error, and totalRow and the
					// array are still sent.
					unitIdxFilterResultArray[j] = item;
					item.fromSkinModel(mdl);
				}
			}
		}catch (Exception e) {
			code = mMgrNet.isNetworkConnected()?-1:-21;
			e.printStackTrace();
		}
		
		JniCtrlLayer.Create().mAdapterNet.OBDLogicNetMBSearchSkin_OnFinished(mParam.ctx, code, totalRow, 0, unitIdxFilterResultArray);
	}
}
