/*
 * Describes one meter by its uuid, version, unit id and an OLVIMeterBaseInfo. It can be cleared,
 * deep cloned, and passed through an Android Parcel. writeToParcel and the Parcel constructor must
 * handle the four fields in the same order.
 */
package com.syrozo.obd_logic_frame.mgr_vi;

import android.os.Parcel;
import android.os.Parcelable;

import com.syrozo.obd_logic_frame.OLUuid;

public class OLVIMeter implements Parcelable
{

	public OLUuid																						uuid;
	public int                                                                                          version;
	public int                                                                                          unitId;
	public OLVIMeterBaseInfo                                                                            baseInfo;
	
	public OLVIMeter()
	{
		uuid = new OLUuid();
		version = 0;
		unitId = 0;
		baseInfo = new OLVIMeterBaseInfo();
	}
	
	/**
	 * Reads the fields in exactly the order writeToParcel writes them: uuid, version, unitId,
	 * baseInfo. If one side is reordered, every later field is read from the wrong bytes.
	 */
	public OLVIMeter(Parcel source)
	{
		uuid = source.readParcelable(OLUuid.class.getClassLoader());
		version = source.readInt();
		unitId = source.readInt();
		baseInfo = source.readParcelable(OLVIMeterBaseInfo.class.getClassLoader());
	}
	
	
	/**
	 * Resets the existing uuid and baseInfo objects in place instead of replacing them, so both
	 * fields must be non-null when Clear is called.
	 */
	public void Clear()
	{
		uuid.Clear();
		version = 0;
		unitId = 0;
		baseInfo.Clear();
	}
	
	/**
	 * Copies uuid into the new instance's own OLUuid and gives it a separate baseInfo from
	 * baseInfo.Clone(), so the clone can be changed without affecting this object.
	 */
	public OLVIMeter Clone()
	{
		OLVIMeter cloneInstance = new OLVIMeter();
		uuid.CopyTo(cloneInstance.uuid);
		cloneInstance.version = version;
		cloneInstance.unitId = unitId;
		cloneInstance.baseInfo = baseInfo.Clone();
		return cloneInstance;
	}
	
	@Override
	public int describeContents() 
	{
		return 0;
	}

	/**
	 * Writes the nested objects with writeParcelable, which also records their class. The Parcel
	 * constructor reads them back with readParcelable and the matching class loaders.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeParcelable(uuid, flags);
		dest.writeInt(version);
		dest.writeInt(unitId);
		dest.writeParcelable(baseInfo, flags);
	}

	public static final Parcelable.Creator<OLVIMeter> CREATOR = new Creator<OLVIMeter>()
	{
		@Override
		public OLVIMeter createFromParcel(Parcel source) {
			return new OLVIMeter(source);
		}

		@Override
		public OLVIMeter[] newArray(int size) {
			return new OLVIMeter[size];
		}
	};
}
