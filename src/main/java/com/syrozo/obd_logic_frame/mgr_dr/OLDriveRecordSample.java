/*
 * Serializable record of one drive sample. It holds begin and end times, distance, time and fuel
 * totals, two corner points, four event counters, and a 24-slot driveHour array. Clear resets
 * everything in place and keeps the existing driveHour array instead of allocating a new one.
 */
package com.syrozo.obd_logic_frame.mgr_dr;

import com.syrozo.obd_logic_frame.OLShapePoint;

import java.io.Serializable;
import java.util.Date;

////////////////////////////////////////////////////////////////////////////////////////////////////
public class OLDriveRecordSample implements Serializable
{
	////////////////////////////////////////////////////////////////////////////////////////////////
	private static final long serialVersionUID = 1495224424100860872L;
	
	////////////////////////////////////////////////////////////////////////////////////////////////
	public Date				beginTime;
	public Date				endTime;
	
	public int				driveDistance;
	public int				driveTime;
	public int				idlingTime;
	
	public float			idlingFuel;
	public float			driveFuel;
	
	public float			idlingFuelSpend;
	public float			driveFuelSpend;
	
	/**
	 * The corner points start as null, and once set, OLShapePoint must itself be Serializable or
	 * writing the sample fails.
	 */
	public OLShapePoint		leftTopPos;
	public OLShapePoint		rightBottomPos;
	
	public short			urgentAcceCnt;
	public short			urgentDeceCnt;
	public short			tiredDriveCnt;
	public short			idlingLongCnt;
	
	/**
	 * The constructor allocates 24 entries, one per index 0 to 23, and all start false.
	 */
	public boolean			driveHour[];
	
	////////////////////////////////////////////////////////////////////////////////////////////////
	public OLDriveRecordSample()
	{
		beginTime 		= null;
		endTime 		= null;
		
		driveDistance 	= 0;
		driveTime 		= 0;
		idlingTime 		= 0;
		
		idlingFuel 		= 0;
		driveFuel 		= 0;
		
		idlingFuelSpend = 0;
		driveFuelSpend 	= 0;
	
		leftTopPos = null;
		rightBottomPos = null;

		
		urgentAcceCnt = 0;
		urgentDeceCnt = 0;
		
		tiredDriveCnt = 0;
		idlingLongCnt = 0;
		
		driveHour = new boolean[24];
	}
	
	////////////////////////////////////////////////////////////////////////////////////////////////
	public void Clear()
	{
		beginTime 		= null;
		endTime 		= null;
		
		driveDistance 	= 0;
		driveTime 		= 0;
		idlingTime 		= 0;
		
		idlingFuel 		= 0;
		driveFuel 		= 0;
		
		idlingFuelSpend = 0;
		driveFuelSpend 	= 0;
		
		leftTopPos = null;
		rightBottomPos = null;
		
		urgentAcceCnt = 0;
		urgentDeceCnt = 0;
		
		tiredDriveCnt = 0;
		idlingLongCnt = 0;
		
		// This loop relies on driveHour still holding at least 24 entries; a shorter array
		// assigned from outside would throw here.
		for(int i=0; i<24; i++)
			driveHour[i] = false;
	}
	
	////////////////////////////////////////////////////////////////////////////////////////////////
}
////////////////////////////////////////////////////////////////////////////////////////////////////
