/*
 * Holds one bonus item's title and points, read from a Passenger's name and page number.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import com.app.model.Passenger;

public class OLNUserScoreEncourageRecord {
	public String	title;	//鼓励的项目名称
	public int score;		//鼓励的积分
	
	public void fromScoreBonusModel(Passenger model){
		if(model == null)
			return;
		
		this.title = model.getName();
		this.score = model.getPageNumber();
	}
}
