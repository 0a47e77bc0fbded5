/*
 * Plain holder for a user's level, score, drive time and distance.
 */
package com.syrozo.obd_logic_frame.mgr_net;

public class OLNUserStatusInfo {
	public int level;
	public int score;
	public int driveTime;
	public int driveDistance;
}
