/*
 * Fills a hotline's title and phone from a Profile, leaving them unchanged on null.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import com.app.model.Profile;

public class OLNSPHotline {
	public String title;
	public String tel;
	
	public void fromSPHotlineModel(Profile obj) {
		if(obj == null){
			return;
		}
		
		title = obj.getName();
		tel = obj.getPhone();
	}
}
