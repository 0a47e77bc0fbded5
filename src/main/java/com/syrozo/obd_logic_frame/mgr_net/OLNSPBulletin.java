/*
 * Fills a bulletin from a Media model, taking its text from title and category.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import com.app.model.Media;

public class OLNSPBulletin {
	public int time;
	public String title;
	public String desc;
	
	public String[] picIds;
	
	
	
	public void fromSPProclamationModel(Media obj){
		if(obj == null)
			return;
		
		
		// Milliseconds become whole seconds; a missing timestamp gives 0.
		if(obj.getTimestamp() != null){
			time = (int)(obj.getTimestamp().getTime() / 1000);
		}else{
			time = 0;
		}
		title = obj.getTitle();
		desc = obj.getCategory();
		picIds = obj.getImages();
	}
}
