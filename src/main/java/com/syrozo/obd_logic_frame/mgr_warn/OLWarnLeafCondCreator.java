/*
 * Lets Android rebuild OLWarnLeafCond objects and arrays from a parcel, delegating each object to
 * the Parcel constructor.
 */
package com.syrozo.obd_logic_frame.mgr_warn;

import android.os.Parcel;
import android.os.Parcelable;

class OLWarnLeafCondCreator implements Parcelable.Creator<OLWarnLeafCond> {

	@Override
	public OLWarnLeafCond createFromParcel(Parcel in) {
		return new OLWarnLeafCond(in);
	}

	@Override
	public OLWarnLeafCond[] newArray(int size) {
		return new OLWarnLeafCond[size];
	}

}
