/*
 * Stores a dial width and height, both reset to zero by the constructor and by Clear.
 */
package com.syrozo.obd_logic_frame.mgr_vi;

public class OLVIDashBoard 
{
	public int 																							dialWidth;
	public int                                                                                          dialHeight;
	
	public OLVIDashBoard()
	{
		dialWidth = 0;
		dialHeight = 0;
	}
	
	public void Clear()
	{
		dialWidth = 0;
		dialHeight = 0;
	}
}
