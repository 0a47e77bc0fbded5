/*
 * Pairs a warning kind code from StaticUtilWarn with its text; Clear restores both defaults.
 */
package com.syrozo.obd_logic_frame.mgr_warn;

public class OLWarningContent {
	public int warnKind = StaticUtilWarn.OLI_WATSK_TIXING0;
	public String warnContent = null;
	
	public void Clear() {
		warnKind = StaticUtilWarn.OLI_WATSK_TIXING0;
		warnContent = null;
	}
}
