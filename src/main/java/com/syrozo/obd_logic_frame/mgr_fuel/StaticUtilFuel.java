/*
 * Integer codes for the fuel calculation kind; dynamic is OLFuelCurInfo's default.
 */
package com.syrozo.obd_logic_frame.mgr_fuel;

public class StaticUtilFuel
{
	// 静态油耗
	public static final int OLI_FGCK_STATIC = 0;

	// 动态油耗
	public static final int OLI_FGCK_DYNAMIC = 1;
}
