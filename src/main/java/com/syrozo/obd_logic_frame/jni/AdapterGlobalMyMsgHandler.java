/*
 * Parses each posted global notice into a fresh OLDelegateGlobalMsg through the adapter and hands
 * it to OLMgrCtrl.procCallbackMsg, whatever the message id.
 */
package com.syrozo.obd_logic_frame.jni;

import android.os.Handler;
import android.os.Message;

import com.syrozo.obd_logic_frame.OLDelegateGlobalMsg;
import com.syrozo.obd_logic_frame.OLMgrCtrl;

import java.lang.ref.WeakReference;

class AdapterGlobalMyMsgHandler extends Handler {
    // Using a weak reference.
    WeakReference<AdapterGlobal> mJniLayer;

    AdapterGlobalMyMsgHandler(AdapterGlobal GlobalLayer) {
        mJniLayer = new WeakReference<AdapterGlobal>(GlobalLayer);
    }

    @Override
    public void handleMessage(Message msg) {
        AdapterGlobal lAdapterGlobal = mJniLayer.get();

        OLDelegateGlobalMsg lOLDelegateGlobalMsg = new OLDelegateGlobalMsg();
        lAdapterGlobal.OBDLogic_Global_ParseDelegateGlobalMsg((Long) msg.obj, lOLDelegateGlobalMsg);

        OLMgrCtrl.GetCtrl().procCallbackMsg(lOLDelegateGlobalMsg);
    }
};
