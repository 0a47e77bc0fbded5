/*
 * Stand-in for the OBD engine, the native library obd_logic, which is not in this repository: a
 * Robolectric shadow of the engine's dashboard (VI) JNI bridge. It serves the monitor items of
 * MonitorCatalogue, each shown in every graphic type, so a meter always has one to be drawn in;
 * every other call answers 0, false or null.
 */
package com.syrozo.nativestub;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.syrozo.obd_logic_frame.OLMonitorItem;
import com.syrozo.obd_logic_frame.OLMonitorItemValue;
import com.syrozo.obd_logic_frame.OLMonitorValue;
import com.syrozo.obd_logic_frame.jni.AdapterVI;

@Implements(AdapterVI.class)
public class ShadowAdapterVI {

	@Implementation
	protected boolean OBDLogic_VI_IsSupportGraphicTypeByItemId(int itemId, int graphicType) {
		return true;
	}

	@Implementation
	protected int OBDLogic_VI_GetRawMonitorItemCnt() {
		return MonitorCatalogue.count();
	}

	@Implementation
	protected boolean OBDLogic_VI_GetRawMonitorItemByItemIdx(int idx, OLMonitorItem out) {
		return MonitorCatalogue.byIdx(idx, out);
	}

	@Implementation
	protected boolean OBDLogic_VI_GetRawMonitorItemByItemId(int itemId, OLMonitorItem out) {
		return MonitorCatalogue.byId(itemId, out);
	}

	@Implementation
	protected boolean OBDLogic_VI_GetNumberMonitorItemMinValueByItemId(int itemId, OLMonitorValue out) {
		return MonitorCatalogue.bound(itemId, false, out);
	}

	@Implementation
	protected boolean OBDLogic_VI_GetNumberMonitorItemMaxValueByItemId(int itemId, OLMonitorValue out) {
		return MonitorCatalogue.bound(itemId, true, out);
	}

	@Implementation
	protected OLMonitorItemValue[] OBDLogic_VI_GetMonitorItemsInEnumByItemId(int itemId) {
		return MonitorCatalogue.enumValues(itemId);
	}

	@Implementation
	protected boolean OBDLogic_VI_MonitorValueToMonitorItemValueByItemID(int itemId, OLMonitorValue value,
			OLMonitorItemValue out) {
		return MonitorCatalogue.toItemValue(itemId, value, out);
	}
}
