/*
 * Record type passed to EnumRecordNext: a point and a guide point, each with an angle.
 */
package com.syrozo.DetectorFrame;

public class DCSGPoi {
	public int kind;
	public int lat;			/**< 纬度 */
	public int lon;			/**< 经度 */
	public int angle;
	public int guideLat;	/**< 电子眼提示点的纬度 */
	public int guideLon;	/**< 电子眼提示点的经度 */
	public int guideAngle;
}
