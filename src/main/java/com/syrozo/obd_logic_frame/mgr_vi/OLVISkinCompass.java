/*
 * Holds the drawing parameters for a compass face: a background image, sizes and positions for the
 * scale text and the current value, two stored colors and one optional needle. transformColor
 * converts both colors in place to opaque Android ints, then converts the needle's colors. Clear
 * restores every declared starting value.
 */
package com.syrozo.obd_logic_frame.mgr_vi;

import android.graphics.Color;

import com.syrozo.obd_logic_frame.StaticUtil;

/**
 * 指南针皮肤信息
 */

public class OLVISkinCompass
{
    public String bkFilePath=null;//表盘背景图片路径
    public float ratioScaleFrame=0;//刻度边框比率
    public float ratioScaleTextAwayEdge=0;//刻度与边框距比率
    public float ratioScaleTextSize=0;//刻度文字大小比率
    public float ratioCurValueSize=0;//当前值大小比率
    public float ratioCurValuePosX=0;//当前值位置比率X
    public float ratioCurValuePosY=0;//当前值位置比率Y

    public int clrScaleText=0;//刻度字体颜色
    public int clrCurValue=0;//当前值字体颜色

    public OLVIMeterPointer pointer=null;//表针

    public void Clear()
    {
        bkFilePath=null;
        ratioScaleFrame=0;
        ratioScaleTextAwayEdge=0;
        ratioScaleTextSize=0;
        ratioCurValueSize=0;
        ratioCurValuePosX=0;
        ratioCurValuePosY=0;
        clrScaleText=0;
        clrCurValue=0;
        pointer=null;
    }

    //将所有保存着的RGB颜色转为Android颜色值
    public void transformColor()
    {
        // Alpha is fixed at 255 and the converted value replaces the stored one. Code reading
        // these fields after the call therefore gets Android color ints.
        clrScaleText= Color.argb(255, StaticUtil.RLRValue(clrScaleText),StaticUtil.RLGValue(clrScaleText),StaticUtil.RLBValue(clrScaleText));
        clrCurValue= Color.argb(255, StaticUtil.RLRValue(clrCurValue),StaticUtil.RLGValue(clrCurValue),StaticUtil.RLBValue(clrCurValue));
        if(pointer!=null)
            pointer.transformColor();
    }
}
