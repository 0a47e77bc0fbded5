/*
 * Stand-in for the OBD engine, the native library obd_logic, which is not in this repository: a
 * Robolectric shadow of the engine's fuel JNI bridge. A phone with no adapter has recorded no
 * drive, so a search of fuel samples is accepted and finishes with nothing found: its "finished"
 * message goes to the Java side through AdapterFuel.postMsg (ShadowAdapterGlobal hands it back
 * when parsed) and the counts answer 0. Every other call answers 0, false or null.
 */
package com.syrozo.nativestub;

import java.util.Date;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.jni.AdapterFuel;

@Implements(AdapterFuel.class)
public class ShadowAdapterFuel {

	/** AdapterFuel's message kind for a finished samples search. */
	static final int MSG_SEARCH_SAMPLES_FINISHED = 1;

	@RealObject
	private AdapterFuel adapter;

	/** The manager passes its action id last, which the message must carry back. */
	@Implementation
	protected boolean OBDLogic_Fuel_BeginSearchSamples(OLUuid vehicle, Date begin, Date end, int timeSpan, int actionId) {
		adapter.postMsg(MSG_SEARCH_SAMPLES_FINISHED, ShadowAdapterGlobal.searchFinished(actionId, 0));
		return true;
	}

	@Implementation
	protected boolean OBDLogic_Fuel_EndSearchSamples(OLUuid vehicle) {
		return true;
	}
}
