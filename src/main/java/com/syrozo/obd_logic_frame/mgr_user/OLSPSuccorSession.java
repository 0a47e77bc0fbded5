/*
 * Serializable record of one rescue request: booked time, rescue kind, contact name and phone,
 * remark, status text, and the rescue location as both a point and an address. Clear resets every
 * field, including dropping the position reference, to the constructor's values.
 */
package com.syrozo.obd_logic_frame.mgr_user;

import com.syrozo.obd_logic_frame.OLShapePoint;

import java.io.Serializable;

public class OLSPSuccorSession implements Serializable{
	private static final long serialVersionUID = 1L;
	public java.util.Date bespeak;				//预约时间
	public int 		   succorKind; 				//救援类别
	public String          linkMan;				//联系人
	public String          linktel;				//联系人电话
	public String          remark;				//预约备注
	public String          status;				//救援状态
	/**
	 * Starts as null rather than an empty point, so readers must check it before use.
	 */
	public OLShapePoint    succorPos;			//救援位置
	public String          succorAddr;			//救援地址
	
	//构造函数
	public OLSPSuccorSession() {
		bespeak = null;
		succorKind = 0;
		linkMan = null;
		linktel = null;
		remark = null;
		status = null;
		succorPos = null;
		succorAddr = null;
	}
	
	//清空
	public void Clear() {
		bespeak = null;
		succorKind = 0;
		linkMan = null;
		linktel = null;
		remark = null;
		status = null;
		succorPos = null;
		succorAddr = null;
	}
}
