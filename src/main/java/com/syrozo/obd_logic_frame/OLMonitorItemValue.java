/*
 * Holds one monitored value both as text and as an OLMonitorValue, with an in-place reset, a deep
 * copy and an ordering that depends on the value kind.
 */
package com.syrozo.obd_logic_frame;

public class OLMonitorItemValue {
	public String stringValue;
	public OLMonitorValue dataValue;

	public OLMonitorItemValue() {
		stringValue = "";
		dataValue = new OLMonitorValue();
	}

	/**
	 * dataValue must be non-null here, because Clear calls into it without a check.
	 */
	public void Clear() {
		stringValue = "";
		dataValue.Clear();
	}

	/**
	 * refValue and its stringValue must be non-null. The method reuses this.dataValue when it
	 * exists and fills it through CopyTo, instead of sharing refValue's object.
	 */
	public void DeepCopyFrom(OLMonitorItemValue refValue) {
		this.stringValue = new String(refValue.stringValue);

		if (this.dataValue == null) {
			this.dataValue = new OLMonitorValue();
		}

		refValue.dataValue.CopyTo(this.dataValue);
	}
	
	public int Compare(OLMonitorItemValue refItemValue) {
		int compareRet = 0;

		// The kind comes from refItemValue's mvk, not this one's. Kinds 0 to 2 compare nValue, 3
		// compares dValue, and 4 compares point x and then y; for example, (3,7) against (3,5)
		// ties on x and 7 > 5 gives 1. Any other kind gives 0.
		switch (refItemValue.dataValue.mvk) {
		case 0:
		case 1:
		case 2:
			if (this.dataValue.nValue > refItemValue.dataValue.nValue) {
				compareRet = 1;
			} else if (this.dataValue.nValue < refItemValue.dataValue.nValue) {
				compareRet = -1;
			} else {
			}
			break;

		case 3:
			if (this.dataValue.dValue > refItemValue.dataValue.dValue) {
				compareRet = 1;
			} else if (this.dataValue.dValue < refItemValue.dataValue.dValue) {
				compareRet = -1;
			} else {
			}
			break;
			
		case 4:
			if (this.dataValue.point.x > refItemValue.dataValue.point.x) {
				compareRet = 1;
			} else if (this.dataValue.point.x < refItemValue.dataValue.point.x) {
				compareRet = -1;
			} else {
				if (this.dataValue.point.y > refItemValue.dataValue.point.y) {
					compareRet = 1;
				} else if (this.dataValue.point.y < refItemValue.dataValue.point.y) {
					compareRet = -1;
				} else {
				}
			}
			
			break;			

		default:
			break;
		}

		return compareRet;
	}
};
