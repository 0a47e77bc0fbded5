/*
 * Carries the value a trace leaf condition is compared against. It has four slots: an int, a
 * double, a rectangle (OLRect) and a circle (OLCir). All four are stored and parcelled together,
 * and nothing here chooses which one is used. The Parcel constructor reads nValue, dValue,
 * stVertexs and stCir in the order writeToParcel writes them. Clone copies the scalars and calls
 * each shape's own Clone when that shape is present.
 */
package com.syrozo.obd_logic_frame.mgr_diag;

import android.os.Parcel;
import android.os.Parcelable;

import com.syrozo.obd_logic_frame.OLCir;
import com.syrozo.obd_logic_frame.OLRect;

///////////////////////////////////////////////////////////////////////////////////////////////////
public class OLDiagTraceSatisfyValueUnion
		implements Parcelable
{
	///////////////////////////////////////////////////////////////////////////////////////////////
	public int		nValue;
	public double	dValue;
	public OLRect	stVertexs;
	public OLCir	stCir;
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	public OLDiagTraceSatisfyValueUnion()
	{
		nValue		= 0;
		dValue		= 0;
		// Both shape slots start as null and the scalars start at zero, so a new union holds no
		// shape.
		stVertexs	= null;
		stCir		= null;
	}
	public OLDiagTraceSatisfyValueUnion(Parcel in)
	{
		nValue		= in.readInt();
		dValue		= in.readDouble();
		// The nested class loaders let readParcelable find the OLRect and OLCir creators, and a
		// shape written as null comes back as null.
		stVertexs	= in.readParcelable(OLRect.class.getClassLoader());
		stCir		= in.readParcelable(OLCir.class.getClassLoader());
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	public void Clear()
	{
		nValue		= 0;
		dValue		= 0;
		stVertexs	= null;
		stCir		= null;
	}
	
	public OLDiagTraceSatisfyValueUnion Clone()
	{
		OLDiagTraceSatisfyValueUnion stRet = new OLDiagTraceSatisfyValueUnion();
		
		stRet.nValue 	= nValue;
		stRet.dValue 	= dValue;
		
		// A null shape stays null in the copy, because the new instance already has both shapes
		// null.
		if(stVertexs != null)
			stRet.stVertexs = stVertexs.Clone();
		
		if(stCir != null)
			stRet.stCir 	= stCir.Clone();
		
		return stRet;
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public int describeContents() { return 0;}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(nValue);
		dest.writeDouble(dValue);
		// writeParcelable also accepts a null shape and records it as null, so an unset rectangle
		// or circle survives a round trip as null.
		dest.writeParcelable(stVertexs, flags);
		dest.writeParcelable(stCir, flags);
	}
	
	public static final Parcelable.Creator<OLDiagTraceSatisfyValueUnion>
		CREATOR = new Parcelable.Creator<OLDiagTraceSatisfyValueUnion>()
		{
			@Override
			public OLDiagTraceSatisfyValueUnion createFromParcel(Parcel source)
			{
				return new OLDiagTraceSatisfyValueUnion(source);
			}

			@Override
			public OLDiagTraceSatisfyValueUnion[] newArray(int size)
			{
				return new OLDiagTraceSatisfyValueUnion[size];
			}
		};
}
///////////////////////////////////////////////////////////////////////////////////////////////////
