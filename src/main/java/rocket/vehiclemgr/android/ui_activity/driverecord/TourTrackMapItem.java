/*
 * Monitor panel that draws a tour's GPS track on a Google map and lists the value ranges used to
 * weight its sections for the selected item. onViewReady binds the labels and buttons, requests
 * the map asynchronously and builds the track shape; onMapReady then draws the plain track and
 * fits the camera. updateValueView fetches partition params for the selected item, turns them into
 * weighted track sections, redraws them once the map exists, fills up to six range labels and
 * refits the camera. The button listeners share the map and trackShape fields with this panel.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.syrozo.obd_logic_frame.OLGeoWeightSection;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLMonitorItemPartitionParam;
import com.syrozo.obd_logic_frame.mgr_dr.OLMgrDR;
import com.syrozo.obd_logic_frame.mgr_dr.OLTourSample;

import fji.feop.fdsnvs.R;
import rocket.vehiclemgr.android.CommonUtil;

public class TourTrackMapItem extends MonitorItemPanel implements OnMapReadyCallback {

	/**
	 * Null until onMapReady runs; positionMap and updateValueView check for that, while the zoom
	 * and go-to-track listeners read it directly.
	 */
	public GoogleMap map;                							// 地图对象
	/**
	 * Toggled between visible and gone by ToggleDescClickListener.
	 */
	LinearLayout weightLayout;       				// 权重描述布局
	/**
	 * Label i shows partition param i, so at most six ranges can be shown.
	 */
	private TextView weightTexts[] = new TextView[6];		// 权重描述文本
	private ImageButton zoomInButton, zoomOutButton;			// 放大缩小控制地图
	private ImageButton goTrackButton, showHideDescButton;	// 轨迹地图跳转到轨迹按钮、显示或隐藏描述按钮
	/**
	 * Built in onViewReady from the tour's track points; its bounds drive every camera fit, and
	 * null bounds are treated as no track to show.
	 */
	TourTrackOverlay2 trackShape=null;							// 轨迹形状信息
	
	public TourTrackMapItem(OLTourSample st, int itemDisp) {
		super(st, itemDisp);
	}

	@Override
	public void onViewReady(View v, Activity act) {
		/* 绑定UI元素 */
		weightLayout = (LinearLayout)v.findViewById(R.id.ll_weight);
		// Labels are bound in id order 0 to 5 so the array index matches the order of the
		// partition params.
		weightTexts[0] = (TextView)v.findViewById(R.id.tv_weight0);
		weightTexts[1] = (TextView)v.findViewById(R.id.tv_weight1);
		weightTexts[2] = (TextView)v.findViewById(R.id.tv_weight2);
		weightTexts[3] = (TextView)v.findViewById(R.id.tv_weight3);
		weightTexts[4] = (TextView)v.findViewById(R.id.tv_weight4);
		weightTexts[5] = (TextView)v.findViewById(R.id.tv_weight5);
		zoomInButton = (ImageButton)v.findViewById(R.id.btn_zoomin);
		zoomOutButton = (ImageButton)v.findViewById(R.id.btn_zoomout);
		goTrackButton = (ImageButton)v.findViewById(R.id.btn_go_track);
		showHideDescButton = (ImageButton)v.findViewById(R.id.btn_show_hide_desc);

		// 查找地图 并 获取地图对象
		SupportMapFragment mapFM = (SupportMapFragment)((FragmentActivity)act).
				getSupportFragmentManager().findFragmentById(R.id.googlemap);
		// Registers this panel for the map callback; until onMapReady runs, map stays null, so
		// positionMap returns early and updateValueView skips redrawing. trackShape is built right
		// after this, before super.onViewReady, so it exists by the time either path uses it.
		mapFM.getMapAsync(this);
		
		// 获取轨迹绘制信息
		trackShape = new TourTrackOverlay2(act, OLMgrCtrl.GetCtrl().mMgrDR.GetTrackShapePointsInRelTour());
		
		// 调用父类显示组件实现
		super.onViewReady(v, act);
		
		// 按钮事件
		zoomInButton.setOnClickListener(new ZoomInClickListener(this));
		// Listeners are attached after super.onViewReady and each keeps a reference to this panel
		// rather than its fields, so they see the map once it arrives.
		zoomOutButton.setOnClickListener(new ZoomOutClickListener(this));
		goTrackButton.setOnClickListener(new GoTrackClickListener(this));
		showHideDescButton.setOnClickListener(new ToggleDescClickListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onMapReady(GoogleMap map) {
		// Stored for positionMap, updateValueView and the button listeners, which all reach the
		// map through this field.
		this.map = map;
		this.map.setMapType(1);
		this.map.setTrafficEnabled(false);
		
		// Draws the track with no weight sections; weighted sections are drawn only by
		// updateValueView when it runs with the map present.
		trackShape.drawTrack(null, this.map);
		
		positionMap();
	}

	public void positionMap() 
	{
		// Skips the move when the map is not ready yet or the track has no bounds; onMapReady
		// calls this again once the map exists.
		if(map == null || trackShape.getBounds() == null ) 
			return ;
		// Fits the whole track in view with a 10 pixel margin.
		CameraUpdate mapZoom = CameraUpdateFactory.newLatLngBounds(trackShape.getBounds(), 10);
		
		map.moveCamera(mapZoom);
	}

	@Override
	protected void updateValueView()
	{
		OLMgrDR mgr = OLMgrCtrl.GetCtrl().mMgrDR;
		// 获取权重 
		OLMonitorItemPartitionParam ps[] =
			mgr.GetEstimatePartionParamsInRelTourByItemId(selectedItemId, 4);
		// Both lookups go through the shared OLMgrDR for the current selectedItemId, and the
		// sections are derived from ps, so the drawn sections and the labels below come from the
		// same params.
		OLGeoWeightSection trackSections[] =
				mgr.GetTrackWeightSectionsByItemId(selectedItemId, ps);
		
		// Before onMapReady only the labels are updated; the map keeps whatever onMapReady drew.
		if(map != null ) {
			trackShape.drawTrack(trackSections, map);
		}
		
		// 无权重
		if(trackSections == null || trackSections.length == 0) {
			// No sections at all: only the first label stays visible, showing the no-track text.
			weightTexts[0].setVisibility(View.VISIBLE);
			weightTexts[1].setVisibility(View.GONE);
			weightTexts[2].setVisibility(View.GONE);
			weightTexts[3].setVisibility(View.GONE);
			weightTexts[4].setVisibility(View.GONE);
			weightTexts[5].setVisibility(View.GONE);
			weightTexts[0].setText(R.string.VMDRTourNoTrack);
		}
		else {
			// 检查权重数量,最大6个
			switch(ps.length) {
			// Sections exist but there are no params: the same single no-track label.
			case 0:
				weightTexts[0].setVisibility(View.VISIBLE);
				weightTexts[1].setVisibility(View.GONE);
				weightTexts[2].setVisibility(View.GONE);
				weightTexts[3].setVisibility(View.GONE);
				weightTexts[4].setVisibility(View.GONE);
				weightTexts[5].setVisibility(View.GONE);
				weightTexts[0].setText(R.string.VMDRTourNoTrack);
				break;
			// One param: a single label built from its minValue.
			case 1: {
				weightTexts[0].setVisibility(View.VISIBLE);
				weightTexts[1].setVisibility(View.GONE);
				weightTexts[2].setVisibility(View.GONE);
				weightTexts[3].setVisibility(View.GONE);
				weightTexts[4].setVisibility(View.GONE);
				weightTexts[5].setVisibility(View.GONE);
				OLMonitorItemPartitionParam pr = ps[0];
				// valueMVK picks the format: 0 prints the integer, 1 uses findValueString, 3 uses
				// formatValue on the double; any other kind leaves the label text as it was.
				switch(selectedItem.valueMVK) {
				case 0:
					// Example without unit: minValue 40 gives the ComSmaller string, a space and
					// 40; with unit km it is just 40km.
					if(selectedItem.unit == null || selectedItem.unit.length() <= 0)
						// 小于[最小数]
						weightTexts[0].setText(
								String.format("%s %d", 
								CommonUtil.getString(activity, R.string.ComSmaller),				
								pr.minValue.nValue
								));
					else
						// [数值][单位]
						weightTexts[0].setText(
								String.format("%d%s", 
								pr.minValue.nValue, selectedItem.unit
								));
					break;
				case 1:
					// 数值
					weightTexts[0].setText(findValueString(pr.minValue.nValue));
					break;
				// Example: dValue 2.5 with unit V gives 2.5V, since formatValue drops trailing
				// zero decimals.
				case 3:
					if(selectedItem.unit == null || selectedItem.unit.length() <= 0)
						// 数值
						weightTexts[0].setText(
								String.format("%s", 
								formatValue(pr.minValue.dValue)
								));
					else
						// [数值][单位]
						weightTexts[0].setText(
								String.format("%s%s", 
								formatValue(pr.minValue.dValue), selectedItem.unit
								));
					break;
				}
				break;
			}
			// Two params: label 0 is below pr0's maxValue and label 1 is at or above pr1's
			// minValue, e.g. max 30 and min 30 give the ComSmaller string with 30 and the
			// ComLarger string with 30.
			case 2:
				weightTexts[0].setVisibility(View.VISIBLE);
				weightTexts[1].setVisibility(View.VISIBLE);
				weightTexts[2].setVisibility(View.GONE);
				weightTexts[3].setVisibility(View.GONE);
				weightTexts[4].setVisibility(View.GONE);
				weightTexts[5].setVisibility(View.GONE);
				OLMonitorItemPartitionParam pr0 = ps[0];
				OLMonitorItemPartitionParam pr1 = ps[1];
				switch(selectedItem.valueMVK) {
				case 0:
					if(selectedItem.unit == null || selectedItem.unit.length() <= 0) {
						// 小于[最大数]
						weightTexts[0].setText(
								String.format("%s %d", 
								CommonUtil.getString(activity, R.string.ComSmaller),
								pr0.maxValue.nValue
								));
						// 大于等于[最小数]
						weightTexts[1].setText(
								String.format("%s %d", 
								CommonUtil.getString(activity, R.string.ComLarger),
								pr1.minValue.nValue
								));
					}
					else {
						// 小于[最大数]
						weightTexts[0].setText(
								String.format("%s %d%s", 
								CommonUtil.getString(activity, R.string.ComSmaller),
								pr0.maxValue.nValue, selectedItem.unit
								));
						// 大于等于[最小数]
						weightTexts[1].setText(
								String.format("%s %d%s", 
								CommonUtil.getString(activity, R.string.ComLarger),
								pr1.minValue.nValue, selectedItem.unit
								));
					}
					break;
				// Kind 1 shows each param's minValue through findValueString, with no smaller or
				// larger prefix.
				case 1:
					// 数值
					weightTexts[0].setText(findValueString(pr0.minValue.nValue));
					// 数值
					weightTexts[1].setText(findValueString(pr1.minValue.nValue));
					break;
				case 3:
					// Example: pr0 max 1.25 and pr1 min 1.25 with no unit give ComSmaller 1.25 and
					// ComLarger 1.25.
					if(selectedItem.unit == null || selectedItem.unit.length() <= 0) {
						// 小于[最大数]
						weightTexts[0].setText(
								String.format("%s %s", 
								CommonUtil.getString(activity, R.string.ComSmaller),
								formatValue(pr0.maxValue.dValue)
								));
						// 大于等于[最小数]
						weightTexts[1].setText(
								String.format("%s %s", 
								CommonUtil.getString(activity, R.string.ComLarger),
								formatValue(pr1.minValue.dValue)
								));
					}
					else {
						// 小于[最大数]
						weightTexts[0].setText(
								String.format("%s %s%s", 
								CommonUtil.getString(activity, R.string.ComSmaller),
								formatValue(pr0.maxValue.dValue), selectedItem.unit
								));
						// 大于等于[最小数]
						weightTexts[1].setText(
								String.format("%s %s%s", 
								CommonUtil.getString(activity, R.string.ComLarger),
								formatValue(pr1.minValue.dValue), selectedItem.unit
								));
					}
					break;
				}
				break;
			// Three or more params: the first three labels are shown and labels 3 to 5 follow the
			// count.
			default:
				weightTexts[0].setVisibility(View.VISIBLE);
				weightTexts[1].setVisibility(View.VISIBLE);
				weightTexts[2].setVisibility(View.VISIBLE);
				// With 4, 5 or 6 params exactly that many labels are shown, matching the loops
				// below that write label i for each param i.
				if(ps.length == 4) {
					weightTexts[3].setVisibility(View.VISIBLE);
					weightTexts[4].setVisibility(View.GONE);
					weightTexts[5].setVisibility(View.GONE);
				}
				else if(ps.length == 5) {
					weightTexts[3].setVisibility(View.VISIBLE);
					weightTexts[4].setVisibility(View.VISIBLE);
					weightTexts[5].setVisibility(View.GONE);
				}
				else if(ps.length == 6) {
					weightTexts[3].setVisibility(View.VISIBLE);
					weightTexts[4].setVisibility(View.VISIBLE);
					weightTexts[5].setVisibility(View.VISIBLE);
				}
				else {
					// Three params reach this branch, so labels 3 to 5 are hidden.
					weightTexts[3].setVisibility(View.GONE);
					weightTexts[4].setVisibility(View.GONE);
					weightTexts[5].setVisibility(View.GONE);
				}
				switch(selectedItem.valueMVK)
				{
				case 0:
					// 判断是否有单位
					if(selectedItem.unit == null || selectedItem.unit.length() <= 0) {
						// The first label is an upper bound, the last a lower bound, middle ones a
						// min ~ max range; e.g. ranges with max 30, then 30 to 60, then min 60
						// give ComSmaller 30, 30 ~ 60, ComLarger 60.
						for(int i = 0; i < ps.length; ++i) {
							TextView v = weightTexts[i];
							OLMonitorItemPartitionParam pr = ps[i];
							
							if(i == 0) {
								// 小于[最大数]
								v.setText(String.format("%s %d", 
										CommonUtil.getString(activity, R.string.ComSmaller), pr.maxValue.nValue));
							}
							else if(i == ps.length - 1) {
								// 大于等于[最小数]
								v.setText(String.format("%s %d", 
										CommonUtil.getString(activity, R.string.ComLarger), pr.minValue.nValue));
							}
							else {
								v.setText(String.format("%d ~ %d", pr.minValue.nValue, pr.maxValue.nValue));
							}
						}
					}
					else {
						// Same layout with the unit after every number, e.g. 30km ~ 60km for a
						// middle range.
						for(int i = 0; i < ps.length; ++i) {
							TextView v = weightTexts[i];
							OLMonitorItemPartitionParam pr = ps[i];
							
							if(i == 0) {
								// 小于[最大数]
								v.setText(String.format("%s %d%s", 
										CommonUtil.getString(activity, R.string.ComSmaller), pr.maxValue.nValue, selectedItem.unit));
							}
							else if(i == ps.length - 1) {
								// 大于等于[最小数]
								v.setText(String.format("%s %d%s", 
										CommonUtil.getString(activity, R.string.ComLarger), pr.minValue.nValue, selectedItem.unit));
							}
							else {
								// [最小数]%s ~ [最大数]%s 
								v.setText(String.format("%d%s ~ %d%s", 
										pr.minValue.nValue, selectedItem.unit, pr.maxValue.nValue, selectedItem.unit));
							}
						}
					}
					break;
				case 1:
					// Kind 1 labels use only each param's minValue, through findValueString.
					for(int i = 0; i < ps.length; ++i) {
						OLMonitorItemPartitionParam pr = ps[i];
						String txt = findValueString(pr.minValue.nValue);
						
						weightTexts[i].setText(txt);
					}
					break;
				case 3:
					// 判断是否有单位
					if(selectedItem.unit == null || selectedItem.unit.length() <= 0) {
						// Double ranges go through formatValue, so a middle param from 0.5 to 1.25
						// shows 0.5 ~ 1.25.
						for(int i = 0; i < ps.length; ++i) {
							TextView v = weightTexts[i];
							OLMonitorItemPartitionParam pr = ps[i];
							
							if(i == 0) {
								// 小于[最大数]
								v.setText(String.format("%s %s", 
										CommonUtil.getString(activity, R.string.ComSmaller), formatValue(pr.maxValue.dValue)));
							}
							else if(i == ps.length - 1) {
								// 大于等于[最小数]
								v.setText(String.format("%s %s", 
										CommonUtil.getString(activity, R.string.ComLarger), formatValue(pr.minValue.dValue)));
							}
							else {
								v.setText(String.format("%s ~ %s", formatValue(pr.minValue.dValue), formatValue(pr.maxValue.dValue)));
							}
						}
					}
					else {
						// With a unit it is appended to both ends, e.g. 0.5V ~ 1.25V.
						for(int i = 0; i < ps.length; ++i) {
							TextView v = weightTexts[i];
							OLMonitorItemPartitionParam pr = ps[i];
							
							if(i == 0) {
								// 小于[最大数]
								v.setText(String.format("%s %s%s", 
										CommonUtil.getString(activity, R.string.ComSmaller), formatValue(pr.maxValue.dValue), selectedItem.unit));
							}
							else if(i == ps.length - 1) {
								// 大于等于[最小数]
								v.setText(String.format("%s %s%s", 
										CommonUtil.getString(activity, R.string.ComLarger), formatValue(pr.minValue.dValue), selectedItem.unit));
							}
							else {
								// [最小数]%s ~ [最大数]%s 
								v.setText(String.format("%s%s ~ %s%s", 
										formatValue(pr.minValue.dValue), selectedItem.unit, formatValue(pr.maxValue.dValue), selectedItem.unit));
							}
						}
					}
					break;
				}
				break;
			}
		}
		
		// 地图重新回到该项数值上
		positionMap();
	}

	// 格式化数值
	private String formatValue(double d) {
		// Fractional part in thousandths, truncated toward zero; digits beyond the third decimal
		// are dropped, so 7.0004 gives 0.
		int nT = (int)((d - (int)d) * 1000);
		// Split into tenths, hundredths and thousandths digits; for 3.25 the 250 gives 2, 5 and 0.
		int nHun = nT / 100;
		int nTen = (nT % 100) / 10;
		int nOne = nT % 10;
		
		// Uses the fewest decimals that keep the last nonzero digit: 3.25 prints as 3.25, 12.5 as
		// 12.5, 7.0 as 7 and 1.125 as 1.125. A negative value gives negative digits, which still
		// count as nonzero, so -1.5 prints as -1.5.
		return 
				nOne != 0 ? 
				String.format("%.3f", d) : 
				(nTen != 0 ? 
						String.format("%.2f", d) : 
						(nHun != 0 ? 
								String.format("%.1f", d) : 
								String.format("%d", (int)d) ));
	}

}
