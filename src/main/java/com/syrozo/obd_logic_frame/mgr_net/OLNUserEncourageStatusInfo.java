/*
 * Fills a user's level, score, drive totals and bonus records from a Session; there is no reverse
 * conversion. Null page, milliseconds and timestamp values become 0. Each Passenger item becomes
 * one OLNUserScoreEncourageRecord at the same index.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import com.app.model.Passenger;
import com.app.model.Session;

import java.util.List;

public class OLNUserEncourageStatusInfo {
	public boolean isUpLevel;
	public int level;
	public int score;
	public int driveTime;
	public int driveDistance;
	public OLNUserScoreEncourageRecord[] coreEncourageRecords;
	
	public void fromOwnerScoreModel(Session model){
		if(model == null)
			return;
		
		this.isUpLevel = model.getActive();
		this.level = model.getLimit();
		if(model.getPage() != null)
			this.score = model.getPage();
		else
			this.score = 0;
		if(model.getMilliseconds() != null)
			this.driveDistance = (int)(long)model.getMilliseconds();
		else
			this.driveDistance = 0;
		if(model.getTimestamp() != null)
			this.driveTime = (int)(long)model.getTimestamp();
		else
			this.driveTime = 0;
		List<Passenger> itemList = model.getItems();
		// When the item list is null, the previous coreEncourageRecords array is kept; an empty
		// list gives an empty array.
		if(itemList != null){
			this.coreEncourageRecords = new OLNUserScoreEncourageRecord[itemList.size()];
			for(int k = 0; k < itemList.size(); k++){
				this.coreEncourageRecords[k] = new OLNUserScoreEncourageRecord();
				this.coreEncourageRecords[k].fromScoreBonusModel(itemList.get(k));
			}
		}
	}
}
