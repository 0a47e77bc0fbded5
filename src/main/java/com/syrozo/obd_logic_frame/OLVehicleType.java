/*
 * Holds a vehicle type's id, name and picture path; Clear restores the constructor's zero and
 * nulls.
 */
package com.syrozo.obd_logic_frame;

public class OLVehicleType {
	public int typeID;
	public String name;
	public String picFilePath;

	public OLVehicleType() 
	{
		this.typeID = 0;
		this.name = null;
		this.picFilePath = null;
	}
	
	public void Clear()
	{
		this.typeID = 0;
		this.name = null;
		this.picFilePath = null;
	}
}
