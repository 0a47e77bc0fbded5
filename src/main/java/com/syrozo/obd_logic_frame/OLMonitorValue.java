/*
 * Holds one monitored value whose kind is chosen by mvk: kinds 0 to 2 use nValue, kind 3 uses
 * dValue and kind 4 uses point. CopyTo carries over only the field that matches the kind, and
 * writing to and reading from a Parcel must keep the same order of mvk, nValue, dValue, point.
 */
package com.syrozo.obd_logic_frame;

import android.os.Parcel;
import android.os.Parcelable;

public class OLMonitorValue implements Parcelable {
	
	public int mvk;
	public int nValue;
	public double dValue;
	public OLShapePoint point;

	public OLMonitorValue() 
	{
		this.mvk = 0;
		this.nValue = 0;
		this.dValue = 0;
		this.point = null;
	}
	
	/**
	 * Zeroes the point's coordinates in place instead of dropping it, so a point shared after a
	 * kind 4 CopyTo is zeroed for both objects.
	 */
	public void Clear() 
	{
		this.mvk = 0;
		this.nValue = 0;
		this.dValue = 0;
		
		if (this.point != null) {
			this.point.Clear();
		}
	}
	
	public void CopyTo(OLMonitorValue dest)
	{
		// Detaching a shared point first keeps dest.Clear() from zeroing this object's point.
		if (dest != this && dest.point == this.point) {
			dest.point = null;
		}
		dest.Clear();
		
		dest.mvk = this.mvk;
		
		switch (this.mvk) {
		case 0:
		case 1:
		case 2:
			dest.nValue = this.nValue;
			break;
		case 3:
			dest.dValue = this.dValue;
			break;
		case 4:
			dest.point = this.point;
			break;
		}
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		
		dest.writeInt(this.mvk);
		dest.writeInt(this.nValue);
		dest.writeDouble(this.dValue); 
		dest.writeParcelable(this.point, flags);
	}
	
	public OLMonitorValue(Parcel source) {
		this.mvk = source.readInt();
		this.nValue = source.readInt();
		this.dValue = source.readDouble();
		this.point = (OLShapePoint)source.readParcelable(OLShapePoint.class.getClassLoader());
	}
	
	public static final Parcelable.Creator<OLMonitorValue> CREATOR = new Parcelable.Creator<OLMonitorValue>() {
 		public OLMonitorValue createFromParcel(Parcel source) 
 		{
			return new OLMonitorValue(source);
		}

 		
		public OLMonitorValue[] newArray(int size) {
			return new OLMonitorValue[size];
		}
	};	
}
