/*
 * Groups one complete skin: its index record, a background path, one slot for each gauge kind, and
 * whole-background settings. transformColor walks every gauge slot that is not null and converts
 * its colors, then converts wholeBKClr. The index record and the file paths hold no colors and are
 * left untouched. Clear nulls every slot and resets the whole-background settings.
 */
package com.syrozo.obd_logic_frame.mgr_vi;

import android.graphics.Color;

import com.syrozo.obd_logic_frame.StaticUtil;

/**
 * VI皮肤信息类
 */
public class OLVISkinInfo
{
    public OLVISkinIdxInfo idxInfo=null;

    //皮肤主要内容
    public String bkFilePath=null;//背景图片路径
    public OLVISkinCir cirInfo=null;//圆皮肤信息
    public OLVISkinHalfCir halfCirInfo=null;//半圆皮肤信息
    public OLVISkinDyna dynaInfo=null;//变化曲线皮肤信息
    public OLVISkinStrip stripInfo=null;//条状皮肤信息
    public OLVISkinText textInfo=null;//文本皮肤信息
    /**
     * Both incline slots share OLVISkinIncline, so vertical and horizontal incline skins differ
     * only in the values loaded into them.
     */
    public OLVISkinIncline verticalInclineInfo=null;//竖倾斜皮肤
    public OLVISkinIncline horizontalInclineInfo=null;//横倾斜皮肤
    public OLVISkinCompass compassInfo=null;//指南针皮肤信息
    public OLVISkinClock clockInfo=null;//时钟皮肤信息
    public OLVISkinTextInstantValue textInstantValueInfo=null;//瞬时数值文本皮肤

    /**
     * These flags are kept apart from wholeBKClr and wholeBKFilePath, since a color of 0 alone
     * cannot show whether a color was set.
     */
    public boolean hasWholeBKClr=false;//总背景色
    public boolean hasWholeBKPic=false;//总背景图
    public int wholeBKClr=0;//总背景色
    public String wholeBKFilePath=null;//总背景图路径

    public void Clear()
    {
        // The slots are released rather than cleared, so a sub-skin object still referenced
        // elsewhere keeps its contents.
        idxInfo=null;
        bkFilePath=null;
        cirInfo=null;
        halfCirInfo=null;
        dynaInfo=null;
        stripInfo=null;
        textInfo=null;
        verticalInclineInfo=null;
        horizontalInclineInfo=null;
        compassInfo=null;
        clockInfo=null;
        textInstantValueInfo=null;

        hasWholeBKClr=false;
        hasWholeBKPic=false;
        wholeBKClr=0;
        wholeBKFilePath=null;
    }

    //将所有保存着的RGB颜色转为Android颜色值
    public void transformColor()
    {
        // Each gauge slot is optional, and a skin normally fills only some of them. Null slots are
        // skipped.
        if(cirInfo!=null)
            cirInfo.transformColor();
        if(halfCirInfo!=null)
            halfCirInfo.transformColor();
        if(dynaInfo!=null)
            dynaInfo.transformColor();
        if(stripInfo!=null)
            stripInfo.transformColor();
        if(textInfo!=null)
            textInfo.transformColor();
        if (verticalInclineInfo!=null)
            verticalInclineInfo.transformColor();
        if(horizontalInclineInfo!=null)
            horizontalInclineInfo.transformColor();
        if(compassInfo!=null)
            compassInfo.transformColor();
        if(clockInfo!=null)
            clockInfo.transformColor();
        if(textInstantValueInfo!=null)
            textInstantValueInfo.transformColor();
        // wholeBKClr is converted whatever the value of hasWholeBKClr, so after this call it
        // always holds an opaque Android color.
        wholeBKClr= Color.argb(255, StaticUtil.RLRValue(wholeBKClr),StaticUtil.RLGValue(wholeBKClr),StaticUtil.RLBValue(wholeBKClr));
    }
}
