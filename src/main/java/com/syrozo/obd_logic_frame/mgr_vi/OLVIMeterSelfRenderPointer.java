/*
 * Describes a pointer that the code draws itself. It has four float size ratios and three int
 * colors. transformColor rewrites each color in place as an opaque Android color, built from the
 * channel values that StaticUtil extracts.
 */
package com.syrozo.obd_logic_frame.mgr_vi;

import android.graphics.Color;

import com.syrozo.obd_logic_frame.StaticUtil;

public class OLVIMeterSelfRenderPointer 
{
	public float                                                                                        radiusRatioPointerCircleJD;
	public float                                                                                        ratioPointerLineL;
	public float                                                                                        ratioPointerLineStroke;
	public float                                                                                        ratioPointerLineHeadL;
	/**
	 * Colors are ints. After construction or Clear they are 0, which is fully transparent black as
	 * an Android ARGB int until transformColor sets the alpha.
	 */
	public int                                                                                          clrPointerCircleJD;
	public int                                                                                          clrPointerLine;
	public int                                                                                          clrPointerHead;
	
	public OLVIMeterSelfRenderPointer()
	{
		radiusRatioPointerCircleJD = 0.0f;
		ratioPointerLineL = 0.0f;
		ratioPointerLineStroke = 0.0f;
		ratioPointerLineHeadL = 0.0f;
		clrPointerCircleJD = 0;
		clrPointerLine = 0;
		clrPointerHead = 0;
	}
	
	
	public void Clear()
	{
		radiusRatioPointerCircleJD = 0.0f;
		ratioPointerLineL = 0.0f;
		ratioPointerLineStroke = 0.0f;
		ratioPointerLineHeadL = 0.0f;
		clrPointerCircleJD = 0;
		clrPointerLine = 0;
		clrPointerHead = 0;
	}
	
	/**
	 * For each color, StaticUtil.RLRValue, RLGValue and RLBValue supply the red, green and blue
	 * arguments of Color.argb, and the alpha is fixed at 0xFF (opaque). The result overwrites the
	 * field, so a second call converts values that are already converted.
	 */
	public void transformColor()
	{
		clrPointerCircleJD = Color.argb(0xFF, StaticUtil.RLRValue(clrPointerCircleJD), StaticUtil.RLGValue(clrPointerCircleJD), StaticUtil.RLBValue(clrPointerCircleJD));
		clrPointerLine = Color.argb(0xFF, StaticUtil.RLRValue(clrPointerLine), StaticUtil.RLGValue(clrPointerLine), StaticUtil.RLBValue(clrPointerLine));
		clrPointerHead = Color.argb(0xFF, StaticUtil.RLRValue(clrPointerHead), StaticUtil.RLGValue(clrPointerHead), StaticUtil.RLBValue(clrPointerHead));
	}
}
