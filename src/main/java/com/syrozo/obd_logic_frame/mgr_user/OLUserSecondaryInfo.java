/*
 * User profile details that can be passed between Android components as a Parcelable. Birth date
 * and license date are stored as packed integers (year*10000 + zero-based month*100 + day), and
 * the Date getters and setters convert through the two private helpers. The constructor that reads
 * a Parcel must take values in exactly the order writeToParcel writes them: three strings, three
 * ints, the flag as an int, then the portrait path.
 */
package com.syrozo.obd_logic_frame.mgr_user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

//用户附加信息
public class OLUserSecondaryInfo implements Parcelable{
	public String  nickName;				//昵称
	public String  email;					//邮箱
	public String  tel;						//电话
	public int     sexType;					//性别类型
	/**
	 * Packed date, not a timestamp: for example 20150420 stands for year 2015, month index 4, day
	 * 20.
	 */
	public int     birth;					//生日
	public int     recvDriveCardTime;		//领驾照时间
	public boolean maintainAwoked;			//是否唤醒了维修服务
	public String  portraitFilePath;		//头像文件路径
	
	//构造函数
	public OLUserSecondaryInfo() {
		nickName = null;
		email = null;
		tel = null;
		sexType = 0;
		birth = 0;
		recvDriveCardTime = 0;
		maintainAwoked = false;
		portraitFilePath = null;
	}
	
	//从序列恢复构造
	OLUserSecondaryInfo(Parcel parcel) {
		// Defaults are set first, then every field is overwritten by the reads below.
		nickName = null;
		email = null;
		tel = null;
		sexType = 0;
		birth = 0;
		recvDriveCardTime = 0;
		maintainAwoked = false;
		portraitFilePath = null;
		
		nickName = parcel.readString();
		email = parcel.readString();
		tel = parcel.readString();
		sexType = parcel.readInt();
		birth = parcel.readInt();
		recvDriveCardTime = parcel.readInt();
		// The boolean is carried as an int; only 1 reads as true, any other value reads as false.
		maintainAwoked = parcel.readInt() == 1 ? true : false;	
		portraitFilePath = parcel.readString();
	}
	
	//外部成员函数
	//获取生日
	public Date GetBirth() {
		return getDateByFormat(birth);
	}
	//设置生日
	public void SetBirth(Date date) {
		birth = dateFormat(date);
	}
	//获取领驾照时间
	public Date GetRecvDriveCardTime() {
		return getDateByFormat(recvDriveCardTime);
	}
	//设置领驾照时间
	public void SetRecvDriveCardTime(Date date) {
		recvDriveCardTime = dateFormat(date);
	}
	//清空
	public void Clear() {
		nickName = null;
		email = null;
		tel = null;
		sexType = 0;
		birth = 0;
		recvDriveCardTime = 0;
		maintainAwoked = false;
		portraitFilePath = null;
	}
	
	//内部成员函数
	//格式: 年 * 10000 + 月(0起) * 100 + 日
	private java.util.Date getDateByFormat(int format) {
		int year  = format / 10000;
		int month = (format % 10000) / 100;
		int day   = format % 100;
		return new Date(year - 1900, month, day);
	}
	
	/**
	 * Inverse of getDateByFormat. Date must not be null, since its getters are called directly;
	 * getYear() is offset by 1900 and getMonth() is zero-based, so the result matches the packed
	 * format.
	 */
	private int dateFormat(java.util.Date date) {
		int dateTime = (date.getYear() + 1900) * 10000 + date.getMonth() * 100 + date.getDate();
		return dateTime;
	}
	
	//------Parcel--------------------	
    @Override
    public int describeContents() {
        return 0;
    }
 
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	// The order of these writes is the wire format; any change must be made in the Parcel
    	// constructor too.
    	dest.writeString(nickName);
    	dest.writeString(email);
    	dest.writeString(tel);
    	dest.writeInt(sexType);
    	dest.writeInt(birth);
    	dest.writeInt(recvDriveCardTime);
    	dest.writeInt(maintainAwoked ? 1 : 0);
    	dest.writeString(portraitFilePath);
    }
 
    public static final Parcelable.Creator<OLUserSecondaryInfo> CREATOR 
    	= new Parcelable.Creator<OLUserSecondaryInfo>() {  
            @Override
            public OLUserSecondaryInfo createFromParcel(Parcel source) {  
                return new OLUserSecondaryInfo(source);  
            }  
   
            @Override
            public OLUserSecondaryInfo[] newArray(int size) {  
                return new OLUserSecondaryInfo[size];  
            }  
    };    
}
