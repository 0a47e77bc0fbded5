/*
 * Holds the running figures of the drive in progress: begin time, distance, drive and idling
 * times, drive and idling fuel, and their fuel spend values. The constructor and Clear set the
 * same values, so a cleared object matches a new one.
 */
package com.syrozo.obd_logic_frame.mgr_dr;

import java.util.Date;

////////////////////////////////////////////////////////////////////////////////////////////////////
public class OLDriveRecordCurInfo
{
	////////////////////////////////////////////////////////////////////////////////////////////////
	public Date		beginTime;
	
	public int		driveDistance;
	public int		driveTime;
	public int		idlingTime;
	
	public float	idlingFuel;
	public float	driveFuel;
	
	public float	idlingFuelSpend;
	public float	driveFuelSpend;
	
	////////////////////////////////////////////////////////////////////////////////////////////////
	public OLDriveRecordCurInfo()
	{
		// beginTime stays null until a caller sets it, so readers must check it before use.
		beginTime 		= null;
		driveDistance 	= 0;
		driveTime 		= 0;
		idlingTime 		= 0;
		idlingFuel 		= 0;
		driveFuel 		= 0;
		idlingFuelSpend = 0;
		driveFuelSpend 	= 0;
	}
	
	public void Clear()
	{
		beginTime 		= null;
		driveDistance 	= 0;
		driveTime 		= 0;
		idlingTime 		= 0;
		idlingFuel 		= 0;
		driveFuel 		= 0;
		idlingFuelSpend = 0;
		driveFuelSpend 	= 0;
	}
	
	////////////////////////////////////////////////////////////////////////////////////////////////
}
////////////////////////////////////////////////////////////////////////////////////////////////////
