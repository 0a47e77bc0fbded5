/*
 * Gathers plain int codes for the vi module: IDs for single built-in readings, unit kinds, meter
 * graphic types, pointer kinds and text alignment modes.
 */
package com.syrozo.obd_logic_frame.mgr_vi;

public class StaticUtilVI
{
    public static final int OBD2CI_VIUID_SINGLE_CurTime = 0x00002000; // 8192
    /**
     * The single-reading IDs run consecutively upward from 0x2000.
     */
    public static final int OBD2CI_VIUID_SINGLE_VerticalIncline = 0x00002001;
    public static final int OBD2CI_VIUID_SINGLE_HorizontalIncline = 0x00002002;
    public static final int OBD2CI_VIUID_SINGLE_Compass = 0x00002003;

    // 仪表种类
    public static final int OLIVI_Unit_Kind_BASE = 1;   // 普通仪表
    public static final int OLIVI_Unit_Kind_FIXED = 2;   // 固定仪表
    public static final int OLIVI_Unit_Kind_PLACEHOLDER = 3;   // 占位符仪表


    /**
     * Graphic types are numbered 1 to 10 with no zero entry, so an unset int field of 0 matches
     * none of them.
     */
    public static final int OLIVI_METER_GRAPHIC_TYPE_Cir = 1;
    public static final int OLIVI_METER_GRAPHIC_TYPE_HalfCir = 2;
    public static final int OLIVI_METER_GRAPHIC_TYPE_Dynamic = 3;
    public static final int OLIVI_METER_GRAPHIC_TYPE_Strip = 4;
    public static final int OLIVI_METER_GRAPHIC_TYPE_Text = 5;
    public static final int OLIVI_METER_GRAPHIC_TYPE_VerticalIncline = 6;
    public static final int OLIVI_METER_GRAPHIC_TYPE_HorizontalIncline = 7;
    public static final int OLIVI_METER_GRAPHIC_TYPE_Compass = 8;
    public static final int OLIVI_METER_GRAPHIC_TYPE_Clock = 9;
    public static final int OLIVI_METER_GRAPHIC_TYPE_Text_Instant_Value = 10;

    // 指针种类
    public static final int OLI_VI_METER_POINTER_KIND_SELF_RENDER = 0;     // 自绘
    public static final int OLI_VI_METER_POINTER_KIND_PIC_RENDER = 1;     // 图片
    public static final int OLI_VI_METER_POINTER_KIND_SELF_TRACK_FAN = 2;     // 扇蹤

    // 文本对齐方式
    public static final int OLIVI_SkinTextAlignModeEnum_LEFT = 0;
    public static final int OLIVI_SkinTextAlignModeEnum_RIGHT = 1;
    public static final int OLIVI_SkinTextAlignModeEnum_CENTER = 2;
}
