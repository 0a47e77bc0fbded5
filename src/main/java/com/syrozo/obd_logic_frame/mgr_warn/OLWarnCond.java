/*
 * Holds a compound warning condition: a relation code from StaticUtilWarn, And by default, joining
 * an array of leaf conditions. It moves through Android parcels and deep copies, and the Parcel
 * constructor reads fields in the order writeToParcel writes them.
 */
package com.syrozo.obd_logic_frame.mgr_warn;

import android.os.Parcel;
import android.os.Parcelable;

public class OLWarnCond implements Parcelable {
	
	public int rel = StaticUtilWarn.OLI_WCR_And;
	public OLWarnLeafCond[] leafConds = new OLWarnLeafCond[0];
	
	public OLWarnCond() {
		// Do nothing
	}
	
	public OLWarnCond(Parcel in) {
		rel = in.readInt();
		// A null array read back, as when Clear had nulled leafConds before writing, becomes an
		// empty array.
		Parcelable[] leafCondRawArray = in.readParcelableArray(OLWarnLeafCond.class.getClassLoader());
		if(leafCondRawArray != null) {
			leafConds = new OLWarnLeafCond[leafCondRawArray.length];
			for(int i=0;i<leafCondRawArray.length;++i) {
				leafConds[i] = (OLWarnLeafCond)leafCondRawArray[i];
			}
		} else {
			leafConds = new OLWarnLeafCond[0];
		}
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(rel);
		dest.writeParcelableArray(leafConds, flags);
	}
	
	public static final Parcelable.Creator<OLWarnCond> CREATOR = new OLWarnCondCreator();
	
	public void Clear() {
		rel = StaticUtilWarn.OLI_WCR_And;
		leafConds = null;
	}
	
	/**
	 * Each leaf is copied through its own Clone, so no element may be null; a null leafConds
	 * leaves the copy with its default empty array.
	 */
	public OLWarnCond Clone() {
		OLWarnCond ret = new OLWarnCond();
		ret.rel = rel;
		if(leafConds != null) {
			ret.leafConds = new OLWarnLeafCond[leafConds.length];
			for(int i=0;i<leafConds.length;++i) {
				ret.leafConds[i] = leafConds[i].Clone();
			}
		}
		return ret;
	}
}
