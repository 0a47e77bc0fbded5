/*
 * Stores the summary of one drive: start, end and bounding points, start and end times, distance,
 * time splits, fuel amounts, harsh acceleration and braking counts, and the fuel settings used. It
 * moves between Android components as a Parcelable. The public constructor sets a new id and the
 * current time for both dates, and Clear empties every field. writeToParcel and the Parcel
 * constructor must keep the same field order. writeToParcel calls getTime on both dates, so it
 * needs beginTime and endTime to be non-null, which they are not straight after Clear.
 */
package com.syrozo.obd_logic_frame.mgr_dr;

import android.os.Parcel;
import android.os.Parcelable;

import com.syrozo.obd_logic_frame.OLShapePoint;
import com.syrozo.obd_logic_frame.OLUuid;

import java.util.Date;

public class OLTourSample implements Parcelable {
    // 开始位置
    public OLShapePoint beginPos;
    // 结束位置
    public OLShapePoint endPos;
    // 覆盖区域左上点
    public OLShapePoint leftTopPos;
    // 覆盖区域右下点
    public OLShapePoint rightBottomPos;
    // 行驶历程Guid
    public OLUuid tourId;
    // 开始时间
    public Date beginTime;
    // 结束时间
    public Date endTime;
    // 行驶距离
    public int driveDistance;
    // 行驶时间
    public int driveTime;
    // 怠速时间
    public int idlingTime;
    // 停车时间
    public int heartingTime;
    // 怠速油耗
    public float idlingFuel;
    // 行驶油耗
    public float driveFuel;
    // 急加速次数
    public int urgentAcceCnt;
    // 急减速次数
    public int urgentDeceCnt;
    // 本次行驶历程 油耗算出使用的计算方式
    public int fuelCalcKind;
    // 本次行驶历程 油耗算出使用的油品种类
    public int fuelKind;
    // 车辆排量
    public float vehicleED;
    // 燃料单价
    public float fuelPrice;

    /**
     * Both times get the same current moment, so a fresh sample has zero duration and can be
     * parcelled at once; the four points stay null until filled.
     */
    public OLTourSample(){
        this.tourId = new OLUuid();
        this.beginTime = new Date();
        this.endTime = new Date();
        this.beginPos = null;
        this.endPos = null;
        this.leftTopPos = null;
        this.rightBottomPos = null;
        this.driveDistance = 0;
        this.driveTime = 0;
        this.idlingTime = 0;
        this.heartingTime = 0;
        this.idlingFuel = 0.0f;
        this.driveFuel = 0.0f;
        this.urgentAcceCnt = 0;
        this.urgentDeceCnt = 0;
        this.fuelCalcKind = 0;
        this.fuelKind = 0;
        this.vehicleED = 0.0f;
        this.fuelPrice = 0.0f;
    }

    /**
     * Reads fields in the same order writeToParcel writes them: id, the two times as millisecond
     * longs, the four points, then four ints, two floats, four ints and two floats. Any change to
     * one side must be mirrored in the other, or later fields are read from the wrong bytes.
     */
    OLTourSample(Parcel parcel) {
        tourId = parcel.readParcelable(OLUuid.class.getClassLoader());
        beginTime = new Date(parcel.readLong());
        endTime = new Date(parcel.readLong());
        beginPos = parcel.readParcelable(OLShapePoint.class.getClassLoader());
        endPos = parcel.readParcelable(OLShapePoint.class.getClassLoader());
        leftTopPos = parcel.readParcelable(OLShapePoint.class.getClassLoader());
        rightBottomPos = parcel.readParcelable(OLShapePoint.class.getClassLoader());
        driveDistance = parcel.readInt();
        driveTime = parcel.readInt();
        idlingTime = parcel.readInt();
        heartingTime = parcel.readInt();
        idlingFuel = parcel.readFloat();
        driveFuel = parcel.readFloat();
        urgentAcceCnt = parcel.readInt();
        urgentDeceCnt = parcel.readInt();
        fuelCalcKind = parcel.readInt();
        fuelKind = parcel.readInt();
        vehicleED = parcel.readFloat();
        fuelPrice = parcel.readFloat();
    }

    /**
     * Unlike the constructor, this sets the id and both dates to null rather than to new values,
     * so callers must assign them again before writeToParcel.
     */
    public void Clear()
    {
        this.tourId = null;
        this.beginTime = null;
        this.endTime = null;
        this.beginPos = null;
        this.endPos = null;
        this.leftTopPos = null;
        this.rightBottomPos = null;
        this.driveDistance = 0;
        this.driveTime = 0;
        this.idlingTime = 0;
        this.heartingTime = 0;
        this.idlingFuel = 0.0f;
        this.driveFuel = 0.0f;
        this.urgentAcceCnt = 0;
        this.urgentDeceCnt = 0;
        this.fuelCalcKind = 0;
        this.fuelKind = 0;
        this.vehicleED = 0.0f;
        this.fuelPrice = 0.0f;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeParcelable writes a null id or point as a null marker, and readParcelable returns
        // it as null, so the optional positions survive the round trip.
        parcel.writeParcelable(tourId, flags);
        // Dates travel as epoch milliseconds and are rebuilt with new Date(long), which keeps
        // millisecond precision.
        parcel.writeLong(beginTime.getTime());
        parcel.writeLong(endTime.getTime());
        parcel.writeParcelable(beginPos ,flags);
        parcel.writeParcelable(endPos ,flags);
        parcel.writeParcelable(leftTopPos,flags);
        parcel.writeParcelable(rightBottomPos,flags);
        parcel.writeInt(driveDistance);
        parcel.writeInt(driveTime);
        parcel.writeInt(idlingTime);
        parcel.writeInt(heartingTime);
        parcel.writeFloat(idlingFuel);
        parcel.writeFloat(driveFuel);
        parcel.writeInt(urgentAcceCnt);
        parcel.writeInt(urgentDeceCnt);
        parcel.writeInt(fuelCalcKind);
        parcel.writeInt(fuelKind);
        parcel.writeFloat(vehicleED);
        parcel.writeFloat(fuelPrice);
    }

    public static final Creator<OLTourSample> CREATOR = new Creator<OLTourSample> () {
        @Override
        public OLTourSample createFromParcel(Parcel parcel) {
            return new OLTourSample(parcel);
        }

        @Override
        public OLTourSample[]   newArray(int i) {
            return new OLTourSample[i];
        }
    };

    public boolean isBeginAddrValid(){
        // A point counts as valid only when it is present and both coordinates are non-zero, so x
        // 0 with any y, or y 0 with any x, is treated as no address.
        if(this.beginPos != null && this.beginPos.x != 0 && this.beginPos.y != 0)
            return true;
        else
            return false;
    }

    public boolean isEndAddrValid(){
        if(this.endPos != null && this.endPos.x != 0 && this.endPos.y != 0)
            return true;
        else
            return false;
    }
}
