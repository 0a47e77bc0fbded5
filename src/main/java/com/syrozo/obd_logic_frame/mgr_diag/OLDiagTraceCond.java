/*
 * Parcelable, cloneable condition made of a relation code and an array of leaf conditions.
 * OLDiagTraceDashBoard uses it for its begin and end conditions.
 */
package com.syrozo.obd_logic_frame.mgr_diag;

import android.os.Parcel;
import android.os.Parcelable;

public class OLDiagTraceCond implements Parcelable {
    public int rel;
    public OLDiagTraceLeafCond[] leafConds;

    public OLDiagTraceCond()
    {
        rel = 1;
        leafConds = new OLDiagTraceLeafCond[0];
    }
    /**
     * Reads rel and then the array, in writeToParcel order. A null array read back becomes empty,
     * so a parcelled condition always has a non-null leafConds.
     */
    public OLDiagTraceCond(Parcel parcel)
    {
        rel = parcel.readInt();
        Parcelable[] parcelabels = parcel.readParcelableArray(OLDiagTraceLeafCond.class.getClassLoader());
        if (parcelabels != null) {
            leafConds = new OLDiagTraceLeafCond[parcelabels.length];
            int idx = 0;
            while (idx < parcelabels.length) {
                leafConds[idx] = (OLDiagTraceLeafCond)parcelabels[idx];
                ++idx;
            }
        } else {
            leafConds = new OLDiagTraceLeafCond[0];
        }
    }

    public static final Parcelable.Creator<OLDiagTraceCond> CREATOR = new Parcelable.Creator<OLDiagTraceCond>(){
        @Override
        public OLDiagTraceCond createFromParcel(Parcel parcel) {
            return new OLDiagTraceCond(parcel);
        }

        @Override
        public OLDiagTraceCond[] newArray(int size) {
            return new OLDiagTraceCond[size];
        }
    };

    /**
     * Sets leafConds to null, unlike the constructors, which always leave an array.
     */
    public void Clear()
    {
        rel = 1;
        leafConds = null;
    }

    /**
     * Deep copy: each leaf is copied with its own Clone, so every element must be non-null. A null
     * leafConds leaves the clone with an empty array.
     */
    public OLDiagTraceCond Clone()
    {
        OLDiagTraceCond cloneCond = new OLDiagTraceCond();

        cloneCond.rel = rel;
        if (leafConds != null) {
            cloneCond.leafConds = new OLDiagTraceLeafCond[leafConds.length];
            int idx = 0;
            while (idx < leafConds.length) {
                cloneCond.leafConds[idx] = leafConds[idx].Clone();
                ++idx;
            }
        }

        return cloneCond;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(rel);
        parcel.writeParcelableArray(leafConds, flags);
    }
}
