/*
 * Describes a self-drawn fan-shaped track behind a pointer. It has inner and outer radius ratios,
 * a scale stroke ratio, a scale count per unit and three int colors. transformColor rewrites each
 * color in place as an opaque Android color.
 */
package com.syrozo.obd_logic_frame.mgr_vi;

import android.graphics.Color;

import com.syrozo.obd_logic_frame.StaticUtil;

public class OLVIMeterSelfRenderPointerTrackFan 
{
	public float                                                                                        ratioRadiusInner;
	public float                                                                                        ratioRadiusOuter;
	public float                                                                                        ratioScaleStroke;
	/**
	 * Integer count of scale marks per unit; it is 0 after construction or Clear.
	 */
	public int                                                                                          cntScaleInOneUnit;
	public int                                                                                          clrTrack;
	public int                                                                                          clrScale;
	public int                                                                                          clrPointer;
	
	public OLVIMeterSelfRenderPointerTrackFan()
	{
		ratioRadiusInner = 0.0f;
		ratioRadiusOuter = 0.0f;
		ratioScaleStroke = 0.0f;
		cntScaleInOneUnit = 0;
		clrTrack = 0;
		clrScale = 0;
		clrPointer = 0;
	}
	
	
	public void Clear()
	{
		ratioRadiusInner = 0.0f;
		ratioRadiusOuter = 0.0f;
		ratioScaleStroke = 0.0f;
		cntScaleInOneUnit = 0;
		clrTrack = 0;
		clrScale = 0;
		clrPointer = 0;
	}
	
	/**
	 * Uses the same conversion as OLVIMeterSelfRenderPointer: the StaticUtil red, green and blue
	 * helpers feed Color.argb with alpha fixed at 0xFF. Because the fields are overwritten in
	 * place, repeated calls stack the conversion.
	 */
	public void transformColor()
	{
		clrTrack = Color.argb(0xFF, StaticUtil.RLRValue(clrTrack), StaticUtil.RLGValue(clrTrack), StaticUtil.RLBValue(clrTrack));
		clrScale = Color.argb(0xFF, StaticUtil.RLRValue(clrScale), StaticUtil.RLGValue(clrScale), StaticUtil.RLBValue(clrScale));
		clrPointer = Color.argb(0xFF, StaticUtil.RLRValue(clrPointer), StaticUtil.RLGValue(clrPointer), StaticUtil.RLBValue(clrPointer));
	}
}
