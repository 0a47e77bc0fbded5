/*
 * Stand-in for the OBD engine, the native library obd_logic, which is not in this repository: a
 * Robolectric shadow of the engine's drive-record JNI bridge. A phone with no adapter has recorded
 * no drive, so a search of samples or tours is accepted and finishes with nothing found: its
 * "finished" message goes to the Java side through AdapterDR.postMsg (ShadowAdapterGlobal hands
 * it back when parsed), the counts answer 0 and a next page finishes the enumeration. A tour's
 * download is accepted and finishes with no such data. Every other call answers 0, false or null.
 */
package com.syrozo.nativestub;

import java.util.Date;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.StaticUtil;
import com.syrozo.obd_logic_frame.jni.AdapterDR;

@Implements(AdapterDR.class)
public class ShadowAdapterDR {

	/** AdapterDR's message kinds. */
	static final int MSG_SEARCH_SAMPLES_FINISHED = 1;
	static final int MSG_SEARCH_TOURS_FINISHED = 2;
	static final int MSG_DOWNLOAD_TOUR_FINISHED = 3;

	@RealObject
	private AdapterDR adapter;

	/** The manager passes its action id last, which the message must carry back. */
	@Implementation
	protected boolean OBDLogic_DR_BeginSearchSamples(OLUuid vehicle, Date begin, Date end, int timeSpan, int actionId) {
		adapter.postMsg(MSG_SEARCH_SAMPLES_FINISHED, ShadowAdapterGlobal.searchFinished(actionId, 0));
		return true;
	}

	@Implementation
	protected boolean OBDLogic_DR_EndSearchSamples(OLUuid vehicle) {
		return true;
	}

	@Implementation
	protected boolean OBDLogic_DR_BeginSearchTours(OLUuid vehicle, Date begin, Date end, int batchCnt, int actionId) {
		adapter.postMsg(MSG_SEARCH_TOURS_FINISHED, ShadowAdapterGlobal.searchFinished(actionId, 0));
		return true;
	}

	@Implementation
	protected int OBDLogic_DR_NextSearchTours(OLUuid vehicle) {
		return StaticUtil.OLI_RET_ENUM_FINISH;
	}

	@Implementation
	protected boolean OBDLogic_DR_EndSearchTours(OLUuid vehicle) {
		return true;
	}

	@Implementation
	protected boolean OBDLogic_DR_BeginDownloadTour(OLUuid vehicle, OLUuid tour, int actionId) {
		adapter.postMsg(MSG_DOWNLOAD_TOUR_FINISHED, ShadowAdapterGlobal.searchFinished(actionId, StaticUtil.OLI_RET_NO_DATA));
		return true;
	}

	@Implementation
	protected boolean OBDLogic_DR_EndDownloadTour() {
		return true;
	}
}
