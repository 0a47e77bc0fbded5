/*
 * Draws a tour's route on a Baidu map. The constructor resolves colors and widths, then converts
 * the shape points into map coordinates, bounds and start and end marker options. drawSections
 * then places the markers and the track polylines. Each line is drawn as a wider frame-colored
 * line at zIndex 0 under a narrower colored line at zIndex 1. Line overlays are recorded so the
 * next call removes them first, while the markers stay on the map until the point count stops
 * matching the sections.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.syrozo.obd_logic_frame.OLGeoWeightSection;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLShapePoints;

import fji.feop.fdsnvs.R;

import java.util.ArrayList;
import java.util.List;

import rocket.vehiclemgr.android.CommonUtil;

public class TourTrackOverlay {
	/**
	 * A section's weightIdx indexes the resolved weightColors, so it must lie in 0 to 5.
	 */
	private static final int[] trackWeightColors = {
		R.color.tour_track_weight0,
		R.color.tour_track_weight1,
		R.color.tour_track_weight2,
		R.color.tour_track_weight3,
		R.color.tour_track_weight4,
		R.color.tour_track_weight5,
	};
	
	BitmapDescriptor startIcon = BitmapDescriptorFactory.fromResource(R.drawable.poi_go_qidian);
	BitmapDescriptor endIcon = BitmapDescriptorFactory.fromResource(R.drawable.poi_go_zhongdian);
	private OverlayOptions startMarkerOptions;
	private OverlayOptions endMarkerOptions;
	private OLShapePoints shapePoints;
	private int[] weightColors = null;
	private int innerColor;
	private int frameColor = 0;
	private LatLngBounds bounds = null;
	/**
	 * Converted track points, one per shape point in the same order; section startIdx and cnt
	 * index into this array.
	 */
	private LatLng[] latLngs = null;
	
	private int innerWidth = 0;
	private int outerWidth = 0;
	/**
	 * Polyline options built by buildSectionOverlays, two per drawn section, before they are added
	 * to the map.
	 */
	private ArrayList<OverlayOptions> sectionOptions = new ArrayList<OverlayOptions>(); 
	
	private Overlay startOverlay = null;
	private Overlay endOverlay = null;
	private ArrayList<Overlay> sectionOverlays = new ArrayList<Overlay>();
	
	public TourTrackOverlay(Context context, OLShapePoints points) {
		weightColors = new int[trackWeightColors.length];
		for (int i = 0; i < trackWeightColors.length; i++) {
			weightColors[i] = context.getResources().getColor(trackWeightColors[i]);
		}
		
		innerColor = context.getResources().getColor(R.color.blackgray);
		frameColor = context.getResources().getColor(R.color.tour_track_frame);
		// A 5 dp inner line inside a 7 dp frame leaves a 1 dp frame-colored edge on each side.
		innerWidth = CommonUtil.dpToPx(context, 5.0f);
		outerWidth = CommonUtil.dpToPx(context, 7.0f);
		// Null or empty points make setShapePoints return early, leaving latLngs, bounds and both
		// marker options null.
		setShapePoints(points);
	}
	
	public LatLngBounds getBounds() {
		// Returns null rather than unset bounds when no points have been converted.
		if (latLngs == null || latLngs.length == 0) {
			return null;
		}
		return bounds;
	}
	
	/**
	 * Sorts the sections in place by startIdx, which changes the caller's array. The last entry
	 * is then taken as the section that ends the track.
	 */
	public void drawSections(OLGeoWeightSection[] sections, BaiduMap mapView) {
		if (sections != null) {
			for (int i = 0; i < sections.length; i++) {
				for (int j = i + 1; j < sections.length; j++) {
					if (sections[i].startIdx > sections[j].startIdx) {
						OLGeoWeightSection tmp = sections[i];
						sections[i] = sections[j];
						sections[j] = tmp;
					}
				}
			}
		}
		

		int k = 0;

		// Old line overlays are removed in every case, so each call redraws the lines from
		// scratch; markers are kept separately.
		for (k = 0; k < sectionOverlays.size(); k++) {
			sectionOverlays.get(k).remove();
		}

		sectionOverlays.clear();

		if (sections == null || sections.length == 0) {
			// no section
			if (latLngs != null && latLngs.length != 0) {
				if (startOverlay == null) {
					startOverlay = mapView.addOverlay(this.startMarkerOptions);
				}

				if (endOverlay == null) {
					endOverlay = mapView.addOverlay(this.endMarkerOptions);
				}

				// A line needs at least three points on this path; with one or two points only the
				// markers appear.
				if (latLngs.length > 2) {
					List<LatLng> points = new ArrayList<LatLng>();
					for (int i = 0; i < latLngs.length; i++) {
						points.add(latLngs[i]);
					}
					OverlayOptions polylineHigher = new PolylineOptions()
							.width(outerWidth).color(this.frameColor).points(points).zIndex(0);
					sectionOverlays.add(mapView.addOverlay(polylineHigher));

					OverlayOptions polyline = new PolylineOptions()
							.width(innerWidth).color(this.innerColor).points(points).zIndex(1);
					sectionOverlays.add(mapView.addOverlay(polyline));
				}
			}

		} else {
			// E.g. sorted sections (startIdx 0, cnt 4) and (4, 6) give lastIdx 10, which must
			// equal the converted point count; otherwise the markers are dropped and the track is
			// reloaded from GetTrackShapePointsInRelTour.
			int lastIdx = sections[sections.length - 1].startIdx
					+ sections[sections.length - 1].cnt;
			
			if (latLngs == null || latLngs.length != lastIdx) {
				if (startOverlay != null) {
					startOverlay.remove();
					startOverlay = null;
				}
				
				if (endOverlay != null) {
					endOverlay.remove();
					endOverlay = null;
				}
				
				// A null or empty reload leaves the previous points in place, since setShapePoints
				// ignores such input.
				this.setShapePoints(OLMgrCtrl.GetCtrl().mMgrDR.GetTrackShapePointsInRelTour());
			}
			
			if (latLngs == null || latLngs.length == 0) {
				return;
			}
			
			
			if (startOverlay == null) {
				startOverlay = mapView.addOverlay(this.startMarkerOptions);
			}
			
			if (endOverlay == null) {
				endOverlay = mapView.addOverlay(this.endMarkerOptions);
			}
			
			try
			{
				// Options are built from the sorted sections, then each is added and its overlay
				// recorded for removal on the next call.
				buildSectionOverlays(sections);
				for (int idx = 0; idx < sectionOptions.size(); idx++) {
					Overlay o = mapView.addOverlay(sectionOptions.get(idx));
					sectionOverlays.add(o);
				}

			}
			catch (Exception e) {
			}
		}
	}
	
	/**
	 * Rebuilds latLngs from the stored shapePoints with the same conversion as setShapePoints;
	 * bounds and markers are not touched.
	 */
	private void buildLatLngs() {
		
		boolean firstFlag = false;
		double maxLatitude = 0;
		double minLatitude = 0;
		double maxLongtitude = 0;
		double minLongtitude = 0;
		
		if (this.shapePoints == null || this.shapePoints.points == null || this.shapePoints.points.length == 0) {
			return;
		}
		
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		List<LatLng> points = new ArrayList<LatLng>();
		this.latLngs = new LatLng[this.shapePoints.points.length];
		
		for (int i = 0; i < this.shapePoints.points.length; i++) {
			// Raw values are scaled by 1/100000 before the offset helpers, y as latitude and x as
			// longitude: a y of 3990000 becomes 39.9.
			LatLng p = new LatLng(CommonUtil.offsetLatitude(shapePoints.points[i].y / 100000.0, shapePoints.points[i].x / 100000.0),
					CommonUtil.offsetLongitude(shapePoints.points[i].y / 100000.0, shapePoints.points[i].x / 100000.0));
			
			this.latLngs[i] = p;
			
			points.add(p);
			if (!firstFlag) {
				firstFlag = true;
				maxLatitude = p.latitude;
				maxLongtitude = p.longitude;
				minLatitude = p.latitude;
				minLongtitude = p.longitude;
			}
			else {
				maxLatitude = Math.max(maxLatitude, p.latitude);
				maxLongtitude = Math.max(maxLongtitude, p.longitude);
				minLatitude = Math.min(minLatitude, p.latitude);
				minLongtitude = Math.min(minLongtitude, p.longitude);
			}
		}
		
	}
	
	/**
	 * Turns each sorted section into a framed polyline pair; sections with fewer than two points
	 * are skipped, and a section running past the last point ends the whole build.
	 */
	private void buildSectionOverlays(OLGeoWeightSection[] sections) {
		sectionOptions.clear();
		
		if (sections == null) {
			return;
		}
		
		for (int idx = 0; idx < sections.length; idx++) {
			OLGeoWeightSection section = sections[idx];
			if (section.cnt <= 1) {
				continue;
			}
			List<LatLng> points = new ArrayList<LatLng>();
			
			if (latLngs.length < section.cnt + section.startIdx) {
				this.buildLatLngs();
			}
			
			if (section.cnt + section.startIdx > latLngs.length) {
				// E.g. with 10 points, a section at startIdx 7 with cnt 5 draws points 7 to 9,
				// while one at startIdx 9 draws nothing.
				if (section.startIdx + 1 >= latLngs.length) {
					//只剩下一个点，无法画线，判断完了应该退出了
					return;
				}
				
				//画到最后一个点
				for (int i = section.startIdx; i < latLngs.length; i++) {
					points.add(latLngs[i]);
				}
				
				// The clipped tail uses innerColor rather than its weight color, and no later
				// section is drawn.
				OverlayOptions polylineHigher = new PolylineOptions()
						.width(outerWidth).color(this.frameColor).points(points).zIndex(0);
				this.sectionOptions.add(polylineHigher);
				
				OverlayOptions polyline = new PolylineOptions()
						.width(innerWidth).color(this.innerColor).points(points).zIndex(1);
				this.sectionOptions.add(polyline);
				return;
			}
			
			for (int i = section.startIdx; i < section.cnt + section.startIdx; i++) {
				LatLng p = latLngs[i];
				points.add(p);
			}
			
			// E.g. with 10 points, section (0, 4) takes points 0 to 3 plus the midpoint of points
			// 3 and 4, so its line reaches halfway toward the next section's first point.
			if (section.cnt + section.startIdx < latLngs.length) {
				//画末点
				LatLng p = midpoint(latLngs[section.cnt + section.startIdx - 1], latLngs[section.cnt + section.startIdx]);
				points.add(p);
			}
				
			
			//画此段区域
			OverlayOptions polylineHigher = new PolylineOptions()
					.width(outerWidth).color(this.frameColor).points(points).zIndex(0);
			this.sectionOptions.add(polylineHigher);
			
			OverlayOptions polyline = new PolylineOptions()
					.width(innerWidth).color(this.weightColors[section.weightIdx]).points(points).zIndex(1);
			this.sectionOptions.add(polyline);
			
		}
	}
	
	/**
	 * Plain average of each coordinate, e.g. (30, 120) and (32, 122) give (31, 121).
	 */
	private LatLng midpoint(LatLng p1, LatLng p2) {
		return new LatLng((p1.latitude + p2.latitude) / 2.0, (p1.longitude + p2.longitude) / 2.0);
	}
	
	/**
	 * Ignores null or empty input and keeps earlier state; otherwise replaces the points,
	 * converted coordinates, bounds and both marker options together.
	 */
	private void setShapePoints(OLShapePoints shapePoints) {
		if (shapePoints == null || shapePoints.points == null || shapePoints.points.length == 0) {
			return;
		}
		
		this.shapePoints = shapePoints;
		boolean firstFlag = false;
		double maxLatitude = 0;
		double minLatitude = 0;
		double maxLongtitude = 0;
		double minLongtitude = 0;
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		List<LatLng> points = new ArrayList<LatLng>();
		this.latLngs = new LatLng[shapePoints.points.length];
		
		for (int i = 0; i < shapePoints.points.length; i++) {
			LatLng p = new LatLng(CommonUtil.offsetLatitude(shapePoints.points[i].y / 100000.0, shapePoints.points[i].x / 100000.0),
					CommonUtil.offsetLongitude(shapePoints.points[i].y / 100000.0, shapePoints.points[i].x / 100000.0));
			
			this.latLngs[i] = p;
			
			points.add(p);
			if (!firstFlag) {
				firstFlag = true;
				maxLatitude = p.latitude;
				maxLongtitude = p.longitude;
				minLatitude = p.latitude;
				minLongtitude = p.longitude;
			}
			else {
				maxLatitude = Math.max(maxLatitude, p.latitude);
				maxLongtitude = Math.max(maxLongtitude, p.longitude);
				minLatitude = Math.min(minLatitude, p.latitude);
				minLongtitude = Math.min(minLongtitude, p.longitude);
			}
		}
		
		// The northeast corner comes from the maxima and the southwest from the minima, so the
		// bounds enclose every converted point.
		LatLng ne = new LatLng(maxLatitude, maxLongtitude);
		LatLng sw = new LatLng(minLatitude, minLongtitude);
		
		builder.include(ne);
		builder.include(sw);
		bounds = builder.build();
		
		// The end marker sits one z level above the start, so it draws on top when both share a
		// spot, as on a round trip.
		this.startMarkerOptions = new MarkerOptions().position(latLngs[0])
				.icon(this.startIcon).zIndex(9).draggable(true);
		this.endMarkerOptions = new MarkerOptions().position(latLngs[latLngs.length - 1])
				.icon(this.endIcon).zIndex(10).draggable(true);
	}
}
