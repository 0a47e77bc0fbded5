/*
 * Lets Android rebuild OLWarnCond objects and arrays from a parcel by delegating to its Parcel
 * constructor.
 */
package com.syrozo.obd_logic_frame.mgr_warn;

import android.os.Parcel;
import android.os.Parcelable;

class OLWarnCondCreator implements Parcelable.Creator<OLWarnCond> {

	@Override
	public OLWarnCond createFromParcel(Parcel in) {
		return new OLWarnCond(in);
	}

	@Override
	public OLWarnCond[] newArray(int size) {
		return new OLWarnCond[size];
	}

}
