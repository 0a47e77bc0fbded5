/*
 * Draws a dot chart of which hours of the day were driven across a date range. Each sample becomes
 * a column of dots placed at the x position of its begin time, with one dot for each hour flagged
 * in its driveHour array, on a fixed 0–24 hour y axis. setData stores the range, the unit and the
 * samples. onDraw renders either directly or through a cached bitmap that is redrawn only after
 * setData. drawChart runs computeLayout first, which fills plotRect, the seconds range and the
 * unit and tick counts that every axis, label and sample drawer reads. It holds the target canvas
 * in a field for the length of the pass.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.syrozo.obd_logic_frame.mgr_dr.OLDriveRecordSample;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

import java.util.ArrayList;
import java.util.Date;

public class VMDRReportTimeSegmentContinusSamplesView extends View{
	
	private static final int colorBlack = Color.argb(0xFF, 0x00, 0x00, 0x00);
	private static final int colorBackground = Color.argb(0xFF, 240, 253, 255);
	
	private static final int labelColor = Color.argb(0xFF, 25, 25, 25);
	private static final int titleColor = Color.argb(0xFF, 25, 25, 25);

	private static final int axisColor = Color.argb(0xFF, 150, 150, 150);;
	private static final int gridColor = Color.argb(0xFF, 200, 200, 200);;
	private static final int barColor = Color.argb(0xFF, 142, 216, 227);
	
	private int padding;
	private int bottomSpace;
	private int labelGap;
	private int tickLength;
	private int textSize;
	private int headerHeight;
	private int axisStrokeWidth;
	private int gridStrokeWidth;
	private int pointRadius;
	
	private Date startDate = null;
	private Date endDate = null;
	
	/**
	 * Selects the x unit: 0 is years, 1 is months and 2 is days, in computeLayout, drawTitle and
	 * drawXLabels alike.
	 */
	private int timeUnit = 2;
	
	private ArrayList<OLDriveRecordSample> samples = new ArrayList<OLDriveRecordSample>();
	
	private int yTickCount = 0;
	private int xTickCount = 0;
	/**
	 * Number of unit slots the x axis is split into: the calendar difference between the dates
	 * plus one, so a start and end on the same day give one slot.
	 */
	private int unitCount = 0;
	
	private Rect headerRect = new Rect();
	private Rect plotRect = new Rect();
	
	private double minValue = 0;
	private double maxValue = 0;
	
	private double startSeconds = 0;
	private double endSeconds = 0;
	
	private RectF bounds = new RectF();
	
	private Paint paint = new Paint();
	private Paint textPaint = new Paint();
	private Path path = new Path();
	
	/**
	 * Set only while drawChart runs and null otherwise; the draw helpers read it, so they may only
	 * be called from inside drawChart.
	 */
	private Canvas canvas = null;
	
	private boolean cacheEnabled = false;

	private Bitmap cacheBitmap = null;
	/**
	 * Raised by setData so the next cached draw re-renders into the existing bitmap instead of
	 * just copying it.
	 */
	private boolean cacheDirty = false;
		
	public VMDRReportTimeSegmentContinusSamplesView(Context context)
	{
		super(context);
		
		initDimensions(context);
	}
	
	public VMDRReportTimeSegmentContinusSamplesView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		
		initDimensions(context);
	}
	
	public void setCacheEnabled(boolean enabled)
	{
		cacheEnabled = enabled;
	}

	/**
	 * After this, the next cached onDraw creates a fresh bitmap at the view's current size.
	 */
	public void recycleCache()
	{
		if (cacheBitmap != null)
		{
			cacheBitmap.recycle();
			cacheBitmap = null;
			System.gc();
		}
	}
	
	@Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        
        // Nothing is drawn until setData has supplied a start date, because computeLayout reads
        // both dates.
        if (startDate != null)  
        {
        	if (cacheEnabled)
        	{
        		if (cacheBitmap == null)
        		{
        			// RGB_565 has no alpha channel; drawChart paints the full background first, so
        			// every pixel gets a colour.
        			cacheBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.RGB_565);
        			drawChart(new Canvas(cacheBitmap));
        			Log.i("ItemDraw", "Create bmp render");
        		}
        		else if (cacheDirty)
        		{
        			drawChart(new Canvas(cacheBitmap));
        			Log.i("ItemDraw", "Force render");
        		}
        		
        		// Cleared on both paths, so later redraws only copy the bitmap until setData marks
        		// it dirty again.
        		cacheDirty = false;
        		
        		canvas.drawBitmap(cacheBitmap, 0, 0, null);
        	}
        	else
        	{
        		drawChart(canvas);
        		Log.i("ItemDraw", "normal render");
        	}
        }
    }
    	
	public void setData(Date startDate, Date endDate, int timeUnit, ArrayList<OLDriveRecordSample> samples)
	{
		this.startDate = startDate;
		this.endDate = endDate;
		this.timeUnit = timeUnit;
		this.samples = samples;
		
		// No redraw is requested here; the caller must invalidate the view for new data to appear.
		cacheDirty = true;
	}
	
	private void drawChart(Canvas canvas)
	{
		this.canvas = canvas;
		canvas.save();
      	canvas.drawARGB(0x00, 0, 0, 0);

    	// Must run before the drawers, which all use the rectangles and counts it computes.
    	computeLayout();
    	
		bounds.left = 0;
		bounds.right = getWidth();
		bounds.top = 0;
		bounds.bottom = getHeight();
		
		// 绘制背景颜色
		paint.setColor(colorBackground);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRoundRect(bounds, 0.1f, 0.1f, paint);
    	
		// 绘制坐标
		drawAxes();
		
		// 绘制标题
		drawTitle();
		
		// 绘制样本数据
		drawSamples();

		// 绘制边框
		paint.setColor(colorBlack);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(CommonUtil.dpToPx(getContext(), 1f));
		canvas.drawRoundRect(bounds, 0.1f, 0.1f, paint);
		
    	canvas.restore();
		this.canvas = null;
	}
	
	private void computeLayout()
	{
		headerRect.set(padding, padding, getWidth() - padding, padding + headerHeight);
		
		// The y range is fixed at 0–24 hours with 7 grid lines, which gives a step of 4 hours.
		yTickCount = 7;
		minValue = 0;
		maxValue = 24;

		paint.setTextSize(textSize);
		// 求出y轴文本的长度
		int txtLen = CommonUtil.getTextWidth(paint, "24");

		// 练习“头部”的bottom为 y轴坐标起始点
		int tempHeight = getHeight() - (headerRect.bottom + bottomSpace);
		// The left edge leaves room for the widest y label "24" plus the gap. The bottom edge
		// works out to the view height minus padding, textSize and tickLength, which leaves a row
		// for the x labels under the ticks.
		plotRect.set(padding + txtLen + labelGap, headerRect.bottom + bottomSpace, getWidth()
				- padding*3, (headerRect.bottom + bottomSpace) + tempHeight
				- padding - textSize - tickLength);

		startSeconds = startDate.getTime() / 1000.0;
		// The extra second makes the end of the range inclusive and keeps the range above zero
		// when the start equals the end.
		endSeconds = (endDate.getTime() / 1000.0) + 1;
		
		switch (timeUnit)
		{
		case 0:
			unitCount = CommonUtil.getYearDiff(endDate, startDate);
			break;
		case 1:
			unitCount = CommonUtil.getMonthDiff(endDate, startDate);
			break;
		case 2:
			unitCount = CommonUtil.getDayDiff(endDate, startDate);
			break;
		}
		
		unitCount = unitCount + 1;
		
		// At most 5 x labels and ticks; drawGridLines and drawXLabels turn this into a step
		// between slots.
		if (unitCount > 5)
		{
			xTickCount = 5;
		}
		else 
		{
			xTickCount = unitCount;
		}
	}
	
	private void drawSamples()
	{
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setColor(barColor);
		
		int w = plotRect.right - plotRect.left;
		int h = plotRect.bottom - plotRect.top;
		
		// Half the width of one unit slot; with a single time unit (start and end in the same day,
		// month or year) that one slot spans the whole plot width.
		double xleft = w/2.0 / unitCount;
		
		for (int i = 0; i < samples.size(); i++)
		{
			OLDriveRecordSample sample = samples.get(i);
			// Maps a sample's begin time linearly onto the plot width, shifted by half a unit slot,
			// so a unit's samples sit at the centre of its slot, on its tick. The +1 second added
			// to endSeconds keeps the divisor positive when start equals end.
			int x = (int) ((((sample.beginTime.getTime() / 1000.0) - startSeconds) / (endSeconds - startSeconds)) * w + plotRect.left + xleft);
		
			// The y position is based on the hour index from 0 to 23. With h = 240, hour 6 sits
			// 60px above the bottom, and hour 23 sits at 230px, so no dot lands on the top "24"
			// line.
			for (int hid = 0; hid < 24; hid++)
			{
				if (sample.driveHour[hid])
				{
					int y = (int)(plotRect.bottom - ((double)hid / (double)24) * h);
					canvas.drawCircle(x, y, pointRadius, paint);
				}
			}
		}
	}

	private void drawAxes()
	{
		drawGridLines();
		drawAxisLines();
		drawYLabels();
		drawXLabels();
	}
	
	private void drawTitle()
	{
		// The title format is filled with the localized name of the current unit.
		String format = CommonUtil.getString(getContext(), R.string.VMDRStatGraphChuxingShijianFormat);
		String text = null;
		switch (timeUnit)
		{
		case 0:
			text = String.format(format, CommonUtil.getString(getContext(), R.string.Year));
			break;
		case 1:
			text = String.format(format, CommonUtil.getString(getContext(), R.string.Month));
			break;
		case 2:
			text = String.format(format, CommonUtil.getString(getContext(), R.string.Day));
			break;
		}
		textPaint.setColor(titleColor);
		textPaint.setTextSize(headerHeight);
		textPaint.setTextAlign(Paint.Align.CENTER);
		// Centred horizontally in the header, with a baseline that CommonUtil centres vertically
		// in the header height.
		canvas.drawText(text, (headerRect.left + headerRect.right) / 2, CommonUtil.getCenteredBaseline(
				textPaint, headerRect.top, headerRect.bottom - headerRect.top), textPaint);
	}
	
	private void drawAxisLines()
	{
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);

		paint.setStrokeWidth(axisStrokeWidth);
		paint.setColor(axisColor);
		// The path is shared by all drawers; rewind clears the segments left from the previous
		// use.
		path.rewind();

		// axis line
		path.moveTo(plotRect.left, plotRect.top);
		path.lineTo(plotRect.left, plotRect.bottom);
		// draw x axis in the bottom one
		path.lineTo(plotRect.right, plotRect.bottom);
		canvas.drawPath(path, paint);
	}

	private void drawGridLines()
	{
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		
		int w = plotRect.right - plotRect.left;
		int h = plotRect.bottom - plotRect.top;
		
        // Dash pattern: 12 on, 4 off, 2 on, 4 off, starting at phase 1.
        float[] mDashValue = {12.0f, 4f, 2f, 4f};
        
        PathEffect pe = new DashPathEffect(mDashValue, 1);

		paint.setStrokeWidth(gridStrokeWidth);
		paint.setColor(gridColor);
		paint.setPathEffect(pe);
			
		path.rewind();
		
		// draw y grid line
		if (yTickCount == 0)
		{
			path.moveTo(plotRect.left, (plotRect.top + plotRect.bottom) / 2);
			path.lineTo(plotRect.right, (plotRect.top + plotRect.bottom) / 2);
		}
		else
		{
			// The 7 lines divide the height into 6 gaps, so the first line lies on plotRect.top
			// and the last on plotRect.bottom.
			float deltaY = (float) h / (yTickCount - 1);
			
			for (int i = 0; i < yTickCount; i++)
			{
				int y = (int) (plotRect.top + i * deltaY);
				
				path.moveTo(plotRect.left, y);
				path.lineTo(plotRect.right, y);
			}
		}
		canvas.drawPath(path, paint);
		
		// The dash effect is removed so that the ticks, the axis lines drawn after the grid and
		// the border are solid.
		paint.setPathEffect(null);

		path.rewind();

		paint.setStrokeWidth(gridStrokeWidth);
		paint.setColor(gridColor);
		
		// draw x grid line
		double xleft = w/2.0 / unitCount;
				
		// Slots between ticks, rounded to the nearest whole number. With 12 units and 5 ticks, 2.4
		// + 0.5 gives 2, so ticks fall on slots 0, 2, 4, 6, 8 and 10. With 31 units the step is 6,
		// giving slots 0 to 30.
		int jump = (int)((double) unitCount / xTickCount + 0.5);
		int y = plotRect.bottom;
		int y1 = y + tickLength;
		for (int i = 0; i < unitCount; i++)
		{
			if (i % jump == 0) {
				// Centre of slot i: left plus (2i + 1) half-slots, which matches the shift
				// drawSamples applies.
				int x = (int) (plotRect.left + xleft * 2 * i + xleft);
				path.moveTo(x, y);
				path.lineTo(x, y1);
			}
		}
		canvas.drawPath(path, paint);
		
		path.rewind();

		if (yTickCount == 0)
		{
			path.moveTo(plotRect.left, (plotRect.top + plotRect.bottom) / 2);
			path.lineTo(plotRect.left - labelGap, (plotRect.top + plotRect.bottom) / 2);
		}
		else
		{
			float deltaY = (float) h / (yTickCount - 1);
			
			for (int i = 0; i <= yTickCount; i++)
			{
				path.moveTo(plotRect.left, plotRect.top + i * deltaY);
				path.lineTo(plotRect.left - labelGap, plotRect.top + i * deltaY);
			}
		}

		canvas.drawPath(path, paint);
	}

	private void drawYLabels()
	{
		// draw y label
		float deltaY = (float) (plotRect.bottom - plotRect.top) / (yTickCount - 1);

		textPaint.setColor(labelColor);
		textPaint.setTextSize(textSize);
		textPaint.setTextAlign(Paint.Align.RIGHT);

		// Labels run from 24 at the top down to 0. deltaValue is (0 − 24) / 6 = −4, and the
		// compound assignment below converts each sum back to int: 24, 20, …, 0.
		int _label = (int) maxValue;

		double deltaValue = (minValue - maxValue) / (yTickCount - 1);

		for (int i = 0; i < yTickCount; i++)
		{
			String text = Integer.toString(_label);

			int y = (int) (plotRect.top + i * deltaY);
			canvas.drawText(text, plotRect.left - labelGap,
					CommonUtil.getTopAlignedBaseline(textPaint, y), textPaint);

			_label += deltaValue;
		}
	}
	
	private void drawXLabels()
	{
		int w = plotRect.right - plotRect.left;
		
		// draw x label
		textPaint.setColor(labelColor);
		textPaint.setTextSize(textSize);
		textPaint.setTextAlign(Paint.Align.CENTER);

		// Label dates come from splitting the seconds range evenly across the slots, not from
		// calendar arithmetic.
		double deltaTime = (endSeconds - startSeconds) / unitCount;
		
		double xleft = w/2.0 / unitCount;
		
		int y1 = plotRect.bottom + tickLength;
		
		int jump = (int)((double) unitCount / xTickCount + 0.5);
		
		Date date = new Date();
		
		for (int i = 0; i < unitCount; i++)
		{
			if (i % jump == 0) {
				double tempSeconds = startSeconds + i * deltaTime;
				date.setTime((long) (tempSeconds * 1000.0));
				int x = 0;

				String text = null;
				switch (timeUnit)
				{
				case 0:
					// Date.getYear counts from 1900 and getMonth counts from 0, so both are
					// adjusted for display.
					text = String.format("%04d", date.getYear() + 1900);
					break;
				case 1:
					text = String.format("%02d", date.getMonth() + 1);
					break;
				case 2:
					text = String.format("%02d-%02d", date.getMonth() + 1, date.getDate());
					break;
				}

				// The last slot's label is right-aligned at the slot's right edge plus 4px, so it
				// does not run past the plot. Because the align change stays on textPaint, it must
				// come last in the loop.
				if (i == unitCount - 1) {
					textPaint.setTextAlign(Paint.Align.RIGHT);
					x = (int) (plotRect.left + xleft * 2 * (i + 1)) + 4;
				} else {
					x = (int) (plotRect.left + xleft * 2 * i + xleft);
				}

				canvas.drawText(text, x,
						CommonUtil.getBaselineOffset(textPaint, y1), textPaint);
			}
		}
	}
	
	/**
	 * All spacing, text and stroke sizes are given in dp and converted to pixels once, at
	 * construction.
	 */
	private void initDimensions(Context context)
	{
		padding = CommonUtil.dpToPx(context, 4f);
		bottomSpace = CommonUtil.dpToPx(context, 14f);
		labelGap = CommonUtil.dpToPx(context, 4f);
		tickLength = CommonUtil.dpToPx(context, 4f);
		textSize = CommonUtil.dpToPx(context, 12f);
		headerHeight = CommonUtil.dpToPx(context, 14f);
		axisStrokeWidth = CommonUtil.dpToPx(context, 2f);
		gridStrokeWidth = CommonUtil.dpToPx(context, 1f);
		pointRadius = CommonUtil.dpToPx(context, 4f);
	}
	
}
