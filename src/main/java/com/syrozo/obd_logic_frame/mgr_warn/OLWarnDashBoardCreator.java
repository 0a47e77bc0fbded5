/*
 * Lets Android rebuild OLWarnDashBoard objects and arrays from a parcel, delegating each object to
 * the Parcel constructor.
 */
package com.syrozo.obd_logic_frame.mgr_warn;

import android.os.Parcel;
import android.os.Parcelable;

class OLWarnDashBoardCreator implements Parcelable.Creator<OLWarnDashBoard> {

	@Override
	public OLWarnDashBoard createFromParcel(Parcel in) {
		return new OLWarnDashBoard(in);
	}
	
	@Override
	public OLWarnDashBoard[] newArray(int size) {
		return new OLWarnDashBoard[size];
	}

}
