/*
 * Holds the four float edges of a rectangle, all zero when constructed.
 */
package com.syrozo.obd_logic_frame;

public class OLRectF {
	public float left;
	public float right;
	public float top;
	public float bottom;
	
	public OLRectF() {
		left = 0;
		right = 0;
		top = 0;
		bottom = 0;
	}
}
