/*
 * Carries summary metadata for one vi unit (identity, title, description, owner, version, parent
 * link, attribute code and download count) and moves it across Android Parcels. The Parcel
 * constructor and writeToParcel must read and write the fields in the same order, and CREATOR
 * hands the constructor to the platform for unmarshalling. The attr field encodes sharing: isShare
 * tests it and setShare flips it between paired codes.
 */
package com.syrozo.obd_logic_frame.mgr_vi;

import android.os.Parcel;
import android.os.Parcelable;

import com.syrozo.obd_logic_frame.OLUuid;

/**
 * <dl><dt>功能说明:</dt>
 * <dd>osd vi单元摘要信息</dd></dl>
 */
@SuppressWarnings("unused")
public class OLVIUnitIdxInfo implements android.os.Parcelable
{
    public OLUuid uuid = null;
    public String title = null;
    public String desc = null;
    public int vehicleType = 0;
    public String samplePicFilePath = null;

    public int version = 0;
    public OLUuid parentUuid = null;
    public int parentVersion = 0;
    /**
     * Only the values 1, 2, 4 and 5 take part in the share logic below; 2 and 5 count as shared.
     */
    public int attr = 0;
    public int downloadCnt;
    public String ownerName = "";

    public OLVIUnitIdxInfo()
    {
    }

    /**
     * Field order here mirrors writeToParcel exactly; adding or moving a field in one method
     * without the other misaligns every later read.
     */
    public OLVIUnitIdxInfo(Parcel in)
    {
        uuid = in.readParcelable(OLUuid.class.getClassLoader());
        title = in.readString();
        desc = in.readString();
        vehicleType = in.readInt();
        samplePicFilePath = in.readString();
        version = in.readInt();
        parentUuid = in.readParcelable(OLUuid.class.getClassLoader());
        parentVersion = in.readInt();
        attr = in.readInt();
        downloadCnt = in.readInt();
        ownerName = in.readString();
    }

    public void Clear()
    {
        uuid = null;
        title = null;
        desc = null;
        vehicleType = 0;
        samplePicFilePath = null;
        version = 0;
        parentUuid = null;
        parentVersion = 0;
        attr = 0;
        downloadCnt = 0;
        ownerName = "";
    }

    public boolean isShare()
    {
        return attr == 2 || attr == 5;
    }

    // 在共享与非共享属性之间切换: 1 <-> 2, 4 <-> 5
    public void setShare(boolean share)
    {
        // Example: attr 4 with share true becomes 5, and attr 5 with share false becomes 4. Any
        // other code, such as 3, or a value already in the requested state is left unchanged.
        if (share)
        {
            // 是
            switch (attr)
            {
                case 1:
                    attr = 2;
                    break;
                case 4:
                    attr = 5;
                    break;
            }
        }
        else
        {
            // 否
            switch (attr)
            {
                case 2:
                    attr = 1;
                    break;
                case 5:
                    attr = 4;
                    break;
            }
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // A null uuid or parentUuid is written as a null marker and comes back as null from
        // readParcelable.
        dest.writeParcelable(uuid, flags);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeInt(vehicleType);
        dest.writeString(samplePicFilePath);
        dest.writeInt(version);
        dest.writeParcelable(parentUuid, flags);
        dest.writeInt(parentVersion);
        dest.writeInt(attr);
        dest.writeInt(downloadCnt);
        dest.writeString(ownerName);
    }

    public static final Creator<OLVIUnitIdxInfo> CREATOR = new Creator<OLVIUnitIdxInfo>()
    {
        @Override
        public OLVIUnitIdxInfo createFromParcel(Parcel in)
        {
            return new OLVIUnitIdxInfo(in);
        }

        @Override
        public OLVIUnitIdxInfo[] newArray(int size)
        {
            return new OLVIUnitIdxInfo[size];
        }
    };
}
