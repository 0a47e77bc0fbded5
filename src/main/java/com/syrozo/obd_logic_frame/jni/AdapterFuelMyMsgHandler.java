/*
 * Turns queued fuel notices into manager callbacks on the handler's thread. For each of the three
 * known ids, the long handle is parsed into a fresh OLDelegateSearchMsg through the global
 * adapter. The result then goes to the matching mMgrFuel method.
 */
package com.syrozo.obd_logic_frame.jni;

import android.os.Handler;
import android.os.Message;

import com.syrozo.obd_logic_frame.OLDelegateSearchMsg;
import com.syrozo.obd_logic_frame.OLMgrCtrl;

class AdapterFuelMyMsgHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        AdapterGlobal lAdapterGlobal = JniCtrlLayer.Create().mAdapterGlobal;

        // There is no default case, so ids other than the three AdapterFuel constants are ignored.
        switch (msg.what){
            case AdapterFuel.Msg_onSearchSamplesFinished:
            {
                OLDelegateSearchMsg lOLDelegateSearchMsg = new OLDelegateSearchMsg();
                // msg.obj must be the Long boxed by AdapterFuel.postMsg. Another type throws
                // ClassCastException, and null throws on unboxing.
                lAdapterGlobal.OBDLogic_Global_ParseDelegateSearchMsg((Long) msg.obj, lOLDelegateSearchMsg);
                OLMgrCtrl.GetCtrl().mMgrFuel.procCallbackMsgSearchSamplesFinished(lOLDelegateSearchMsg);
            }
            break;

            case AdapterFuel.Msg_onSearchTourssFinished:
            {
                OLDelegateSearchMsg lOLDelegateSearchMsg = new OLDelegateSearchMsg();
                lAdapterGlobal.OBDLogic_Global_ParseDelegateSearchMsg((Long) msg.obj, lOLDelegateSearchMsg);
                OLMgrCtrl.GetCtrl().mMgrFuel.procCallbackMsgSearchToursFinished(lOLDelegateSearchMsg);
            }
            break;

            case AdapterFuel.Msg_onDownloadTourFinished:
            {
                OLDelegateSearchMsg lOLDelegateSearchMsg = new OLDelegateSearchMsg();
                lAdapterGlobal.OBDLogic_Global_ParseDelegateSearchMsg((Long) msg.obj, lOLDelegateSearchMsg);
                OLMgrCtrl.GetCtrl().mMgrFuel.procCallbackMsgDownloadTourFinished(lOLDelegateSearchMsg);
            }
            break;
        }

    }
};
