/*
 * Gives the native logic library a single Java-side object to call back into: loading the class
 * loads the "obd_logic" native library, and Create/Release manage one shared instance. The
 * instance owns one adapter object per area, plus two native entry points for starting and
 * stopping the native side. The BT_* methods look up the current OLMgrCtrl on each call and
 * forward Bluetooth search, connection and data transfer to its mMgrBluetooth manager.
 */
package com.syrozo.obd_logic_frame.jni;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

public class JniCtrlLayer {
    static { System.loadLibrary("obd_logic"); }

    /**
     * Shared instance handed out by Create; null until the first Create and again after Release.
     */
    private static JniCtrlLayer msJniCtrlLayer = null;
    /**
     * Lazily builds the instance, so repeated calls return the same object until Release is
     * called. There is no locking, so concurrent first calls could each build one.
     */
    public static JniCtrlLayer Create()
    {
        if (msJniCtrlLayer == null) msJniCtrlLayer = new JniCtrlLayer();
        return msJniCtrlLayer;
    }
    /**
     * Only drops the static reference. The next Create builds a fresh instance with new adapters.
     */
    public static void Release()
    {
        msJniCtrlLayer = null;
    }

    public AdapterGlobal mAdapterGlobal = new AdapterGlobal();
    public AdapterLocation mAdapterLocation = new AdapterLocation();
    public AdapterUser mAdapterUser = new AdapterUser();
    public AdapterVI mAdapterVI = new AdapterVI();
    public AdapterDiag mAdapterDiag = new AdapterDiag();
    public AdapterWarn mAdapterWarn = new AdapterWarn();
    public AdapterDR mAdapterDR = new AdapterDR();
    public AdapterFuel mAdapterFuel = new AdapterFuel();
    public AdapterNet mAdapterNet = new AdapterNet();

    private JniCtrlLayer() {

    }
    public native int  OBDLogic_JniCtrl_Init();
    public native int  OBDLogic_JniCtrl_UnInit();

    /**
     * Returns 0 without touching the Bluetooth manager.
     */
    public int BT_Open(int nOpenFlag) { return 0; }
    public void BT_Exited() {}
    /**
     * Passes only the name and address on. It returns -1 when no Bluetooth manager is set,
     * otherwise the manager's own result.
     */
    public int BT_Connect(String strName, String strAddress, String strXie, String strBd)
    {
        OLMgrCtrl olMgrCtrl = OLMgrCtrl.GetCtrl();
        if (olMgrCtrl.mMgrBluetooth == null) return -1;
        return olMgrCtrl.mMgrBluetooth.connect(strName, strAddress);
    }
    /**
     * Same null guard and -1 result as BT_Connect, but asks the manager to rebuild the connection.
     */
    public int BTL_RebuildAndConnect(String strName, String strAddress, String strXie, String strBd)
    {
        OLMgrCtrl olMgrCtrl = OLMgrCtrl.GetCtrl();
        if (olMgrCtrl.mMgrBluetooth == null) return -1;
        return olMgrCtrl.mMgrBluetooth.rebuildConnect(strName, strAddress);
    }
    public int BT_Close()
    {
        OLMgrCtrl olMgrCtrl = OLMgrCtrl.GetCtrl();
        if (olMgrCtrl.mMgrBluetooth == null) return -1;
        return olMgrCtrl.mMgrBluetooth.disconnect();
    }
    /**
     * From here on, each call forwards straight to the manager with no null check on
     * mMgrBluetooth.
     */
    public String BT_GetConnectedDeviceName()
    {
        OLMgrCtrl olMgrCtrl = OLMgrCtrl.GetCtrl();
        return olMgrCtrl.mMgrBluetooth.getConnectedDeviceName();
    }
    public int BT_SearchNearbyBthDev()
    {
        OLMgrCtrl olMgrCtrl = OLMgrCtrl.GetCtrl();
        return olMgrCtrl.mMgrBluetooth.searchDevice(false);
    }
    public int BT_GetSearchedBthDevCount()
    {
        OLMgrCtrl olMgrCtrl = OLMgrCtrl.GetCtrl();
        return olMgrCtrl.mMgrBluetooth.getSearchedDeviceCount();
    }
    /**
     * Index order matches the count from BT_GetSearchedBthDevCount after a BT_SearchNearbyBthDev
     * call; the address getter below uses the same index.
     */
    public String BT_GetSearchedBthDevNameByIdx(int nIdx)
    {
        OLMgrCtrl olMgrCtrl = OLMgrCtrl.GetCtrl();
        return olMgrCtrl.mMgrBluetooth.getSearchedDeviceNameByIdx(nIdx);
    }
    public String BT_GetSearchedBthDevAddrByIdx(int nIdx)
    {
        OLMgrCtrl olMgrCtrl = OLMgrCtrl.GetCtrl();
        return olMgrCtrl.mMgrBluetooth.getSearchedDeviceAddrByIdx(nIdx);
    }
    public byte[] BT_ReceiveData()
    {
        OLMgrCtrl olMgrCtrl = OLMgrCtrl.GetCtrl();
        return olMgrCtrl.mMgrBluetooth.read();
    }
    public int BT_SendData(byte[] byShowInfoArray)
    {
        OLMgrCtrl olMgrCtrl = OLMgrCtrl.GetCtrl();
        return olMgrCtrl.mMgrBluetooth.write(byShowInfoArray);
    }

}
