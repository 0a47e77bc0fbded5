/*
 * Serializable record of one driving segment's fuel figures: start and end time, distance, dynamic
 * and static time, and fuel used and cost for each. OLMgrFuel.GetSearchSamplesByIdx returns these
 * records.
 */
package com.syrozo.obd_logic_frame.mgr_fuel;

import java.io.Serializable;
import java.util.Date;

// 行驶片段油耗
public class OLFuelGasSample implements Serializable
{
	/**
	 * Serialized instances deserialize only while this value stays unchanged, so changing it
	 * breaks reading data saved before.
	 */
	private static final long serialVersionUID = -7867420265850322982L;
	
	// 起始时间
	public Date beginTime = null;
	
	// 结束时间
	public Date endTime = null;
	
	// 行驶里程
	public int distance = 0;
	
	// 动态时间
	public int dynamicTime = 0;
	
	// 静态时间
	public int staticTime = 0;
	
	// 行驶段总油耗~
	public float dynamicGasUse = 0.0f;
	public float staticGasUse = 0.0f;
	
	// 行驶段油耗成本~
	public float dynamicGasSpend = 0.0f;
	public float staticGasSpend = 0.0f;
	
	/**
	 * Sets every field back to its initializer value, so a reused instance matches a newly built
	 * one.
	 */
	public void Clear()
	{
		beginTime = null;
		endTime = null;
		distance = 0;
		dynamicTime = 0;
		staticTime = 0;
		dynamicGasUse = 0.0f;
		staticGasUse = 0.0f;
		dynamicGasSpend = 0.0f;
		staticGasSpend = 0.0f;
	}
}
