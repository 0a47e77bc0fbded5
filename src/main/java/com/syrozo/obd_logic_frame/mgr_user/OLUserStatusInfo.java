package com.syrozo.obd_logic_frame.mgr_user;

//用户状态信息
public class OLUserStatusInfo {
	public int level;					//当前等级
	public int score;					//当前积分	
	public int driveDist;				//驾车里程 km
	public int driveTime;				//驾车时间 分钟
	
	public OLUserStatusInfo() {
		level = 0;
		score = 0;
		driveDist = 0;
		driveTime = 0;
	}
	
	public void Clear() {
		level = 0;
		score = 0;
		driveDist = 0;
		driveTime = 0;
	}
}
