/*
 * Shows one recorded tour's track on a Baidu map, coloured by value ranges of the selected monitor
 * item, with a legend of up to six range labels and a remembered viewpoint. onViewReady binds the
 * views, builds the track overlay before handing off to the base panel, and wires four button
 * listeners that read this page's package-private fields. When the map finishes loading,
 * positionMap restores the static status saved at the last pause or else fits the track.
 * updateValueView fetches ranges and weighted sections from the drive-record manager, redraws the
 * overlay, relabels the legend and animates the camera onto the track.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.syrozo.obd_logic_frame.OLGeoWeightSection;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLMonitorItemPartitionParam;
import com.syrozo.obd_logic_frame.mgr_dr.OLMgrDR;
import com.syrozo.obd_logic_frame.mgr_dr.OLTourSample;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

public class TrackMapPage extends MonitorItemPanel implements BaiduMap.OnMapLoadedCallback {
	/**
	 * Package-private so the locate listener can animate it; its native side is released in
	 * onDestroy.
	 */
	MapView mapView;
	/**
	 * Same map as mapView.getMap(); the zoom listeners read and animate it directly.
	 */
	public BaiduMap map;
	private ImageButton zoomInButton;
	private ImageButton zoomOutButton;
	private ImageButton goTrackButton;
	private ImageButton descToggleButton;
	/**
	 * Legend container; DescToggleListener flips it between visible and invisible.
	 */
	LinearLayout weightLayout;
	/**
	 * One label per legend row, indexed like the range array; updateValueView hides the rows past
	 * the range count with GONE.
	 */
	private TextView[] weightTexts = new TextView[6];
	/**
	 * Swatches paired by index with weightTexts; this class only changes their visibility, always
	 * in step with the label of the same index.
	 */
	private TextView[] weightColorTexts = new TextView[6];
	/**
	 * Null until onViewReady, so positionMap, updateValueView and the listeners depend on
	 * onViewReady having run first.
	 */
	TourTrackOverlay trackOverlay = null;
	/**
	 * Written on every pause and read in positionMap; while it is non-null, reopening the map keeps
	 * the last viewpoint instead of fitting the track.
	 */
	public static MapStatus savedMapStatus = null;

	/**
	 * Only hands the tour and initial item id to the base panel; views and the map are bound
	 * later, in onViewReady.
	 */
	public TrackMapPage(OLTourSample tour, int curItemId) {
		super(tour, curItemId);
	}

	@Override
	public void onViewReady(View mainView, Activity activity) {
		mapView = (MapView) mainView.findViewById(R.id.bmapsView);
		weightLayout = (LinearLayout) mainView.findViewById(R.id.ll_weight);
		this.weightTexts[0] = (TextView) mainView.findViewById(R.id.tv_weight0);
		this.weightTexts[1] = (TextView) mainView.findViewById(R.id.tv_weight1);
		this.weightTexts[2] = (TextView) mainView.findViewById(R.id.tv_weight2);
		this.weightTexts[3] = (TextView) mainView.findViewById(R.id.tv_weight3);
		this.weightTexts[4] = (TextView) mainView.findViewById(R.id.tv_weight4);
		this.weightTexts[5] = (TextView) mainView.findViewById(R.id.tv_weight5);
		this.weightColorTexts[0] = (TextView) mainView.findViewById(R.id.tv_weight_color0);
		this.weightColorTexts[1] = (TextView) mainView.findViewById(R.id.tv_weight_color1);
		this.weightColorTexts[2] = (TextView) mainView.findViewById(R.id.tv_weight_color2);
		this.weightColorTexts[3] = (TextView) mainView.findViewById(R.id.tv_weight_color3);
		this.weightColorTexts[4] = (TextView) mainView.findViewById(R.id.tv_weight_color4);
		this.weightColorTexts[5] = (TextView) mainView.findViewById(R.id.tv_weight_color5);
		zoomInButton = (ImageButton) mainView.findViewById(R.id.btn_zoomin);
		zoomOutButton = (ImageButton) mainView.findViewById(R.id.btn_zoomout);
		goTrackButton = (ImageButton) mainView.findViewById(R.id.btn_go_track);
		descToggleButton = (ImageButton) mainView.findViewById(R.id.btn_show_hide_desc);
		// The built-in scale and zoom controls are hidden; the page's own buttons zoom through
		// ZoomInListener and ZoomOutListener, which step one level while the zoom is below 19 or
		// above 3.
		mapView.showScaleControl(false);
		mapView.showZoomControls(false);
		map = mapView.getMap();
		map.setTrafficEnabled(false);
		map.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		// Camera placement waits for the load callback, which calls positionMap.
		map.setOnMapLoadedCallback(this);

		// The overlay must exist before super.onViewReady, because the base class may call
		// updateValueView, which draws into trackOverlay.
		trackOverlay = new TourTrackOverlay(activity, OLMgrCtrl.GetCtrl().mMgrDR.GetTrackShapePointsInRelTour());
		// Draws the track with no weight sections; updateValueView later redraws the same overlay
		// with sections for the selected item.
		trackOverlay.drawSections(null, map);

		super.onViewReady(mainView, activity);

		// Listeners are attached last, after the base panel's setup; each keeps a reference to
		// this page.
		zoomInButton.setOnClickListener(new ZoomInListener(this));
		zoomOutButton.setOnClickListener(new ZoomOutListener(this));
		goTrackButton.setOnClickListener(new LocateTrackListener(this));
		descToggleButton.setOnClickListener(new DescToggleListener(this));
	}

	@Override
	public void onResume() {
		// Both resume and pause forward to the map view before the base panel.
		mapView.onResume();
		super.onResume();
	}

	@Override
	public void onPause() {
		mapView.onPause();
		super.onPause();
		// Each pause overwrites the value, so the most recently paused page decides where the next
		// one opens.
		savedMapStatus = mapView.getMap().getMapStatus();
	}

	/**
	 * The map view is destroyed here to release its native resources; the saved status stays
	 * static.
	 */
	@Override
	public void onDestroy() {
		mapView.onDestroy();
	}

	@Override
	public void onMapLoaded() {
		positionMap();
	}

	/**
	 * setMapStatus jumps without animation; when nothing is saved and the overlay has no bounds,
	 * the map keeps whatever view it had.
	 */
	public void positionMap() {
		if (savedMapStatus != null) {
			MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(savedMapStatus);
			mapView.getMap().setMapStatus(msu);
		} else {
			if (null != trackOverlay.getBounds()) {
				MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngBounds(trackOverlay.getBounds());
				mapView.getMap().setMapStatus(msu);
			}
		}
	}

	@Override
	protected void updateValueView() {
		// Requests 4 partitions of the selected item's estimated range, then the track sections
		// weighted by them; the legend below follows the length of the returned array, not the
		// requested count.
		OLMgrDR dr = OLMgrCtrl.GetCtrl().mMgrDR;
		OLMonitorItemPartitionParam[] rangeParams = dr.GetEstimatePartionParamsInRelTourByItemId(selectedItemId, 4);
		OLGeoWeightSection[] sections = dr.GetTrackWeightSectionsByItemId(selectedItemId, rangeParams);
		// The overlay is redrawn before the legend is built, so a null or empty section array
		// still reaches drawSections.
		trackOverlay.drawSections(sections, map);

		// With no sections only row 0 stays, showing the no-track string, whatever ranges came
		// back.
		if (sections == null || sections.length == 0) {
			weightTexts[0].setVisibility(View.VISIBLE);
			weightTexts[1].setVisibility(View.GONE);
			weightTexts[2].setVisibility(View.GONE);
			weightTexts[3].setVisibility(View.GONE);
			weightTexts[4].setVisibility(View.GONE);
			weightTexts[5].setVisibility(View.GONE);
			weightTexts[0].setText(R.string.VMDRTourNoTrack);
			weightColorTexts[0].setVisibility(View.VISIBLE);
			weightColorTexts[1].setVisibility(View.GONE);
			weightColorTexts[2].setVisibility(View.GONE);
			weightColorTexts[3].setVisibility(View.GONE);
			weightColorTexts[4].setVisibility(View.GONE);
			weightColorTexts[5].setVisibility(View.GONE);
		}  else {
			// Case 0 repeats the no-track legend; cases 1 and 2 build one or two rows; every
			// longer array goes to default.
			switch (rangeParams.length) {
			case 0:
				weightTexts[0].setVisibility(View.VISIBLE);
				weightTexts[1].setVisibility(View.GONE);
				weightTexts[2].setVisibility(View.GONE);
				weightTexts[3].setVisibility(View.GONE);
				weightTexts[4].setVisibility(View.GONE);
				weightTexts[5].setVisibility(View.GONE);
				weightTexts[0].setText(R.string.VMDRTourNoTrack);
				weightColorTexts[0].setVisibility(View.VISIBLE);
				weightColorTexts[1].setVisibility(View.GONE);
				weightColorTexts[2].setVisibility(View.GONE);
				weightColorTexts[3].setVisibility(View.GONE);
				weightColorTexts[4].setVisibility(View.GONE);
				weightColorTexts[5].setVisibility(View.GONE);
				break;
			case 1: {
				weightTexts[0].setVisibility(View.VISIBLE);
				weightTexts[1].setVisibility(View.GONE);
				weightTexts[2].setVisibility(View.GONE);
				weightTexts[3].setVisibility(View.GONE);
				weightTexts[4].setVisibility(View.GONE);
				weightTexts[5].setVisibility(View.GONE);
				weightColorTexts[0].setVisibility(View.VISIBLE);
				weightColorTexts[1].setVisibility(View.GONE);
				weightColorTexts[2].setVisibility(View.GONE);
				weightColorTexts[3].setVisibility(View.GONE);
				weightColorTexts[4].setVisibility(View.GONE);
				weightColorTexts[5].setVisibility(View.GONE);
				// valueMVK picks the field and format: 0 prints nValue with %d, 1 passes nValue
				// through formatDecimal, and 3 passes dValue through formatDecimal; any other kind
				// leaves the label text unchanged. With nValue 40 and unit km/h, kind 0 shows
				// 40km/h.
				OLMonitorItemPartitionParam param = rangeParams[0];
				switch (selectedItem.valueMVK) {
				case 0:
					if (selectedItem.unit != null && 0 < selectedItem.unit.length()) {
						String text = String.format("%d%s", param.minValue.nValue, selectedItem.unit);
						weightTexts[0].setText(text);
					} else {
						weightTexts[0].setText(String.format("%s %d",
								CommonUtil.getString(activity, R.string.ComSmaller), param.minValue.nValue));
					}

					break;
				case 1:
					// An int has no fraction, so formatDecimal returns it plain: 25 becomes 25.
					weightTexts[0].setText(this.formatDecimal(param.minValue.nValue));
					break;
				case 3:
					if (selectedItem.unit != null && 0 < selectedItem.unit.length()) {
						weightTexts[0].setText(String.format("%s%s", this.formatDecimal(param.minValue.dValue),
								selectedItem.unit));
					} else {
						weightTexts[0].setText(String.format("%s", this.formatDecimal(param.minValue.dValue)));
					}

					break;
				}
				break;
			}
			case 2:
				weightTexts[0].setVisibility(View.VISIBLE);
				weightTexts[1].setVisibility(View.VISIBLE);
				weightTexts[2].setVisibility(View.GONE);
				weightTexts[3].setVisibility(View.GONE);
				weightTexts[4].setVisibility(View.GONE);
				weightTexts[5].setVisibility(View.GONE);
				weightColorTexts[0].setVisibility(View.VISIBLE);
				weightColorTexts[1].setVisibility(View.VISIBLE);
				weightColorTexts[2].setVisibility(View.GONE);
				weightColorTexts[3].setVisibility(View.GONE);
				weightColorTexts[4].setVisibility(View.GONE);
				weightColorTexts[5].setVisibility(View.GONE);
				// Row 0 is open below param0's maximum and row 1 is open above param1's minimum;
				// kind 1 instead shows each minimum alone. With both values at 60 and unit km/h,
				// kind 0 gives the ComSmaller string then 60km/h, and the ComLarger string then
				// 60km/h.
				OLMonitorItemPartitionParam param0 = rangeParams[0];
				OLMonitorItemPartitionParam param1 = rangeParams[1];
				switch (selectedItem.valueMVK) {
				case 0:
					if (selectedItem.unit != null && 0 < selectedItem.unit.length()) {
						String text0 = String.format("%s %d%s", CommonUtil.getString(activity, R.string.ComSmaller),
								param0.maxValue.nValue, selectedItem.unit);
						String text1 = String.format("%s %d%s", CommonUtil.getString(activity, R.string.ComLarger),
								param1.minValue.nValue, selectedItem.unit);
						weightTexts[0].setText(text0);
						weightTexts[1].setText(text1);
					} else {
						weightTexts[0].setText(String.format("%s %d",
								CommonUtil.getString(activity, R.string.ComSmaller), param0.maxValue.nValue));
						weightTexts[1].setText(String.format("%s %d",
								CommonUtil.getString(activity, R.string.ComLarger), param1.minValue.nValue));
					}
					break;
				case 1:
					weightTexts[0].setText(this.formatDecimal(param0.minValue.nValue));
					weightTexts[1].setText(this.formatDecimal(param1.minValue.nValue));
					break;
				case 3:
					if (selectedItem.unit != null && 0 < selectedItem.unit.length()) {
						String text0 = String.format("%s %s%s",
								CommonUtil.getString(activity, R.string.ComSmaller),
								this.formatDecimal(param0.maxValue.dValue), selectedItem.unit);
						String text1 = String.format("%s %s%s",
								CommonUtil.getString(activity, R.string.ComLarger),
								this.formatDecimal(param1.minValue.dValue), selectedItem.unit);
						weightTexts[0].setText(text0);
						weightTexts[1].setText(text1);
					} else {
						weightTexts[0].setText(String.format("%s %s",
								CommonUtil.getString(activity, R.string.ComSmaller),
								this.formatDecimal(param0.maxValue.dValue)));
						weightTexts[1].setText(String.format("%s %s",
								CommonUtil.getString(activity, R.string.ComLarger),
								this.formatDecimal(param1.minValue.dValue)));
					}
					break;
				}
				break;
			default:
				// Rows 0 to 2 are always shown here, since only arrays of length three or more
				// reach this branch.
				weightTexts[0].setVisibility(View.VISIBLE);
				weightTexts[1].setVisibility(View.VISIBLE);
				weightTexts[2].setVisibility(View.VISIBLE);
				weightColorTexts[0].setVisibility(View.VISIBLE);
				weightColorTexts[1].setVisibility(View.VISIBLE);
				weightColorTexts[2].setVisibility(View.VISIBLE);
				// Rows 3 to 5 open up to the array length; a length of 3, or one above 6, keeps
				// them hidden.
				if (4 == rangeParams.length) {
					weightTexts[3].setVisibility(View.VISIBLE);
					weightTexts[4].setVisibility(View.GONE);
					weightTexts[5].setVisibility(View.GONE);
					weightColorTexts[3].setVisibility(View.VISIBLE);
					weightColorTexts[4].setVisibility(View.GONE);
					weightColorTexts[5].setVisibility(View.GONE);
				} else if (5 == rangeParams.length) {
					weightTexts[3].setVisibility(View.VISIBLE);
					weightTexts[4].setVisibility(View.VISIBLE);
					weightTexts[5].setVisibility(View.GONE);
					weightColorTexts[3].setVisibility(View.VISIBLE);
					weightColorTexts[4].setVisibility(View.VISIBLE);
					weightColorTexts[5].setVisibility(View.GONE);
				} else if (6 == rangeParams.length) {
					weightTexts[3].setVisibility(View.VISIBLE);
					weightTexts[4].setVisibility(View.VISIBLE);
					weightTexts[5].setVisibility(View.VISIBLE);
					weightColorTexts[3].setVisibility(View.VISIBLE);
					weightColorTexts[4].setVisibility(View.VISIBLE);
					weightColorTexts[5].setVisibility(View.VISIBLE);
				} else {
					weightTexts[3].setVisibility(View.GONE);
					weightTexts[4].setVisibility(View.GONE);
					weightTexts[5].setVisibility(View.GONE);
					weightColorTexts[3].setVisibility(View.GONE);
					weightColorTexts[4].setVisibility(View.GONE);
					weightColorTexts[5].setVisibility(View.GONE);
				}
				// The first row is open below its maximum, the last row is open above its minimum,
				// and middle rows show min ~ max. Four ranges 0-30, 30-60, 60-90 and 90-120 with
				// unit km/h give: ComSmaller 30km/h, 30km/h ~ 60km/h, 60km/h ~ 90km/h, ComLarger
				// 90km/h.
				switch (selectedItem.valueMVK) {
				case 0:
					if (selectedItem.unit == null || selectedItem.unit.length() <= 0) {
						for (int i = 0; i < rangeParams.length; i++) {
							TextView view = weightTexts[i];
							OLMonitorItemPartitionParam param = rangeParams[i];
							if (i == 0) {
								view.setText(String.format("%s %d",
										CommonUtil.getString(activity, R.string.ComSmaller),
										param.maxValue.nValue));
							} else if (i == rangeParams.length - 1) {
								view.setText(String.format("%s %d",
										CommonUtil.getString(activity, R.string.ComLarger),
										param.minValue.nValue));
							} else {
								view.setText(String.format("%d ~ %d", param.minValue.nValue,
										param.maxValue.nValue));
							}
						}
					} else {
						for (int i = 0; i < rangeParams.length; i++) {
							TextView view = weightTexts[i];
							OLMonitorItemPartitionParam param = rangeParams[i];
							if (i == 0) {
								view.setText(String.format("%s %d%s",
										CommonUtil.getString(activity, R.string.ComSmaller),
										param.maxValue.nValue, selectedItem.unit));
							} else if (i == rangeParams.length - 1) {
								view.setText(String.format("%s %d%s",
										CommonUtil.getString(activity, R.string.ComLarger),
										param.minValue.nValue, selectedItem.unit));
							} else {
								view.setText(String.format("%d%s ~ %d%s", param.minValue.nValue,
										selectedItem.unit, param.maxValue.nValue,
										selectedItem.unit));
							}
						}
					}
					break;
				case 1:
					// Kind 1 shows each range by its minimum only, with no unit and no smaller or
					// larger prefix.
					for (int i = 0; i < rangeParams.length; i++) {
						String value = this.formatDecimal(rangeParams[i].minValue.nValue);
						weightTexts[i].setText(value);
					}
					break;
				case 3:
					// The layout is the same open-ended and middle-range one as kind 0, but with
					// dValue formatted by formatDecimal instead of %d.
					if (selectedItem.unit == null || selectedItem.unit.length() <= 0) {
						for (int i = 0; i < rangeParams.length; i++) {
							TextView view = weightTexts[i];
							OLMonitorItemPartitionParam param = rangeParams[i];
							if (i == 0) {
								view.setText(String.format("%s %s",
										CommonUtil.getString(activity, R.string.ComSmaller),
										this.formatDecimal(param.maxValue.dValue)));
							} else if (i == rangeParams.length - 1) {
								view.setText(String.format("%s %s",
										CommonUtil.getString(activity, R.string.ComLarger),
										this.formatDecimal(param.minValue.dValue)));
							} else {
								view.setText(String.format("%s ~ %s",
										this.formatDecimal(param.minValue.dValue),
										this.formatDecimal(param.maxValue.dValue)));
							}
						}
					} else {
						for (int i = 0; i < rangeParams.length; i++) {
							TextView view = weightTexts[i];
							OLMonitorItemPartitionParam param = rangeParams[i];
							if (i == 0) {
								view.setText(String.format("%s %s%s",
										CommonUtil.getString(activity, R.string.ComSmaller),
										this.formatDecimal(param.maxValue.dValue), selectedItem.unit));
							} else if (i == rangeParams.length - 1) {
								view.setText(String.format("%s %s%s",
										CommonUtil.getString(activity, R.string.ComLarger),
										this.formatDecimal(param.minValue.dValue), selectedItem.unit));
							} else {
								view.setText(String.format("%s%s ~ %s%s",
										this.formatDecimal(param.minValue.dValue), selectedItem.unit,
										this.formatDecimal(param.maxValue.dValue), selectedItem.unit));
							}
						}
					}
				}
			}
		}

		// The camera moves to fit the track after each rebuild, even when positionMap had restored
		// a saved viewpoint.
		if (null != trackOverlay.getBounds()) {
			MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngBounds(trackOverlay.getBounds());
			mapView.getMap().animateMapStatus(msu);// 生成特效
		}
	}

	/**
	 * Keeps only as many decimals as the first three truncated fractional digits need: it cuts the
	 * fraction to an int of thousandths, splits that into digits b, c and d, and formats to the
	 * place of the last non-zero one. 2.5 gives 500, so b is 5 and c and d are 0, and %.1f prints
	 * 2.5. 3.14159 gives 141 with d 1, so %.3f prints the rounded 3.142. Negative values give
	 * negative digits, which are still non-zero, so -1.5 prints -1.5.
	 */
	private String formatDecimal(double value) {
		String result = null;

		int tmp = (int)((value - (int)value) * 1000);
		int b = tmp / 100;
		int c = tmp % 100 / 10;
		int d = tmp % 10;
		if (d != 0) {
			// String.format uses the default locale, so the decimal separator follows the device
			// settings.
			result = String.format("%.3f", value);
		} else if (c != 0) {
			result = String.format("%.2f", value);
		} else if (b != 0) {
			result = String.format("%.1f", value);
		} else {
			// A fraction below one thousandth is dropped: 7.0004 prints 7, through an int cast
			// that truncates toward zero.
			result = String.format("%d", (int)value);
		}

		return result;
	}

}
