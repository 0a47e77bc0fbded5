/*
 * Pairs the number of score points added with a title for that reward.
 */
package com.syrozo.obd_logic_frame.mgr_user;

//用户积分鼓励记录
public class OLUserScoreEncourageRecord {
	public int addScore;		//增加积分
	public String title;		//标题
	
	public OLUserScoreEncourageRecord() {
		addScore = 0;
		title = null;
	}
	
	public void Clear() {
		addScore = 0;
		title = null;
	}
}
