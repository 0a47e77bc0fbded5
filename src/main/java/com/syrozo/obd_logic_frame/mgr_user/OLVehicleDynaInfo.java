/*
 * Running vehicle figures (driving time in minutes, trip and total distance in km) plus the last
 * known position, carried as a Parcelable. The position is written and read as a nested
 * Parcelable, so OLShapePoint must provide its own CREATOR.
 */
package com.syrozo.obd_logic_frame.mgr_user;

import android.os.Parcel;
import android.os.Parcelable;

import com.syrozo.obd_logic_frame.OLShapePoint;

//车辆动态信息
public class OLVehicleDynaInfo implements Parcelable{
	public int            driveTime;				//驾车时间 分钟
	public int            driveDist;				//驾车里程 km
	public int            totalDist;				//总里程   km
	public OLShapePoint   lastPos;					//上次位置
	
	//构造函数
	public OLVehicleDynaInfo() {
		driveTime = 0;
		driveDist = 0;
		totalDist = 0;
		// A real point object, not null, so Clear can reset it in place.
		lastPos = new OLShapePoint();
	}
	
	//从序列恢复构造
	OLVehicleDynaInfo(Parcel parcel) {
		driveTime = parcel.readInt();
		driveDist = parcel.readInt();
		totalDist = parcel.readInt();
		// The class loader of OLShapePoint lets the parcel find that type's CREATOR when
		// rebuilding the nested object.
		lastPos = parcel.readParcelable(OLShapePoint.class.getClassLoader()); 
	}
	
	//成员函数
	//清空
	public void Clear() {
		driveTime = 0;
		driveDist = 0;
		totalDist = 0;
		// Resets the existing point instead of replacing it, so anyone holding the same point
		// object sees the reset.
		lastPos.Clear();
	}
	
	//------Parcel--------------------	
    @Override
    public int describeContents() {
        return 0;
    }
 
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	dest.writeInt(driveTime);
    	dest.writeInt(driveDist);
    	dest.writeInt(totalDist);
    	// Written after the three ints, matching the read order in the Parcel constructor.
    	dest.writeParcelable(lastPos, flags);
    }
 
    public static final Parcelable.Creator<OLVehicleDynaInfo> CREATOR 
    	= new Parcelable.Creator<OLVehicleDynaInfo>() {  
            @Override
            public OLVehicleDynaInfo createFromParcel(Parcel source) {  
                return new OLVehicleDynaInfo(source);  
            }  
   
            @Override
            public OLVehicleDynaInfo[] newArray(int size) {  
                return new OLVehicleDynaInfo[size];  
            }  
    };     
}
