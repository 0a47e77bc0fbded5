package com.syrozo.obd_logic_frame.mgr_diag;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds a trace dashboard: begin and end conditions plus parallel arrays of check item ids and
 * their shown flags. The parcel format writes both lengths before the arrays so the read side can
 * size them first.
 */
public class OLDiagTraceDashBoard implements Parcelable {
    public OLDiagTraceCond beginCond;
    public OLDiagTraceCond endCond;

    public int[] checkItems;
    public boolean[] checkItemsShowed;

    public OLDiagTraceDashBoard()
    {
        beginCond = new OLDiagTraceCond();
        endCond = new OLDiagTraceCond();
        checkItems = new int[0];
        checkItemsShowed = new boolean[0];
    }
    /**
     * readIntArray and readBooleanArray fill an existing array and need its length to match what
     * was written. So both lengths are read first, then the arrays are allocated and filled, in
     * the same order writeToParcel uses.
     */
    OLDiagTraceDashBoard(Parcel parcel)
    {
        // Yields null when a null condition was written.
        beginCond = (OLDiagTraceCond)parcel.readParcelable(OLDiagTraceCond.class.getClassLoader());
        endCond = (OLDiagTraceCond)parcel.readParcelable(OLDiagTraceCond.class.getClassLoader());
        int checkItemCount = parcel.readInt();
        int checkItemsShowedCount = parcel.readInt();
        checkItems = new int[checkItemCount];
        checkItemsShowed = new boolean[checkItemsShowedCount];
        parcel.readIntArray(checkItems);
        parcel.readBooleanArray(checkItemsShowed);
    }

    public static final Parcelable.Creator<OLDiagTraceDashBoard> CREATOR = new Parcelable.Creator<OLDiagTraceDashBoard>(){
        @Override
        public OLDiagTraceDashBoard createFromParcel(Parcel parcel) {
            return new OLDiagTraceDashBoard(parcel);
        }

        @Override
        public OLDiagTraceDashBoard[] newArray(int size) {
            return new OLDiagTraceDashBoard[size];
        }
    };

    /**
     * Nulls everything, unlike the constructor's empty conditions and arrays. Clone and
     * writeToParcel both accept this state.
     */
    public void Clear()
    {
        beginCond = null;
        endCond = null;
        checkItems = null;
        checkItemsShowed = null;
    }

    /**
     * Deep copy of both conditions and both arrays. The shown flags are copied only alongside a
     * non-null checkItems, which must then also be non-null. Anything null here keeps the new
     * instance's defaults in the clone.
     */
    public OLDiagTraceDashBoard Clone()
    {
        OLDiagTraceDashBoard cloneTraceDB = new OLDiagTraceDashBoard();

        if (beginCond != null) cloneTraceDB.beginCond = beginCond.Clone();
        if (endCond != null) cloneTraceDB.endCond = endCond.Clone();
        if (checkItems != null) {
            cloneTraceDB.checkItems = checkItems.clone();
            cloneTraceDB.checkItemsShowed = checkItemsShowed.clone();
        }

        return cloneTraceDB;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(beginCond, flags);
        parcel.writeParcelable(endCond, flags);
        // Null arrays are written as empty arrays of length 0, and come back as empty arrays.
        parcel.writeInt(checkItems == null ? 0 : checkItems.length);
        parcel.writeInt(checkItemsShowed == null ? 0 : checkItemsShowed.length);
        // Write order here must stay the same as the read order in the Parcel constructor.
        parcel.writeIntArray(checkItems == null ? new int[0] : checkItems);
        parcel.writeBooleanArray(checkItemsShowed == null ? new boolean[0] : checkItemsShowed);
    }
}
