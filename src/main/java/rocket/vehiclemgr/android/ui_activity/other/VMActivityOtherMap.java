/*
 * Shows a Baidu map inside a host activity, with the device position and the selected vehicle's
 * last known position. attach binds the views and the map, startLocation starts location updates
 * and restores any state that pause saved, and destroy releases the map. The started and resumed
 * flags keep this order: attach, then startLocation, then pause and startLocation in pairs, then
 * destroy. The vehicle marker comes from OLMgrCtrl. It is redrawn on attach, on each restore, and
 * on the logout and online callbacks. Device fixes reach the map's location layer through
 * onLocationChanged.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.app.Activity;
import android.content.res.Configuration;
import android.location.Location;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.syrozo.obd_logic_frame.IOLGobalDelegate;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_dr.OLTourSample;
import com.syrozo.obd_logic_frame.mgr_location.OLMgrLocation;
import com.syrozo.obd_logic_frame.mgr_user.OLConnectStatusContent;
import com.syrozo.obd_logic_frame.mgr_user.OLUserEncourageStatusInfo;
import com.syrozo.obd_logic_frame.mgr_user.OLVehicleInfo;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarningContent;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.OrientationTracker;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;

/**
 * A plain helper, not an Activity: every view is looked up in the layout of the Activity passed to
 * attach, and the click listeners receive this object.
 */
@SuppressWarnings("deprecation")
public class VMActivityOtherMap implements IOLGobalDelegate, OLMgrLocation.OutPosChangedListener
{
	private ImageButton zoomOutButton;

	private ImageButton locateButton;

	private ImageButton rightButton;

	private ControlTitleView titleView;

	private RelativeLayout mapLayout;

	ImageButton itsButton;

	MapView mapView;

	private ImageButton zoomInButton;

	private ImageButton traceButton;

	BaiduMap baiduMap;

	LocationClient locationClient;

	/**
	 * The mode toggleFollowMode applied last; NORMAL at start matches followMode being false.
	 */
	MyLocationConfiguration.LocationMode locationMode = MyLocationConfiguration.LocationMode.NORMAL;

	/**
	 * Built once when the object is created and reused for every marker redraw.
	 */
	BitmapDescriptor vehicleIcon = BitmapDescriptorFactory.fromResource(R.drawable.fast_icon);

	public LocationListener2 locationListener = new LocationListener2(this);

	/**
	 * True until the first fix centers the camera. Nothing sets it back, so a later startLocation
	 * after pause relies on the saved map status instead.
	 */
	boolean firstLocation = true;

	boolean followMode = false;

	Activity activity = null;

	OverlayOptions vehicleMarker;

	private float heading = 0;

	/**
	 * Set by startLocation and cleared by destroy. While it is true, attach does nothing; while it
	 * is false, pause and destroy skip their map work.
	 */
	private boolean started = false;

	/**
	 * True from the restore step of startLocation until the next pause, so saving and restoring
	 * happen in pairs.
	 */
	boolean resumed = false;

	/**
	 * Filled by pause and null until the first pause, so the first startLocation keeps the camera
	 * and the traffic setting from initViews.
	 */
	MapStatus savedMapStatus = null;

	boolean trafficEnabled = false;

	MyLocationConfiguration savedLocationConfig = null;

	/**
	 * The activity's layout must contain the ids initViews looks up. refreshVehicleMarker runs
	 * second because it needs baiduMap, which initViews sets.
	 */
	public void attach(Activity activity)
	{
		if (!started)
		{
			this.activity = activity;
			initViews();

			refreshVehicleMarker();
		}
	}

	public void startLocation()
	{
		// Each call builds a new client and registers locationListener on it.
		locationClient = new LocationClient(activity);
		locationClient.registerLocationListener(locationListener);

		// 开启Gps
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setLocationMode(LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		// A scan span of 1000 ms asks for a fix about once per second, with coordinates in the
		// bd09ll system.
		option.setScanSpan(1000);
		locationClient.setLocOption(option);
		locationClient.start();

		started = true;

		// started was set just above, so only resumed decides here. A second call without a pause
		// in between skips the restore and the marker refresh.
		if (started && !resumed)
		{
			// Any exception in the restore is swallowed, and the marker refresh, the layout and
			// the resumed flag below still run.
			try
			{
				mapView.setVisibility(View.VISIBLE);
				mapView.onResume();

				baiduMap.setMyLocationEnabled(true);
				if (!locationClient.isStarted())
				{
					locationClient.start();
				}

				// The camera, the location configuration and the traffic layer are restored
				// together only when pause has saved them. The traffic button image is set to
				// match the restored traffic state.
				if (savedMapStatus != null)
				{
					MapStatusUpdate mapUpd = MapStatusUpdateFactory.newMapStatus(savedMapStatus);
					baiduMap.setMapStatus(mapUpd);
					baiduMap.setMyLocationConfigeration(savedLocationConfig);

					if (trafficEnabled)
					{
						baiduMap.setTrafficEnabled(true);
						itsButton.setImageResource(R.drawable.selector_map_its_seled);
					}
					else
					{
						baiduMap.setTrafficEnabled(false);
						itsButton.setImageResource(R.drawable.selector_map_its);
					}
				}
			}
			catch (Exception e)
			{
			}

			refreshVehicleMarker();
			mapLayout.setVisibility(View.VISIBLE);
			resumed = true;
		}

	}

	/**
	 * Draws the current vehicle's marker only when logged in with getReadcount() at zero. In that
	 * case the title button gets one image; in every other case it gets the alternative image and
	 * the map is cleared.
	 */
	private void refreshVehicleMarker()
	{
		if (OLMgrCtrl.GetCtrl().IsLogined() && OLMgrCtrl.GetCtrl().getReadcount() == 0)
		{
			// titleView is null in landscape, where initViews binds rightButton instead.
			if (titleView != null)
				titleView.setBtnLImageBKID(R.drawable.selector_more);

			OLVehicleInfo vehicleInfo = new OLVehicleInfo();
			if (OLMgrCtrl.GetCtrl().mMgrUser.GetVehicleInfoById(OLMgrCtrl.GetCtrl().mMgrUser.GetCurSelVehicle(), vehicleInfo))
			{
				// Clearing every overlay first leaves at most one vehicle marker after each
				// refresh.
				baiduMap.clear();

				// lastPos holds degrees times 100000: a y of 3990000 rounds and divides to 39.9,
				// and an x of 11640000 gives 116.4, before the CommonUtil offsets are applied.
				double dLat = Math.round(vehicleInfo.dynaInfo.lastPos.y) / 100000.0;
				double dLong = Math.round(vehicleInfo.dynaInfo.lastPos.x) / 100000.0;

				double offsetLat = CommonUtil.offsetLatitude(dLat, dLong);
				double offsetLong = CommonUtil.offsetLongitude(dLat, dLong);

				LatLng loc = new LatLng(offsetLat, offsetLong);
				// Both offset coordinates must be above 1; otherwise the map stays cleared and no
				// marker is added.
				if (offsetLat > 1.0f && offsetLong > 1.f)
				{
					vehicleMarker = new MarkerOptions().position(loc).icon(vehicleIcon).zIndex(10).draggable(true);
					baiduMap.addOverlay(vehicleMarker);
				}
			}
		}
		else
		{
			if (titleView != null)
				titleView.setBtnLImageBKID(R.drawable.selector_more_tishi);

			baiduMap.clear();
		}
	}

	/**
	 * Hides the layout on every call, even before startLocation. The camera, traffic and location
	 * configuration are read before mapView.onPause runs.
	 */
	public void pause()
	{
		if (mapLayout != null)
		{
			mapLayout.setVisibility(View.GONE);
		}
		if (started && resumed)
		{
			try
			{
				savedMapStatus = baiduMap.getMapStatus();
				trafficEnabled = baiduMap.isTrafficEnabled();
				savedLocationConfig = baiduMap.getLocationConfigeration();

				mapView.setVisibility(View.INVISIBLE);
				mapView.onPause();

				baiduMap.setMyLocationEnabled(false);
				locationClient.stop();
				orientationSensor.stop();
			}
			catch (Exception e)
			{
			}

			// Cleared even when a step above threw, so the next startLocation runs the restore
			// again.
			resumed = false;

		}
	}

	/**
	 * pause runs first, so the map state is saved and the map paused before onDestroy. Setting
	 * mapView to null makes onLocationChanged return early afterwards.
	 */
	public void destroy()
	{
		if (started)
		{
			try
			{
				pause();
				locationClient.stop();
				locationClient.unRegisterLocationListener(locationListener);
				baiduMap.setMyLocationEnabled(false);
				mapView.onDestroy();
				mapView = null;
			}
			catch (Exception e)
			{
			}

			mapLayout.setVisibility(View.GONE);
			// With started false, attach can bind again, for example to a new activity.
			started = false;
		}
	}

	// ///////////////////////////////////////////////////////////
	// 方向传感器
	// ///////////////////////////////////////////////////////////
	OrientationTracker orientationSensor;
	double latitude;
	double longitude;
	float accuracy;
	LatLng position;
	int direction;

	/**
	 * The tracker is created here but not started; only toggleFollowMode starts it.
	 */
	private void initSensor()
	{
		orientationSensor = new OrientationTracker(activity.getApplicationContext());
		orientationSensor.setCallback(new MapOrientationListener(this));
	}

	// ///////////////////////////////////////////////////////////
	// UI初始化
	// ///////////////////////////////////////////////////////////

	private void initViews()
	{
		// The orientation is read once, at attach. For any value other than landscape or portrait,
		// neither the right button nor the title view is bound.
		if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			rightButton = (ImageButton) activity.findViewById(R.id.ib_rightBtn);
			// This is the negation of refreshVehicleMarker's condition, so the right button shows
			// the same alternative image. refreshVehicleMarker itself only updates titleView.
			if (!OLMgrCtrl.GetCtrl().IsLogined() || OLMgrCtrl.GetCtrl().getReadcount() != 0)
				rightButton.setImageResource(R.drawable.selector_more_tishi);
			rightButton.setOnClickListener(new MapMenuClickListener(this));
		}
		else if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			titleView = (ControlTitleView) activity.findViewById(R.id.ctv_navibar);
			titleView.setLBtnClickCallback(new MapMenuClickListener(this));
		}

		mapLayout = (RelativeLayout) activity.findViewById(R.id.maplayout);
		mapLayout.setVisibility(View.VISIBLE);

		locateButton = (ImageButton) activity.findViewById(R.id.CarLocation);
		mapView = (MapView) activity.findViewById(R.id.bmapsView);
		zoomInButton = (ImageButton) activity.findViewById(R.id.btn_zoomin);
		zoomOutButton = (ImageButton) activity.findViewById(R.id.btn_zoomout);
		traceButton = (ImageButton) activity.findViewById(R.id.btn_trace);
		itsButton = (ImageButton) activity.findViewById(R.id.btn_its);

		zoomInButton.setOnClickListener(new ZoomInClickListener(this));
		zoomOutButton.setOnClickListener(new MapZoomOutListener(this));
		traceButton.setOnClickListener(new FollowModeClickListener(this));
		itsButton.setOnClickListener(new TrafficToggleClickListener(this));
		locateButton.setOnClickListener(new LocateVehicleClickListener(this));

		mapView.showScaleControl(false);
		mapView.showZoomControls(false);

		baiduMap = mapView.getMap();
		// Traffic starts on; pause stores whatever state the user left, and startLocation restores
		// that state.
		baiduMap.setTrafficEnabled(true);
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		baiduMap.setOnMapClickListener(new MapClickListener(this));
		baiduMap.setMyLocationEnabled(true);

		initSensor();

	}

	/**
	 * Switches between FOLLOWING with the orientation tracker running and NORMAL with it stopped.
	 * The boolean passed to MyLocationConfiguration and the trace button image change together
	 * with the mode.
	 */
	final void toggleFollowMode()
	{
		if (!followMode)
		{
			locationMode = MyLocationConfiguration.LocationMode.FOLLOWING;
			MyLocationConfiguration locationConfig = new MyLocationConfiguration(locationMode, true, null);

			baiduMap.setMyLocationConfigeration(locationConfig);
			orientationSensor.start(true);
			followMode = true;
			traceButton.setImageResource(R.drawable.btn_standard_pressed);
		}
		else
		{
			locationMode = MyLocationConfiguration.LocationMode.NORMAL;
			orientationSensor.stop();
			MyLocationConfiguration locationConfig = new MyLocationConfiguration(locationMode, false, null);

			baiduMap.setMyLocationConfigeration(locationConfig);
			followMode = false;
			traceButton.setImageResource(R.drawable.btn_standard_normal);
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onLocationChanged(Location location)
	{
		// mapView is null after destroy, so fixes that arrive late are dropped.
		if (location == null || mapView == null)
		{
			return;
		}

		double latitude2 = location.getLatitude();
		double longitude2 = location.getLongitude();

		// The dot uses the fix's accuracy, its bearing as the direction, and CommonUtil's offset
		// coordinates.
		MyLocationData locData = new MyLocationData.Builder().accuracy(location.getAccuracy()).direction(location.getBearing())
				.latitude(CommonUtil.offsetLatitude(latitude2, longitude2)).longitude(CommonUtil.offsetLongitude(latitude2, longitude2)).build();

		baiduMap.setMyLocationData(locData);

		if (firstLocation)
		{
			MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(new LatLng(latitude2, longitude2));
			mapView.getMap().setMapStatus(msu);
			firstLocation = false;
		}

	}

	/**
	 * Only OnUserLogout and OnUserOnline change the map; the other delegate callbacks are empty.
	 */
	@Override
	public void OnEnterPause()
	{
	}

	@Override
	public void OnRemainSecondEnterPause(int nRSecond)
	{
	}

	@Override
	public void OnTourBegined()
	{
	}

	@Override
	public void OnTourFinished(OLTourSample pSample)
	{
	}

	@Override
	public void OnTourPause(OLTourSample pSample)
	{
	}

	@Override
	public void OnTourResume()
	{
	}

	@Override
	public void OnUserEncourageStatusUpdate(OLUserEncourageStatusInfo statusInfo)
	{
	}

	@Override
	public void OnUserLoginedFailed(int nFailedReason)
	{
	}

	@Override
	public void OnUserLoginedOnline(boolean bSuccess, OLUserEncourageStatusInfo statusInfo)
	{
	}

	/**
	 * After a logout, IsLogined fails, so the map is cleared and the title shows the alternative
	 * image.
	 */
	@Override
	public void OnUserLogout()
	{
		refreshVehicleMarker();
	}

	@Override
	public void OnUserOffline()
	{
	}

	@Override
	public void OnUserOnline(OLUserEncourageStatusInfo statusInfo)
	{
		refreshVehicleMarker();
	}

	@Override
	public void OnVehicleDRUpdate(OLUuid objUuid)
	{
	}

	@Override
	public void OnVehicleDriveInfoUpdate(OLUuid objUuid)
	{
	}

	@Override
	public void OnVehicleFuelUpdate(OLUuid objUuid)
	{
	}

	@Override
	public void OnVehicleMileageUpdate(OLUuid objUuid)
	{
	}

	@Override
	public void OnVehiclePosUpdate(OLUuid objUuid)
	{
	}

	@Override
	public void OnVehicleSelChanged()
	{
	}

	@Override
	public void OnVehicleStatusUpdated(OLUuid objUuid, OLConnectStatusContent sStatusContent)
	{
	}

	@Override
	public void OnVehicleWarnUnitHappened(OLUuid objVehicleUuid, OLUuid objWarnUnitUuid, OLWarningContent sWarnContent)
	{
	}

	@Override
	public void OnAutoDiagStep(String strStep, int nTotalStepCnt)
	{
	}

	@Override
	public void OnAutoDiagFinish(int nSvr_Ret, OLUuid objSvr_SampleUuid)
	{
	}

	@Override
	public void OnAutoDiagBegin(String strTitle)
	{
	}
}
