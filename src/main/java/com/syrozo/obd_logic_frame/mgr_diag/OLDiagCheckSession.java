package com.syrozo.obd_logic_frame.mgr_diag;

import android.os.Parcel;
import android.os.Parcelable;

public class OLDiagCheckSession implements Parcelable {
    public int vehicleDate;
    public String vehicleType;
    public String remark;

    public OLDiagCheckSession()
    {
        vehicleDate = 0;
        vehicleType = "";
        remark = "";
    }
    /**
     * Reads the int and then the two strings, in the exact order writeToParcel writes them.
     * Changing one order without the other mixes up the fields.
     */
    OLDiagCheckSession(Parcel parcel)
    {
        vehicleDate = parcel.readInt();
        vehicleType = parcel.readString();
        remark = parcel.readString();
    }

    public static final Parcelable.Creator<OLDiagCheckSession> CREATOR = new Parcelable.Creator<OLDiagCheckSession>(){
        @Override
        public OLDiagCheckSession createFromParcel(Parcel parcel) {
            return new OLDiagCheckSession(parcel);
        }

        @Override
        public OLDiagCheckSession[] newArray(int size) {
            return new OLDiagCheckSession[size];
        }
    };

    /**
     * Restores the same values the no-argument constructor sets.
     */
    public void Clear()
    {
        vehicleDate = 0;
        vehicleType = "";
        remark = "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(vehicleDate);
        parcel.writeString(vehicleType);
        parcel.writeString(remark);
    }
}
