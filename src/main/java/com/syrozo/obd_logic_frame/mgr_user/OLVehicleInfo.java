/*
 * Aggregates everything about one vehicle: id, base data, maintenance data, dynamic data and
 * device data. Each part is its own Parcelable and is written and read as a nested object in a
 * fixed order. The no-argument constructor creates all five parts so that Clear can reset each in
 * place.
 */
package com.syrozo.obd_logic_frame.mgr_user;

import android.os.Parcel;
import android.os.Parcelable;

import com.syrozo.obd_logic_frame.OLUuid;

//车辆信息
public class OLVehicleInfo implements Parcelable{
	//uuid
	public OLUuid                 uuid;				//uuid
	//车辆基本信息
	public OLVehicleBaseInfo      baseInfo;			//基本信息
	//车辆维修信息
	public OLVehicleMaintainInfo  maintainInfo;		//维修信息
	//车辆动态信息
	public OLVehicleDynaInfo      dynaInfo;			//动态信息
	//车载设备相关信息
	public OLVehicleDeviceInfo    deviceInfo;		//设备信息

	//构造函数
	public OLVehicleInfo() {
		// Every part starts as an empty instance, so Clear and the getters on the parts can be
		// called right away.
		uuid = new OLUuid();
		baseInfo = new OLVehicleBaseInfo();
		maintainInfo = new OLVehicleMaintainInfo();
		dynaInfo = new OLVehicleDynaInfo();
		deviceInfo = new OLVehicleDeviceInfo();
	}
	
	//从序列恢复构造
	public OLVehicleInfo(Parcel parcel) {
		// Reads follow the write order in writeToParcel; each part is rebuilt by its own CREATOR,
		// found through that type's class loader.
		uuid = parcel.readParcelable(OLUuid.class.getClassLoader()); 
		baseInfo = parcel.readParcelable(OLVehicleBaseInfo.class.getClassLoader()); 
		maintainInfo = parcel.readParcelable(OLVehicleMaintainInfo.class.getClassLoader()); 
		dynaInfo = parcel.readParcelable(OLVehicleDynaInfo.class.getClassLoader()); 
		deviceInfo = parcel.readParcelable(OLVehicleDeviceInfo.class.getClassLoader()); 
	}
	
	//成员函数
	//清空
	public void Clear() {
		// Clears each part in place; this needs every part to be non-null, as the no-argument
		// constructor guarantees.
		uuid.Clear();
		baseInfo.Clear();
		maintainInfo.Clear();
		dynaInfo.Clear();
		deviceInfo.Clear();
	}
	
	//------Parcel--------------------	
    @Override
    public int describeContents() {
        return 0;
    }
 
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	// Field order is part of the format; reordering here without changing the Parcel
    	// constructor would rebuild the wrong types.
    	dest.writeParcelable(uuid, flags);
    	dest.writeParcelable(baseInfo, flags);
    	dest.writeParcelable(maintainInfo, flags);
    	dest.writeParcelable(dynaInfo, flags);
    	dest.writeParcelable(deviceInfo, flags);
    }
 
    public static final Parcelable.Creator<OLVehicleInfo> CREATOR 
    	= new Parcelable.Creator<OLVehicleInfo>() {  
            @Override
            public OLVehicleInfo createFromParcel(Parcel source) {  
                return new OLVehicleInfo(source);  
            }  
   
            @Override
            public OLVehicleInfo[] newArray(int size) {  
                return new OLVehicleInfo[size];  
            }  
    };    
}
