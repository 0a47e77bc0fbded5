/*
 * Draws a tour's GPS track on a GoogleMap. The constructor resolves colors and line widths, and
 * loadPoints turns the shape points into LatLng values, a bounding box, and options for a wide
 * frame line and for start and end markers. drawTrack adds the frame and markers only when they
 * are not already on the map, but it removes and rebuilds the thin lines on top on every call.
 * With weight sections, buildSegments cuts the points into one line per section, colored by
 * weight; without sections, one background-colored line is drawn. If the sections expect a
 * different point count, the points are reloaded from the drive-record manager and the frame and
 * markers are recreated.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.syrozo.obd_logic_frame.OLGeoWeightSection;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLShapePoints;

import fji.feop.fdsnvs.R;

import java.util.ArrayList;
import java.util.List;

import rocket.vehiclemgr.android.CommonUtil;

//行程轨迹覆盖物（按权重分段着色）
public class TourTrackOverlay2 {
	/**
	 * Indexed by each section's weightIdx, so valid indices run from 0 to 5.
	 */
	private static final int[] weightColors = {		
		R.color.tour_track_weight0,
		R.color.tour_track_weight1,
		R.color.tour_track_weight2,
		R.color.tour_track_weight3,
		R.color.tour_track_weight4,
		R.color.tour_track_weight5
	};
	
	BitmapDescriptor startIcon
		= BitmapDescriptorFactory.fromResource(R.drawable.poi_go_qidian);
	BitmapDescriptor endIcon
		= BitmapDescriptorFactory.fromResource(R.drawable.poi_go_zhongdian);
	
	private int[] segmentColors = null;
	private int frameColor = 0;
	private int backgroundColor;
	
	private LatLngBounds bounds = null;
	private LatLng[] points = null;
	private int lineWidth = 0;
	private int frameWidth = 0;
	/**
	 * buildSegments fills segmentOptions, and segmentPolylines keeps the lines drawn from it so
	 * the next drawTrack can remove them.
	 */
	private ArrayList<PolylineOptions> segmentOptions = new ArrayList<PolylineOptions>();
	private PolylineOptions trackLineOptions;
	private MarkerOptions startMarkerOptions, endMarkerOptions;
	
	private Marker startMarker = null;
	private Marker endMarker = null;
	private Polyline trackPolyline = null;
	private ArrayList<Polyline> segmentPolylines = new ArrayList<Polyline>();
	
	public TourTrackOverlay2(Context ctx, OLShapePoints shapePoints) 
	{
		segmentColors = new int[weightColors.length];
		
		for (int i = 0; i < weightColors.length; ++i)
			segmentColors[i] = ctx.getResources().getColor(weightColors[i]);
		
		backgroundColor = ctx.getResources().getColor(R.color.blackgray);
		frameColor = ctx.getResources().getColor(R.color.tour_track_frame);
		
		// The 7dp frame at zIndex 0 under the 5dp lines at zIndex 1 shows as a 1dp border on each
		// side.
		lineWidth = CommonUtil.dpToPx(ctx, 5);
		frameWidth = CommonUtil.dpToPx(ctx, 7);
		
		loadPoints(shapePoints);
	}
	
	public LatLngBounds getBounds()
	{
		// Null until loadPoints has received at least one point.
		return points == null || points.length == 0 ? null : bounds;
	}
	
	public void drawTrack(OLGeoWeightSection[] geoWeightSections, GoogleMap map)
	{
		//先清除之前画的
		for (int i = 0; i < segmentPolylines.size(); ++i)
			segmentPolylines.get(i).remove();
		
		// Only the thin overlay lines are dropped here; the frame and markers stay on the map.
		segmentPolylines.clear();
		
		if (geoWeightSections == null || geoWeightSections.length == 0)//没有分段，就不分段画
		{
			
			if (points == null || points.length == 0)
				return;
			
			if (trackPolyline == null)
				trackPolyline = map.addPolyline(trackLineOptions);
			
			if (startMarker == null)
				startMarker = map.addMarker(startMarkerOptions);
			
			if (endMarker == null)
				endMarker = map.addMarker(endMarkerOptions);
			
			List<LatLng> points = new ArrayList<LatLng>();
			
			for (int i = 0; i < this.points.length; ++i)
				points.add(this.points[i]);
			
			PolylineOptions pOptions = new PolylineOptions()
									.width((float)this.lineWidth).color(this.backgroundColor).addAll(points).zIndex(1);
			segmentPolylines.add(map.addPolyline(pOptions));
		
		}
		else//分段
		{ 
			// The last section's startIdx plus cnt is taken as the point count the sections
			// expect: a last section at 90 with 10 points means 100.
			int ss = geoWeightSections[geoWeightSections.length - 1].startIdx + geoWeightSections[geoWeightSections.length - 1].cnt;
			
			// On a mismatch the frame and markers are removed and the points reloaded, so the code
			// below recreates them from the new points.
			if (points == null || points.length != ss)
			{
				if (trackPolyline != null) {
					trackPolyline.remove();
					trackPolyline = null;
				}
				
				if (startMarker != null) {
					startMarker.remove();
					startMarker = null;
				}
				
				if (endMarker != null) {
					endMarker.remove();
					endMarker = null;
				}
				
				//为重新画做准备
				OLShapePoints shapePoints = OLMgrCtrl.GetCtrl().mMgrDR.GetTrackShapePointsInRelTour();
				loadPoints(shapePoints);
			}

			if (points == null || points.length == 0)
				return;
			
			if (trackPolyline == null)
				trackPolyline = map.addPolyline(trackLineOptions);
			
			if (startMarker == null)
				startMarker = map.addMarker(startMarkerOptions);
			
			if (endMarker == null)
				endMarker = map.addMarker(endMarkerOptions);
			
			
			if (points != null && points.length != 0)
			{
				// Any exception while building or adding segment lines is swallowed, keeping only
				// the lines added so far.
				try
				{
				    buildSegments(geoWeightSections);
				    
					for (int i = 0; i < segmentOptions.size(); ++i) 
					{
						Polyline pline = map.addPolyline(segmentOptions.get(i));
						segmentPolylines.add(pline);
					}
				}
				catch (Exception e)
				{
				}
			}
			
		}
		
	}
	//按权重分段生成折线选项
	private void buildSegments(OLGeoWeightSection[] geoWeightSections)
	{
		// Sections with fewer than two points are skipped below, since a line needs at least two.
		segmentOptions.clear();
		
		if (geoWeightSections == null) {
		
			return;
		}
		
		for (int i = 0; i < geoWeightSections.length; ++i)
		{
			OLGeoWeightSection s = geoWeightSections[i];
			
			if(s.cnt > 1)
			{
				// A section that runs past the loaded points draws what remains from its start in
				// the background color and ends the loop; if it starts at or after the last point,
				// nothing is drawn.
				if (s.cnt + s.startIdx > points.length)
				{
					if (s.startIdx < points.length - 1)
					{
						List<LatLng> points = new ArrayList<LatLng>();
						
						for (int j = s.startIdx; j < this.points.length; ++j) {
							points.add(this.points[j]);
						}
						
						PolylineOptions pOptions = new PolylineOptions().width((float)this.lineWidth).color(this.backgroundColor).addAll(points).zIndex(1);
								
						segmentOptions.add(pOptions);
					}	
					
					break;
				}
				else
				{
					List<LatLng> points = new ArrayList<LatLng>();
					
					for (int j = s.startIdx; j < s.cnt + s.startIdx; ++j)
						points.add(this.points[j]);
					
					//尝试将分段连接起来
					if (s.cnt + s.startIdx < this.points.length)
					{
						// The midpoint to the next section's first point is added so adjacent
						// sections touch: startIdx 10 with cnt 5 takes points 10 to 14 plus the
						// midpoint of 14 and 15.
						points.add(midpoint(this.points[s.cnt + s.startIdx - 1], this.points[s.cnt + s.startIdx]));
					}
					
					PolylineOptions pOptions = new PolylineOptions()
											.width((float)this.lineWidth).color(this.segmentColors[s.weightIdx]).addAll(points).zIndex(1);
											
					this.segmentOptions.add(pOptions);
				}
			}
		}
	}
	
	//求出两点的中点
	private LatLng midpoint(LatLng p1, LatLng p2)
	{
		// A plain average of the coordinates, not a geodesic midpoint.
		LatLng gp = new LatLng((p1.latitude + p2.latitude) / 2, (p1.longitude + p2.longitude) / 2);
		return gp;
	}
	
	
	private void loadPoints(OLShapePoints shapePoints)
	{
	
		// Null or empty input leaves the previous points, bounds and options unchanged.
		if (shapePoints.points != null && shapePoints.points.length != 0)
		{
			
			LatLngBounds.Builder
				boundsBuilder = new LatLngBounds.Builder();
			double left = 0, right = 0, top = 0, bottom = 0;
			List<LatLng> pointList = new ArrayList<LatLng>();
			this.points = new LatLng[shapePoints.points.length];
			
			for (int i = 0; i < shapePoints.points.length; ++i)
			{
				// Raw values are degrees times 100000, with y as latitude and x as longitude:
				// y=3912345 gives 39.12345.
				LatLng pp = new LatLng(shapePoints.points[i].y / 100000.0, shapePoints.points[i].x / 100000.0);
				this.points[i] = pp;
				pointList.add(pp);
				
				if (i == 0) {
					top = pp.latitude;
					right = pp.longitude;
					left = pp.longitude;
					bottom = pp.latitude;
				}
				else {
					top = Math.max(top, pp.latitude);
					right = Math.max(right, pp.longitude);
					left = Math.min(left, pp.longitude);
					bottom = Math.min(bottom, pp.latitude);
				}
				
			}
			
			// The northeast and southwest corners of the min/max box are enough for the builder to
			// span every point.
			boundsBuilder.include(new LatLng(top, right));
			boundsBuilder.include(new LatLng(bottom, left));
			bounds = boundsBuilder.build();
			
			trackLineOptions = new PolylineOptions()
									.width((float)this.frameWidth).color(this.frameColor).addAll(pointList).zIndex(0);
									
			// The markers sit on the first and last points.
			startMarkerOptions = new MarkerOptions()
									.position(this.points[0]).icon(startIcon).draggable(true);
			endMarkerOptions = new MarkerOptions()
									.position(this.points[this.points.length-1]).icon(endIcon).draggable(true);
			
		}
	}
}
