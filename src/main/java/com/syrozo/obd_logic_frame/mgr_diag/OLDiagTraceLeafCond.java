/*
 * Holds one leaf condition of a diagnostic trace. It has an item id, a relation code from the
 * OLI_DTLCR constants in StaticUtilDiag, an OLDiagTraceSatisfyValueUnion to compare against, and
 * an attribute bit field. It moves between Android components as a Parcelable. The Parcel
 * constructor reads the fields in the same order writeToParcel writes them: itemId, rel,
 * satisfyValue, attr. Clone gives a deep copy by cloning the nested satisfy value when there is
 * one.
 */
package com.syrozo.obd_logic_frame.mgr_diag;

import android.os.Parcel;
import android.os.Parcelable;

///////////////////////////////////////////////////////////////////////////////////////////////////
public class OLDiagTraceLeafCond
		implements Parcelable
{
	///////////////////////////////////////////////////////////////////////////////////////////////
	public int								itemId;
	public int								rel;
	public OLDiagTraceSatisfyValueUnion		satisfyValue;
	
	public int								attr;
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	public OLDiagTraceLeafCond()
	{
		itemId		= 0;
		// The default relation is Greater (code 1), so a fresh condition uses "greater than" until
		// a caller sets rel.
		rel			= StaticUtilDiag.OLI_DTLCR_Greater;
		satisfyValue= new OLDiagTraceSatisfyValueUnion();
		
		attr		= 0;
	}
	public OLDiagTraceLeafCond(Parcel in)
	{
		itemId		= in.readInt();
		rel			= in.readInt();
		// readParcelable needs the nested type's class loader to find its CREATOR, and a value
		// written as null reads back as null.
		satisfyValue= in.readParcelable(OLDiagTraceSatisfyValueUnion.class.getClassLoader());
		
		attr		= in.readInt();
	}
	public boolean isCanSet()
	{
		// Only bit 0 decides the result: attr 3 gives true, attr 2 gives false.
		return StaticUtilDiag.OLDiagTraceLeafCondAttr_IsCanSet(attr);
	}
	/**
	 * Only bit 0 changes and the other attr bits are kept: attr 6 set to true becomes 7, and attr
	 * 7 set to false becomes 6.
	 */
	public void SetCanSet(boolean bVal)
	{
		// bit 0 of attr holds the "can set" flag
		if(bVal)
			attr |= (1<<0);
		else
			attr &= ~(1<<0);
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	public void Clear()
	{
		itemId			= 0;
		rel				= StaticUtilDiag.OLI_DTLCR_Greater;
		// Clear sets satisfyValue to null, while the constructor creates an empty union, so code
		// reading a cleared condition must check it for null.
		satisfyValue	= null;
		
		attr			= 0;
	}
	
	public OLDiagTraceLeafCond Clone()
	{
		OLDiagTraceLeafCond stRet = new OLDiagTraceLeafCond();
		
		stRet.itemId= itemId;
		stRet.rel	= rel;
		
		// When the source value is null, the copy keeps the empty union made by its constructor,
		// so a clone never has a null satisfyValue.
		if(satisfyValue != null)
			stRet.satisfyValue = satisfyValue.Clone();
		
		stRet.attr	= attr;
		
		return stRet;
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public int describeContents() { return 0;}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// This write order must match the reads in the Parcel constructor, or the fields are
		// restored into the wrong slots.
		dest.writeInt(itemId);
		dest.writeInt(rel);
		dest.writeParcelable(satisfyValue, flags);
		dest.writeInt(attr);
	}
	
	public static final Parcelable.Creator<OLDiagTraceLeafCond>
		CREATOR = new Parcelable.Creator<OLDiagTraceLeafCond>()
		{
			@Override
			public OLDiagTraceLeafCond createFromParcel(Parcel source)
			{
				return new OLDiagTraceLeafCond(source);
			}

			@Override
			public OLDiagTraceLeafCond[] newArray(int size)
			{
				return new OLDiagTraceLeafCond[size];
			}
		};
}
///////////////////////////////////////////////////////////////////////////////////////////////////
