/*
 * Holds the drawing settings of a circular meter skin. These are a background file path, a start
 * and end scale angle, many float ratios for sizes and positions, int colors for scale lines, text
 * and value arcs, exceed-standard scale settings, and an optional OLVIMeterPointer. transformColor
 * turns the stored color ints into Android ARGB colors and then forwards to the pointer if one is
 * set. The constructor and Clear reset the fields to defaults, but they do not cover exactly the
 * same fields.
 */
package com.syrozo.obd_logic_frame.mgr_vi;

import android.graphics.Color;

import com.syrozo.obd_logic_frame.StaticUtil;

public class OLVISkinCir
{
	public String 																						bkFilePath;
	/**
	 * The scale angles are ints, both 0 by default. Nothing here requires the start angle to be
	 * below the end angle.
	 */
	public int                                                                                          minStartScaleAngle;
	public int                                                                                          maxEndScaleAngle;
	public float                                                                                        ratioSclaeFrame;
	public float                                                                                        ratioLScaleLine;
	public float                                                                                        ratioSScaleLine;
	public float                                                                                        ratioScaleTextAwayEdge;
	public float                                                                                        ratioLScaleLineStroke;
	public float                                                                                        ratioSScaleLineStroke;
	public float                                                                                        ratioScaleTextSize;
	public float                                                                                        ratioTitleSize;
	public float                                                                                        ratioTitlePosX;
	public float                                                                                        ratioTitlePosY;
	public float                                                                                        ratioUnitSize;
	public float                                                                                        ratioUnitPosX;
	public float                                                                                        ratioUnitPosY;
	public float                                                                                        ratioCurValueSize;
	public float                                                                                        ratioCurValuePosX;
	public float                                                                                        ratioCurValuePosY;
	public float                                                                                        ratioOtherValueArcW;
	public int                                                                                          clrLScaleLine;
	public int                                                                                          clrSScaleLine;
	public int                                                                                          clrScaleText;
	public int                                                                                          clrTitle;
	public int                                                                                          clrUnit;
	public int                                                                                          clrCurValue;
	public int                                                                                          clrMinValueArc;
	public int                                                                                          clrMaxValueArc;
	public int                                                                                          clrAvgValueArc;
	/**
	 * The four text width ratios default to 1.0 rather than 0, unlike the other ratios.
	 */
	public float                                                                                        ratioScaleTextW;
	public float                                                                                        ratioTitleTextW;
	public float                                                                                        ratioUnitTextW;
	public float                                                                                        ratioCurValueTextW;
	/**
	 * The exceed-standard ratios and clrExceedStandardScale are not set in the constructor, so
	 * they start at Java's default of 0.
	 */
	public float                                                                                        ratioExceedStandardScaleLength;
	public float                                                                                        ratioExceedStandardScaleStroke;
	public int                                                                                          cntExceedStandardScaleInOneUnit;
	public int                                                                                          clrExceedStandardScale;
	/**
	 * Optional pointer description; it is null unless assigned, and transformColor skips it when
	 * it is null.
	 */
	public OLVIMeterPointer                                                                             pointer;
	
	public OLVISkinCir()
	{
		bkFilePath = null;
		minStartScaleAngle = 0;
		maxEndScaleAngle = 0;
		ratioSclaeFrame = 0.0f;
		ratioLScaleLine = 0.0f;
		ratioSScaleLine = 0.0f;
		ratioScaleTextAwayEdge = 0.0f;
		ratioLScaleLineStroke = 0.0f;
		ratioSScaleLineStroke = 0.0f;
		ratioScaleTextSize = 0.0f;
		ratioTitleSize = 0.0f;
		ratioTitlePosX = 0.0f;
		ratioTitlePosY = 0.0f;
		ratioUnitSize = 0.0f;
		ratioUnitPosX = 0.0f;
		ratioUnitPosY = 0.0f;
		ratioCurValueSize = 0.0f;
		ratioCurValuePosX = 0.0f;
		ratioCurValuePosY = 0.0f;
		ratioOtherValueArcW = 0.0f;
		clrLScaleLine = 0;
		clrSScaleLine = 0;
		clrScaleText = 0;
		clrTitle = 0;
		clrUnit = 0;
		clrCurValue = 0;
		clrMinValueArc = 0;
		clrMaxValueArc = 0;
		clrAvgValueArc = 0;
		ratioScaleTextW = 1.0f;
		ratioTitleTextW = 1.0f;
		ratioUnitTextW = 1.0f;
		ratioCurValueTextW = 1.0f;
		// The exceed-standard scale count per unit starts at 2, not 0.
		cntExceedStandardScaleInOneUnit = 2;
		pointer = null;
	}
	
	
	/**
	 * Clear resets the same fields as the constructor except the four text width ratios,
	 * cntExceedStandardScaleInOneUnit and the exceed-standard ratios and color. Those fields keep
	 * their current values, so a cleared skin can differ from a new one.
	 */
	public void Clear()
	{
		bkFilePath = null;
		minStartScaleAngle = 0;
		maxEndScaleAngle = 0;
		ratioSclaeFrame = 0.0f;
		ratioLScaleLine = 0.0f;
		ratioSScaleLine = 0.0f;
		ratioScaleTextAwayEdge = 0.0f;
		ratioLScaleLineStroke = 0.0f;
		ratioSScaleLineStroke = 0.0f;
		ratioScaleTextSize = 0.0f;
		ratioTitleSize = 0.0f;
		ratioTitlePosX = 0.0f;
		ratioTitlePosY = 0.0f;
		ratioUnitSize = 0.0f;
		ratioUnitPosX = 0.0f;
		ratioUnitPosY = 0.0f;
		ratioCurValueSize = 0.0f;
		ratioCurValuePosX = 0.0f;
		ratioCurValuePosY = 0.0f;
		ratioOtherValueArcW = 0.0f;
		clrLScaleLine = 0;
		clrSScaleLine = 0;
		clrScaleText = 0;
		clrTitle = 0;
		clrUnit = 0;
		clrCurValue = 0;
		clrMinValueArc = 0;
		clrMaxValueArc = 0;
		clrAvgValueArc = 0;
		// Drops the pointer reference instead of clearing the pointer, so any other holder of it
		// keeps its values.
		pointer = null;
	}
	
	/**
	 * Every color goes through the StaticUtil red, green and blue helpers into Color.argb, and the
	 * result overwrites the field in place, so each stored color is converted once per call.
	 */
	public void transformColor()
	{
		clrLScaleLine = Color.argb(0xFF, StaticUtil.RLRValue(clrLScaleLine), StaticUtil.RLGValue(clrLScaleLine), StaticUtil.RLBValue(clrLScaleLine));
		clrSScaleLine = Color.argb(0xFF, StaticUtil.RLRValue(clrSScaleLine), StaticUtil.RLGValue(clrSScaleLine), StaticUtil.RLBValue(clrSScaleLine));
		clrScaleText = Color.argb(0xFF, StaticUtil.RLRValue(clrScaleText), StaticUtil.RLGValue(clrScaleText), StaticUtil.RLBValue(clrScaleText));
		clrTitle = Color.argb(0xFF, StaticUtil.RLRValue(clrTitle), StaticUtil.RLGValue(clrTitle), StaticUtil.RLBValue(clrTitle));
		clrUnit = Color.argb(0xFF, StaticUtil.RLRValue(clrUnit), StaticUtil.RLGValue(clrUnit), StaticUtil.RLBValue(clrUnit));
		clrCurValue = Color.argb(0xFF, StaticUtil.RLRValue(clrCurValue), StaticUtil.RLGValue(clrCurValue), StaticUtil.RLBValue(clrCurValue));
		// The three value arcs use alpha 0x88 (136 of 255, about 53% opacity), so they are drawn
		// semi-transparent. All other colors get alpha 0xFF.
		clrMinValueArc = Color.argb(0x88, StaticUtil.RLRValue(clrMinValueArc), StaticUtil.RLGValue(clrMinValueArc), StaticUtil.RLBValue(clrMinValueArc));
		clrMaxValueArc = Color.argb(0x88, StaticUtil.RLRValue(clrMaxValueArc), StaticUtil.RLGValue(clrMaxValueArc), StaticUtil.RLBValue(clrMaxValueArc));
		clrAvgValueArc = Color.argb(0x88, StaticUtil.RLRValue(clrAvgValueArc), StaticUtil.RLGValue(clrAvgValueArc), StaticUtil.RLBValue(clrAvgValueArc));
		// clrExceedStandardScale is converted even though Clear never resets it, so it keeps its
		// value across Clear and is converted again on each call.
		clrExceedStandardScale = Color.argb(0xFF, StaticUtil.RLRValue(clrExceedStandardScale), StaticUtil.RLGValue(clrExceedStandardScale), StaticUtil.RLBValue(clrExceedStandardScale));
		// The pointer's colors are converted only after the skin's own colors, and only when a
		// pointer is set.
		if(pointer != null)
			pointer.transformColor();
	}
	
}
