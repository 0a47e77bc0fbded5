/*
 * Holds index information for a warning unit: its uuid, texts, vehicle type, version, parent uuid
 * and version, an attr code, a download count and an owner name. Parcel writing and reading follow
 * one fixed field order, and isShare and setShare read and change attr through a fixed mapping of
 * codes.
 */
package com.syrozo.obd_logic_frame.mgr_warn;

import android.os.Parcel;
import android.os.Parcelable;

import com.syrozo.obd_logic_frame.OLUuid;

public class OLWarnUnitIdxInfo implements Parcelable {
	public OLUuid uuid = null;
	public String title = "";
	public String desc = "";
	public int vehicleType = 0;
	public int version = 0;
	public OLUuid parentUuid = null;
	public int parentVersion = 0;
	public int attr = 0;
	/**
	 * Not initialized here, so it starts at 0.
	 */
	public int downloadCnt;
	public String ownerName = "";
	
	public OLWarnUnitIdxInfo() {
		// Do nothing
	}
	
	public OLWarnUnitIdxInfo(Parcel in) {
		// Reads must keep the exact order of writeToParcel; swapping two reads misreads every
		// later field.
		uuid = in.readParcelable(OLUuid.class.getClassLoader());
		title = in.readString();
		desc = in.readString();
		vehicleType = in.readInt();
		version = in.readInt();
		parentUuid = in.readParcelable(OLUuid.class.getClassLoader());
		parentVersion = in.readInt();
		attr = in.readInt();
		downloadCnt = in.readInt();
		ownerName = in.readString();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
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
	
	public static final Parcelable.Creator<OLWarnUnitIdxInfo> CREATOR = new OLWarnUnitIdxInfoCreator();
	
	// 清理自身(开放接口)
	public void Clear() {
		uuid = null;
		title = null;
		desc = null;
		vehicleType = 0;
		version = 0;
		parentUuid = null;
		parentVersion = 0;
		attr = 0;
		downloadCnt = 0;
		ownerName = "";
	}
	
	/////////////////////////////////////////////////////////////////////////////////////////////////////////
	// 综述							：判断本地索引是否是共享的
	/////////////////////////////////////////////////////////////////////////////////////////////////////////
	public boolean isShare() {
		// Only attr values 2 and 5 count as shared; for example, attr 4 gives false.
		return (attr == 2 || attr == 5) ? true : false;
	}
	////////////////////////////////////////////////////////////////////////////////////////////////////////
	// 综述							：设置本地索引是否共享
	////////////////////////////////////////////////////////////////////////////////////////////////////////
	public void setShare(boolean isShare) {
		// Flips between the paired codes 1 and 2, and 4 and 5; any other attr, such as 3, stays as
		// it is, so setShare(true) on 3 still leaves isShare false.
		if(isShare == true) {
			switch (attr) {
			case 1:
				attr = 2;
				break;
			case 4:
				attr = 5;
				break;
			default:
				break;
			}
		} else {
			switch (attr) {
			case 2:
				attr = 1;
				break;
			case 5:
				attr = 4;
				break;
			default:
				break;
			}
		}
	}
}
