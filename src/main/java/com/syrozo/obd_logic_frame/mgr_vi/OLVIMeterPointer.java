/*
 * Groups the possible pointer descriptions of a meter: a self-drawn pointer, a picture pointer and
 * a track fan, plus an integer kind. Each description is optional and null by default.
 * transformColor forwards only to the descriptions that are set.
 */
package com.syrozo.obd_logic_frame.mgr_vi;

public class OLVIMeterPointer 
{
	public int                                                                                          kind;
	public OLVIMeterSelfRenderPointer                                                                   selfRenderValue;
	public OLVIMeterPicRenderPointer                                                                    picRenderValue;
	public OLVIMeterSelfRenderPointerTrackFan                                                           selfRenderTrackFan;
	
	public OLVIMeterPointer()
	{
		kind = 0;
		selfRenderValue = null;
		picRenderValue = null;
		selfRenderTrackFan = null;
	}
	
	
	/**
	 * Drops the references to the three pointer descriptions instead of clearing them, so other
	 * holders of those objects keep their values.
	 */
	public void Clear()
	{
		kind = 0;
		selfRenderValue = null;
		picRenderValue = null;
		selfRenderTrackFan = null;
	}
	
	/**
	 * Each child is checked for null before the call, so a pointer with only some descriptions set
	 * converts only those.
	 */
	public void transformColor()
	{
		if(selfRenderValue != null)
			selfRenderValue.transformColor();
		if(picRenderValue != null)
			picRenderValue.transformColor();
		if(selfRenderTrackFan != null)
			selfRenderTrackFan.transformColor();
	}
}
