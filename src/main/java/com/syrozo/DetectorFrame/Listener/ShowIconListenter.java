/*
 * Single-method callback asking an implementer to show its icon.
 */
package com.syrozo.DetectorFrame.Listener;

public interface ShowIconListenter {
	public void showIcon();
}
