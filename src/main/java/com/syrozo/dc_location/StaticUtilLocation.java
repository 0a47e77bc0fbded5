/*
 * Groups int codes: OLI_POS_KIND_* give where a fix came from (0 none, 1 network, 2 GPS), and
 * OLI_PS_TYPE_* number position data items from 1 to 7.
 */
package com.syrozo.dc_location;

public class StaticUtilLocation {
	//相关枚举类（int）
	public static final int		OLI_POS_KIND_NULL	= 0;
	public static final int		OLI_POS_KIND_NET	= 1;	//   NetWork
	public static final int		OLI_POS_KIND_GPS	= 2;	//   GPS

	public static final int		OLI_PS_TYPE_KIND			= 1;
	public static final int		OLI_PS_TYPE_PRECISION		= 2;
	public static final int		OLI_PS_TYPE_POS				= 3;
	public static final int		OLI_PS_TYPE_ALTITUDE		= 4;
	public static final int		OLI_PS_TYPE_DIRECITION		= 5;
	public static final int		OLI_PS_TYPE_TIME			= 6;
	public static final int		OLI_PS_TYPE_SPEED			= 7;
}
