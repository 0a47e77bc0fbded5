/*
 * Shows the dashboard units bound to the currently selected vehicle as ViewPager pages, one
 * VMMeterBoardView per unit, with a row of indicator dots kept in step with the pages.
 * refreshUnits matches the meterBoards and indicators lists to the unit count that OLMgrCtrl's
 * mMgrVI reports, and reuses a board whose unit uuid still matches; callers then notify the pager
 * adapter and update the dots and the title. beginMonitor and endMonitor work only on the board at
 * currentPage, and monitoring delivers data through OnDataUpdated. Menu and editor results come
 * back through onActivityResult as request codes and returned indices. When the setting allows it,
 * an accelerometer listener feeds onShake, which moves to the next skin and vibrates.
 */
package rocket.vehiclemgr.android.ui_activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrozo.obd_logic_frame.IOLDataUpdateDelegate;
import com.syrozo.obd_logic_frame.IOLGobalDelegate;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_dr.OLTourSample;
import com.syrozo.obd_logic_frame.mgr_user.OLConnectStatusContent;
import com.syrozo.obd_logic_frame.mgr_user.OLUserEncourageStatusInfo;
import com.syrozo.obd_logic_frame.mgr_vi.OLMgrVI;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIDashBoard;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinIdxInfo;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinInfo;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIUnitIdxInfo;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarningContent;

import fji.feop.fdsnvs.R;

import java.util.ArrayList;
import java.util.List;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.OrientationTracker;
import rocket.vehiclemgr.android.VehicleMgrApp;
import rocket.vehiclemgr.android.ui_activity.other.VMActivitySearchUnits;
import rocket.vehiclemgr.android.ui_activity.vehicleinfo.VMActivityVIUnitEdit;
import rocket.vehiclemgr.android.ui_activity.vehicleinfo.VMActivityVIUnitSel;
import rocket.vehiclemgr.android.ui_activity.vehicleinfo.VMMeterBoardView;
import rocket.vehiclemgr.android.ui_activity.viskin.VMActivityVISkinSel;

public class VMActivityMgrVI extends VMBaseActivity
implements IOLDataUpdateDelegate, IOLGobalDelegate, StateListener
{
	
	/**
	 * Index i holds the board for the unit at position i in the vehicle, and the list is kept the
	 * same length as indicators. Entries are null only for a short time inside refreshUnits,
	 * between add(null) and set.
	 */
	ArrayList<VMMeterBoardView> meterBoards = new ArrayList<VMMeterBoardView>();
	private List<ImageView> indicators = new ArrayList<ImageView>();
	/**
	 * Index into meterBoards and indicators. refreshUnits resets it to 0 when it is out of range,
	 * and updateIndicators clamps it to indicators.size()-1.
	 */
	int currentPage = 0;
	/**
	 * Vehicle whose units are shown. It starts null and refreshUnits replaces it with the current
	 * selection on every call.
	 */
	OLUuid vehicleUuid = null;

	VIPagerAdapter pagerAdapter = new VIPagerAdapter(this);
	private ViewPager pager;
	private VIPageChangeListener pageChangeListener = new VIPageChangeListener(this);		//page切换监听器
	/**
	 * Skin applied to newly created boards. refreshUnits refills it from the current skin setting,
	 * or from skin index 0 when no skin is set.
	 */
	private OLVISkinInfo skinInfo = new OLVISkinInfo();
	/**
	 * Scratch buffer that refreshUnits, onShake and the skin-selection result all overwrite before
	 * reading uuid.
	 */
	private OLVISkinIdxInfo skinIdxInfo = new OLVISkinIdxInfo();	//皮肤索引信息
	/**
	 * Scratch buffer that refreshUnits refills for each unit index before reading its uuid.
	 */
	private OLVIUnitIdxInfo unitIdxInfo = new OLVIUnitIdxInfo();
	private LinearLayout indicatorLayout;

	/**
	 * onCreate already builds the units, so onResume skips refreshUnits while this is still true.
	 */
	private boolean firstLoad = true;

	private SensorManager sensorManager;
	private Sensor accelerometer = null;
	private SensorEventListener sensorListener = null;
	/**
	 * Shake-detection state used by onShake. A lastSampleTime of 0 means no sample yet, and
	 * onResume and onPause reset these fields so stale readings cannot produce a speed spike.
	 */
	long lastSampleTime = 0;
	float lastX = 0, lastY = 0, lastZ = 0;
	long lastSkinChangeTime = 0;
	boolean changeSkinOnShake = true;

	OrientationTracker tiltHelper = null;					//获取倾斜角度
	/**
	 * Compared against the scaled speed in onShake; only speeds strictly above 1000 count as a
	 * shake.
	 */
	private static int shakeThreshold = 1000;
	
	private TextView titleView;
	private ControlTitleView titleBar;
	private ImageButton leftButton;
	
	private ImageButton rightButton;

	/**
	 * Spinner that stays hidden until auto tilt calibration (menu choice 11) shows it; it is not
	 * cancelable, so the calibration callback must dismiss it.
	 */
	ProgressDialog correctingDialog = null;				//进度条显示工具
	
	/**
	 * Static, so the page index outlives this instance. updateIndicators writes the clamped page
	 * here (which can be -1 when there are no dots), onCreate maps -1 back to 0, and OnUserLogout
	 * resets it.
	 */
	public static int savedPageIdx = 0;		
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mgr_vi);
		VehicleMgrApp.instance.addActivity(this);	//把activity添加到list集合中
		indicatorLayout = (LinearLayout) findViewById(R.id.ll_indcator);
		pager = (ViewPager) findViewById(R.id.vp_container);
		// Landscape and portrait layouts use different title widgets. The fields for the other
		// orientation stay null, and updateMenuIcons and updateTitle rely on that.
		if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
			titleView = (TextView) findViewById(R.id.tv_base_title);	//标题
			leftButton=(ImageButton)findViewById(R.id.ib_leftBtn);		//左上角按钮
			rightButton =(ImageButton)findViewById(R.id.ib_rightBtn);	//右上角按钮
			leftButton.setOnClickListener(new VIMgrClickListener(this));
			rightButton.setOnClickListener(new VIMenuLauncher(this));
		}
		else if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT)
		{
			titleBar = (ControlTitleView) findViewById(R.id.ctv_navibar);	//抽出来的顶部自定义控件
			titleBar.setLBtnClickCallback(new VIMgrClickListener(this));	//设置监听
			titleBar.setRBtnClickCallback(new VIMenuLauncher(this));
		}

		// The progress dialog is built once here and hidden; menu result 11 only shows it.
		correctingDialog = new ProgressDialog(this);						 //对话框的基本设置
		correctingDialog.setTitle(CommonUtil.getString(this, R.string.VMVehicleCorrectingTitle));
	    correctingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);	//圆形
		correctingDialog.setMessage(CommonUtil.getString(this, R.string.VMVehicleCorrecting));
		correctingDialog.setIcon(R.drawable.icon);
		correctingDialog.setIndeterminate(true);
		correctingDialog.setCancelable(false);	//不可取消
		correctingDialog.hide();
		
		// The adapter must be attached before refreshUnits fills meterBoards so that
		// notifyDataSetChanged reaches the pager.
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(pageChangeListener);

		firstLoad = true;
		refreshUnits();		
		pagerAdapter.notifyDataSetChanged();

		sensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
		
		//获取加速度传感器
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		sensorListener = new VISensorListener(this);
		
		updateTitle();
		// Maps the -1 that updateIndicators stores for an empty pager back to page 0.
		if (VMActivityMgrVI.savedPageIdx == -1)
		{
			VMActivityMgrVI.savedPageIdx = 0;
		}
		
		// Page 0 is already the default, so only a nonzero saved page is applied; updateIndicators
		// clamps it and moves the pager to it.
		if (VMActivityMgrVI.savedPageIdx != 0)
		{
			this.currentPage = VMActivityMgrVI.savedPageIdx;
			updateIndicators();
		}
	}

	@Override
	protected void onResume()
	{		
		super.onResume();
		//如果设置长亮
		if(OLMgrCtrl.GetCtrl().SettingIsScreenLongLight())	
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		
		Log.v("resume", "VMActivityMgrVI onResume");
		
		// Registered here and removed in onPause, so manager callbacks arrive only while this
		// activity is in the foreground.
		OLMgrCtrl.GetCtrl().AddListener(this);

		if (!firstLoad)
		{
			if(refreshUnits())
			{
				pagerAdapter.notifyDataSetChanged();
			}			
		}
		
		// Clears shake history so the first reading after resume gives speed 0 instead of
		// comparing against readings from before the pause.
		lastSampleTime = 0;
		lastX = lastY = lastZ = (float)0;

		lastSkinChangeTime = 0;	
		
		// currentPage must be clamped before beginMonitor indexes meterBoards with it.
		updateIndicators();
		beginMonitor();
		firstLoad = false;
		
		// The shake-to-change-skin setting is read on every resume, so a change made on a settings
		// screen takes effect on return.
		changeSkinOnShake = OLMgrCtrl.GetCtrl().SettingIsShrekChangeSkin();
		
		//希望当前的activity接受传过来的事件
		sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
		
		updateMenuIcons();
	}

	@Override
	protected void onPause() 
	{
		super.onPause();
		//清除屏幕常亮
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		lastSampleTime = 0;
		lastX = lastY = lastZ = (float)0;
		lastSkinChangeTime = 0;
		OLMgrCtrl.GetCtrl().RemoveListener(this);
		// Stops sensing on the current board before the sensor listener is removed, mirroring
		// onResume in reverse.
		endMonitor();
		sensorManager.unregisterListener(sensorListener);//只监听当前显示的activity
	}
	//activity消亡
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		VehicleMgrApp.instance.removeActivity(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		//activity保存临时变量
		outState.putInt("mCurrentPageIdx", currentPage);
	}
	
	//恢复此前Activity保存的临时变量
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) 
	{
		super.onRestoreInstanceState(savedInstanceState);
		currentPage = savedInstanceState.getInt("mCurrentPageIdx");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 returns a menu choice in ReturnIdxKey, and a missing key defaults to 0 (skin
		// selection). The other codes are the screens that this method and the menu start: 2 skin
		// selection, 3 unit editor, 5 unit search, 6 unit selection and 8 tilt menu.
		switch (requestCode)
		{
		case 1:
			if (resultCode == RESULT_OK)
			{
				switch (data.getIntExtra("ReturnIdxKey", 0))
				{
				case 0:
				{
					//选择皮肤
					Intent intent = new Intent();
					intent.setClass(this, VMActivityVISkinSel.class);
					startActivityForResult(intent, 2);
					break;
				}
				case 1:
					// Choices that change the vehicle's units need a logged-in user; otherwise a
					// toast is shown and nothing else happens.
					if (OLMgrCtrl.GetCtrl().IsLogined())
					{
						Intent intent = new Intent();
						intent.setClass(this, VMActivitySearchUnits.class);
						intent.putExtra("ReqParamKindKey", 0);
						startActivityForResult(intent, 5);
					}
					else
					{
						CommonUtil.showToastRes(R.string.NoOperator_DemoUser, 0);
					}
					break;
				case 2:
					if (OLMgrCtrl.GetCtrl().IsLogined())
					{
						Intent intent = new Intent();
						intent.setClass(this, VMActivityVIUnitSel.class);
						intent.putExtra("ReqParamVehicleUuid", vehicleUuid);
						startActivityForResult(intent, 6);
					}
					else
					{
						CommonUtil.showToastRes(R.string.NoOperator_DemoUser, 0);
					}
					break;
				case 3:
					if (OLMgrCtrl.GetCtrl().IsLogined())
					{
						//按屏幕尺寸创建新的仪表单元
						OLVIDashBoard board = new OLVIDashBoard();
						DisplayMetrics metrics = new DisplayMetrics();
						getWindowManager().getDefaultDisplay().getMetrics(metrics);
						if (isLandscape())
						{
							board.dialWidth = metrics.heightPixels;
							board.dialHeight = metrics.widthPixels;
						}
						else
						{
							board.dialWidth = metrics.widthPixels;
							board.dialHeight = metrics.heightPixels;
						}
						OLUuid unitUuid = OLMgrCtrl.GetCtrl().mMgrVI.CreateUnit(board, "", "", 0);
						// A null uuid from CreateUnit leads to the loading toast, with no insert
						// and no editor.
						if (unitUuid != null)
						{
							// The unit is inserted at the current page's position. The lists are
							// then rebuilt before the editor opens for the new unit with request
							// code 3.
							OLMgrCtrl.GetCtrl().mMgrVI.InsertUnitToVehicle(unitUuid, vehicleUuid, currentPage);
							refreshUnits();
							pagerAdapter.notifyDataSetChanged();
							updateIndicators();
							updateTitle();
							Intent intent = new Intent();
							intent.setClass(this, VMActivityVIUnitEdit.class);
							intent.putExtra("ReqUnitIdKey", unitUuid);
							startActivityForResult(intent, 3);
						}
						else
						{
							CommonUtil.showToastRes(R.string.Is_Loading_Date, 0);
						}
					}
					else
					{
						CommonUtil.showToastRes(R.string.NoOperator_DemoUser, 0);
					}
					break;
				case 4:
					if (OLMgrCtrl.GetCtrl().IsLogined())
					{
						if (meterBoards.size() > 0)
						{
							// Uses currentPage directly, so this depends on refreshUnits and
							// updateIndicators having kept it within meterBoards.
							VMMeterBoardView meterBoard = meterBoards.get(currentPage);
							Intent intent = new Intent();
							intent.setClass(this, VMActivityVIUnitEdit.class);
							intent.putExtra("ReqUnitIdKey", meterBoard.unitUuid);
							startActivityForResult(intent, 3);
						}
						else
						{
							CommonUtil.showToastRes(R.string.VMVINoUnitTitle, 0);
						}
					}
					else
					{
						CommonUtil.showToastRes(R.string.NoOperator_DemoUser, 0);
					}
					break;
				case 5:
					if (meterBoards.size() > 0)
					{
						if (OLMgrCtrl.GetCtrl().IsLogined())
						{
							// Only asks for confirmation here; the removal itself happens in
							// VIRemoveUnitListener when the positive button is pressed.
							new AlertDialog.Builder(this).setTitle(R.string.app_name)
									.setMessage(CommonUtil.getString(this, R.string.DelTishi))
									.setIcon(R.drawable.icon)
									.setPositiveButton(getString(R.string.btn_sure), new VIRemoveUnitListener(this))
									.setNegativeButton(getString(R.string.btn_cancel), new VICancelDialogListener(this)).show();
						}
						else
						{
							CommonUtil.showToastRes(R.string.NoOperator_DemoUser, 0);
						}
					}
					else
					{
						CommonUtil.showToastRes(R.string.VMVINoUnitTitle, 0);
					}
					break;
				case 6:
					if (OLMgrCtrl.GetCtrl().IsLogined())
					{
						if (meterBoards.size() > 0)
						{
							VMMeterBoardView meterBoard = meterBoards.get(currentPage);
							// Only the manager is updated here; the boards are rebuilt later, when
							// a callback or resume runs refreshUnits.
							OLMgrCtrl.GetCtrl().mMgrVI.ClearUnitInVehicle(meterBoard.unitUuid, vehicleUuid);
						}
						else
						{
							CommonUtil.showToastRes(R.string.VMVINoUnitTitle, 0);
						}
					}
					else
					{
						CommonUtil.showToastRes(R.string.NoOperator_DemoUser, 0);
					}
					break;
				case 7:
					if (meterBoards.size() > 0)
					{
						// Shares the rendered view of the current board.
						CommonUtil.shareView(this, meterBoards.get(currentPage), "");
					}
					else
					{
						CommonUtil.showToastRes(R.string.VMVINoUnitTitle, 0);
					}
					break;
				case 8:
				{
					//倾角菜单
					Intent intent = new Intent();
					intent.setClass(this, VMActivityMgrTiltMenu.class);
					startActivityForResult(intent, 8);
					break;
				}
				default:
					break;
				}
			}
			break;
		case 2:
			if (resultCode == RESULT_OK)
			{
				// The selected index is turned into a skin uuid and then into skin details. The
				// uuid is stored as the current skin, and the details are applied to every
				// existing board.
				int skinIdx = data.getIntExtra("ReturnSkinIdxKey", 0);
				OLVISkinInfo info = new OLVISkinInfo();
				OLMgrCtrl.GetCtrl().mMgrVI.GetSkinIdxInfoByIdx(skinIdx, skinIdxInfo);
				OLMgrCtrl.GetCtrl().mMgrVI.GetSkinInfo(skinIdxInfo.uuid, info);
				OLMgrCtrl.GetCtrl().SettingSetCurVISkin(skinIdxInfo.uuid);
				for (int idx = 0; idx < meterBoards.size(); ++idx)
				{
					VMMeterBoardView view = meterBoards.get(idx);
					if (view != null)
					{
						view.setSkinInfo(info);
					}
				}
			}
			break;
		case 3:
			if (resultCode == RESULT_OK)
			{
				// After the editor returns OK, only the current board redraws its meters; the unit
				// list is not rebuilt.
				meterBoards.get(currentPage).refreshMeters();
			}
			break;
		case 4:
			// refreshUnits returns true only when something changed, so the pager, dots and title
			// are redrawn only then.
			if (resultCode == RESULT_OK && refreshUnits())
			{
				pagerAdapter.notifyDataSetChanged();
				updateIndicators();
				updateTitle();
			}
			break;
		case 5:
			if (resultCode == RESULT_OK)
			{
				refreshUnits();
				pagerAdapter.notifyDataSetChanged();
				updateIndicators();
				updateTitle();
			}
			break;
		case 6:
			if (resultCode == RESULT_OK)
			{
				OLUuid unitUuid = (OLUuid) data.getParcelableExtra("ReturnRetUnitUuid");
				// Inserts the unit returned by the unit-selection screen at the current page
				// position, then rebuilds as in the other insert paths.
				OLMgrCtrl.GetCtrl().mMgrVI.InsertUnitToVehicle(unitUuid, vehicleUuid, currentPage);
				refreshUnits();
				pagerAdapter.notifyDataSetChanged();
				updateIndicators();
				updateTitle();
			}
			break;
		case 7:
		{
			// Inserts the unit returned under ReturnRetAddUnitUuid at currentPage, then rebuilds
			// the pages, dots and title.
			OLUuid unitUuid = (OLUuid) data.getParcelableExtra("ReturnRetAddUnitUuid");
			OLMgrCtrl.GetCtrl().mMgrVI.InsertUnitToVehicle(unitUuid, vehicleUuid, currentPage);
			refreshUnits();
			pagerAdapter.notifyDataSetChanged();
			updateIndicators();
			updateTitle();
			break;
		}
		case 8:
			if (resultCode == RESULT_OK)
			{
				switch (data.getIntExtra("ReturnIdxKey", 0))
				{
				// Fixed tilt choices: 9 stores -90 and 10 stores 0, both in the settings and in
				// OrientationTracker's screen rotation.
				case 9:
					OLMgrCtrl.GetCtrl().SettingSetVehicleVerticalTiltValue(-90);
					OrientationTracker.setScreenRotation(-90);
					break;
				case 10:
					OLMgrCtrl.GetCtrl().SettingSetVehicleVerticalTiltValue(0);
					OrientationTracker.setScreenRotation(0);
					break;
				case 11:
					//自动校准倾角
					if (tiltHelper == null)
					{
						tiltHelper = new OrientationTracker(this);
					}
					correctingDialog.show();
					// Calibration is one-shot. The tracker is stopped by VITiltCalibrator after its
					// hundredth reading.
					tiltHelper.setCallback(new VITiltCalibrator(this));
					// Passes true when the screen is not in landscape.
					tiltHelper.start(!isLandscape());
					break;
				default:
					break;
				}
			}
			break;
		default:
			break;
		}
	}
	
	//StateListener监听
	@Override
	public void onRestoreState(Bundle savedInstance){
		// Writes currentPage into the bundle passed in.
		savedInstance.putInt("mCurrentPageIdx", currentPage);
	}
	@Override
	public void onSaveState(Bundle savedInstance)
	{
		// Reads the saved page index back from the bundle; a missing key gives 0.
		currentPage = savedInstance.getInt("mCurrentPageIdx");
	}
	
	/*根据activitymgrVI界面类当前索引中的每一项进行界面方向的调整*/
	private void updateRotation()
	{
		if (meterBoards.size() != 0)
		{
			for (int i = 0; i < meterBoards.size(); ++i) 
			{
				VMMeterBoardView meterBoard = meterBoards.get(i);
				// Display rotation 90 gives board orientation 4, rotation 270 gives 3, and any
				// other rotation gives 0. It is applied to every board, and after refreshUnits
				// each board is non-null.
				int rotate = this.getWindowManager().getDefaultDisplay().getOrientation();
				
				if (rotate == Surface.ROTATION_90) 
				{
					meterBoard.setRotateOrientation(4);
				}
				else if (rotate == Surface.ROTATION_270)
				{
					meterBoard.setRotateOrientation(3);
				}
				else 
				{
					meterBoard.setRotateOrientation(0);
				}
			}
		}

	}
	
	//根据登录状态和未读信息数判断图标类型
	private void updateMenuIcons()
	{
		// The plain menu icon is used only when the user is logged in and has no unread messages;
		// otherwise the variant with a notice badge is used. Only the widget for the current
		// orientation exists, which is why both are null-checked.
		if(OLMgrCtrl.GetCtrl().IsLogined() &&
				OLMgrCtrl.GetCtrl().getReadcount()==0)//未读信息数为零 
		{
			if(titleBar!=null)
			{
				//设置没有提示状态图标
				titleBar.setBtnLImageBKID(R.drawable.selector_more);
			}
			if(leftButton!=null)
			{
				leftButton.setImageResource(R.drawable.selector_more_land);
			}
		}
		else
		{
			if(titleBar!=null)
			{
				//设置包含提示状态图标
				titleBar.setBtnLImageBKID(R.drawable.selector_more_tishi);
			}
			if(leftButton!=null)
			{
				leftButton.setImageResource(R.drawable.selector_more_tishi_land);
			}
		}
	}
	
	/**
	 * Returns true when anything visible changed: the vehicle switched, boards were trimmed, added
	 * or recreated, or the page was reset. For example, going from 3 boards to a vehicle with 5
	 * units adds two null slots and two dots, then creates views for indices 3 and 4, plus any
	 * earlier index whose unit uuid changed.
	 */
	final boolean refreshUnits()
	{			 
		OLMgrVI mgrVI = OLMgrCtrl.GetCtrl().mMgrVI;
		
		OLUuid skiuuid = OLMgrCtrl.GetCtrl().SettingGetCurVISkin();
		if (skiuuid == null) 
		{
			//初始化
			mgrVI.GetSkinIdxInfoByIdx(0, skinIdxInfo);//获取索引为0的皮肤信息
			mgrVI.GetSkinInfo(skinIdxInfo.uuid, skinInfo);
		}
		else 
		{
			mgrVI.GetSkinInfo(skiuuid, skinInfo);
		}
		
		boolean skinRefreshed = false;
		//检索到当前用户已选中车辆
		OLUuid vehuuid = OLMgrCtrl.GetCtrl().mMgrUser.GetCurSelVehicle();
		// GetCurSelVehicle's result is dereferenced, so a vehicle must be selected. A different
		// vehicle clears every board and dot, so the loops below rebuild them all.
		if (vehuuid.IsEqual(vehicleUuid) == false) 
		{
			indicatorLayout.removeAllViews();
			indicators.clear();
			
			meterBoards.clear();
			
			skinRefreshed = true;
		}
		vehicleUuid = vehuuid;
		
		//检索到当前用户已选中车辆的绑定单位个数
		int boardCnt = mgrVI.GetUnitCntInVehicle(vehicleUuid);
		int cntuibuild = meterBoards.size();
		
		// Removes at boardCnt each time because the list shifts after each removal. For example,
		// going from 5 boards to 2 removes index 2 three times, and indicators are trimmed in
		// step.
		for (int idx =boardCnt; idx < cntuibuild; ++idx) 
		{
			meterBoards.remove(boardCnt);
			indicatorLayout.removeView(indicators.get(boardCnt));
			indicators.remove(boardCnt);
			skinRefreshed = true;
		}
		
		// New slots start as null placeholders with an unselected dot; the next loop always fills
		// them, because a null entry forces needCreate.
		for (int idx = cntuibuild; idx < boardCnt; ++idx) 
		{
			meterBoards.add(null);
			ImageView img = new ImageView(this);
			img.setPadding(10, 5, 10, 5);
			img.setImageResource(R.drawable.shape_indicator);
			indicators.add(img);
			indicatorLayout.addView(img);
			skinRefreshed = true;
		}
		
		for(int idx=0; idx < boardCnt; ++idx)
		{
			//根据unit在车辆中的顺序(从0开始),得到 OLVIUnitIdxInfo 对象
			mgrVI.GetUnitIdxInfoByUnitIdxInVehicle(idx, vehicleUuid, this.unitIdxInfo);

			VMMeterBoardView meterView = meterBoards.get(idx);
			
			//checkUuid 验证 是否不等于 unitUuid 且根据校验结果创建了VMMeterBoardView对象			
			boolean needCreate;
			// A board is reused only when it exists and already shows the unit at this index. A
			// reused board keeps its current skin.
			needCreate = !(meterView != null && meterView.unitUuid.IsEqual(unitIdxInfo.uuid));

			if(needCreate)
			{
				meterView = new VMMeterBoardView(this);
				meterView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
				meterView.setUnitUuid(unitIdxInfo.uuid);
				meterView.setSkinInfo(skinInfo);
				meterView.setClickable(true);
				// The click listener captures the uuid of this slot's unit for full-screen
				// display.
				meterView.setOnClickListener(new VIUnitFullScreenLauncher(this, unitIdxInfo.uuid));//用于监听每个单元的点击事件
				meterBoards.set(idx, meterView);
				
				skinRefreshed = true;
			}
		}

		if (currentPage < 0) 
		{
			currentPage = 0;
			skinRefreshed = true;
		}
		
		// A page past the end, including any page when the vehicle has no units, falls back to 0.
		if (currentPage >= boardCnt) 
		{
			currentPage = 0;
			skinRefreshed = true;
		}
		updateRotation();
		return skinRefreshed;
	}

	final void updateTitle() 
	{
		// Reads the title of the unit at currentPage for the vehicle the manager currently has
		// selected, falling back to the generic title when it is empty.
		OLVIUnitIdxInfo info = new OLVIUnitIdxInfo();
		OLUuid vehuuid = OLMgrCtrl.GetCtrl().mMgrUser.GetCurSelVehicle();	//检索到当前用户已选中车辆
		//根据unit在车辆中的顺序(从0开始),得到 OLVIUnitIdxInfo 对象
		OLMgrCtrl.GetCtrl().mMgrVI.GetUnitIdxInfoByUnitIdxInVehicle(this.currentPage, vehuuid, info);
		
		if (info==null || info.title==null || info.title.length() <= 0) 
		{
			// Only landscape and portrait update a title widget; any other orientation value
			// leaves the title unchanged.
			if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE)
			{
				this.titleView.setText(CommonUtil.getString(this, R.string.VMMgrVIController_title));
			}
			else if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT)
			{
				titleBar.setTVTitle(CommonUtil.getString(this, R.string.VMMgrVIController_title));
			}
		}
		else 
		{
			if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE)
			{
				this.titleView.setText(info.title);
			}
			else if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT)
			{
				titleBar.setTVTitle(info.title);
			}
		}
		
	}
	
	//开始监听数据单元
	final void beginMonitor()
	{
		Log.v("resume", "VMActivityMgrVI beginMonitor");
		// Monitors only the board at currentPage and registers this activity to receive
		// OnDataUpdated. The success flag is only logged. currentPage must be in range, which
		// callers ensure by running refreshUnits and updateIndicators first.
		if (meterBoards.size() > 0) 
		{
			VMMeterBoardView meterBoard = meterBoards.get(currentPage);
			meterBoard.startSensing();
			boolean suc = OLMgrCtrl.GetCtrl().mMgrVI.BeginMonitorUnit(meterBoard.unitUuid, this);			
			Log.v("resume", "VMActivityMgrVI beginMonitor;" + suc);
		}
	}

	final void endMonitor()
	{
		if (meterBoards.size() > 0) 
		{
			VMMeterBoardView meterBoard = meterBoards.get(currentPage);
			meterBoard.stopSensing();
			// Ends monitoring without naming a unit.
			OLMgrCtrl.GetCtrl().mMgrVI.EndMonitorUnit();
		}
	}
	
	final void updateIndicators()			 //设置当前索引指示点状态
	{
		// Clamps the page to the last dot. With no dots this gives -1, which is stored in
		// savedPageIdx; the next refreshUnits resets currentPage to 0, and onCreate maps a stored
		// -1 to 0.
		if(currentPage >= indicators.size())
		{
			currentPage = indicators.size()-1;
			VMActivityMgrVI.savedPageIdx = currentPage;
		}
		for (int idx = 0; idx < indicators.size(); ++idx) 
		{
			if (idx == currentPage) 
			{
				indicators.get(idx).setImageResource(R.drawable.shape_indicator_sel);
			}
			else 
			{
				indicators.get(idx).setImageResource(R.drawable.shape_indicator);
			}
		}
		
		/**设置当前页码*/
		pager.setCurrentItem(currentPage);		
	}

	final void onShake(float xmag, float ymag, float zmag)	//摇一摇姿势监听 
	{
		boolean isShakeDevice = false;
		long curTime = System.currentTimeMillis();
		// The first call only records the time, so diffTime is 0 and the method returns.
		if (lastSampleTime == 0) 
		{
			lastSampleTime = curTime;
		}
		long diffTime = (curTime - lastSampleTime);
		// Readings closer than 100 ms to the last accepted one are ignored, and lastX and lastY
		// keep their older values.
		if (diffTime <= 100) {
			
			return;
		}
		lastSampleTime = curTime;
		float speed = 0;

		// Only x and y contribute to the change; z is not used.
		float delta = Math.abs(xmag + ymag - lastX - lastY);
		
		// speed 是速率信息
		speed = (lastX!=0) ? (delta/diffTime * 10000) : 0;
		if (speed > shakeThreshold) 
		{
			isShakeDevice = true;
		}

		if (isShakeDevice && changeSkinOnShake)
		{
			// Allows at most one skin change per 2000 ms, however long the shaking lasts.
			if ((curTime - this.lastSkinChangeTime) > 2000)	
			{
				this.lastSkinChangeTime = curTime;
				OLUuid skiuuid = OLMgrCtrl.GetCtrl().SettingGetCurVISkin();	//检索到当前用户已选中仪表板皮肤
				//检索到皮肤数组的长度
				int skinCnt = OLMgrCtrl.GetCtrl().mMgrVI.GetSkinCnt();
				int dstSkinIdx = 0;
				if (skiuuid == null) 
				{
					dstSkinIdx = 0;
				}
				else 
				{
					//获取皮肤的数目					
					for (int idx = 0; idx < skinCnt; ++idx) 
					{
						//根据皮肤索引取得皮肤对应的索引信息
						OLMgrCtrl.GetCtrl().mMgrVI.GetSkinIdxInfoByIdx(idx, skinIdxInfo);					
						// Finds the position of the current skin. If it is not found, dstSkinIdx
						// stays 0 and the step below selects index 1, or index 0 when there is
						// only one skin.
						if (skinIdxInfo.uuid.IsEqual(skiuuid)) {
							dstSkinIdx = idx;
							break;
						}
					}
				}
				
				//切换皮肤
				++dstSkinIdx;
				if (dstSkinIdx >= skinCnt)
					dstSkinIdx = 0;
				OLMgrCtrl.GetCtrl().mMgrVI.GetSkinIdxInfoByIdx(dstSkinIdx, skinIdxInfo);
				OLMgrCtrl.GetCtrl().SettingSetCurVISkin(skinIdxInfo.uuid);	//设置当前皮肤
				OLVISkinInfo skinInfo = new OLVISkinInfo();
				OLMgrCtrl.GetCtrl().mMgrVI.GetSkinInfo(skinIdxInfo.uuid, skinInfo);//获取皮肤信息
				for (int idx = 0; idx < meterBoards.size(); ++idx) 
				{
					VMMeterBoardView view = meterBoards.get(idx);
					if (view != null) 
					{
						view.setSkinInfo(skinInfo);
					}
				}
				
				//允许手机震动
				Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				//只震动一次，时长为500ms
				vibrator.vibrate(500);
			}
		}	
		
		// Stored only for readings that passed the 100 ms gate, so the next delta compares against
		// the last accepted reading.
		lastX = xmag;
		lastY = ymag;
	}
	
	@Override
	public void OnUserLoginedOnline(boolean isOnline, OLUserEncourageStatusInfo info)
	{
		//刷新单元板块list
		this.refreshUnits();
		pagerAdapter.notifyDataSetChanged();
		//更新灰色小点信息
		updateIndicators();
		//更新标题信息
		updateTitle();
		//对车端上报给手机信息进行的处理回调接口
		this.beginMonitor();
		
		updateMenuIcons();
	}

	@Override
	public void OnUserLoginedFailed(int errorcode)
	{
		// Only the menu icon changes on a failed login.
		updateMenuIcons();
	}

	/**
	 * 重新加载页面
	 */

	@Override
	public void OnUserOnline(OLUserEncourageStatusInfo info) {
		//刷新单元板块list
		this.refreshUnits();
		pagerAdapter.notifyDataSetChanged();
		//更新灰色小点信息
		updateIndicators();
		//更新标题信息
		updateTitle();
		//对车端上报给手机信息进行的处理回调接口
		this.beginMonitor();
		
		updateMenuIcons();
	}

	@Override
	public void OnUserOffline() {
	}

	@Override
	public void OnUserLogout() {
		
		// Both the static and the instance page reset to 0 before the rebuild. Monitoring is not
		// restarted here.
		VMActivityMgrVI.savedPageIdx = 0;
		this.currentPage = 0;
		this.refreshUnits();
		pagerAdapter.notifyDataSetChanged();
		updateIndicators();
		updateTitle();
		updateMenuIcons();
	}	

	@Override
	public void OnEnterPause() {
	}

	@Override
	public void OnRemainSecondEnterPause(int seconds) {
	}

	@Override
	public void OnDataUpdated() {
		
		Log.v("resume", "VMActivityMgrVI OnDataUpdated");
		
		try
		{
			// Only the current board is redrawn. Any exception, such as an out-of-range index when
			// no boards exist, is caught and ignored.
			VMMeterBoardView view = meterBoards.get(currentPage);
			if(view != null)
			{
				Log.v("resume", "VMActivityMgrVI OnDataUpdated  view.notifyDataUpdated()");
				view.updateMeters();		
			}
		}
		catch(Exception e)
		{
			
		}
	}

	@Override
	public void OnAutoDiagBegin(String diagUnitName) {
	}

	@Override
	public void OnAutoDiagStep(String diagUnitName, int percent) {
	}

	@Override
	public void OnAutoDiagFinish(int err, OLUuid uuid) {
	}

	@Override
	public void OnTourBegined() {
	}

	@Override
	public void OnTourFinished(OLTourSample tourInfo) {
	}
	////////////////////////////////////全局委托处理//////////////////////////////////
	//用户信息的更新回调
	@Override
	public void OnUserEncourageStatusUpdate(OLUserEncourageStatusInfo info)
	{
	}
	//上报车载车辆状态信息
	@Override
	public void OnVehicleStatusUpdated(OLUuid vehuuid, OLConnectStatusContent info)
	{
		// Redraws every existing board, whichever vehicle uuid is reported.
		for (int idx = 0; idx < meterBoards.size(); ++idx) 
		{
			VMMeterBoardView view = meterBoards.get(idx);
			if (view != null) 
			{
				view.updateMeters();		
			}
		}
	}

	@Override
	public void OnVehicleWarnUnitHappened(OLUuid vehuuid, OLUuid unituuid,
			OLWarningContent info) 
	{
	}
	@Override
	public void OnVehicleFuelUpdate(OLUuid vehuuid) {
	}

	@Override
	public void OnVehicleDRUpdate(OLUuid vehuuid) {
	}

	@Override
	public void OnVehiclePosUpdate(OLUuid vehuuid) {
	}

	@Override
	public void OnVehicleMileageUpdate(OLUuid vehuuid) {
	}
	
	@Override
	public void OnVehicleDriveInfoUpdate(OLUuid vehuuid) {
	}

	@Override
	public void OnVehicleSelChanged() {
		//更新车辆选择信息
		this.refreshUnits();
		pagerAdapter.notifyDataSetChanged();
		updateIndicators();
		updateTitle();
		this.beginMonitor();
	}

	/**
	 * Receives accelerometer events while registered between onResume and onPause, and forwards
	 * the three axis values to the activity's onShake.
	 */
	class VISensorListener implements SensorEventListener		//摇一摇监听器
	{
		VMActivityMgrVI activity = null;
		
		public VISensorListener(VMActivityMgrVI activity) 
		{
			super();
			this.activity = activity;
		}
		
		//获得数据信息后的动作
		public void onSensorChanged(SensorEvent event) 			 //当传感器的值发生变化的时候回调该方法
		{
			// Other sensor types are ignored.
			if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) 
			{
				float x = event.values[0];						 //三维空间的加速度
				float y = event.values[1];
				float z = event.values[2];

				if (this.activity != null)						//通过三维信息检查是否摇动手机
				{
					this.activity.onShake(x, y, z);
				}
			}
		}

		//传感器精度发生变化的时候回调该方法
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

	}
}
