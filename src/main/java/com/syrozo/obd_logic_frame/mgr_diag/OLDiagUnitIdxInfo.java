/*
 * Describes one diagnostic unit entry for an index. It stores a uuid, title, description, vehicle
 * type and version, a parent uuid and parent version, an attribute code, a download count and an
 * owner name. It is passed as a Parcelable, and the Parcel constructor reads the fields in exactly
 * the order writeToParcel writes them. isShare and setShare treat attr as a code in which 1 and 4
 * are unshared and 2 and 5 are their shared counterparts.
 */
package com.syrozo.obd_logic_frame.mgr_diag;

import android.os.Parcel;
import android.os.Parcelable;

import com.syrozo.obd_logic_frame.OLUuid;

///////////////////////////////////////////////////////////////////////////////////////////////////
public class OLDiagUnitIdxInfo
		implements Parcelable
{
	///////////////////////////////////////////////////////////////////////////////////////////////
	public OLUuid		uuid;
	public String		title;
	public String		desc;
	
	public int			vehicleType;
	public int			version;
	
	public OLUuid		parentUuid;
	public int			parentVersion;
	
	public int			attr;
	
	public int			downloadCnt;		//!< 다운로드 회수
	public String		ownerName;			//!< 소유자명
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	public OLDiagUnitIdxInfo()
	{
		// A new entry gets empty uuids and empty strings rather than nulls, so its fields can be
		// read without null checks.
		uuid			= new OLUuid();
		title			= "";
		desc			= "";
		
		vehicleType		= 0;
		version			= 0;
		
		parentUuid		= new OLUuid();
		parentVersion	= 0;
		
		attr			= 0;
		
		downloadCnt		= 0;
		ownerName		= "";
	}
	/**
	 * This constructor has package access, so outside the package entries are rebuilt through
	 * CREATOR.
	 */
	OLDiagUnitIdxInfo(Parcel in)
	{
		uuid			= in.readParcelable(OLUuid.class.getClassLoader());
		title			= in.readString();
		desc			= in.readString();
		
		vehicleType		= in.readInt();
		version			= in.readInt();
		
		parentUuid		= in.readParcelable(OLUuid.class.getClassLoader());
		parentVersion	= in.readInt();
		
		attr			= in.readInt();
		
		downloadCnt		= in.readInt();
		ownerName		= in.readString();
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	public void Clear()
	{
		// Clear sets uuid, title, desc and parentUuid to null but ownerName to "", so a cleared
		// entry needs null checks on those four fields.
		uuid			= null;
		title			= null;
		desc			= null;
		
		vehicleType		= 0;
		version			= 0;
		
		parentUuid		= null;
		parentVersion	= 0;
		
		attr			= 0;
		
		downloadCnt		= 0;
		ownerName		= "";
	}
	
	// shared states: 2 and 5; their unshared counterparts: 1 and 4
	public boolean	isShare()
	{
		// Only codes 2 and 5 count as shared; 1, 4, 0 or any other value gives false.
		if( attr == 2 ||
			attr == 5 ) return true;
		else return false;
	}
	public void		setShare(boolean val)
	{
		if(val)
		{
			// Only 1 and 4 move to their shared codes: attr 1 becomes 2, while attr 0 or 3 is left
			// as it is and isShare stays false.
			switch(attr)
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
			// The reverse mapping sends 2 to 1 and 5 to 4 and leaves other codes alone, so
			// clearing and then setting share on 5 returns to 5.
			switch(attr)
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
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public int describeContents() { return 0;}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// This write order must match the reads in the Parcel constructor.
		dest.writeParcelable(uuid, flags);
		dest.writeString(title);
		dest.writeString(desc);
		
		dest.writeInt(vehicleType);
		dest.writeInt(version);
		
		dest.writeParcelable(parentUuid, flags);
		dest.writeInt(parentVersion);
		
		dest.writeInt(attr);
		
		dest.writeInt(downloadCnt);
		dest.writeString(ownerName);
	}
	
	public static final Parcelable.Creator<OLDiagUnitIdxInfo>
		CREATOR = new Parcelable.Creator<OLDiagUnitIdxInfo>()
		{
			@Override
			public OLDiagUnitIdxInfo createFromParcel(Parcel source)
			{
				return new OLDiagUnitIdxInfo(source);
			}

			@Override
			public OLDiagUnitIdxInfo[] newArray(int size)
			{
				return new OLDiagUnitIdxInfo[size];
			}
		};
}
///////////////////////////////////////////////////////////////////////////////////////////////////
