/*
 * Fills a group member from a Contact, with the avatar id taken from the address field.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import com.app.model.Contact;

/**
 * 汽车服务组内成员。
 *
 */
public class OLNSPGroupMember {
	public String name;
	public String tel;
	public String brief;
	public String avatarId;
	
	
	public void fromSPWaiterModel(Contact obj){
		// A null contact leaves all fields unchanged.
		if(obj == null){
			return;
		}
		
		name = obj.getName();
		tel = obj.getPhone();
		brief = obj.getDescription();
		avatarId = obj.getAddress();
	}
}
