/*
 * Stand-in for the OBD engine, the native library obd_logic, which is not in this repository: a
 * Robolectric shadow of the engine's dashboard (VI) JNI bridge. Without the engine's item
 * catalogue, every item shows in every graphic type, so a meter always has one to be drawn in;
 * every other call answers 0, false or null.
 */
package com.syrozo.nativestub;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.syrozo.obd_logic_frame.jni.AdapterVI;

@Implements(AdapterVI.class)
public class ShadowAdapterVI {

	@Implementation
	protected boolean OBDLogic_VI_IsSupportGraphicTypeByItemId(int itemId, int graphicType) {
		return true;
	}
}
