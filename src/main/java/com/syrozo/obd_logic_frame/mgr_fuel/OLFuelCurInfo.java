/*
 * Holds a tour's current fuel figures: calculation kind, instant and average consumption, and
 * dynamic and static fuel used and cost. OLMgrFuel's GetCurTourInfo and GetAddTourInfo take an
 * instance as the object the result goes into.
 */
package com.syrozo.obd_logic_frame.mgr_fuel;

import java.util.Date;

public class OLFuelCurInfo
{
	public Date beginTime = null;
	
	// 当前的油耗计算方式
	public int gasCalcKind = StaticUtilFuel.OLI_FGCK_DYNAMIC;
	
	// 瞬时油耗	
	public float instantGas = 0.0f;
	
	// 平均油耗
	public float avgGas = 0.0f;
	
	// 行驶段总油耗~
	public float dynamicGasUse = 0.0f;
	public float staticGasUse = 0.0f;
	
	// 行驶段油耗成本~
	public float dynamicGasSpend = 0.0f;
	public float staticGasSpend = 0.0f;

	/**
	 * Sets every field back to its initializer value, so a reused instance looks like a new one.
	 */
	public void Clear()
	{
		beginTime = null;
		gasCalcKind = StaticUtilFuel.OLI_FGCK_DYNAMIC;
		instantGas = 0.0f;
		avgGas = 0.0f;
		dynamicGasUse = 0.0f;
		staticGasUse = 0.0f;
		dynamicGasSpend = 0.0f;
		staticGasSpend = 0.0f;
	}
}
