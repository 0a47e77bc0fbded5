/*
 * Converts one trip between these public fields and a Booking. The shared controller turns the
 * UUID to and from text, and the begin and end times are held here as Unix seconds but in the
 * Booking as a DateRange of Dates. Each position goes through OLShapePoint's own location
 * conversion. The counters, durations and fuel figures are copied into differently named Booking
 * slots, so both directions must keep the same pairing.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import com.app.model.DateRange;
import com.app.model.Booking;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLShapePoint;
import com.syrozo.obd_logic_frame.OLUuid;

import java.util.Date;

/**
 * One recorded trip: counters, durations, bounding positions and fuel figures, mapped onto a
 * Booking.
 */
public class OLNTourInfo {
	public OLUuid uuid;	
	public int urgentAcceCnt;
	public int urgentDeceCnt;
	public int driveTime;
	public int idlingTime;
	public int heartingTime;
	public int beginTime;
	public int endTime;
	public OLShapePoint beginPos;
	public OLShapePoint endPos;
	public OLShapePoint leftTopPos;
	public OLShapePoint rightBottomPos;
	public float vehicleED;
	public float fuelPrice;
	public float idlingFuel;
	public float driveFuel;
	public int driveDistance;
	public int fuelCalcKind;
	public int fuelKind;
	
	public Booking toSampleModel(){
		Booking ret = new Booking();
		ret.setId(OLMgrCtrl.GetCtrl().GetUuidToString(this.uuid));
		DateRange dateRange = new DateRange();
		// beginTime and endTime are seconds; multiplying by 1000L widens to long, so large values
		// do not overflow int.
		dateRange.setStart(new Date(beginTime * 1000L));
		dateRange.setEnd(new Date(endTime * 1000L));
		// The trip's time range is stored in the Booking's driver slot, and fromSampleModel reads
		// it back from getDriver, so the two must stay paired.
		ret.setDriver(dateRange);
		// Null positions leave the matching Booking location unset.
		if(beginPos != null)
			ret.setStartLocation(beginPos.toLocationModel());
		if(endPos != null)
			ret.setEndLocation(endPos.toLocationModel());
		if(leftTopPos != null)
			ret.setLastLocation(leftTopPos.toLocationModel());
		if(rightBottomPos != null)
			ret.setHighLocation(rightBottomPos.toLocationModel());
		// Slot pairing: driveDistance goes to timeMillis, the urgent acceleration and deceleration
		// counts go to accuracy and distanceCount, fuel price goes to filePart and vehicleED goes
		// to distance. fromSampleModel reads the same slots back.
		ret.setTimeMillis(driveDistance);
		ret.setTotalTime(driveTime);
		ret.setIdleTime(idlingTime);
		ret.setHitTime(heartingTime);
		ret.setIdleFactor(idlingFuel);
		ret.setTotalFactor(driveFuel);
		ret.setAccuracy(urgentAcceCnt);
		ret.setDistanceCount(urgentDeceCnt);
		ret.setCadence(fuelCalcKind);
		ret.setFileNumber(fuelKind);
		ret.setFilePart(fuelPrice);
		ret.setDistance(vehicleED);
		return ret;
	}
	
	public void fromSampleModel(Booking model){
		if(model == null)
			return;
		
		this.uuid = OLMgrCtrl.GetCtrl().GetUuidFromString(model.getId());
		DateRange dateRange = model.getDriver();
		// dateRange is dereferenced without a null check, so a Booking with no driver range throws
		// here.
		if(dateRange.getStart() != null)
			this.beginTime = (int)(dateRange.getStart().getTime() / 1000L);
		if(dateRange.getEnd() != null)
			this.endTime = (int)(dateRange.getEnd().getTime() / 1000L);
		// Each position is replaced by a fresh point even when the Booking location is null. What
		// the point then holds is decided by OLShapePoint.fromLocationModel.
		this.beginPos = new OLShapePoint();
		this.beginPos.fromLocationModel(model.getStartLocation());
		this.endPos = new OLShapePoint();
		this.endPos.fromLocationModel(model.getEndLocation());
		this.leftTopPos = new OLShapePoint();
		this.leftTopPos.fromLocationModel(model.getLastLocation());
		this.rightBottomPos = new OLShapePoint();
		this.rightBottomPos.fromLocationModel(model.getHighLocation());
		// Each field is read from the same Booking slot that toSampleModel wrote it to; for
		// example, urgentDeceCnt comes from distanceCount.
		this.driveDistance = model.getTimeMillis();
		this.driveTime = model.getTotalTime();
		this.idlingTime = model.getIdleTime();
		this.heartingTime = model.getHitTime();
		this.idlingFuel = model.getIdleFactor();
		this.driveFuel = model.getTotalFactor();
		this.urgentAcceCnt = model.getAccuracy();
		this.urgentDeceCnt = model.getDistanceCount();
		this.fuelCalcKind = model.getCadence();
		this.fuelKind = model.getFileNumber();
		this.fuelPrice = model.getFilePart();
		this.vehicleED = model.getDistance();
	}
}
