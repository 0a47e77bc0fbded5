/*
 * Holds the value a leaf condition compares against: an int, a double, and an optional rectangle
 * and circle, carried through parcels and Clone. Fields are read back in the order writeToParcel
 * writes them.
 */
package com.syrozo.obd_logic_frame.mgr_warn;

import android.os.Parcel;
import android.os.Parcelable;

import com.syrozo.obd_logic_frame.OLCir;
import com.syrozo.obd_logic_frame.OLRect;

public class OLWarnSatisfyValue implements Parcelable {
	
	public int nValue = 0;
	public double dValue = 0.0;
	public OLRect stVertexs = null;
	public OLCir stCir = null;
	
	public OLWarnSatisfyValue() {
		// Do nothing
	}
	
	public OLWarnSatisfyValue(Parcel in) {
		nValue = in.readInt();
		dValue = in.readDouble();
		// Either shape may come back null, since a null written by writeParcelable is read as
		// null.
		stVertexs = in.readParcelable(OLRect.class.getClassLoader());
		stCir = in.readParcelable(OLCir.class.getClassLoader());
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(nValue);
		dest.writeDouble(dValue);
		dest.writeParcelable(stVertexs, flags);
		dest.writeParcelable(stCir, flags);
	}
	
	public static final Parcelable.Creator<OLWarnSatisfyValue> CREATOR = new OLWarnSatisfyValueCreator();
	
	public void Clear() {
		nValue = 0;
		dValue = 0.0;
		stVertexs = null;
		stCir = null;
	}
	
	public OLWarnSatisfyValue Clone() {
		OLWarnSatisfyValue ret = new OLWarnSatisfyValue();
		ret.nValue = nValue;
		ret.dValue = dValue;
		// Shapes are deep-copied only when present, so a null shape stays null in the copy.
		if(stVertexs != null) {
			ret.stVertexs = stVertexs.Clone();
		}
		if(stCir != null) {
			ret.stCir = stCir.Clone();
		}
		return ret;
	}
}
