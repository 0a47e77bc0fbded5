/*
 * Lets Android rebuild OLWarnUnitIdxInfo objects and arrays from a parcel, each object through the
 * class's Parcel constructor.
 */
package com.syrozo.obd_logic_frame.mgr_warn;

import android.os.Parcel;
import android.os.Parcelable;

class OLWarnUnitIdxInfoCreator implements Parcelable.Creator<OLWarnUnitIdxInfo> {
	
	@Override
	public OLWarnUnitIdxInfo createFromParcel(Parcel in) {
		return new OLWarnUnitIdxInfo(in);
	}

	@Override
	public OLWarnUnitIdxInfo[] newArray(int size) {
		return new OLWarnUnitIdxInfo[size];
	}
}
