/*
 * Holds the drawing parameters for a clock face: a background image path, switches for scale lines
 * and scale text, size ratios, three stored colors and up to three hand descriptions. A loader
 * fills the public fields, then transformColor rewrites the colors into Android color ints and
 * passes the call on to each hand that is present. Clear returns the object to its declared
 * starting values.
 */
package com.syrozo.obd_logic_frame.mgr_vi;

import android.graphics.Color;

import com.syrozo.obd_logic_frame.StaticUtil;

/**
 * 时钟皮肤信息
 */

public class OLVISkinClock
{
    public String bkFilePath=null;//表盘背景图片路径

    public boolean isShowScaleLine=true;//表盘是否显示刻度线
    public boolean isShowScaleText=true;//表盘是否显示刻度文本
    public float ratioScaleFrame=0;//刻度边框比率
    public float ratioLScaleLine=0;//长刻度比率
    public float ratioSScaleLine=0;//短刻度比率
    public float ratioScaleTextAwayEdge=0;//刻度与边框距比率
    public float ratioLScaleLineStroke=0;//长刻度线宽比率
    public float ratioSScaleLineStroke=0;//短刻度线宽比率
    public float ratioScaleTextSize=0;//刻度文字大小比率
    public int clrLScaleLine=0;//长刻度颜色
    public int clrSScaleLine=0;//短刻度颜色
    public int clrScaleText=0;//刻度字体颜色

    public OLVIMeterPointer pointerHour=null;//时针
    public OLVIMeterPointer pointerMinute=null;//分针
    public OLVIMeterPointer pointerSecond=null;//秒针

    /**
     * Sets every field back to the value its declaration gives it, so both switches return to
     * true. The hands are dropped by reference rather than cleared, so a hand object still held
     * elsewhere keeps its data.
     */
    public void Clear()
    {
        bkFilePath=null;
        isShowScaleLine=true;
        isShowScaleText=true;
        ratioScaleFrame=0;
        ratioLScaleLine=0;
        ratioSScaleLine=0;
        ratioScaleTextAwayEdge=0;
        ratioLScaleLineStroke=0;
        ratioSScaleLineStroke=0;
        ratioScaleTextSize=0;
        clrLScaleLine=0;
        clrSScaleLine=0;
        clrScaleText=0;
        pointerHour=null;
        pointerMinute=null;
        pointerSecond=null;
    }

    //将所有保存着的RGB颜色转为Android颜色值
    public void transformColor()
    {
        // Each channel is read from the stored value through StaticUtil and repacked with alpha
        // 255, so the result is always opaque. For example, channels 0x12, 0x34 and 0x56 become
        // 0xFF123456. The field is overwritten, so after this call it no longer holds the stored
        // form.
        clrLScaleLine= Color.argb(255, StaticUtil.RLRValue(clrLScaleLine),StaticUtil.RLGValue(clrLScaleLine),StaticUtil.RLBValue(clrLScaleLine));
        clrSScaleLine= Color.argb(255, StaticUtil.RLRValue(clrSScaleLine),StaticUtil.RLGValue(clrSScaleLine),StaticUtil.RLBValue(clrSScaleLine));
        clrScaleText=Color.argb(255, StaticUtil.RLRValue(clrScaleText),StaticUtil.RLGValue(clrScaleText),StaticUtil.RLBValue(clrScaleText));
        // Any hand may be absent; a null hand is skipped rather than converted.
        if(pointerHour!=null)
            pointerHour.transformColor();
        if(pointerMinute!=null)
            pointerMinute.transformColor();
        if(pointerSecond!=null)
            pointerSecond.transformColor();
    }
}
