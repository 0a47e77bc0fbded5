/*
 * Lets Android rebuild OLWarnSatisfyValue objects and arrays from a parcel, each object through
 * the class's Parcel constructor.
 */
package com.syrozo.obd_logic_frame.mgr_warn;

import android.os.Parcel;
import android.os.Parcelable;

class OLWarnSatisfyValueCreator implements Parcelable.Creator<OLWarnSatisfyValue> {

	@Override
	public OLWarnSatisfyValue createFromParcel(Parcel in) {
		return new OLWarnSatisfyValue(in);
	}

	@Override
	public OLWarnSatisfyValue[] newArray(int size) {
		return new OLWarnSatisfyValue[size];
	}

}
