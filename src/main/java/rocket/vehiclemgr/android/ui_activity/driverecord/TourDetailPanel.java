/*
 * Shows the detail figures of one tour. fillDetailTexts turns the tour's raw distance, time, fuel
 * and price values into display strings in detailTexts. onViewReady then binds each text view and
 * fills it from those strings or from the format helpers, which work on the tour directly.
 * onViewReady also shows or hides the export button and wires it to ExportClickListener. activity
 * and detailScroll are set only there, so formatDuration, formatTourDate and shareDetailScreen
 * need it to have run first; the other lifecycle callbacks do nothing.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syrozo.obd_logic_frame.StaticUtil;
import com.syrozo.obd_logic_frame.mgr_dr.OLTourSample;

import fji.feop.fdsnvs.R;

import java.text.SimpleDateFormat;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.ui_activity.PageLifecycle;

public class TourDetailPanel implements PageLifecycle {
	protected View rootView;
	protected Activity activity;
	
	private ScrollView detailScroll;
	
	private TextView drivingDistanceText,	// 行驶里程
					 costText,				// 费用
					 drawRateText,			// 平均速度
					 totalFuelText,			// 总消耗油量
					 averageFuelText,		// 百公里油耗
					 idleFuelText,			// 怠速消耗油量
					 travelTimeText,		// 行程时间
					 drivingTimeText,		// 行驶时间
					 idleTimeText,  		// 怠速时间
					 rapidAccelerationText, // 急加速         
					 slamBrakeText,			// 急刹车
					 gasSpendText,				// 油费花费
					 tourTimeRangeText,		// 行程时间段
					 tourTimeSpendText,		// 行程总时长
					 driveGasUseSpendText,	// 行驶油费花费
					 idleFuelSpendText,		// 怠速消耗油量花费 
					 driveGasUseText,		// 行驶油量
					 tourTimeText;			// 行程日期
	private Button exportButton;
	SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	/**
	 * Slots by index: 6 distance, 7 average speed, 8 total cost, 9 fuel per hundred, 10 total
	 * fuel, 11 idle fuel, 12 rapid accelerations, 13 hard brakes; 0 to 5 hold the begin and end
	 * times and raw second counts.
	 */
	private String[] detailTexts = new String[14];
	private OLTourSample tour = null;

	public TourDetailPanel(OLTourSample tour) 
	{	
		this.tour = tour;
	}

	@Override
	public void onViewReady(View rootView, Activity activity)
	{
		
		this.rootView = rootView;
		this.activity = activity;
		
		// Must run before the setText calls below, which read detailTexts.
		fillDetailTexts();
		
		detailScroll = (ScrollView)this.rootView.findViewById(R.id.scr_drDetail);
		
		
		drivingDistanceText = (TextView)this.rootView.findViewById(R.id.tv_DrivingDistance);
		costText = (TextView)this.rootView.findViewById(R.id.tv_Cost);
		drawRateText = (TextView)this.rootView.findViewById(R.id.tv_DrawRate);
		totalFuelText = (TextView)this.rootView.findViewById(R.id.tv_TotalFuelConsumption);
		averageFuelText = (TextView)this.rootView.findViewById(R.id.tv_AverageFuelConsumption);
		idleFuelText = (TextView)this.rootView.findViewById(R.id.tv_IdleFuelConsumption);
		travelTimeText = (TextView)this.rootView.findViewById(R.id.tv_TravelTime);
		drivingTimeText = (TextView)this.rootView.findViewById(R.id.tv_DrivingTime);
		idleTimeText = (TextView)this.rootView.findViewById(R.id.tv_ldleTime);
		rapidAccelerationText = (TextView)this.rootView.findViewById(R.id.tv_RapidAcceleration);
		slamBrakeText = (TextView)this.rootView.findViewById(R.id.tv_SlamBrake);
		gasSpendText = (TextView)this.rootView.findViewById(R.id.tv_gas_spend);	
		tourTimeRangeText = (TextView)this.rootView.findViewById(R.id.tv_tour_time_range);
		tourTimeSpendText = (TextView)this.rootView.findViewById(R.id.tv_tour_time_spend);
		driveGasUseSpendText = (TextView)this.rootView.findViewById(R.id.tv_DriveGasUseSpend);	
		idleFuelSpendText = (TextView)this.rootView.findViewById(R.id.tv_IdleFuelConsumptionSpend);	
		driveGasUseText = (TextView)this.rootView.findViewById(R.id.tv_DriveGasUse);	
		tourTimeText = (TextView)this.rootView.findViewById(R.id.tv_tour_time);	
		exportButton = (Button)this.rootView.findViewById(R.id.exportTour);
		
		drivingDistanceText.setText(detailTexts[6]);
		costText.setText(detailTexts[8]);
		drawRateText.setText(detailTexts[7]);
		totalFuelText.setText(detailTexts[10]);
		averageFuelText.setText(detailTexts[9]);
		idleFuelText.setText(detailTexts[11]);
		// Travel time is idle time plus drive time, the same sum that is used for the total tour
		// duration.
		travelTimeText.setText(formatDuration(tour.idlingTime + tour.driveTime));
		drivingTimeText.setText(formatDuration(tour.driveTime));
		idleTimeText.setText(formatDuration(tour.idlingTime));
		rapidAccelerationText.setText(detailTexts[12]);
		slamBrakeText.setText(detailTexts[13]);
		tourTimeSpendText.setText(formatDuration(tour.idlingTime + tour.driveTime));
		tourTimeRangeText.setText(formatTourTimeRange());
		// Fuel spend shows the same total-cost string as costText.
		gasSpendText.setText(detailTexts[8]);
		driveGasUseSpendText.setText(formatFuelCost(tour.driveFuel));
		idleFuelSpendText.setText(formatFuelCost(tour.idlingFuel));
		driveGasUseText.setText(formatDriveFuel());
		tourTimeText.setText(formatTourDate());
		
		// The click listener is attached even when the button is hidden.
		if (StaticUtil.isExportVersion(activity))
			exportButton.setVisibility(View.VISIBLE);
		else
			exportButton.setVisibility(View.GONE);
		
		exportButton.setOnClickListener(new ExportClickListener(this));
	}
	
	
	private String formatDriveFuel() 
	{
		
		int fi, fd; 
		fi = (int)(tour.driveFuel);
		// Hundredths are truncated, not rounded: 12.348 gives fi=12 and fd=34, shown as "12.34",
		// and %02d keeps 0.05 as "0.05".
		fd = (int)((tour.driveFuel - fi) * 100.0f);
		
		return String.format("%d.%02d%s", fi, fd, "");
	}

	//显示文字（两位小数）
	private String formatFuelCost(float fuel)
	{	
		// Cost is fuel times the tour's fuel price, with two truncated decimals; for example, 2 at
		// a price of 7.5 gives "15.00".
		float floatRes = tour.fuelPrice * fuel;
		int fi, fd; 
		fi = (int)(floatRes);
		fd = (int)((floatRes - fi) * 100.0f);
		
		return String.format("%d.%02d%s", fi, fd, "");
	}

	private CharSequence formatTourTimeRange() 
	{
		// Both ends use HH:mm without a date, giving a form like "08:05~09:40".
		SimpleDateFormat timeFormat2 = new SimpleDateFormat("HH:mm");
		SimpleDateFormat timeFormat3 = new SimpleDateFormat("HH:mm");
		String str = new StringBuilder(String.valueOf(timeFormat2.format(tour.beginTime))).append("~").
		append(timeFormat3.format(tour.endTime)).toString();
		
		return str;
	}

	private CharSequence formatTourDate() 
	{
		// The date pattern comes from a string resource, so activity must already be set.
		SimpleDateFormat timeFormat2 = new SimpleDateFormat(CommonUtil
				.getString(activity, R.string.VMDRTourDayDateFormatter));
		
		CharSequence s = timeFormat2.format(tour.beginTime);
		
		return s;
	}
	
	//显示文字（完整时间）
	public String formatDuration(int totalTime) 
	{
		String s = "";

		// Splits seconds into hour, minute and second: 3725 shows only 1 hour 2 minutes, because
		// seconds are dropped once there is an hour; 125 shows 2 minutes 5 seconds, and 45 shows
		// only seconds.
		int hour = totalTime / 3600;
		int minute = (totalTime - hour * 3600) / 60;
		int second = totalTime - hour * 3600 - minute * 60;
		
		if (hour == 0)
			if (minute == 0)
				s = String.format("%d%s",
						second, CommonUtil.getString(activity, R.string.Second));
			else
				s = String.format("%d%s %d%s",
						minute, CommonUtil.getString(activity, R.string.Minite), second, CommonUtil.getString(activity, R.string.Second));
		else
			s = String.format("%d%s %d%s",
			hour, CommonUtil.getString(activity, R.string.Hour), minute, CommonUtil.getString(activity, R.string.Minite));
		
		return s;
	}

	@Override
	public void onResume() {
		
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onDestroy() {
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}
	
	private void fillDetailTexts()
	{
		
		SimpleDateFormat yearFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		SimpleDateFormat timeFormatter = new SimpleDateFormat("MM-dd HH:mm");
		
		detailTexts[0] = yearFormatter.format(tour.beginTime);
		detailTexts[1] = timeFormatter.format(tour.endTime);
		
		detailTexts[2] = new StringBuilder(String.valueOf(tour.idlingTime + tour.driveTime)).toString();		
		detailTexts[3] = new StringBuilder(String.valueOf(tour.driveTime)).toString();
		detailTexts[4] = new StringBuilder(String.valueOf(tour.idlingTime)).toString();
		detailTexts[5] = new StringBuilder(String.valueOf(tour.heartingTime)).toString();
		
		//距离
		int longi, longd;
		// Splits distance into whole thousands and a three-digit remainder: 12345 becomes
		// "12.345", and %03d keeps 50 as "0.050".
		longi = tour.driveDistance / 1000;
		longd = tour.driveDistance % 1000;
		detailTexts[6] = String.format("%d.%03d%s", longi, longd, "");
		
		detailTexts[12] = Integer.toString(tour.urgentAcceCnt);
		detailTexts[13] = Integer.toString(tour.urgentDeceCnt);
				
		//平均速度
		int drawRate = 0;
		
		// With zero total time the speed stays 0 instead of dividing by zero.
		if (tour.idlingTime + tour.driveTime != 0)
		{
			// Distance times 3.6 divided by total seconds, truncated: 36000 over 3600 gives 36.
			drawRate = (int)((tour.driveDistance * 3.6)/(tour.idlingTime + tour.driveTime));
		}
		detailTexts[7] = new StringBuilder(String.valueOf(drawRate)).toString();
		
		//百公里油耗
		
		if (tour.driveDistance == 0){
			int fi, fd; 
			
			// With no distance, the figure falls back to total fuel per hour of tour time, fuel
			// over seconds times 3600: 1.5 over 1800 gives "3.00".
			double flo = ((double)(tour.driveFuel + tour.idlingFuel)) / (tour.idlingTime + tour.driveTime) * 3600f;
			fi = (int)(flo);			
			fd = (int)((flo - fi) * 100.0f);
			
			detailTexts[9] = String.format("%d.%02d%s", fi, fd, "");
		}else{
			int fi, fd; 
			
			// Total fuel over distance times 100000: fuel 8 over distance 100000 gives "8.00",
			// that is, per hundred of the whole units shown in slot 6.
			double flo = ((double)(tour.driveFuel + tour.idlingFuel)) / tour.driveDistance * 100000.0f;
										
			fi = (int)(flo);			
			fd = (int)((flo - fi) * 100.0f);
			
			detailTexts[9] = String.format("%d.%02d%s", fi, fd, "");
		}
		
		//总油耗
		int fi, fd; 
		// Total fuel is drive fuel plus idle fuel, with two truncated decimals.
		fi = (int)(tour.driveFuel + tour.idlingFuel);
		fd = (int)((tour.driveFuel + tour.idlingFuel - fi) * 100.0f);
		detailTexts[10] = String.format("%d.%02d%s", fi, fd, "");
		
		//怠速油耗
		fi = (int)(tour.idlingFuel);
		fd = (int)((tour.idlingFuel - fi) * 100.0f);
		detailTexts[11] = String.format("%d.%02d%s", fi, fd, "");
		
		//费用
		float floatRes = (tour.driveFuel + tour.idlingFuel) * tour.fuelPrice;
		
		// Total cost is all fuel times fuelPrice: 10 at 7.5 gives "75.00"; both cost views show
		// this string.
		fi = (int)(floatRes);
		fd = (int)((floatRes - fi) * 100.0f);
		detailTexts[8] = String.format("%d.%02d%s", fi, fd, "");
		
	}
	
	public void shareDetailScreen() {
		// detailScroll is set only in onViewReady.
		CommonUtil.shareScrollView(
				activity, 
				detailScroll, 
				"");

	}
}
