/*
 * Runs as an Android service that keeps an ongoing status-bar notification, listens to the
 * OLMgrCtrl controller, and turns its events into notification text, toasts and voice prompts
 * through SDKVehicleMgr. onStartCommand builds the notification and registers a connectivity
 * receiver that reports the network type back to the controller. onBind and onUnbind add and
 * remove the nested listener. The listener's status callbacks write to mNotification and
 * mNotificationMgr, so they rely on onStartCommand having run first. The listener shares mState,
 * mCurVehicle and connectState with the service so that it can compare each event with the
 * previous one.
 */
package com.syrozo.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.syrozo.SDKVehicleMgr;
import com.syrozo.obd_logic_frame.IOLGobalDelegate;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.StaticUtil;
import com.syrozo.obd_logic_frame.mgr_dr.OLTourSample;
import com.syrozo.obd_logic_frame.mgr_user.OLConnectStatusContent;
import com.syrozo.obd_logic_frame.mgr_user.OLUserEncourageStatusInfo;
import com.syrozo.obd_logic_frame.mgr_warn.OLWarningContent;

import java.util.HashMap;
import java.util.Locale;

public class ServiceObd extends Service {

	/**
	 * The same id is used by startForeground and by every notify call, so each status update
	 * replaces the one ongoing notification instead of adding another.
	 */
	private static final int NOTIFYCATION_ID = 0x0001;

	/**
	 * Of these extra keys, only ReqParamNotificationIconId is read in this file, in
	 * onStartCommand.
	 */
	public final static String ReqParamFolderName = "ReqParamFolderName";

	public final static String ReqParamPackageName = "ReqParamPackageName";

	public final static String ReqParamLanguage = "ReqParamLanguage";

	public final static String ReqParamNotificationIconId = "ReqParamNotificationIconId";

	/**
	 * Static copy of the last icon id read from a start intent; onStartCommand falls back to it
	 * when the current intent cannot be read.
	 */
	private static int msNotificationIconId = 0;
	
	private MyBinder  mMyBinder = new MyBinder(this);
	
	OLMgrCtrl mMgr;
	
	/**
	 * Holds the last reported connect status under "status" and the time of the last spoken
	 * connect prompt under "time". onCreate seeds both with 0, and the unboxing reads in
	 * OnVehicleStatusUpdated depend on those entries being present.
	 */
	HashMap<String, Long> connectState = new HashMap<String, Long>();

	private MyGlobalListen mGlobalListen = new MyGlobalListen(this);

	/**
	 * Last status drawn into the notification; together with mCurVehicle it is compared in
	 * notifyVehicleStatusUpdated.
	 */
	int mState = 0;

	OLUuid mCurVehicle = new OLUuid();

	Notification mNotification;

	NotificationManager mNotificationMgr;

	PendingIntent mNotifyPendingIntent;

	private Intent mNotifyIntent;

	private NetStatusReceiver mNetStatusReceiver = null;

	/**
	 * In OnTourPause, 0 selects Locale.CHINA for number formatting and any other value selects
	 * Locale.US.
	 */
	int mLanguage;

	private int mNotificationIconId = 0;
	
	@Override
	public IBinder onBind(Intent arg0) {
		Log.v("BUG", "ServiceObd:onBind(Intent arg0)");
		// The controller is fetched again if it is not held, and the listener is then registered
		// so callbacks arrive while a client is bound; onUnbind and onDestroy remove it.
		if ( mMgr == null ) {
			mMgr = OLMgrCtrl.GetCtrl();
		}
		if (mMgr != null) {
			mMgr.AddListener(mGlobalListen);
		}
		return mMyBinder;
	}

	@Override
	public void onCreate() {
		Log.v("BUG", "ServiceObd:onCreate()");
		super.onCreate();
		super.onCreate();
		
		mMgr = OLMgrCtrl.GetCtrl();
		connectState.put("status", 0l);
		connectState.put("time", 0l);

	}

	@Override
	public void onStart(Intent intent , int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// The listener is removed before mMgr is cleared, because the removal needs the controller
		// reference.
		mMgr.RemoveListener(mGlobalListen);

		this.destroyStatusBar(); 
		// release does nothing for a null receiver.
		NetStatusReceiver.release(mNetStatusReceiver);
		mNetStatusReceiver = null;
		mMgr = null;
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		
		
		mMgr.memoryWarning();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			// getIntExtra returns 0 when the extra is absent. A null intent throws here, and the
			// catch then reuses the static copy from an earlier start.
			mNotificationIconId =  intent.getIntExtra(
					ServiceObd.ReqParamNotificationIconId, 0);
			msNotificationIconId = mNotificationIconId;
		} catch (Exception e) {
			mNotificationIconId = msNotificationIconId;
		}
		// This must come before any vehicle-status callback, because notifyVehicleStatusUpdated
		// updates the notification built by createStatusBar.
		mNetStatusReceiver = NetStatusReceiver.create(this);
		this.createStatusBar();

		// The system does not recreate the service after killing it; a new start command is
		// required.
		return Service.START_NOT_STICKY;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		mMgr.RemoveListener(mGlobalListen);
		return super.onUnbind(intent);
	}

	public void createStatusBar() {
		mNotificationMgr = (NotificationManager) this.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		long when = System.currentTimeMillis();
		// The notification starts with the idle text and the app name, and uses the icon id from
		// the start intent.
		mNotification = new Notification(mNotificationIconId,
				StaticUtil.GetAppName(this), when);

		mNotifyIntent = new Intent(getApplicationContext(),
				(SDKVehicleMgr.getNotifyClass()));
		// SINGLE_TOP together with MAIN/LAUNCHER reopens the class from
		// SDKVehicleMgr.getNotifyClass and reuses an instance already on top of the stack.
		mNotifyIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		mNotifyIntent.setAction(Intent.ACTION_MAIN);
		mNotifyIntent.addCategory(Intent.CATEGORY_LAUNCHER);

		mNotifyPendingIntent = PendingIntent.getActivity(this, 0,
				mNotifyIntent, 0);
		mNotification.setLatestEventInfo(this,
				StaticUtil.GetAppName(this),
				StaticUtil.getString(this, "status_bar_vehicle_idle"),
				mNotifyPendingIntent);

		// 常驻通知栏
		mNotification.flags |= Notification.FLAG_ONGOING_EVENT;

		// In the rearview build the notification is built but not posted here, and
		// notifyVehicleStatusUpdated skips its updates as well.
		if (!StaticUtil.isRearviewVersion) {
			this.startForeground(NOTIFYCATION_ID, mNotification);
		}
	}

	public void destroyStatusBar() {
		// Passing true also removes the notification posted by startForeground.
		this.stopForeground(true);
	}

	final void showRewardToast(String reward, String detail) {
		// Nothing is shown unless both parts exist. For example, a level-up with no encourage
		// records gives a non-null reward but a null detail, so no toast appears.
		if (reward != null && detail != null) {
			StaticUtil.showToast(this, reward + "\n" + detail, Toast.LENGTH_LONG);
		}
	}
	
	OLUuid preVehicleUuid = new OLUuid();
	int preStatus = 0;
	long preHandTime = -1;

	public static class MyBinder extends Binder {

		final ServiceObd service;

		public MyBinder(ServiceObd aService) {
			super();
			
			service = aService;
		}

		/**
		 * Records the last foreground state pushed to the controller.
		 */
		private boolean mIsOnForceground = true;

		public void onForcegroundChanged(boolean isOnForceground) {
			try {
				// Switches are ignored until the controller exists and is initialized; any
				// exception in the switch is swallowed.
				if (service.mMgr == null || !service.mMgr.isInited()) {
					return ;
				}
				
				mIsOnForceground = isOnForceground;
		
				if (mIsOnForceground) {
					// 前台转入运行时，则压入前台消息
					service.mMgr.EnterFGRun();
				} else {
					service.mMgr.EnterBGRun();
					// 后台转入运行时，则由Service压入提醒消息
					OLUuid uuid = service.mMgr.mMgrUser.GetCurSelVehicle();
					int status = service.mMgr.mMgrUser.GetVehicleConnectStatus(uuid);
					// Only a connect status of 3 for the selected vehicle triggers the
					// background-run prompt.
					if (status == 3) {
						SDKVehicleMgr.speakBackgroundRun();
					}
				}
			} catch (Exception e) {
			}
		}
	}

	static class MyGlobalListen implements IOLGobalDelegate {

		final ServiceObd service;

		MyGlobalListen(ServiceObd aService) {
			service = aService;
		}

		@Override
		public void OnUserLoginedOnline(boolean isFirstLogined, OLUserEncourageStatusInfo info) {
			// 第一次登陆显示奖励提示
			if (isFirstLogined) {
				this.showReward(info);
			}
		}
		
		@Override
		public void OnUserOnline(OLUserEncourageStatusInfo info) {
			this.showReward(info);
		}

		@Override
		public void OnUserOffline() {
		}

		@Override
		public void OnUserLoginedFailed(int userMgrEndReason) {
		}

		@Override
		public void OnUserLogout() {
		}

		@Override
		public void OnAutoDiagBegin(String content) {
		}

		@Override
		public void OnAutoDiagStep(String content, int percent) {
		}

		@Override
		public void OnAutoDiagFinish(int ret, OLUuid reportId) {
		}

		@Override
		public void OnTourBegined() {
		}

		/**
		 * 当前行程暂停
		 */
		@Override
		public void OnTourPause(OLTourSample theSample) {
			// Despite its name, this holds a Locale, which controls only how the numbers are
			// formatted.
			Locale curTimeZone = null;
			if (service.mLanguage == 0) {
				curTimeZone = Locale.CHINA;
			} else {
				curTimeZone = Locale.US;
			}
			// Idle time counts toward the spoken duration. At most two units are spoken: 3725 s
			// gives 1 h 2 min with the seconds dropped, 3600 s gives "1" plus the hour text, 125 s
			// gives 2 min, and 45 s gives 45 seconds.
			int driveSecond = theSample.driveTime + theSample.idlingTime;
			int hour = driveSecond / 3600;
			int minute = driveSecond % 3600 / 60;
			int second = driveSecond % 60;
			String driveTimeStr = null;
			if (hour != 0) {
				if (minute != 0) {
					driveTimeStr = String.format(
							curTimeZone,
							"%d%s%d%s",
							hour,
							StaticUtil.getString(this.service, "Obd2L_Hour"),
							minute,
							StaticUtil.getString(this.service,
									"Obd2L_Minite"));
				} else {
					driveTimeStr = String
							.format(curTimeZone,
									"%d%s",
									hour,
									StaticUtil.getString(this.service,
											"Obd2L_Hour"));
				}
			} else {
				if (minute != 0) {
					driveTimeStr = String.format(
							curTimeZone,
							"%d%s",
							minute,
							StaticUtil.getString(this.service,
									"Obd2L_Minite"));
				} else {
					driveTimeStr = String.format(
							curTimeZone,
							"%d%s",
							second,
							StaticUtil.getString(this.service,
									"Obd2L_Second"));
				}
			}
			String driveDistanceStr = null;
			// Above 1000 m the distance is rounded to the nearest kilometre: 1499 gives 1 and 1500
			// gives 2. Exactly 1000 stays in metres.
			if (theSample.driveDistance > 1000) {
				driveDistanceStr = String.format(
						curTimeZone,
						"%d%s",
						(theSample.driveDistance + 500) / 1000,
						StaticUtil.getString(this.service,
								"Obd2L_KeloMeter"));
			} else {
				driveDistanceStr = String
						.format(curTimeZone,
								"%d%s",
								theSample.driveDistance,
								StaticUtil.getString(this.service,
										"Obd2L_Meter"));
			}
			// One of four format strings is chosen by which counts are zero. Distance and time are
			// always passed first, followed only by the non-zero counts (acceleration before
			// deceleration when both are present).
			String endTourContent = theSample.urgentAcceCnt == 0
					&& theSample.urgentDeceCnt == 0 ? String.format(
							StaticUtil.getString(
									this.service,
									"Obd2L_VMTourEndFormat_NoAccDec"),
									driveDistanceStr, driveTimeStr) : theSample.urgentAcceCnt == 0 ? String
											.format(StaticUtil.getString(
													this.service,
													"Obd2L_VMTourEndFormat_NoAcc"),
													driveDistanceStr, driveTimeStr,
													theSample.urgentDeceCnt) : theSample.urgentDeceCnt == 0 ? String
															.format(StaticUtil
																	.getString(
																			this.service,
																			"Obd2L_VMTourEndFormat_NoDec"),
																			driveDistanceStr,
																			driveTimeStr,
																			theSample.urgentAcceCnt)
																			: String
																			.format(StaticUtil
																					.getString(
																							this.service,
																							"Obd2L_VMTourEndFormat"),
																							driveDistanceStr,
																							driveTimeStr,
																							theSample.urgentAcceCnt,
																							theSample.urgentDeceCnt);
			SDKVehicleMgr.speakVoice(5, endTourContent);
		}

		/**
		 * 当前行程继续
		 */
		@Override
		public void OnTourResume() {
			// Speaks fixed Chinese text rather than a localized string resource.
			SDKVehicleMgr.speakVoice(5, "行程继续");
		}

		@Override
		public void OnTourFinished(OLTourSample theSample) {
		}

		@Override
		public void OnEnterPause() {
			// Reaching pause moves the controller into its background-pause mode.
			service.mMgr.EnterBGPause();
		}

		@Override
		public void OnRemainSecondEnterPause(int remainSecond) {
		}

		@Override
		public void OnVehicleStatusUpdated(OLUuid vehicleUuid,
				OLConnectStatusContent statusContent) {
			// 通知栏状态变化处理
			this.notifyVehicleStatusUpdated(statusContent.status, vehicleUuid);

			// A toast appears only for non-empty status text. Status 0 while no vehicle is
			// connected shows fixed Chinese text instead of the text that was supplied.
			if (statusContent.statusContent != null
					&& statusContent.statusContent.length() != 0) {
				if (!service.mMgr.mMgrUser.IsConnectVehicle()
						&& statusContent.status == 0) {
					StaticUtil.showToast(service, "已断开适配器连接",
							Toast.LENGTH_LONG);
				} else {
					StaticUtil.showToast(service, statusContent.statusContent,
							Toast.LENGTH_LONG);
				}
			}
			try
			{
				if (null != service.connectState)
				{
					// These locals are long copies from the map and hide the fields of the same
					// name.
					long preStatus = service.connectState.get("status");
					long preTime = service.connectState.get("time");

					// 距上次播报超过5分钟才再次播报
					long diffTime = (System.currentTimeMillis() - preTime);
					// 1000 * 60 * 5 = 300000 ms. Because the time is seeded with 0, the first move
					// from status 0 or 1 to status 2 is spoken. Later moves to 2 are spoken only
					// if more than five minutes have passed since the last one was spoken.
					boolean isReconnect = diffTime > 1000 * 60 * 5/* 5 minute*/;
					if (isReconnect && (preStatus == 1 || preStatus == 0) && statusContent.status == 2)
					{
						SDKVehicleMgr.speakVoice(3, statusContent.statusContent);
						service.connectState.put("time", System.currentTimeMillis());
					}
					else if (preStatus == 2 && statusContent.status == 3)
					{
						// A move from 2 to 3 is always spoken, and resetting the time to 0 lets
						// the next move to 2 be spoken at once.
						SDKVehicleMgr.speakVoice(4, statusContent.statusContent);
						service.connectState.put("time", 0l);
					}
				}
			}
			catch (Exception e)
			{

			}

			// This is stored outside the try so the next event compares against it even if a
			// prompt threw.
			service.connectState.put("status", Long.valueOf(statusContent.status));
		}

		private void notifyVehicleStatusUpdated(int theStatus, OLUuid theUuid) {
			// The notification is redrawn when the status differs from the last one drawn, or when
			// the event is for the current vehicle. A different vehicle whose status is unchanged
			// is skipped.
			if (theStatus != service.mState || theUuid
					.IsEqual(service.mCurVehicle)) {
				if (!StaticUtil.isRearviewVersion) {
					switch (theStatus) {
					case 1:
						// Clearing the sound and vibrate defaults keeps each re-post of the same
						// notification silent.
						service.mNotification.defaults &= ~(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
						service.mNotification.setLatestEventInfo(service,
								StaticUtil.GetAppName(service),
								StaticUtil.getString(service, "Obd2L_status_bar_vehicle_connect_chunnel_Building"),
								service.mNotifyPendingIntent);
						service.mNotificationMgr.notify(ServiceObd.NOTIFYCATION_ID,
								service.mNotification);
						break;
					case 2:
						service.mNotification.defaults &= ~(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
						service.mNotification.setLatestEventInfo(service,
								StaticUtil.GetAppName(service),
								StaticUtil.getString(service, "Obd2L_status_bar_vehicle_connect_Connecting"),
								service.mNotifyPendingIntent);
						service.mNotificationMgr.notify(ServiceObd.NOTIFYCATION_ID,
								service.mNotification);
						break;
					case 3:
						service.mNotification.defaults &= ~(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
						service.mNotification.setLatestEventInfo(service,
								StaticUtil.GetAppName(service),
								StaticUtil.getString(service, "Obd2L_status_bar_vehicle_connect_Connected"),
								service.mNotifyPendingIntent);
						service.mNotificationMgr.notify(ServiceObd.NOTIFYCATION_ID,
								service.mNotification);
						break;
					default:
						service.mNotification.defaults &= ~(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
						service.mNotification
						.setLatestEventInfo(service,
								StaticUtil.GetAppName(service),
								StaticUtil.getString(service, "Obd2L_status_bar_vehicle_idle"), service.mNotifyPendingIntent);
						service.mNotificationMgr.notify(ServiceObd.NOTIFYCATION_ID,
								service.mNotification);
						break;
					}
				}
				// State is recorded even in the rearview build, where nothing is drawn.
				service.mState = theStatus;
				theUuid.CopyTo(service.mCurVehicle);
			}
		}

		@Override
		public void OnVehicleDRUpdate(OLUuid uuid) {
		}

		@Override
		public void OnVehicleFuelUpdate(OLUuid uuid) {
		}

		@Override
		public void OnVehicleDriveInfoUpdate(OLUuid uuid) {
		}

		@Override
		public void OnVehiclePosUpdate(OLUuid uuid) {
		}

		@Override
		public void OnVehicleMileageUpdate(OLUuid uuid) {
		}

		@Override
		public void OnVehicleSelChanged() {
			// The selected vehicle's current status is re-applied so the notification follows the
			// new selection.
			OLUuid uuid = service.mMgr.mMgrUser.GetCurSelVehicle();
			this.notifyVehicleStatusUpdated(
					service.mMgr.mMgrUser.GetVehicleConnectStatus(uuid), uuid);
		}

		@Override
		public void OnVehicleWarnUnitHappened(OLUuid theVehicleUuid, OLUuid theWataaUuid, OLWarningContent aWarnUnit) {
			// Every warning is shown as a toast; only kinds 1, 2, 16 and 17 are also spoken, on
			// voice ids 6 to 9 in that order.
			StaticUtil.showToast(service, aWarnUnit.warnContent, Toast.LENGTH_LONG);
			switch (aWarnUnit.warnKind) {
			case 1:
				SDKVehicleMgr.speakVoice(6,
						aWarnUnit.warnContent);
				break;
			case 2:
				SDKVehicleMgr.speakVoice(7,
						aWarnUnit.warnContent);
				break;
			case 16:
				SDKVehicleMgr.speakVoice(8,
						aWarnUnit.warnContent);
				break;
			case 17:
				SDKVehicleMgr.speakVoice(9,
						aWarnUnit.warnContent);
				break;
			default:
				break;
			}

		}

		@Override
		public void OnUserEncourageStatusUpdate(OLUserEncourageStatusInfo info) {
			this.showReward(info);
		}

		private void showReward(OLUserEncourageStatusInfo info) {
			 // Rewards appear only while the app is in the foreground and never in the rearview
			 // build.
			 if (SDKVehicleMgr.isAppOnForeground()) {
			      String reward = buildRewardBase(info);
			      String detail = buildRewardDetail(info);
			      if (!StaticUtil.isRearviewVersion) {
			        service.showRewardToast(reward, detail);
			      }
			    }

		}

		private String buildRewardBase(OLUserEncourageStatusInfo info) {
		    String reward = null;
		    // All scores are summed. For example, records scoring 5 and 10 give the title string
		    // followed by ":+15". A level-up line formatted with info.level is appended on a new
		    // line, or stands alone when there are no records.
		    if ((info.encourageRecords != null) && (info.encourageRecords.length > 0)) {
		      String rewardFormat = StaticUtil.getString(this.service, "Obd2L_VMUserAddPointTitle");
		      reward = rewardFormat + ":" + "+";
		      int addPoint = 0;
		      for (int i = 0; i < info.encourageRecords.length; i++) {
		        addPoint += info.encourageRecords[i].addScore;
		      }
		      reward += String.valueOf(addPoint);
		    }
		    if (info.isUpLevel)
		    {
		      String upLevelFormat = StaticUtil.getString(this.service, "Obd2L_VMUpLevelFormat");
		      if (reward == null) {
		        reward = String.format(upLevelFormat, new Object[] { Integer.valueOf(info.level) });
		      } else {
		        reward = reward + "\n" + String.format(upLevelFormat, new Object[] { Integer.valueOf(info.level) });
		      }
		    }
		    return reward;
		  }

		  private String buildRewardDetail(OLUserEncourageStatusInfo info) {
		    String detail = null;
		    if ((info.encourageRecords != null) && (info.encourageRecords.length > 0)) {
		      detail = new String("");
		      // At most the first three records are listed, one per line, with no newline after
		      // the last one listed. With four records the result is "a:+1\nb:+2\nc:+3...", where
		      // "..." follows the third record directly.
		      for (int i = 0; (i < info.encourageRecords.length) && (i < 3); i++) {
		        detail += info.encourageRecords[i].title;
		        detail += ":" + "+";
		        detail += String.valueOf(info.encourageRecords[i].addScore);
		        if ((i != info.encourageRecords.length - 1) && (i != 2)) {
		          detail += "\n";
		        }
		      }
		      if (info.encourageRecords.length > 3) {
		        detail += "...";
		      }
		    }
		    return detail;
		  }

	}

	static class NetStatusReceiver extends BroadcastReceiver {
		public Context mCtx = null;

		/**
		 * The context is kept so that release can unregister the receiver from the same context it
		 * was registered with.
		 */
		public static NetStatusReceiver create(Context ctx) {
			NetStatusReceiver receiver = new NetStatusReceiver();
			receiver.mCtx = ctx;
			//建立intentFilter以过滤须接收的广播
			IntentFilter intentFilter = new IntentFilter();
			// 网络连接发生变化时发出一个广播,无论是连接上了,还是断开了
			intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			//注册接收广播
			ctx.registerReceiver(receiver, intentFilter);
			return receiver;
		}

		public static void release(NetStatusReceiver receiver) {
			if (null != receiver) {
				// Clearing mCtx means a second release of the same receiver would fail on the null
				// context.
				receiver.mCtx.unregisterReceiver(receiver);
				receiver.mCtx = null;
			}
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			//得到连接管理器
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();

			// 0:无网络 1:移动网络 2:WIFI
			int netType = 0;
			if (activeNetInfo != null
					&& activeNetInfo.isAvailable()) {
				// Every available non-Wi-Fi type, not only mobile, is reported as 1.
				switch (activeNetInfo.getType()) {
					case ConnectivityManager.TYPE_WIFI:
						netType = 2;
						break;
					default:
						netType = 1;
						break;
				}
			}

			try {
				// Failures while reporting the network status are ignored, so a broadcast that
				// arrives before the controller is ready does no harm.
				OLMgrCtrl.GetCtrl().setCurNetStatus(netType);
			} catch (Exception e) {

			}
		}

	}
}
