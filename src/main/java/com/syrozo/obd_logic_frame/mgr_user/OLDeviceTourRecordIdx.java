/*
 * Index entry for one stored tour record, holding its id, the full path and size of its file, its
 * start time and an estimated duration in seconds; Clear restores the constructor's zero and null
 * values.
 */
package com.syrozo.obd_logic_frame.mgr_user;

//设备巡线记录索引
public class OLDeviceTourRecordIdx {
	public int recordId;			//记录ID
	public String fileName;			//存储文件全路径
	public int size;				//文件大小
	public java.util.Date beginTime;//开始时间
	public int gujiSpendSecond;		//估计花费时间
	
	public OLDeviceTourRecordIdx() {
		recordId = 0;
		fileName = null;
		size = 0;
		beginTime = null;
		gujiSpendSecond = 0;
	}
	
	public void Clear() {
		recordId = 0;
		fileName = null;
		size = 0;
		beginTime = null;
		gujiSpendSecond = 0;
	}
}
