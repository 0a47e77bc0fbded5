/*
 * Static vehicle attributes (type, fuel kind, displacement, fuel price, gearbox kind, purchase
 * date and identifiers) that can be carried as a Parcelable. The purchase date travels as epoch
 * milliseconds, with 0 standing for no date in both directions. The Parcel constructor reads
 * fields in the same order writeToParcel writes them: three numbers, then two floats, an int, a
 * long and three strings.
 */
package com.syrozo.obd_logic_frame.mgr_user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

//车辆基本信息
public class OLVehicleBaseInfo implements Parcelable{
	public int          vehicleType;						//车辆类别
	public int          gasKind;							//车辆燃料类别
	public float        vehicleED;							//车辆排气量
	public float        gasPrice;							//油价
	public int          gearBoxKind;						//变速箱类别
	public java.util.Date buyDate;							//购买日期
	public String       vehicleID;							//车辆识别号
	public String       engineID;							//发动机号
	public String       portraitFilePath;					//车辆头像文件路径
	
	//构造函数
	public OLVehicleBaseInfo() {
		vehicleType = 0;
		gasKind = 0;
		vehicleED = 0;
		gasPrice = 0;
		gearBoxKind = 0;
		buyDate = null;
		vehicleID = null;
		engineID = null;
		portraitFilePath = null;
	}
	
	//从序列恢复构造
	OLVehicleBaseInfo(Parcel parcel) {
		// Defaults are assigned first so that buyDate stays null when the parcel carries 0.
		vehicleType = 0;
		gasKind = 0;
		vehicleED = 0;
		gasPrice = 0;
		gearBoxKind = 0;
		buyDate = null;
		vehicleID = null;
		engineID = null;
		portraitFilePath = null;
		
		vehicleType = parcel.readInt();
		gasKind = parcel.readInt();
		vehicleED = parcel.readFloat();
		gasPrice = parcel.readFloat();
		gearBoxKind = parcel.readInt();
		
		// 0 is the marker writeToParcel uses for a null date, so a Date at exactly epoch
		// millisecond 0 also comes back as null.
		long time = parcel.readLong();
		if(time != 0) {
			buyDate = new Date(time);
		}
		
    	vehicleID = parcel.readString();
    	engineID = parcel.readString();
    	portraitFilePath = parcel.readString();		
	}
	
	//成员函数
	//清空
	public void Clear() {
		vehicleType = 0;
		gasKind = 0;
		vehicleED = 0;
		gasPrice = 0;
		gearBoxKind = 0;
		buyDate = null;
		vehicleID = null;
		engineID = null;
		portraitFilePath = null;
	}
	
	//车辆ID是否有效
	public boolean isVehicleIDValid() {
		// Both a null id and an empty string count as invalid.
		return vehicleID != null && vehicleID.length() > 0;
	}

	//------Parcel--------------------	
    @Override
    public int describeContents() {
        return 0;
    }
 
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	dest.writeInt(vehicleType);
    	dest.writeInt(gasKind);
    	dest.writeFloat(vehicleED);
    	dest.writeFloat(gasPrice);
    	dest.writeInt(gearBoxKind);
    	
    	// Writes the null marker 0 so the reader can restore buyDate as null.
    	if(buyDate != null) {
    		dest.writeLong(buyDate.getTime());
    	} else {
    		dest.writeLong(0);
    	}
    	
    	dest.writeString(vehicleID);
    	dest.writeString(engineID);
    	dest.writeString(portraitFilePath);
    }
 
    /**
     * The Android framework uses this creator to rebuild instances and typed arrays, such as when
     * OLVehicleInfo reads this type with readParcelable.
     */
    public static final Parcelable.Creator<OLVehicleBaseInfo> CREATOR 
    	= new Parcelable.Creator<OLVehicleBaseInfo>() {  
            @Override
            public OLVehicleBaseInfo createFromParcel(Parcel source) {  
                return new OLVehicleBaseInfo(source);  
            }  
   
            @Override
            public OLVehicleBaseInfo[] newArray(int size) {  
                return new OLVehicleBaseInfo[size];  
            }  
    };      
}
