/*
 * Declares two native setters that pass the position sensor kind and current readings to the
 * library.
 */
package com.syrozo.obd_logic_frame.jni;

import com.syrozo.obd_logic_frame.mgr_location.OLPSInfo;

public class AdapterLocation {

    public native void OBDLogic_Loc_SetPosSensorKind(int aKind);
    public native void OBDLogic_Loc_SetPosSensorCurInfo(OLPSInfo aCurInfo, boolean aIsLogined);
}
