/*
 * Holds up to four monitor item values, each paired with a validity flag, as the unit of data
 * passed between the display model, the board view and the renderers. copyFrom and isSameAs let a
 * view keep a snapshot and tell whether the model's values have changed since it was drawn.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import com.syrozo.obd_logic_frame.OLMonitorItemValue;

public class MonitorValueSet {
	/**
	 * Each flag says whether the matching value below holds data; copyFrom and isSameAs only look
	 * at values whose flag is set.
	 */
	public boolean primaryValid;
	public boolean tertiaryValid;
	public boolean quaternaryValid;
	public boolean secondaryValid;

	public OLMonitorItemValue primaryValue = new OLMonitorItemValue();
	public OLMonitorItemValue tertiaryValue = new OLMonitorItemValue();
	public OLMonitorItemValue quaternaryValue = new OLMonitorItemValue();
	public OLMonitorItemValue secondaryValue = new OLMonitorItemValue();

	public void copyFrom(MonitorValueSet values) {
		primaryValid = values.primaryValid;
		tertiaryValid = values.tertiaryValid;
		quaternaryValid = values.quaternaryValid;
		secondaryValid = values.secondaryValid;

		// A slot that is not valid is cleared rather than left holding old data.
		if (primaryValid)
			primaryValue.DeepCopyFrom(values.primaryValue);
		else
			primaryValue.Clear();
		if (tertiaryValid)
			tertiaryValue.DeepCopyFrom(values.tertiaryValue);
		else
			tertiaryValue.Clear();
		if (quaternaryValid)
			quaternaryValue.DeepCopyFrom(values.quaternaryValue);
		else
			quaternaryValue.Clear();
		if (secondaryValid)
			secondaryValue.DeepCopyFrom(values.secondaryValue);
		else
			secondaryValue.Clear();
	}

	public boolean isSameAs(MonitorValueSet values) {

		boolean same = true;

		if (values == null)
			return false;

		// Sets with different validity flags never match, whatever their values; a null argument
		// never matches either.
		if (primaryValid != values.primaryValid
				|| tertiaryValid != values.tertiaryValid
				|| quaternaryValid != values.quaternaryValid
				|| secondaryValid != values.secondaryValid) {
			return false;
		}

		// Only valid slots are compared, by Compare returning 0, so differences in invalid slots
		// are ignored.
		if (primaryValid && primaryValue.Compare(values.primaryValue) != 0) {
			return false;
		}
		if (tertiaryValid && tertiaryValue.Compare(values.tertiaryValue) != 0) {
			return false;
		}
		if (quaternaryValid
				&& quaternaryValue.Compare(values.quaternaryValue) != 0) {
			return false;
		}
		if (secondaryValid
				&& secondaryValue.Compare(values.secondaryValue) != 0) {
			return false;
		}

		return same;
	}

	public void clearValues() {
		// Leaves the validity flags as they are.
		primaryValue.Clear();
		tertiaryValue.Clear();
		quaternaryValue.Clear();
		secondaryValue.Clear();
	}

	// copies the integer value into the double value for values of kind 0
	public void normalizeDoubleValues() {

		if (primaryValue != null) {
			if (primaryValue.dataValue.mvk == 0) {
				// An nValue of 42 becomes a dValue of 42.0; values of other kinds keep their
				// dValue, and validity flags are not checked.
				primaryValue.dataValue.dValue = primaryValue.dataValue.nValue;
			}
		}

		if (tertiaryValue != null) {
			if (tertiaryValue.dataValue.mvk == 0) {
				tertiaryValue.dataValue.dValue = tertiaryValue.dataValue.nValue;
			}
		}

		if (quaternaryValue != null) {
			if (quaternaryValue.dataValue.mvk == 0) {
				quaternaryValue.dataValue.dValue = quaternaryValue.dataValue.nValue;
			}
		}

		if (secondaryValue != null) {
			if (secondaryValue.dataValue.mvk == 0) {
				secondaryValue.dataValue.dValue = secondaryValue.dataValue.nValue;
			}
		}
	}

}
