/*
 * Stand-in for the OBD engine, the native library obd_logic, which is not in this repository: the
 * small fixed catalogue of monitor items that the engine ships, served with the same item ids by
 * the dashboard, diagnosis and warning shadows, under the engine's ids (StaticUtilDR). Values are kinds 0 (whole number), 1 (one of an
 * enumeration) and 3 (decimal), as the screens read them; the diagnosis mode items group the same
 * items as sub items under two root items.
 */
package com.syrozo.nativestub;

import java.util.Locale;

import com.syrozo.obd_logic_frame.OLMonitorItem;
import com.syrozo.obd_logic_frame.OLMonitorItemValue;
import com.syrozo.obd_logic_frame.OLMonitorValue;
import com.syrozo.obd_logic_frame.mgr_dr.StaticUtilDR;

final class MonitorCatalogue {

	private static final class Item {
		final int id;
		final int kind;
		final String title;
		final String unit;
		final double min;
		final double max;

		Item(int id, int kind, String title, String unit, double min, double max) {
			this.id = id;
			this.kind = kind;
			this.title = title;
			this.unit = unit;
			this.min = min;
			this.max = max;
		}
	}

	static final int KIND_NUMBER = 0;
	static final int KIND_ENUM = 1;
	static final int KIND_DECIMAL = 3;

	private static final Item[] ITEMS = {
			new Item(StaticUtilDR.Monitor_Type_VehicleSpeedSensor, KIND_NUMBER, "Vehicle speed", "km/h", 0, 240),
			new Item(StaticUtilDR.Monitor_Type_EngineRPM, KIND_NUMBER, "Engine speed", "rpm", 0, 8000),
			new Item(StaticUtilDR.Monitor_Type_EngineCoolantTemplate, KIND_NUMBER, "Coolant temperature", "°C", -40, 215),
			new Item(StaticUtilDR.Monitor_Type_FuelLevelInput, KIND_DECIMAL, "Fuel level", "%", 0, 100),
			new Item(StaticUtilDR.Monitor_Type_MIL, KIND_ENUM, "Malfunction lamp", "", 0, 1) };

	/** The labels of the enumerated item, by value. */
	private static final String[] LAMP = { "Off", "On" };

	/** Diagnosis mode root items and the catalogue items under each. */
	private static final Item[] MODE_ROOTS = { new Item(101, KIND_NUMBER, "Engine", "", 0, 0),
			new Item(102, KIND_NUMBER, "Vehicle", "", 0, 0) };
	private static final int[][] MODE_SUB_ITEMS = {
			{ StaticUtilDR.Monitor_Type_EngineRPM, StaticUtilDR.Monitor_Type_EngineCoolantTemplate, StaticUtilDR.Monitor_Type_MIL },
			{ StaticUtilDR.Monitor_Type_VehicleSpeedSensor, StaticUtilDR.Monitor_Type_FuelLevelInput } };

	private MonitorCatalogue() {
	}

	static int count() {
		return ITEMS.length;
	}

	private static boolean fill(Item item, OLMonitorItem out) {
		if(item == null)
			return false;
		out.itemId = item.id;
		out.valueMVK = item.kind;
		out.title = item.title;
		out.unit = item.unit;
		return true;
	}

	private static Item find(Item[] items, int id) {
		for(Item item : items)
			if(item.id == id)
				return item;
		return null;
	}

	static boolean byIdx(int idx, OLMonitorItem out) {
		return idx >= 0 && idx < ITEMS.length && fill(ITEMS[idx], out);
	}

	static boolean byId(int id, OLMonitorItem out) {
		return fill(find(ITEMS, id), out);
	}

	static int modeCount() {
		return MODE_ROOTS.length;
	}

	static boolean modeByIdx(int idx, OLMonitorItem out) {
		return idx >= 0 && idx < MODE_ROOTS.length && fill(MODE_ROOTS[idx], out);
	}

	static boolean modeById(int id, OLMonitorItem out) {
		return fill(find(MODE_ROOTS, id), out);
	}

	private static int[] subItems(int rootId) {
		for(int i = 0; i < MODE_ROOTS.length; i++)
			if(MODE_ROOTS[i].id == rootId)
				return MODE_SUB_ITEMS[i];
		return new int[0];
	}

	static int subCount(int rootId) {
		return subItems(rootId).length;
	}

	static boolean subByIdx(int rootId, int idx, OLMonitorItem out) {
		final int[] subs = subItems(rootId);
		return idx >= 0 && idx < subs.length && byId(subs[idx], out);
	}

	static boolean subById(int rootId, int subId, OLMonitorItem out) {
		for(int sub : subItems(rootId))
			if(sub == subId)
				return byId(subId, out);
		return false;
	}

	private static void value(Item item, double number, OLMonitorValue out) {
		out.Clear();
		out.mvk = item.kind;
		if(item.kind == KIND_DECIMAL)
			out.dValue = number;
		else
			out.nValue = (int) number;
	}

	/** The least or greatest value of a number item; false for an enumerated or unknown one. */
	static boolean bound(int id, boolean max, OLMonitorValue out) {
		final Item item = find(ITEMS, id);
		if(item == null || item.kind == KIND_ENUM)
			return false;
		value(item, max ? item.max : item.min, out);
		return true;
	}

	/** The values of an enumerated item with their labels; none for any other item. */
	static OLMonitorItemValue[] enumValues(int id) {
		final Item item = find(ITEMS, id);
		if(item == null || item.kind != KIND_ENUM)
			return new OLMonitorItemValue[0];
		final OLMonitorItemValue[] values = new OLMonitorItemValue[LAMP.length];
		for(int i = 0; i < LAMP.length; i++) {
			values[i] = new OLMonitorItemValue();
			value(item, i, values[i].dataValue);
			values[i].stringValue = LAMP[i];
		}
		return values;
	}

	/** A value of an item as text: its label, or the number (the screens add the item's unit). */
	static boolean toItemValue(int id, OLMonitorValue value, OLMonitorItemValue out) {
		final Item item = find(ITEMS, id);
		if(item == null || value == null)
			return false;
		out.dataValue = new OLMonitorValue();
		value.CopyTo(out.dataValue);
		if(item.kind == KIND_ENUM)
			out.stringValue = value.nValue >= 0 && value.nValue < LAMP.length ? LAMP[value.nValue] : "";
		else if(item.kind == KIND_DECIMAL)
			out.stringValue = String.format(Locale.US, "%.1f", value.dValue);
		else
			out.stringValue = String.valueOf(value.nValue);
		return true;
	}
}
