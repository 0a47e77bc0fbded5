/*
 * Holds the layout ratios, background image path and four colors used to draw a text-style skin.
 * Clear resets every field to null or zero, and transformColor rewrites the four color fields in
 * place as opaque ARGB ints.
 */
package com.syrozo.obd_logic_frame.mgr_vi;

import android.graphics.Color;

import com.syrozo.obd_logic_frame.StaticUtil;

// ui render
public class OLVISkinText
{
    // 背景图片
    public String bkFilePath = null;
    public float ratioSclaeFrame = 0;

    // 标题
    public float ratioTitleFontSize = 0;
    public float ratioTitlePosXPos = 0;
    public float ratioTitlePosYPos = 0;
    // 标题横线
    public float ratioTitleSpanLineStroke = 0;
    public float ratioTitleSpanLineYSpan = 0;

    // color
    public int clrTitleFont = 0;
    public int clrTitleSpanLine = 0;
    public int clrValueTitleFont = 0;
    public int clrValueFont = 0;

    /**
     * A zeroed color int means fully transparent black in Android's ARGB encoding.
     */
    public void Clear()
    {
        bkFilePath = null;
        ratioSclaeFrame = 0;

        ratioTitleFontSize = 0;
        ratioTitlePosXPos = 0;
        ratioTitlePosYPos = 0;

        ratioTitleSpanLineStroke = 0;
        ratioTitleSpanLineYSpan = 0;

        clrTitleFont = 0;
        clrTitleSpanLine = 0;
        clrValueTitleFont = 0;
        clrValueFont = 0;
    }

    // 将颜色值转换为不透明的 ARGB
    public void transformColor()
    {
        // Whatever the StaticUtil helpers return is used as the red, green and blue channels, and
        // alpha is forced to 255, so any transparency in the stored value is dropped.
        clrTitleFont = Color.argb(255, StaticUtil.RLRValue(clrTitleFont), StaticUtil.RLGValue(clrTitleFont), StaticUtil.RLBValue(clrTitleFont));
        clrTitleSpanLine = Color.argb(255, StaticUtil.RLRValue(clrTitleSpanLine), StaticUtil.RLGValue(clrTitleSpanLine), StaticUtil.RLBValue(clrTitleSpanLine));
        clrValueTitleFont = Color.argb(255, StaticUtil.RLRValue(clrValueTitleFont), StaticUtil.RLGValue(clrValueTitleFont), StaticUtil.RLBValue(clrValueTitleFont));
        clrValueFont = Color.argb(255, StaticUtil.RLRValue(clrValueFont), StaticUtil.RLGValue(clrValueFont), StaticUtil.RLBValue(clrValueFont));
    }
}
