/*
 * Maintenance schedule for a vehicle: date and distance of the last service, the service interval
 * in km and in months, and whether the reminder has been triggered. Carried as a Parcelable, with
 * the date as epoch milliseconds, 0 meaning no date.
 */
package com.syrozo.obd_logic_frame.mgr_user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

//车辆维修信息
public class OLVehicleMaintainInfo implements Parcelable{
	public java.util.Date	lastDate;						//上次维修日期
	public int          	lastDist;						//上次维修公里数 km
	public int  			distSpan;						//维修间隔距离 km
	public int           	timeSpan;						//维修间隔时间 月
	public boolean			isAwoked;						//维修提醒是否被唤醒
	
	//构造函数
	public OLVehicleMaintainInfo() {
		lastDate = null;
		lastDist = 0;
		distSpan = 0;
		timeSpan = 0;
		isAwoked = false;
	}
	
	//从序列恢复构造
	public OLVehicleMaintainInfo(Parcel parcel) {
		lastDate = null;
		lastDist = 0;
		distSpan = 0;
		timeSpan = 0;
		isAwoked = false;
		
		// 0 is the null-date marker from writeToParcel; any other value becomes a Date.
		long time = parcel.readLong();
		if(time != 0) {
			lastDate = new Date(time);
		}
		lastDist = parcel.readInt();
		distSpan = parcel.readInt();
		timeSpan = parcel.readInt();
		// The flag travels as an int; only 1 restores true.
		isAwoked = parcel.readInt() == 1 ? true : false;
	}
	
	//成员函数
	//清空
	public void Clear() {
		lastDate = null;
		lastDist = 0;
		distSpan = 0;
		timeSpan = 0;
		isAwoked = false;
	}
	
	//------Parcel--------------------	
    @Override
    public int describeContents() {
        return 0;
    }
 
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	// A null date is written as 0 so the Parcel constructor can tell it apart; fields follow
    	// as four ints in read order.
    	if(lastDate == null) {
    		dest.writeLong(0);
    	} else {
    		dest.writeLong(lastDate.getTime());
    	}
    	
    	dest.writeInt(lastDist);
    	dest.writeInt(distSpan);
    	dest.writeInt(timeSpan);
    	dest.writeInt(isAwoked ? 1 : 0);
    }
 
    public static final Parcelable.Creator<OLVehicleMaintainInfo> CREATOR 
    	= new Parcelable.Creator<OLVehicleMaintainInfo>() {  
            @Override
            public OLVehicleMaintainInfo createFromParcel(Parcel source) {  
                return new OLVehicleMaintainInfo(source);  
            }  
   
            @Override
            public OLVehicleMaintainInfo[] newArray(int size) {  
                return new OLVehicleMaintainInfo[size];  
            }  
    };     
}
