/*
 * Holds a numeric connection status and its text; Clear resets both to 0 and null, and CopyTo
 * copies both fields into another instance.
 */
package com.syrozo.obd_logic_frame.mgr_user;

//联接状态内容
public class OLConnectStatusContent {
	public int status;
    public String statusContent;
	
	public OLConnectStatusContent() {
		status = 0;
		statusContent = null;
	}
	
	public void Clear() {
		status = 0;
		statusContent = null;
	}
	
	/**
	 * The target gets the same string reference, not a copy of the text; its previous values are
	 * overwritten.
	 */
	public void CopyTo(OLConnectStatusContent target) {
		target.status = status;
		target.statusContent = statusContent;
	}
}
