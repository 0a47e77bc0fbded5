/*
 * Stand-in for the OBD engine, the native library obd_logic, which is not in this repository: a
 * Robolectric shadow of the engine's user JNI bridge. With no account and no vehicle, the selected
 * vehicle is the empty uuid, as the engine gives it; every other call answers 0, false or null.
 */
package com.syrozo.nativestub;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.jni.AdapterUser;

@Implements(AdapterUser.class)
public class ShadowAdapterUser {

	@Implementation
	protected OLUuid OBDLogic_User_GetCurSelVehicle() {
		return new OLUuid();
	}
}
