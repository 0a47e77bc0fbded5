/*
 * Holds the drawing parameters for a strip or bar chart. These cover the background, y-scale end
 * positions, x-axis extent, tick lengths, the strip width, font sizes, stroke widths for the main
 * and assistant axes, text width factors and nine stored colors. The object holds no sub-objects,
 * so transformColor only rewrites its own color fields, each into an opaque Android int. Clear
 * zeroes the ratios and colors it names and nulls the background path.
 */
package com.syrozo.obd_logic_frame.mgr_vi;

import android.graphics.Color;

import com.syrozo.obd_logic_frame.StaticUtil;

/**
 * 条板皮肤信息类
 */

public class OLVISkinStrip
{
    public String bkFilePath=null;//背景图片路径
    public float ratioSclaeFrame=0;//刻度边框大小比率
    public float ratioMinYScalePos=0;//y刻度0点位置比率
    public float ratioMaxYScalePos=0;//y刻度最大点位置比率
    public float ratioXAxisMaxX=0;//x轴横坐标最大点比率
    public float ratioScaleYLength=0;//y刻度长度比率
    public float ratioScaleXLength=0;//x轴横坐标长度比率
    /**
     * The strip width is stored as a ratio, like the other sizes here, rather than as a pixel
     * value.
     */
    public float ratioStripStroke=0;//条宽比率
    public float ratioScaleYFontSize=0;//y刻度文本大小比率
    public float ratioScaleXFontSize=0;//x轴横坐标文本大小比率
    public float ratioTitleFontSize=0;//标题大小比率
    public float ratioStrokeMainAxis=0;//主轴粗细比率
    /**
     * This class has a stroke ratio for the assistant axis but no color field for it, unlike
     * OLVISkinDyna, which has a color for its assistant axis.
     */
    public float ratioStrokeAssiAxis=0;//辅轴粗细比率

    public int clrMainAxis=0;//主轴颜色
    public int clrTitle=0;//标题颜色
    public int clrScaleY=0;//y刻度字体颜色
    public int clrValueX=0;//x轴横坐标字体颜色
    public int clrCurValue=0; //当前值字体颜色
    public int clrMinValue=0;//当前值周期内最小值颜色
    public int clrMaxValue=0;//当前值周期内最大值颜色
    public int clrAvgValue=0;//平均值颜色

    /**
     * These three width factors start at 1.0f, while every other ratio starts at 0.
     */
    public float ratioYScaleTextW=1.0f;//y刻度文本宽度比例
    public float ratioXScaleTextW=1.0f;//x轴横坐标文本宽度比例
    public float ratioTitleTextW=1.0f;//标题文本宽度比例

    public int clrExceedStandardScale=0;//超标刻度颜色

    /**
     * The colors set to 0 here are in raw form. transformColor must run again after the fields are
     * refilled before they can be used as Android colors.
     */
    public void Clear()
    {
        bkFilePath=null;
        ratioSclaeFrame=0;
        ratioMinYScalePos=0;
        ratioMaxYScalePos=0;
        ratioXAxisMaxX=0;
        ratioScaleYLength=0;
        ratioScaleXLength=0;
        ratioStripStroke=0;
        ratioScaleYFontSize=0;
        ratioScaleXFontSize=0;
        ratioTitleFontSize=0;
        ratioStrokeMainAxis=0;
        ratioStrokeAssiAxis=0;
        clrMainAxis=0;
        clrTitle=0;
        clrScaleY=0;
        clrValueX=0;
        clrCurValue=0;
        clrMinValue=0;
        clrMaxValue=0;
        clrAvgValue=0;
    }

    //将所有保存着的RGB颜色转为Android颜色值
    public void transformColor()
    {
        // The red, green and blue parts are each taken from the stored int through StaticUtil and
        // packed by Color.argb with alpha 255. For example, parts 0x00, 0x80 and 0xFF give
        // 0xFF0080FF. The field is overwritten, so a reader after this call sees the Android
        // value.
        clrMainAxis= Color.argb(255, StaticUtil.RLRValue(clrMainAxis),StaticUtil.RLGValue(clrMainAxis),StaticUtil.RLBValue(clrMainAxis));
        clrTitle= Color.argb(255, StaticUtil.RLRValue(clrTitle),StaticUtil.RLGValue(clrTitle),StaticUtil.RLBValue(clrTitle));
        clrScaleY= Color.argb(255, StaticUtil.RLRValue(clrScaleY),StaticUtil.RLGValue(clrScaleY),StaticUtil.RLBValue(clrScaleY));
        clrValueX= Color.argb(255, StaticUtil.RLRValue(clrValueX),StaticUtil.RLGValue(clrValueX),StaticUtil.RLBValue(clrValueX));
        clrCurValue= Color.argb(255, StaticUtil.RLRValue(clrCurValue),StaticUtil.RLGValue(clrCurValue),StaticUtil.RLBValue(clrCurValue));
        clrMinValue= Color.argb(255, StaticUtil.RLRValue(clrMinValue),StaticUtil.RLGValue(clrMinValue),StaticUtil.RLBValue(clrMinValue));
        clrMaxValue= Color.argb(255, StaticUtil.RLRValue(clrMaxValue),StaticUtil.RLGValue(clrMaxValue),StaticUtil.RLBValue(clrMaxValue));
        clrAvgValue= Color.argb(255, StaticUtil.RLRValue(clrAvgValue),StaticUtil.RLGValue(clrAvgValue),StaticUtil.RLBValue(clrAvgValue));
        // clrExceedStandardScale is converted with the same rule, so all nine color fields leave
        // this method in Android form.
        clrExceedStandardScale= Color.argb(255, StaticUtil.RLRValue(clrExceedStandardScale),StaticUtil.RLGValue(clrExceedStandardScale),StaticUtil.RLBValue(clrExceedStandardScale));
    }
}
