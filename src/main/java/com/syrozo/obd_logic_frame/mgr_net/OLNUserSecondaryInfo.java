/*
 * Converts a user's profile between these public fields and an Account. Dates are kept here as
 * yyyymmdd integers and turned into Date objects with the deprecated year-offset constructor, then
 * read back with getYear, getMonth and getDate. The sex code travels in the Account's age slot,
 * and any value other than 1 or 2 becomes 0.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import com.app.model.Account;

import java.util.Date;

public class OLNUserSecondaryInfo {
	public String	nikeName;
	public boolean	maintainAwoked;
	public int		sexType;
	public String	email;
	public String	tel;
	public int birth;
	public int recvDriveCardTime;
	public String portraitID;
	
	public Account toOwnerModel(){
		Account ret = new Account();
		ret.setTitle(nikeName);
		ret.setEmail(email);
		ret.setSubtitle(tel);
		switch(this.sexType){
		case 1:
			ret.setAge(1);
			break;
		case 2:
			ret.setAge(2);
			break;
		default:
			ret.setAge(0);
		}
		if(this.birth != 0){
			// The yyyymmdd value is split into year (value/10000 minus 1900), month
			// ((value%10000)/100 minus 1, because Date months start at 0) and day (value%100). A 0
			// value leaves the date unset.
			int nowYear = this.birth / 10000 - 1900;
			int nowMonth = (this.birth % 10000) / 100 - 1;
			int nowDay = this.birth % 100;
			ret.setBirthDate(new Date(nowYear, nowMonth, nowDay));
		}
		if(this.recvDriveCardTime != 0){
			int nowYear = this.recvDriveCardTime / 10000 - 1900;
			int nowMonth = (this.recvDriveCardTime % 10000) / 100 - 1;
			int nowDay = this.recvDriveCardTime % 100;
			ret.setDeadline(new Date(nowYear, nowMonth, nowDay));
		}
		ret.setActive(this.maintainAwoked);
		// A null or empty portrait ID leaves the address unset.
		if(this.portraitID != null && this.portraitID.length()>0)
		{
			ret.setAddress(this.portraitID);
		}
		return ret;
	}
	
	public void fromOwnerModel(Account model){
		if(model == null)
			return;
		
		this.nikeName = model.getTitle();
		this.email = model.getEmail();
		this.tel = model.getSubtitle();
		if(model.getAge() != null){
			switch(model.getAge()){
			case 1:
				this.sexType = 1;
				break;
			case 2:
				this.sexType = 2;
				break;
			default:
				this.sexType = 0;
			}
		}
		else
			this.sexType = 0;
		Date birthDate = model.getBirthDate();
		if(birthDate != null){
			// Reverses the encoding by adding 1900 to the year and 1 to the month, then combining
			// them as year*10000 + month*100 + day. A null date keeps the previous value.
			int nowYear = (birthDate.getYear() + 1900);
			int nowMonth = (birthDate.getMonth() + 1);
			int nowDay = birthDate.getDate();
			this.birth = nowYear * 10000 + nowMonth * 100 + nowDay;
		}
		Date deadlineDate = model.getDeadline();
		if(deadlineDate != null){
			int nowYear = (deadlineDate.getYear() + 1900);
			int nowMonth = (deadlineDate.getMonth() + 1);
			int nowDay = deadlineDate.getDate();
			this.recvDriveCardTime = nowYear * 10000 + nowMonth * 100 + nowDay;
		}
		// A null active flag turns the reminder flag off.
		if(model.getActive() != null)
			this.maintainAwoked = model.getActive();
		else
			this.maintainAwoked = false;
		this.portraitID = model.getAddress();
	}
}
