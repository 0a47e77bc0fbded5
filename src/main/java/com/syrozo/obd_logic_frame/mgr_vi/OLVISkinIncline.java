/*
 * Holds the drawing parameters for an incline gauge: a background image, the size, position and
 * color of the current-value text, and one optional needle. transformColor converts the single
 * color and then the needle's colors. Clear restores every declared starting value. OLVISkinInfo
 * uses this one type for both its vertical and horizontal incline slots.
 */
package com.syrozo.obd_logic_frame.mgr_vi;

import android.graphics.Color;

import com.syrozo.obd_logic_frame.StaticUtil;

/**
 * 倾斜皮肤
 */

public class OLVISkinIncline
{
    public String bkFilePath=null;//背景图片路径

    public float ratioCurValueSize=0;//当前值大小比率
    public float ratioCurValuePosX=0;//当前值位置比率X
    public float ratioCurValuePosY=0;//当前值位置比率Y

    public int clrCurValue=0; //当前值颜色

    public OLVIMeterPointer pointer=null;//表针

    public void Clear()
    {
        bkFilePath=null;

        ratioCurValueSize=0;
        ratioCurValuePosX=0;
        ratioCurValuePosY=0;
        clrCurValue=0;
        pointer=null;
    }

    //将所有保存着的RGB颜色转为Android颜色值
    public void transformColor()
    {
        // Forced opaque with alpha 255 and overwritten in place.
        clrCurValue=Color.argb(255, StaticUtil.RLRValue(clrCurValue),StaticUtil.RLGValue(clrCurValue),StaticUtil.RLBValue(clrCurValue));
        if(pointer!=null)
            pointer.transformColor();
    }
}
