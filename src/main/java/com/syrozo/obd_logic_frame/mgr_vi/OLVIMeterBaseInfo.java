/*
 * Holds the descriptive and range settings of a meter. These are a title, description and unit
 * text, five OLMonitorValue bounds and an initial value, and integer scale and axis settings. The
 * object can be cleared, deep cloned, or sent through an Android Parcel. writeToParcel and the
 * Parcel constructor must process all thirteen fields in the same order.
 */
package com.syrozo.obd_logic_frame.mgr_vi;

import android.os.Parcel;
import android.os.Parcelable;

import com.syrozo.obd_logic_frame.OLMonitorValue;

public class OLVIMeterBaseInfo implements Parcelable
{

	public String                                                                                       title;
	public String                                                                                       desc;
	public String                                                                                       unit;
	public OLMonitorValue                                                                               minValue;
	public OLMonitorValue                                                                               maxValue;
	public OLMonitorValue                                                                               normalMinValue;
	public OLMonitorValue                                                                               normalMaxValue;
	public OLMonitorValue                                                                               myInitValue;
	public int                                                                                          scaleCnt;
	public int                                                                                          unitMultipeBit;
	public int                                                                                          holdDecimalBitCnt;
	public int                                                                                          dynaXAxisSecond;
	public int                                                                                          dynaXAxisScaleCnt;

	/**
	 * A new instance has empty strings and fresh OLMonitorValue objects, so none of these fields
	 * is null after construction.
	 */
	public OLVIMeterBaseInfo()
	{
		title = "";
		desc = "";
		unit = "";
		minValue = new OLMonitorValue();
		maxValue = new OLMonitorValue();
		normalMinValue = new OLMonitorValue();
		normalMaxValue = new OLMonitorValue();
		myInitValue = new OLMonitorValue();
		scaleCnt = 0;
		unitMultipeBit = 0;
		holdDecimalBitCnt = 0;
		dynaXAxisSecond = 0;
		dynaXAxisScaleCnt = 0;
	}
	
	/**
	 * Reads the fields in the same order writeToParcel writes them: three strings, five
	 * OLMonitorValue parcelables, then five ints. If an object field was written as null,
	 * readParcelable returns null here, and readString does the same for strings.
	 */
	public OLVIMeterBaseInfo(Parcel source)
	{
		title = source.readString();
		desc = source.readString();
		unit = source.readString();
		minValue = source.readParcelable(OLMonitorValue.class.getClassLoader());
		maxValue = source.readParcelable(OLMonitorValue.class.getClassLoader());
		normalMinValue = source.readParcelable(OLMonitorValue.class.getClassLoader());
		normalMaxValue = source.readParcelable(OLMonitorValue.class.getClassLoader());
		myInitValue = source.readParcelable(OLMonitorValue.class.getClassLoader());
		scaleCnt = source.readInt();
		unitMultipeBit = source.readInt();
		holdDecimalBitCnt = source.readInt();
		dynaXAxisSecond = source.readInt();
		dynaXAxisScaleCnt = source.readInt();
	}
	
	
	/**
	 * Resets the strings to "" and clears each OLMonitorValue in place. The null checks skip any
	 * bound that is null, such as one restored as null from a Parcel, instead of creating a new
	 * one.
	 */
	public void Clear()
	{
		title = "";
		desc = "";
		unit = "";
		if(minValue != null)
			minValue.Clear();
		if(maxValue != null)
			maxValue.Clear();
		if(normalMinValue != null)
			normalMinValue.Clear();
		if(normalMaxValue != null)
			normalMaxValue.Clear();
		if(myInitValue != null)
			myInitValue.Clear();
		scaleCnt = 0;
		unitMultipeBit = 0;
		holdDecimalBitCnt = 0;
		dynaXAxisSecond = 0;
		dynaXAxisScaleCnt = 0;
	}
	
	/**
	 * Builds the copy on a freshly constructed instance. When a source field is null, that field
	 * keeps the constructor's default. For example, a null title gives a clone whose title is "",
	 * and a null minValue gives a clone with a new empty OLMonitorValue instead of null.
	 */
	public OLVIMeterBaseInfo Clone()
	{
		OLVIMeterBaseInfo cloneInstance = new OLVIMeterBaseInfo();
		if(title != null)
			cloneInstance.title = new String(title);
		if(desc != null)
			cloneInstance.desc = new String(desc);
		if(unit != null)
			cloneInstance.unit = new String(unit);
		if(minValue != null)
		{
			// Each bound gets its own OLMonitorValue before CopyTo runs, so the clone and the
			// source never share a bound object.
			cloneInstance.minValue = new OLMonitorValue();
			minValue.CopyTo(cloneInstance.minValue);
		}
		if(maxValue != null)
		{
			cloneInstance.maxValue = new OLMonitorValue();
			maxValue.CopyTo(cloneInstance.maxValue);
		}
		if(normalMinValue != null)
		{
			cloneInstance.normalMinValue = new OLMonitorValue();
			normalMinValue.CopyTo(cloneInstance.normalMinValue);
		}
		if(normalMaxValue != null)
		{
			cloneInstance.normalMaxValue = new OLMonitorValue();
			normalMaxValue.CopyTo(cloneInstance.normalMaxValue);
		}
		if(myInitValue != null)
		{
			cloneInstance.myInitValue = new OLMonitorValue();
			myInitValue.CopyTo(cloneInstance.myInitValue);
		}
		cloneInstance.scaleCnt = scaleCnt;
		cloneInstance.unitMultipeBit = unitMultipeBit;
		cloneInstance.holdDecimalBitCnt = holdDecimalBitCnt;
		cloneInstance.dynaXAxisSecond = dynaXAxisSecond;
		cloneInstance.dynaXAxisScaleCnt = dynaXAxisScaleCnt;

		return cloneInstance;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * The field order here defines the parcel layout that the Parcel constructor relies on. Adding
	 * a field means adding it at the same position on both sides.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(title);
		dest.writeString(desc);
		dest.writeString(unit);
		dest.writeParcelable(minValue, flags);
		dest.writeParcelable(maxValue, flags);
		dest.writeParcelable(normalMinValue, flags);
		dest.writeParcelable(normalMaxValue, flags);
		dest.writeParcelable(myInitValue, flags);
		dest.writeInt(scaleCnt);
		dest.writeInt(unitMultipeBit);
		dest.writeInt(holdDecimalBitCnt);
		dest.writeInt(dynaXAxisSecond);
		dest.writeInt(dynaXAxisScaleCnt);
	}

	public static final Parcelable.Creator<OLVIMeterBaseInfo> CREATOR = new Creator<OLVIMeterBaseInfo>()
	{
		@Override
		public OLVIMeterBaseInfo createFromParcel(Parcel source) {
			return new OLVIMeterBaseInfo(source);
		}

		@Override
		public OLVIMeterBaseInfo[] newArray(int size) {
			return new OLVIMeterBaseInfo[size];
		}
	};
}
