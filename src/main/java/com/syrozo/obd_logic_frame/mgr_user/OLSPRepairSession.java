/*
 * Serializable record of one repair booking, with the same fields, defaults and Clear behavior as
 * OLSPMaintainSession: booked time, contact name and phone, mileage in km, remark and a status
 * text.
 */
package com.syrozo.obd_logic_frame.mgr_user;

import java.io.Serializable;

public class OLSPRepairSession implements Serializable{
	private static final long serialVersionUID = 1L;
	public java.util.Date bespeak;				//预约时间
	public String          linkMan;				//联系人
	public String          linktel;				//联系人电话
	public int		 	   curDistance;			//当前里程数 km
	public String          remark;				//预约备注
	public String          status;				//维修状态
	
	//构造函数
	public OLSPRepairSession() {
		bespeak = null;
		linkMan = null;
		linktel = null;
		curDistance = 0;
		remark = null;
		status = null;
	}
	
	//清空
	public void Clear() {
		bespeak = null;
		linkMan = null;
		linktel = null;
		curDistance = 0;
		remark = null;
		status = null;
	}
}
