/*
 * Snapshot of a user's reward status: whether the level went up, current level and score, distance
 * driven in km, driving time in minutes, and the score records behind it.
 */
package com.syrozo.obd_logic_frame.mgr_user;

//用户激励状态信息
public class OLUserEncourageStatusInfo {
	public boolean isUpLevel;			//是否升级
	public int level;					//当前等级
	public int score;					//当前积分	
	public int driveDist;				//驾车里程 km
	public int driveTime;				//驾车时间 分钟
	/**
	 * Null until set; Clear drops the array rather than emptying it.
	 */
	public OLUserScoreEncourageRecord[] encourageRecords;	//鼓励记录集
	
	public OLUserEncourageStatusInfo() {
		isUpLevel = false;
		level = 0;
		score = 0;
		driveDist = 0;
		driveTime = 0;
		encourageRecords = null;
	}
	
	public void Clear() {
		isUpLevel = false;
		level = 0;
		score = 0;
		driveDist = 0;
		driveTime = 0;
		encourageRecords = null;
	}
}
