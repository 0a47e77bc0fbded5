/*
 * Holds ratio-based sizes, positions and maximum widths, colors and alignment modes for the title
 * and value of an instant-value text skin. It also holds up to MAX_PIC_CNT image rectangles with
 * their file paths. Clear zeroes the scalar fields and picCnt, and transformColor makes the two
 * colors opaque in place.
 */
package com.syrozo.obd_logic_frame.mgr_vi;

import android.graphics.Color;

import com.syrozo.obd_logic_frame.OLRectF;
import com.syrozo.obd_logic_frame.StaticUtil;

// ui render
public class OLVISkinTextInstantValue
{
    public static final int MAX_PIC_CNT                 = 8;

    public float ratioTitleFontSize = 0;
    public float ratioTitlePosXPos = 0;
    public float ratioTitlePosYPos = 0;
    public float ratioTitleMaxW = 0;

    public float ratioValueFontSize = 0;
    public float ratioValuePosXPos = 0;
    public float ratioValuePoxYPos = 0;
    public float ratioValuePosMaxW = 0;

    // color
    public int clrTitleFont = 0;
    public int clrValueFont = 0;

    public int titleAlignMode = 0;              // OLIVI_SkinTextAlignModeEnum_LEFT, RIGHT, CENTER
    public int valueAlignMode = 0;              // OLIVI_SkinTextAlignModeEnum_LEFT, RIGHT, CENTER

    public int picCnt = 0;
    /**
     * Both arrays are allocated once with MAX_PIC_CNT (8) slots whose elements start as null; no
     * OLRectF entries are constructed here.
     */
    public OLRectF[] picVertex = new OLRectF[MAX_PIC_CNT];
    public String[] picFilePaths = new String[MAX_PIC_CNT];

    public void Clear()
    {
        ratioTitleFontSize = 0;
        ratioTitlePosXPos = 0;
        ratioTitlePosYPos = 0;
        ratioTitleMaxW = 0;

        ratioValueFontSize = 0;
        ratioValuePosXPos = 0;
        ratioValuePoxYPos = 0;
        ratioValuePosMaxW = 0;

        clrTitleFont = 0;
        clrValueFont = 0;

        titleAlignMode  = 0;
        valueAlignMode  = 0;

        // Only the count is reset; the elements of picVertex and picFilePaths keep whatever they
        // held before.
        picCnt = 0;
    }

    // 将颜色值转换为不透明的 ARGB
    public void transformColor()
    {
        // Same conversion as the plain text skin: channels come from the StaticUtil helpers and
        // alpha is forced to 255.
        clrTitleFont = Color.argb(255, StaticUtil.RLRValue(clrTitleFont), StaticUtil.RLGValue(clrTitleFont), StaticUtil.RLBValue(clrTitleFont));
        clrValueFont = Color.argb(255, StaticUtil.RLRValue(clrValueFont), StaticUtil.RLGValue(clrValueFont), StaticUtil.RLBValue(clrValueFont));
    }
}
