/*
 * Shows a Google map in its own activity and follows the device through the fused location
 * provider. The map arrives later in onMapReady. The API client connects in onResume and
 * disconnects in onPause, and onConnected requests updates, so fixes arrive only while the
 * activity is in the foreground. A fix moves the camera the first time after the map is ready, and
 * again each time followMode is true.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.mobclick.android.MobclickAgent;
import com.syrozo.obd_logic_frame.OLMgrCtrl;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.ControlTitleView;

public class VMActivityOtherMapGoogle extends FragmentActivity implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener, LocationListener, OnMapReadyCallback
{
	/**
	 * Shared by every instance: updates are wanted every 5000 ms, and ones as close as 16 ms apart
	 * are accepted when they are available sooner.
	 */
	private static final LocationRequest locationRequest = LocationRequest.create().setInterval(5 * 1000L).setFastestInterval(16L).setPriority(100);

	// 导航栏
	private ControlTitleView titleView;

	private ImageButton zoomInButton;

	private ImageButton zoomOutButton;

	private ImageButton traceButton;

	ImageButton itsButton;

	// Google服务
	GoogleApiClient apiClient;

	// google地图对象
	GoogleMap googleMap;

	// 是否启用跟踪
	boolean followMode = false;

	/**
	 * Cleared after the first fix handled once the map is ready; it is not reset on resume.
	 */
	private boolean firstFix = true;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_map_google);

		// Registers with the app's activity list; onDestroy removes it.
		VehicleMgrApp.instance.addActivity(this);

		// 导航栏
		titleView = (ControlTitleView) findViewById(R.id.ctv_navibar);

		// The layout must hold a SupportMapFragment under the googlemap id, or this cast fails.
		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.googlemap);
		// The map arrives later through onMapReady. Until then googleMap is null.
		mapFragment.getMapAsync(this);

		zoomInButton = (ImageButton) findViewById(R.id.btn_zoomin);
		zoomOutButton = (ImageButton) findViewById(R.id.btn_zoomout);
		traceButton = (ImageButton) findViewById(R.id.btn_trace);
		itsButton = (ImageButton) findViewById(R.id.btn_its);

		titleView.setLBtnClickCallback(new BackClickListener2(this));

		zoomInButton.setOnClickListener(new MapZoomInClickListener(this));
		zoomOutButton.setOnClickListener(new MapZoomOutClickListener(this));
		traceButton.setOnClickListener(new MapLocateClickListener(this));
		itsButton.setOnClickListener(new TrafficToggleListener(this));

		// 初始化GoogleAPIClient
		apiClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API)
				.addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();

	}

	@Override
	protected void onResume()
	{
		super.onResume();

		MobclickAgent.onResume(this);

		// A new connection is made on every resume; onConnected then requests updates, and the
		// disconnect in onPause ends them.
		apiClient.connect();

		// 屏幕长亮
		if (OLMgrCtrl.GetCtrl().SettingIsScreenLongLight())
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
		apiClient.disconnect();

		// The flag is cleared on every pause, whether or not onResume set it.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onDestroy()
	{
		VehicleMgrApp.instance.removeActivity(this);
		super.onDestroy();
	}

	@Override
	public void onMapReady(GoogleMap googleMap)
	{
		this.googleMap = googleMap;
		this.googleMap.setMapType(1);
		this.googleMap.setTrafficEnabled(true);
		this.googleMap.setMyLocationEnabled(true);
		this.googleMap.setOnMapClickListener(new GoogleMapTapListener(this));
	}

	@Override
	public void onLocationChanged(final Location location)
	{
		// googleMap is only set once the map-ready callback has run; a fix before it is skipped
		// and the first fix after it still moves the camera.
		if (googleMap == null) return;
		// In any other case the camera stays put, and only the map's own location layer, enabled
		// in onMapReady, shows the new position.
		if (followMode || firstFix)
		{
			// newLatLng re-centers the camera and keeps the current zoom.
			final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
			googleMap.moveCamera(cameraUpdate);
		}
		firstFix = false;
	}

	@Override
	public void onConnected(Bundle arg0)
	{
		// Updates use the shared request and arrive in this object's onLocationChanged.
		LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
	}

	/**
	 * Empty: after a suspended or failed connection, nothing retries until the next onResume calls
	 * connect.
	 */
	@Override
	public void onConnectionSuspended(int arg0)
	{
	}

	@Override
	public void onConnectionFailed(ConnectionResult arg0)
	{
	}
}
