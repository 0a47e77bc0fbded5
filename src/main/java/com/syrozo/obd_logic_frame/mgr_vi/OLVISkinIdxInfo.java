/*
 * Carries the catalogue data for one skin: its id, title, description, vehicle type, sample
 * picture, version, parent id and version, download count and owner name. It implements
 * Parcelable, so Android can move it through a Parcel. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor reads them back in exactly that order. Clear returns each
 * field to its starting value.
 */
package com.syrozo.obd_logic_frame.mgr_vi;

import android.os.Parcel;
import android.os.Parcelable;

import com.syrozo.obd_logic_frame.OLUuid;

/**
 * VI皮肤索引信息
 */
public class OLVISkinIdxInfo implements Parcelable
{
    public OLUuid uuid=null;
    public String title=null;//皮肤标题
    public String desc=null;//皮肤描述
    public int vehicleType=0;//车系

    public String samplePicFilePath=null;//样式图文件路径

    public int version=0;//版本号
    public OLUuid parentUuid=null;//父皮肤UUID
    public int parentVersion=0;//父皮肤版本号

    /**
     * This field has no initializer, so it starts at the Java default of 0, the same value Clear
     * sets.
     */
    public int downloadCnt;//下载次数
    /**
     * The owner name starts as an empty string rather than null, and Clear keeps that rule.
     */
    public String ownerName="";//创建人

    public OLVISkinIdxInfo()
    {
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them. A field added to one
     * method must be added at the same position in the other, or every later value would be read
     * into the wrong field.
     */
    public OLVISkinIdxInfo(Parcel source)
    {
        // The OLUuid class loader is passed so that the nested Parcelable can be rebuilt as an
        // OLUuid.
        uuid=source.readParcelable(OLUuid.class.getClassLoader());
        title=source.readString();
        desc=source.readString();
        vehicleType=source.readInt();
        samplePicFilePath=source.readString();
        version=source.readInt();
        parentUuid=source.readParcelable(OLUuid.class.getClassLoader());
        parentVersion=source.readInt();
        downloadCnt=source.readInt();
        ownerName=source.readString();
    }

    public void Clear()
    {
        uuid=null;
        title=null;
        desc=null;
        vehicleType=0;

        samplePicFilePath=null;

        version=0;
        parentUuid=null;
        parentVersion=0;

        downloadCnt=0;
        ownerName="";
    }

    @Override
    public int describeContents()
    {
        // Returning 0 declares that the flattened form holds no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The flags are passed on, so the nested OLUuid values are written under the same flags as
        // this object.
        dest.writeParcelable(uuid,flags);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeInt(vehicleType);
        dest.writeString(samplePicFilePath);
        dest.writeInt(version);
        dest.writeParcelable(parentUuid,flags);
        dest.writeInt(parentVersion);
        dest.writeInt(downloadCnt);
        dest.writeString(ownerName);
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances. createFromParcel hands the
     * work to the Parcel constructor above.
     */
    public static final Creator<OLVISkinIdxInfo> CREATOR = new Creator<OLVISkinIdxInfo>()
    {
        @Override
        public OLVISkinIdxInfo createFromParcel(Parcel source)
        {
            return new OLVISkinIdxInfo(source);
        }

        @Override
        public OLVISkinIdxInfo[] newArray(int size)
        {
            // Returns an array of the requested size whose slots are all null.
            return new OLVISkinIdxInfo[size];
        }
    };
}
