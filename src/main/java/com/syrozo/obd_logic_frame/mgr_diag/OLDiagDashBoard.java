package com.syrozo.obd_logic_frame.mgr_diag;

import android.os.Parcel;
import android.os.Parcelable;

public class OLDiagDashBoard implements Parcelable {
    public int kind;
    public OLDiagModeDashBoard modeDB;
    public OLDiagTraceDashBoard traceDB;

    public OLDiagDashBoard()
    {
        kind = 0;
        modeDB = null;
        traceDB = null;
    }
    /**
     * Kind 1 creates an empty mode dashboard and kind 2 an empty trace dashboard. Any other kind,
     * such as 0, leaves both null while still storing the kind.
     */
    public OLDiagDashBoard(int dashboardKind)
    {
        kind = dashboardKind;
        modeDB = null;
        traceDB = null;
        switch (dashboardKind) {
            case 1: // mode dashboard
                modeDB = new OLDiagModeDashBoard();
                break;
            case 2: // trace dashboard
                traceDB = new OLDiagTraceDashBoard();
                break;
            default:
                break;
        }
    }
    /**
     * Reads the kind and then both sub-dashboards in writeToParcel order. Each slot comes back
     * null when null was written, so only the slot that was set is filled.
     */
    private OLDiagDashBoard(Parcel parcel)
    {
        kind = parcel.readInt();
        modeDB = parcel.readParcelable(OLDiagModeDashBoard.class.getClassLoader());
        traceDB = parcel.readParcelable(OLDiagTraceDashBoard.class.getClassLoader());
    }

    public static final Parcelable.Creator<OLDiagDashBoard> CREATOR = new Parcelable.Creator<OLDiagDashBoard> () {

        @Override
        public OLDiagDashBoard createFromParcel(Parcel source) {
            return new OLDiagDashBoard(source);
        }

        @Override
        public OLDiagDashBoard[] newArray(int size) {
            return new OLDiagDashBoard[size];
        }
    };

    /**
     * Unlike the kind constructor, this leaves no sub-dashboard at all.
     */
    public void Clear()
    {
        kind = 0;
        modeDB = null;
        traceDB = null;
    }
    /**
     * Deep copy: each non-null sub-dashboard is copied with its own Clone, so edits to the copy
     * never reach this object.
     */
    public OLDiagDashBoard Clone()
    {
        OLDiagDashBoard dashBoard = new OLDiagDashBoard();

        dashBoard.kind = kind;
        if (modeDB != null) dashBoard.modeDB = modeDB.Clone();
        if (traceDB != null) dashBoard.traceDB = traceDB.Clone();

        return dashBoard;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(kind);
        parcel.writeParcelable(modeDB, flags);
        parcel.writeParcelable(traceDB, flags);
    }
}
