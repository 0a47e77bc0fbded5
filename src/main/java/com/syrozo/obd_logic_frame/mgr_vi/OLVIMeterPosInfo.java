/*
 * Stores four float ratios for a meter's left, right, top and bottom edges. Nothing checks their
 * range or whether left is less than right. Clear sets all four to 0, and Clone copies them into a
 * new instance.
 */
package com.syrozo.obd_logic_frame.mgr_vi;

public class OLVIMeterPosInfo
{
	public float                                                                                        leftVertexRatio;
	public float                                                                                        rightVertexRatio;
	public float                                                                                        topVertexRatio;
	public float                                                                                        bottomVertexRatio;
	
	public OLVIMeterPosInfo()
	{
		leftVertexRatio = 0.0f;
		rightVertexRatio = 0.0f;
		topVertexRatio = 0.0f;
		bottomVertexRatio = 0.0f;
	}
	
	
	public void Clear()
	{
		leftVertexRatio = 0.0f;
		rightVertexRatio = 0.0f;
		topVertexRatio = 0.0f;
		bottomVertexRatio = 0.0f;
	}
	
	/**
	 * Since all four fields are primitive floats, a plain field copy gives a fully independent
	 * instance.
	 */
	public OLVIMeterPosInfo Clone()
	{
		OLVIMeterPosInfo cloneInstance =  new OLVIMeterPosInfo();
		cloneInstance.leftVertexRatio = leftVertexRatio;
		cloneInstance.rightVertexRatio = rightVertexRatio;
		cloneInstance.topVertexRatio = topVertexRatio;
		cloneInstance.bottomVertexRatio = bottomVertexRatio;
		return cloneInstance;
	}
}
