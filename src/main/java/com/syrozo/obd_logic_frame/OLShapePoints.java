/*
 * Keeps an array of points together with their bounding box, which setPoints recomputes from
 * scratch each time the points are replaced.
 */
package com.syrozo.obd_logic_frame;

public class OLShapePoints {
	public OLRect boundary;
	public OLShapePoint points[];

	public OLShapePoints()
	{
		this.boundary = new OLRect();
		this.points = null;
	}
	
	/**
	 * Stores the caller's array by reference; a null array leaves the boundary as Clear left it.
	 * For points (2,5) and (7,1) the boundary becomes left 2, right 7, top 5, bottom 1.
	 */
	public void setPoints(OLShapePoint[] points) {
		Clear();
		
		this.points = points;
		
		if (this.points != null) {
			for (int i = 0; i < points.length; i++) {
				if (i == 0) {
					this.boundary.left = this.points[i].x;
					this.boundary.right = this.points[i].x;
					this.boundary.top = this.points[i].y;
					this.boundary.bottom = this.points[i].y;
				} else {
					this.boundary.left = (this.boundary.left < this.points[i].x) ? this.boundary.left : this.points[i].x;
					this.boundary.right = (this.boundary.right > this.points[i].x) ? this.boundary.right : this.points[i].x;
					// top holds the largest y, bottom the smallest
					this.boundary.top = (this.boundary.top > this.points[i].y) ? this.boundary.top : this.points[i].y;
					this.boundary.bottom = (this.boundary.bottom < this.points[i].y) ? this.boundary.bottom : this.points[i].y;
				}
			}
		}
	}

	public void Clear() 
	{
		this.points = null;
		
		if (boundary != null) {
			this.boundary.Clear();		
		}
	}
}
