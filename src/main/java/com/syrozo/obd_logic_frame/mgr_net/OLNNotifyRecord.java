/*
 * Plain holder for one notification record, with no behavior.
 */
package com.syrozo.obd_logic_frame.mgr_net;

public class OLNNotifyRecord {
	public int id;
	public int time;
	public String title;
	public String desc;
	
	public String[] picIds;
	
	public boolean isReaded;
}
