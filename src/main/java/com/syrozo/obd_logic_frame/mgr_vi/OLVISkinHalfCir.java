/*
 * Holds the drawing parameters for a half-circle gauge. These cover scale ratios, the size and
 * position of the title and unit text, a box for the current value, eleven stored colors, text
 * width factors, settings for exceed-standard scale marks and one optional needle. After a loader
 * fills the fields, transformColor rewrites every color into an opaque Android int and then
 * converts the needle. Clear zeroes the scale, text and range ratios and the colors it lists, and
 * drops the needle reference.
 */
package com.syrozo.obd_logic_frame.mgr_vi;

import android.graphics.Color;

import com.syrozo.obd_logic_frame.StaticUtil;

/**
 * 半圆皮肤信息类
 */

public class OLVISkinHalfCir
{
    /**
     * When no background is set, this path stays null, both at creation and after Clear.
     */
    public String bkFilePath=null;//背景图片路径

    //刻度比率
    public float ratioSclaeFrame=0;//刻度边框比率
    public float ratioLScaleLine=0;//长刻度比率
    public float ratioSScaleLine=0;//短刻度比率
    public float ratioScaleTextAwayEdge=0;//刻度与边框距比率
    public float ratioLScaleLineStroke=0;//长刻度线宽比率
    public float ratioSScaleLineStroke=0;//短刻度线宽比率
    public float ratioScaleTextSize=0;//刻度文字大小比率

    public float ratioTitleSize=0;//标题文字大小比率
    public float ratioTitlePosX=0;//标题文字位置比率X
    public float ratioTitlePosY=0;//标题文字位置比率Y

    public float ratioUnitSize=0;//单位文字大小比率
    public float ratioUnitPosX=0;//单位文字位置比率X
    public float ratioUnitPosY=0;//单位文字位置比率Y

    /**
     * The four value-range ratios pair up as (MinX, MinY) and (MaxX, MaxY), giving two corner
     * points. Nothing here enforces that the Min values are smaller than the Max values.
     */
    public float ratioValueRangeMinX=0;//当前值范围最小点比率X
    public float ratioValueRangeMaxX=0;//当前值范围最大点比率X
    public float ratioValueRangeMinY=0;//当前值范围最小点比率Y
    public float ratioValueRangeMaxY=0;//当前值范围最大点比率Y

    //颜色
    public int clrLScaleLine=0;//长刻度颜色
    public int clrSScaleLine=0;//短刻度颜色
    /**
     * This hex literal is simply 0, the same starting value as the other color fields.
     */
    public int clrScaleText=0x00000000;//刻度字体颜色
    public int clrTitle=0;//标题颜色
    public int clrUnit=0;//单位颜色
    public int clrCurValue=0; //当前值颜色
    public int clrMinValue=0;//当前值周期内最小值颜色
    public int clrMaxValue=0;//当前值周期内最大值颜色
    public int clrAvgValue=0;//当前值周期内平均值颜色
    public int clrValueTitle=0;//当前值标题颜色

    /**
     * These text width factors start at 1.0f, unlike the other ratios, which start at 0.
     */
    public float ratioScaleTextW=1.0f;//刻度 比例
    public float ratioTitleTextW=1.0f;//标题 比例
    public float ratioUnitTextW=1.0f;//单位 比例


    public float ratioExceedStandardScaleLength=0;//超标刻度长度
    public float ratioExceedStandardScaleStroke=0;//超标刻度粗细
    /**
     * Unlike its neighbours, this is an integer count rather than a float ratio or a color. It
     * starts at 0.
     */
    public int cntExceedStandardScaleInOneUnit=0;//长刻度分隔数
    public int clrExceedStandardScale=0;//超标刻度颜色

    public OLVIMeterPointer pointer=null; //表针

    /**
     * Drops the needle by reference instead of calling its Clear, so a needle object shared
     * elsewhere keeps its values.
     */
    public void Clear()
    {
        //刻度比率
        bkFilePath=null;
        ratioSclaeFrame=0;
        ratioLScaleLine=0;
        ratioSScaleLine=0;
        ratioScaleTextAwayEdge=0;
        ratioLScaleLineStroke=0;
        ratioSScaleLineStroke=0;
        ratioScaleTextSize=0;
        ratioTitleSize=0;
        ratioTitlePosX=0;
        ratioTitlePosY=0;
        ratioUnitSize=0;
        ratioUnitPosX=0;
        ratioUnitPosY=0;
        ratioValueRangeMinX=0;
        ratioValueRangeMaxX=0;
        ratioValueRangeMinY=0;
        ratioValueRangeMaxY=0;

        //颜色
        clrLScaleLine=0;
        clrSScaleLine=0;
        clrScaleText=0;
        clrTitle=0;
        clrUnit=0;
        clrCurValue=0;
        clrMinValue=0;
        clrMaxValue=0;
        clrAvgValue=0;
        clrValueTitle=0;
        pointer=null;
    }

    //将所有保存着的RGB颜色转为Android颜色值
    public void transformColor()
    {
        // Each color is rebuilt from three parts read out by StaticUtil and packed with alpha 255,
        // so the result is always opaque. For example, parts 0xFF, 0x00 and 0x80 give 0xFFFF0080.
        // The result replaces the stored value.
        clrLScaleLine= Color.argb(255, StaticUtil.RLRValue(clrLScaleLine),StaticUtil.RLGValue(clrLScaleLine),StaticUtil.RLBValue(clrLScaleLine));
        clrSScaleLine= Color.argb(255, StaticUtil.RLRValue(clrSScaleLine),StaticUtil.RLGValue(clrSScaleLine),StaticUtil.RLBValue(clrSScaleLine));
        clrScaleText=Color.argb(255, StaticUtil.RLRValue(clrScaleText),StaticUtil.RLGValue(clrScaleText),StaticUtil.RLBValue(clrScaleText));
        clrTitle=Color.argb(255, StaticUtil.RLRValue(clrTitle),StaticUtil.RLGValue(clrTitle),StaticUtil.RLBValue(clrTitle));
        clrUnit=Color.argb(255, StaticUtil.RLRValue(clrUnit),StaticUtil.RLGValue(clrUnit),StaticUtil.RLBValue(clrUnit));
        clrCurValue=Color.argb(255, StaticUtil.RLRValue(clrCurValue),StaticUtil.RLGValue(clrCurValue),StaticUtil.RLBValue(clrCurValue));
        clrMinValue=Color.argb(255, StaticUtil.RLRValue(clrMinValue),StaticUtil.RLGValue(clrMinValue),StaticUtil.RLBValue(clrMinValue));
        clrMaxValue=Color.argb(255, StaticUtil.RLRValue(clrMaxValue),StaticUtil.RLGValue(clrMaxValue),StaticUtil.RLBValue(clrMaxValue));
        clrAvgValue=Color.argb(255, StaticUtil.RLRValue(clrAvgValue),StaticUtil.RLGValue(clrAvgValue),StaticUtil.RLBValue(clrAvgValue));
        clrValueTitle=Color.argb(255, StaticUtil.RLRValue(clrValueTitle),StaticUtil.RLGValue(clrValueTitle),StaticUtil.RLBValue(clrValueTitle));
        clrExceedStandardScale=Color.argb(255, StaticUtil.RLRValue(clrExceedStandardScale),StaticUtil.RLGValue(clrExceedStandardScale),StaticUtil.RLBValue(clrExceedStandardScale));
        // Written as null!=pointer, which has the same effect as the pointer!=null checks in the
        // sibling skin classes. An absent needle is simply skipped.
        if(null!=pointer)
            pointer.transformColor();
    }
}
