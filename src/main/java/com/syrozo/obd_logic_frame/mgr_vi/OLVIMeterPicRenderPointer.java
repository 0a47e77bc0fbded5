/*
 * Holds picture-based pointer settings: a picture file path, a centre point in ints, and length
 * and width ratios as floats. Clear returns every field to null or zero.
 */
package com.syrozo.obd_logic_frame.mgr_vi;

public class OLVIMeterPicRenderPointer 
{
	public String                                                                                       picFilePath;
	public int                                                                                          centerX;
	public int                                                                                          centerY;
	public float                                                                                        lengthRatio;
	public float                                                                                        widthRatio;
	
	public OLVIMeterPicRenderPointer()
	{
		picFilePath = null;
		centerX = 0;
		centerY = 0;
		lengthRatio = 0.0f;
		widthRatio = 0.0f;
	}
	
	
	public void Clear()
	{
		picFilePath = null;
		centerX = 0;
		centerY = 0;
		lengthRatio = 0.0f;
		widthRatio = 0.0f;
	}
	
	/**
	 * The body is empty and this class has no color fields. When OLVIMeterPointer.transformColor
	 * calls it for a set picRenderValue, nothing changes.
	 */
	public void transformColor()
	{
		
	}
}
