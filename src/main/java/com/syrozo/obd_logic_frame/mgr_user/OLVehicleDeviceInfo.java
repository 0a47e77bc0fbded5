/*
 * Bluetooth address and name of an in-car device, with copy, equality and Parcelable support. A
 * new instance holds empty strings, but Clear sets both fields to null.
 */
package com.syrozo.obd_logic_frame.mgr_user;

import android.os.Parcel;
import android.os.Parcelable;

//车辆设备信息
public class OLVehicleDeviceInfo implements Parcelable{
	public String  btAddr;				//蓝牙地址
	public String  btName;				//蓝牙名
	
	//构造函数
	public OLVehicleDeviceInfo() {
		// Empty strings rather than null, so IsEqual can compare two new instances without
		// throwing.
		btAddr = "";
		btName = "";
	}
	
	//从序列恢复构造
	OLVehicleDeviceInfo(Parcel parcel) {
		btAddr = parcel.readString();
		btName = parcel.readString();
	}
	
	//成员函数
	//清空
	public void Clear() {
		// Unlike the constructor, this leaves null fields; a cleared instance then never compares
		// equal in IsEqual.
		btAddr = null;
		btName = null;
	}
	
	//拷贝到
	public void CopyTo(OLVehicleDeviceInfo other) {
		// Shares the string references; since Java strings cannot be changed, this is enough for a
		// copy by value.
		other.btAddr = this.btAddr;
		other.btName = this.btName;
	}
	
	//相等比较
	public boolean IsEqual(OLVehicleDeviceInfo other) {
		// A null argument, or a null field on either side, makes compareTo throw; the catch turns
		// that into false. Two cleared instances are therefore not equal.
		try {
			 if(this.btAddr.compareTo(other.btAddr) == 0 &&
				this.btName.compareTo(other.btName) == 0) {
				 return true;
			 } else {
				 return false;
			 }
		} catch(Exception e) {
			return false;
		}
	}
	
	//------Parcel--------------------	
    @Override
    public int describeContents() {
        return 0;
    }
 
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	// Must stay in step with the Parcel constructor: address first, then name.
    	dest.writeString(btAddr);
    	dest.writeString(btName);
    }
 
    public static final Parcelable.Creator<OLVehicleDeviceInfo> CREATOR 
    	= new Parcelable.Creator<OLVehicleDeviceInfo>() {
            @Override
            public OLVehicleDeviceInfo createFromParcel(Parcel source) {  
                return new OLVehicleDeviceInfo(source);  
            }  
   
            @Override
            public OLVehicleDeviceInfo[] newArray(int size) {  
                return new OLVehicleDeviceInfo[size];  
            }  
    };
}
