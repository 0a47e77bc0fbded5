/*
 * Defines the integer codes used with the detector: alarm kinds, with 0 meaning none as for
 * DCSGAction.kind, POI kinds, single-bit masks that choose which kinds raise alarms, and helpers
 * that set, clear and test those bits or unpack the speed limit and warning level from
 * DCSGAction.attr. Kind values and mask bits are different numberings, so a kind has to be mapped
 * to its mask constant before any mask helper is used.
 */
package com.syrozo.DetectorFrame;

public class StaticConst {
	public static int DC_SGA_KIND_INVALID  = 0 ;		/** 电子眼信息类型：0:没有报警信息*/
	public static final int DC_SGA_KIND_CAMERA_LIMITSPEED= 1 ;		/*限速照相*/
	public static final int DC_SGA_KIND_CAMERA_PECCANCY= 2 ;		/*违章照相*/
	public static final int DC_SGA_KIND_CAMERA_WATCH= 3 ;		/*监控摄像*/
	public static final int DC_SGA_KIND_CAMERA_SPECIALROAD= 4 ;		/*公交车专用道*/
	public static final int DC_SGA_KIND_CAMERA_OTHERS= 5 ;		/*其他*/

	/**
	 * These alarm kinds are numbered differently from the POI kinds below: traffic accident is 6
	 * here but 0x0a as a POI kind.
	 */
	public static final int DC_SGA_KIND_TRAFFIC_ACCIDENT= 6 ;							/*注意发生交通事故*/
	public static final int DC_SGA_KIND_TRAFFIC_CROOKED= 7 ;							/* 急弯路*/
	public static final int DC_SGA_KIND_TRAFFIC_FOG= 8 ;							/*注意雾天   小心驾驶*/
	public static final int DC_SGA_KIND_TRAFFIC_ROCKDOWN= 9 ;							/*注意落石   小心驾驶*/
	public static final int DC_SGA_KIND_TRAFFIC_ROADNARROW= 10 ;							/*注意狭窄路段*/
	public static final int DC_SGA_KIND_TRAFFIC_SPEEDDOWN= 11 ;							/* 减速驾车 */
	public static final int DC_SGA_KIND_TRAFFIC_ROADDWWN= 12 ;							/*下坡*/

	/**
	 * 低8个bit表示限速,如果是0,表示不用判断限速,如果非0,表示限速值.
	 * 次8个bit表示提示度,取值如下
	 */
	public static int DC_SGA_ATTR_WARING_LEVEL_SAFE= 1 ;
	public static int DC_SGA_ATTR_WARING_LEVEL_FAST= 2 ;
	public static int DC_SGA_ATTR_WARING_LEVEL_TOO_FAST= 3 ;
	public static int DC_SGA_ATTR_WARING_LEVEL_SLOW= 4 ;
	public static int DC_SGA_ATTR_WARING_LEVEL_TOO_SLOW= 5 ;

	//电子眼种类值
	public static int  DC_AG_POI_KIND_CAMERA_LIMITSPEED = 0x01;		//限速照相
	public static int  DC_AG_POI_KIND_CAMERA_PECCANCY = 0x02;			//违章照相
	public static int  DC_AG_POI_KIND_CAMERA_WATCH = 0x03;			//监控摄像
	public static int  DC_AG_POI_KIND_CAMERA_SPECIALROAD = 0x04;		//公交车专用道
	public static int  DC_AG_POI_KIND_CAMERA_OTHERS = 0x05;			//其他

	public static int  DC_AG_POI_KIND_TRAFFIC_RADAR_CHECK_AREA = 0x06;	//雷达测速区域
	public static int  DC_AG_POI_KIND_TRAFFIC_SERIES_CURVE = 0x07;		//连续急弯路
	public static int  DC_AG_POI_KIND_TRAFFIC_REVERSE_CURVE = 0x08; 	//连续反向急弯路
	public static int  DC_AG_POI_KIND_TRAFFIC_ELE_LIMIT_BOARD = 0x09;	//电子限速标牌
	public static int  DC_AG_POI_KIND_TRAFFIC_ACCIDENT = 0x0a;			//注意发生交通事故
	public static int  DC_AG_POI_KIND_TRAFFIC_CROOKED = 0x0b;			//急弯路
	public static int  DC_AG_POI_KIND_TRAFFIC_FOG = 0x0c;				//注意雾天，谨慎驾驶
	public static int  DC_AG_POI_KIND_TRAFFIC_TUNNEL = 0x0d;			//隧道
	public static int  DC_AG_POI_KIND_TRAFFIC_ROCKDOWN = 0x0e;			//落石多发路段
	public static int  DC_AG_POI_KIND_TRAFFIC_ROADNARROW = 0x0f;		//路面缩窄
	public static int  DC_AG_POI_KIND_TRAFFIC_SPEEDDOWN = 0x10;			//减速慢行
	public static int  DC_AG_POI_KIND_TRAFFIC_ROADDWWN = 0x11;			//注意下坡路段
	public static int  DC_AG_POI_KIND_TRAFFIC_LIMITSPEED = 0x12;		//限速标志

	/**
	 * 0x3ffff sets bits 0 to 17, one for each mask below, and equals DC_SGA_ENABLE_TRAFFIC_ALL.
	 */
	public static int  			 DEFAULT_SGAKIND = 0x3ffff;
	/**
	 * Each mask is 1 shifted left by the POI kind minus one: tunnel kind 0x0d gives bit 12,
	 * 0x1000, and speed-limit sign 0x12 gives bit 17, 0x20000.
	 */
	public static int  			 DC_SGA_ENABLE_CAMERA_LIMITSPEED = 0x1;		//0	限速照相
	public static int  			 DC_SGA_ENABLE_CAMERA_PECCANCY = 0x2;			//1	违章照相
	public static int  			 DC_SGA_ENABLE_CAMERA_WATCH = 0x4;				//2	监控摄像
	public static int  			 DC_SGA_ENABLE_CAMERA_SPECIALROAD = 0x8;			//3	公交车专用道
	public static int  			 DC_SGA_ENABLE_CAMERA_OTHERS = 0x10;				//4	其他

	public static int  			 DC_SGA_ENABLE_TRAFFIC_RADAR_CHECK_AREA = 0x20; 	//5	雷达测速区域
	public static int  			 DC_SGA_ENABLE_TRAFFIC_SERIES_CURVE = 0x40;		//6	连续急弯路
	public static int  			 DC_SGA_ENABLE_TRAFFIC_REVERSE_CURVE = 0x80;		//7	连续反向急弯路
	public static int  			 DC_SGA_ENABLE_TRAFFIC_ELE_LIMIT_BOARD = 0x100;	//8	电子限速标牌
	public static int  			 DC_SGA_ENABLE_TRAFFIC_ACCIDENT = 0x200;				//9	注意发生交通事故
	public static int  			 DC_SGA_ENABLE_TRAFFIC_CROOKED = 0x400;				//10 急弯路
	public static int  			 DC_SGA_ENABLE_TRAFFIC_FOG = 0x800;					//11 注意雾天，谨慎驾驶
	public static int  			 DC_SGA_ENABLE_TRAFFIC_TUNNEL = 0x1000;				//12 隧道
	public static int  			 DC_SGA_ENABLE_TRAFFIC_ROCKDOWN = 0x2000;				//13 落石多发路段
	public static int  			 DC_SGA_ENABLE_TRAFFIC_ROADNARROW = 0x4000;			//14 路面缩窄
	public static int  			 DC_SGA_ENABLE_TRAFFIC_SPEEDDOWN = 0x8000;			//15 减速慢行
	public static int  			 DC_SGA_ENABLE_TRAFFIC_ROADDOWN = 0x10000;				//16 注意下坡路段
	public static int  			 DC_SGA_ENABLE_TRAFFIC_LIMITSPEED = 0x20000;		//17 限速标志

	public static int  			 DC_SGA_ENABLE_TRAFFIC_ALL = 0x3ffff;				//全部类型

	/*sga_enable 的每个bit对应想要监听到的一种电子眼，
	 例如 sga_enable & DC_SGA_ENABLE_CAMERA_LIMITSPEED != 0 则说明需要
	对限速照相进行监控    
	*/
	//判断是否对某一个电子眼进行监控
	public static boolean isSGAEnable(int sga_enable, int camera_type) {
		boolean ret = false;
		// Returns true when any bit of camera_type is set, so camera_type must be a mask such as
		// DC_SGA_ENABLE_CAMERA_WATCH (0x4); passing the kind value 3 would test the limit-speed
		// and violation bits instead.
		if((sga_enable & (camera_type)) != 0) {
			ret = true;
		}
		return ret;
	}
	public static int SetSGAEnableTrue(int sga_enable, int camera_type) {
		// Returns a new mask and leaves the argument unchanged; setting a bit that is already set
		// gives back the same mask.
		return sga_enable | camera_type;
	}
	public static int SetSGAEnableFalse(int sga_enable, int camera_type) {
		// Example: clearing the tunnel bit 0x1000 from 0x3ffff gives 0x3efff, while clearing a bit
		// that is not set changes nothing.
		return sga_enable & ~camera_type;
	}


	public static int DC_SGA_ATTR_GetLimitSpeed(int attr)
	{	
		// Takes the low 8 bits, 0 to 255, where 0 means no speed check: attr 0x0250 gives 0x50, a
		// limit of 80.
		return (attr) & 0xff;
	}
	public static int DC_SGA_ATTR_GetWaringLevel(int attr)
	{	
		// Shifts off the speed byte and keeps the next 8 bits, which match the WARING_LEVEL
		// constants: attr 0x0250 gives 2, DC_SGA_ATTR_WARING_LEVEL_FAST, and bits above 15 are
		// ignored.
		return (((attr) >> 8) & 0xff);
	}
}
