/*
 * Draws a line chart of one monitor item's samples over a tour. bindData stores the time range and
 * samples, looks up the item and, for enum items (valueMVK 1), its enum values, then invalidates.
 * onDraw draws nothing until bindData has supplied a start time. After that it calls
 * computeLayout, which derives the value range, step counts, chart rectangle and duration. It then
 * draws background, grid, axis lines, labels and title, and draws the filled series and line only
 * when the samples report themselves valid. The helpers share the canvas field, set only while
 * onDraw runs, and reuse one paint, textPaint and path.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLMonitorItem;
import com.syrozo.obd_logic_frame.OLMonitorItemValue;
import com.syrozo.obd_logic_frame.OLMonitorValueSample;
import com.syrozo.obd_logic_frame.OLMonitorValueSamples;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

import java.util.Date;

public class VMDRTourDetailItemContinusSamplesView extends View
{
	private static final int colorBlack = Color.argb(255, 0, 0, 0);
	private static final int colorBackground = Color.argb(255, 240, 253, 255);
	private static final int colorText = Color.argb(255, 25, 25, 25);
	private static final int colorTitle = Color.argb(255, 25, 25, 25);
	private static final int colorAxis = Color.argb(255, 150, 150, 150);
	private static final int colorGrid = Color.argb(255, 200, 200, 200);
	private static final int colorLine = Color.argb(255, 142, 216, 227);
	private static final int colorFill = Color.argb(255, 163, 223, 232);
	private static final int colorFillEnd = Color.argb(255, 232, 247, 252);

	private int padding;
	private int chartOffset;
	private int labelGap;
	private int labelMargin;
	private int textSize;
	private int titleTextSize;
	private int axisStrokeWidth;
	private int gridStrokeWidth;
	private int lineStrokeWidth;
	/**
	 * Set by bindData; onDraw only checks startTime before using it.
	 */
	private OLMonitorValueSamples samples = null;
	private Date startTime = null;
	private Date endTime = null;

	private int itemId = 0;

	/**
	 * valueSteps is the number of intervals on the value axis, with 0 meaning a flat series drawn
	 * as a single midline; timeSteps is the number of intervals on the time axis.
	 */
	private int valueSteps = 0;
	private int timeSteps = 0;
	/**
	 * Whole minutes, rounded up, used only to choose timeSteps.
	 */
	private int durationMinutes = 0;

	// Calculated in onDraw
	private Rect headerRect = new Rect();
	private Rect chartRect = new Rect();

	/**
	 * minValue and maxValue come from nValue for kinds 0, 1 and 2, and from dValue for kind 3.
	 * startOffsetSec is set to 0 on every layout pass, so subtracting it never changes a duration.
	 */
	private double minValue = 0;
	private double maxValue = 0;
	private double startOffsetSec = 0;
	private double durationSec = 0;

	private OLMonitorItem monitorItem = null;
	/**
	 * computeLayout replaces this with only the values that occur in the samples, so index i lines
	 * up with value-axis label i.
	 */
	private OLMonitorItemValue[] enumValues = null;

	// 保存View边界，在onDraw中每次绘制背景填充前计算，避免多次创建
	private RectF bounds = new RectF();
	private Paint paint = new Paint();
	private Paint textPaint = new Paint();
	private Path path = new Path();

	/**
	 * Valid only during onDraw; the draw helpers paint onto it and must not be called outside
	 * onDraw.
	 */
	private Canvas canvas = null;

	public VMDRTourDetailItemContinusSamplesView(Context context)
	{
		super(context);

		initDimensions(context);
	}

	public VMDRTourDetailItemContinusSamplesView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		initDimensions(context);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		if(startTime == null)
		{
			return;
		}

		this.canvas = canvas;

		canvas.save();

		canvas.drawARGB(0, 0, 0, 0);
        
        // 重新计算Margin
        computeLayout();
        
        bounds.left = 0;
        bounds.right = this.getWidth();
        bounds.top = 0;
        bounds.bottom = this.getHeight();
        paint.setColor(colorBackground);
        paint.setStyle(Paint.Style.FILL);
        // Fills the whole view, then strokes a 1 dp black border over the same rectangle.
        canvas.drawRoundRect(bounds, 0.1f, 0.1f, paint);
        
        paint.setColor(colorBlack);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(CommonUtil.dpToPx(getContext(), 1.0f));
        canvas.drawRoundRect(bounds, 0.1f, 0.1f, paint);

        // Grid and axes are drawn before the series, so the fill and line cover the dashed grid.
        drawAxes();

        drawTitle();

        // When the samples are not valid, axes, labels and title are still drawn with an empty
        // plot.
        if(samples.isSampleValid())
        {
        	drawSeries();        	
        }
        
        canvas.restore();

        this.canvas = null;
	}
	
	public void bindData(Date startTime, Date endTime, int durationMinutes, OLMonitorValueSamples stats, int nItemId)
	{
		this.startTime = startTime;
		this.endTime = endTime;
		this.samples = stats;
		this.itemId = nItemId;
		
		monitorItem = OLMgrCtrl.GetCtrl().mMgrDR.GetMonitorItemById(this.itemId);
		
		// Only enum items load enumValues; the enum branches elsewhere rely on this having run.
		if(monitorItem.valueMVK == 1)
		{
			// Enum values
			enumValues = OLMgrCtrl.GetCtrl().mMgrDR.GetMonitorItemsInEnumById(this.itemId);
		}

		invalidate ();
	}
	
	/**
	 * Linear search by integer value; returns an empty label when no enum entry matches.
	 */
	private String getEnumLabel(int nValue)
	{
		for(int i = 0; i < enumValues.length; i++)
		{
			OLMonitorItemValue item = enumValues[i];
			if(item.dataValue.nValue == nValue)
			{
				return item.stringValue;
			}
		}
		
		return "";
	}
	
	/**
	 * Returns -1 when no enum entry has this value, and such samples are then not counted.
	 */
	private int findEnumIndex(int nValue)
	{
		for(int i = 0; i < enumValues.length; i++)
		{
			OLMonitorItemValue item = enumValues[i];
			if(item.dataValue.nValue == nValue)
			{
				return i;
			}
		}
		
		return -1;
	}
	
	/**
	 * Must run before any draw helper, because they all read the rectangles, ranges and step
	 * counts set here.
	 */
	private void computeLayout()
	{
		// Title area at the top of the view
		headerRect.set(padding, padding, getWidth() - padding, padding + titleTextSize);

        int nSampleCount = samples.getSampleCnt();
        
        // Item values map
        final int nValueCount = 128;
        // Counts occurrences per enum index, sized for at most 128 enum entries.
        int []LabelDraw = new int[nValueCount];
        for(int i = 0; i < nValueCount; i++)
        {
        	LabelDraw[i] = 0;
        }
        
        // Compute minimize & maximize value.
        
        for(int nSample = 0; nSample < nSampleCount; nSample++)
        {
        	OLMonitorValueSample sample = samples.getSampleByIdx(nSample);
        	if(monitorItem.valueMVK == 0 || monitorItem.valueMVK == 2 || monitorItem.valueMVK == 1)
        	{
    			// The first sample seeds both bounds, so negative-only or positive-only series get
    			// a correct range.
    			if (nSample == 0)
    			{
    				minValue = sample.nValue;
    				maxValue = sample.nValue;
    			}
    			else
    			{
    				minValue = Math.min(sample.nValue, minValue);
    				maxValue = Math.max(sample.nValue, maxValue);
    			}
        	}
        	else if(monitorItem.valueMVK == 3)
        	{
    			if (nSample == 0)
    			{
    				minValue = sample.dValue;
    				maxValue = sample.dValue;
    			}
    			else
    			{
    				minValue = Math.min(sample.dValue, minValue);
    				maxValue = Math.max(sample.dValue, maxValue);
    			}
        	}
        
        	// 如果是枚举值，那么需要统计出现的值。
        	if(monitorItem.valueMVK == 1)
        	{
	            final int nEnumIndex = findEnumIndex(sample.nValue);
	            if(nEnumIndex >= 0)
	            {
	            	LabelDraw[nEnumIndex]++;
	            }
        	}
        }
        
        // 如果是枚举值，那么只显示出现过的值。
        if(monitorItem.valueMVK == 1)
        {
        	// Keeps the occurring enum values in their original order; for example, with entries
        	// A, B, C where only A and C appear, the result is [A, C].
        	int nDrawCnt = 0;
        	for(int i = 0; i < enumValues.length; i++)
        	{
        		if(LabelDraw[i] > 0)
        		{
        			nDrawCnt++;
        		}
        	}
        	
        	OLMonitorItemValue[] enums = new OLMonitorItemValue[nDrawCnt];
        	int nEnum = 0;
        	for(int i = 0; i < enumValues.length; i++)
        	{
        		if(LabelDraw[i] > 0)
        		{
        			enums[nEnum] = enumValues[i];
        			nEnum++;
        		}
        	}
        	
        	enumValues = enums;
        }

        // Non-flat data gets up to 5 intervals (6 labels); fewer samples give count minus 1, so 3
        // samples give 2 steps.
        if (minValue == maxValue)
        {
        	valueSteps = 0;
        }
        else
        {
	        if(nSampleCount > 5)
	        {
	        	// Draw 6 values.
	        	valueSteps = 5;
	        }
	        else
	        {
	        	valueSteps = nSampleCount - 1;
	        }
        }

		// 如果是枚举值，那么强制显示每个值一个。
		if (monitorItem.valueMVK == 1)
		{
			// Enum items get exactly one label per occurring value, so two values give 1 step and
			// one value gives 0.
			valueSteps = enumValues.length - 1;
		}
        
        textPaint.setTextSize(textSize);
		// Used only to measure the widest value label. For example, min 10, max 60 and 5 steps
		// give labels 10, 20 … 60.
		final double displayStep = valueSteps != 0 ? (maxValue - minValue) / valueSteps : 0;
        int nMaxXLabelTextWidth = 0;
        for(int i = 0; i <= valueSteps; i++)
        {
        	final double displayValue = minValue + displayStep * i;
			String valueText;
			if (monitorItem.valueMVK == 0
					|| monitorItem.valueMVK == 2) {
				valueText = String.format("%d", (int) displayValue);
			}
			else if(monitorItem.valueMVK == 1)
			{
				valueText = enumValues[i].stringValue;
			}
			else {
				valueText = String.format("%.02f", displayValue);
			}

			final int textWidth = CommonUtil.getTextWidth(textPaint, valueText);
			
			if(nMaxXLabelTextWidth < textWidth)
			{
				nMaxXLabelTextWidth = textWidth; 
			}
        }
        
        // Label太宽了，压缩至屏幕的1/5
        if(nMaxXLabelTextWidth > getWidth() / 5)
        {
        	// Caps the label column at a fifth of the width, so a 500 px wide view allows at most
        	// 100 px.
        	nMaxXLabelTextWidth = getWidth() / 5;
        }

        int nYHeight = getHeight() - (headerRect.bottom + chartOffset);
        
        // nYHeight cancels out, so the bottom becomes height minus padding, textSize and
        // labelMargin, leaving one text row for the time labels. The left edge sits past the label
        // column and labelGap.
        chartRect.set(padding + nMaxXLabelTextWidth + labelGap, headerRect.bottom + chartOffset, getWidth() - padding * 3, headerRect.bottom + chartOffset + nYHeight - padding - textSize - labelMargin);
	       
        OLMonitorValueSample lastSample = samples.getLastSample();
        OLMonitorValueSample firstSample = samples.getFirstSample();
        
        startOffsetSec = 0;
        durationSec = 0;
        
        // Compute max offset in seconds
        if(lastSample != null)
        {
        	// Sample times are in milliseconds, so samples 90000 ms apart give 90 s.
        	durationSec = (lastSample.beginTime - firstSample.beginTime) / 1000.0;
        }
        
        // When the samples span no time, or there is no last sample, the bound start and end times
        // set the span and the time axis is fixed at 2 steps.
        if(durationSec == 0)
        {
        	durationSec = (endTime.getTime() - startTime.getTime()) / 1000.0;
        	startOffsetSec = 0;

        	durationMinutes = 2;
        }
        else
        {
			// Rounds up, so 90 s gives 1 minute plus a 30 s remainder, which makes 2.
			durationMinutes = (int) ((durationSec - startOffsetSec) / 60);
			if ((int) (durationSec - startOffsetSec) % 60 != 0)
			{
				durationMinutes++;
			}
        }

        // Longer spans get 6 evenly spaced ticks; shorter spans get one tick per minute.
        if(durationMinutes > 5)
        {
        	// Draw 6 points on time axis.
        	timeSteps = 5;
        }
        else
        {
        	// Show every minute.
        	timeSteps = durationMinutes;
        }
	}
	
    /**
     * The fill goes first so the outline is stroked on top of it.
     */
    private void drawSeries()
    {
        // Fill must draw firstly
        drawFill();

        // Border line should draw lastly
    	drawLine();
    }
    
    private void drawLine()
    {
        // 画实线
        path.rewind();
        
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        
        paint.setStrokeWidth(lineStrokeWidth);
        paint.setColor(colorLine);
        
        if(valueSteps == 0)
        {
        	// 只画一条Y中线
        	path.moveTo(chartRect.left, (chartRect.top + chartRect.bottom) / 2);
        	path.lineTo(chartRect.right, (chartRect.top + chartRect.bottom) / 2);
        }
        else
        {
        	// minY and maxY hold the horizontal limits and minX and maxX the vertical ones; the
        	// vertical range is inset by textSize at top and bottom, matching the gridlines.
        	int minY = chartRect.left;
        	int maxY = chartRect.right;
        	int minX = chartRect.top + textSize;
        	int maxX = chartRect.bottom - textSize;
        	int heightX = maxX - minX;
        	int widthY = maxY - minY;
        	
            double valueRange = maxValue - minValue;
            double displayValue = 0;
            
            OLMonitorValueSample firstSample = samples.getFirstSample();
        	if (monitorItem.valueMVK == 0
					|| monitorItem.valueMVK == 2
					|| monitorItem.valueMVK == 1) {
        		displayValue = firstSample.nValue;
			}
        	else if(monitorItem.valueMVK == 3)
        	{
        		displayValue = firstSample.dValue;
        	}
            // Maps the minimum value to the lower inset and the maximum to the upper inset. For
            // example, with range 0–100 and insets at 20 and 220, a value of 25 lands at 220 - 200
            // × 0.25 = 170.
            int firstY = (int) (maxX - heightX * (displayValue - minValue) / valueRange);

	    	// The first sample is pinned to the left edge; the others are placed by their time
	    	// offset from it.
	    	path.moveTo(minY, firstY);

	    	int nSampleCount = samples.getSampleCnt();
            for(int i = 1; i < nSampleCount; i++)
            {
            	OLMonitorValueSample sample = samples.getSampleByIdx(i);
            	// Compute seconds.
            	double offsetInSecond = (double)((sample.beginTime - firstSample.beginTime) / 1000);
				// The last sample lands on the right edge when durationSec is the sample span.
				int nX = (int) (offsetInSecond * widthY / durationSec + minY);
				if (monitorItem.valueMVK == 0
						|| monitorItem.valueMVK == 2
						|| monitorItem.valueMVK == 1) {
					displayValue = sample.nValue;
				}
				else if(monitorItem.valueMVK == 3)
				{
					displayValue = sample.dValue;
				}
				int nY = (int) (maxX - heightX * (displayValue - minValue) / valueRange);
	        	path.lineTo(nX, nY);
            }
    	}
        
        canvas.drawPath(path, paint);   	
    }
    
    private void drawFill()
    {
        path.rewind();
        
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        
        paint.setColor(colorLine);
        
        if(valueSteps != 0)
        {
        	int minY = chartRect.left;
        	int maxY = chartRect.right;
        	int minX = chartRect.top + textSize;
        	int maxX = chartRect.bottom - textSize;
        	int heightX = maxX - minX;
        	int widthY = maxY - minY;
        	
            double valueRange = maxValue - minValue;
            double displayValue = 0;
            
            OLMonitorValueSample firstSample = samples.getFirstSample();
        	if (monitorItem.valueMVK == 0
					|| monitorItem.valueMVK == 2
					|| monitorItem.valueMVK == 1) {
        		displayValue = firstSample.nValue;
			}
        	else if(monitorItem.valueMVK == 3)
        	{
        		displayValue = firstSample.dValue;
        	}
            int firstY = (int) (maxX - heightX * (displayValue - minValue) / valueRange);
            
			int minFillY = firstY;
			int maxFillY = firstY;
			
	    	// The polygon runs from bottom-left up to the first point, along the samples, down to
	    	// bottom-right, and closes.
	    	path.moveTo(chartRect.left, chartRect.bottom);
	    	path.lineTo(minY, firstY);

	    	int nSampleCount = samples.getSampleCnt();
            for(int i = 1; i < nSampleCount; i++)
            {
            	OLMonitorValueSample sample = samples.getSampleByIdx(i);
            	// Compute seconds.
            	double offsetInSecond = (double)((sample.beginTime - firstSample.beginTime) / 1000);
				int nX = (int) (offsetInSecond * widthY / durationSec + minY);
				if (monitorItem.valueMVK == 0
						|| monitorItem.valueMVK == 2
						|| monitorItem.valueMVK == 1) {
					displayValue = sample.nValue;
				}
				else if(monitorItem.valueMVK == 3)
				{
					displayValue = sample.dValue;
				}
				
				int nY = (int) (maxX - heightX * (displayValue - minValue) / valueRange);
	        	path.lineTo(nX, nY);
	        	
	        	// The smallest y is the highest point of the curve, where the gradient starts.
	        	minFillY = Math.min(minFillY, nY);
	        	maxFillY = Math.max(maxFillY, nY);
            }
	    	
	    	path.lineTo(chartRect.right, chartRect.bottom);
	    	path.close();
	    	
	    	// 设置渐变色填充
		    float stops[] = { 0.0f, 0.2f, 1.0f };
		    int[] colors = { colorFill, colorFill, colorFillEnd };
		    // The gradient runs from the curve's top to the chart bottom: solid colorFill over the
		    // first 20 %, then fading to colorFillEnd.
		    LinearGradient lg = new LinearGradient(chartRect.left, minFillY, chartRect.left, chartRect.bottom, colors, stops, Shader.TileMode.REPEAT);
		    paint.setShader(lg);

        	canvas.drawPath(path, paint);
        	// The shader is cleared so later paint uses, such as the outline, draw in a flat
        	// colour.
        	paint.setShader(null);
    	}
        else
        {
        	// 如果valueStep为0，也就是说只有一个值的情况下，只画矩形，
        	// 上面为中间线，下边贴着最底部，然后这个矩形填充渐变色
        	int middleY = (chartRect.bottom + chartRect.top) / 2;

	    	path.moveTo(chartRect.left, chartRect.bottom);
	    	path.lineTo(chartRect.left, middleY);
	    	path.lineTo(chartRect.right, middleY);
	    	path.lineTo(chartRect.right, chartRect.bottom);
	    	path.close();
	    	
	    	// 设置渐变色填充
		    float stops[] = { 0, 0.2f, 1.0f };
		    int[] colors = { colorFill, colorFill, colorFillEnd };
		    LinearGradient lg = new LinearGradient(chartRect.left, middleY, chartRect.left, chartRect.bottom, colors, stops, Shader.TileMode.REPEAT);
		    paint.setShader(lg);

        	canvas.drawPath(path, paint);
        	paint.setShader(null);
        }
    }

    private void drawAxes()
    {
        drawGrid();
        
        drawAxisLines();

        drawYLabels();
        
        drawXLabels();
    }

    private void drawTitle()
    {
    	String title = "";
		// Uses the seconds formats when the span is shorter than timeSteps minutes; for example,
		// 90 s with 2 steps is below 120. drawXLabels applies the same test, so title and labels
		// agree.
		double nDuration = durationSec - startOffsetSec;
		if (nDuration < timeSteps * 60)
		{
			// Formats that include the unit are used only when the unit is non-empty.
			if (monitorItem.unit != null && monitorItem.unit.length() > 0)
			{
				title = String.format(CommonUtil.getString(getContext(), R.string.VMDRTourStatGraphSecFormat),
						monitorItem.title,
						monitorItem.unit);
			} else
			{
				title = String.format(CommonUtil.getString(getContext(), R.string.VMDRTourStatGraphSecUnitNullFormat),
						monitorItem.title);
			}
		}
		else
		{
			if (monitorItem.unit != null && monitorItem.unit.length() > 0)
			{
				title = String.format(CommonUtil.getString(getContext(), R.string.VMDRTourStatGraphFormat),
						monitorItem.title,
						monitorItem.unit);
			} else
			{
				title = String.format(CommonUtil.getString(getContext(), R.string.VMDRTourStatGraphUnitNullFormat),
						monitorItem.title);
			}
		}

        textPaint.setColor(colorTitle);
        textPaint.setTextSize(titleTextSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(title, (headerRect.left + headerRect.right) / 2, CommonUtil.getCenteredBaseline(textPaint, headerRect.top, headerRect.bottom - headerRect.top), textPaint);
    }
    
    private void drawAxisLines()
    {
        // Draw 3 axis lines
        // Y
        // |
        // >----X
        
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(axisStrokeWidth);
        paint.setColor(colorAxis);
        
        path.rewind();
        path.moveTo(chartRect.left, chartRect.top);
        path.lineTo(chartRect.left, chartRect.bottom);
        path.lineTo(chartRect.right, chartRect.bottom);
        
        canvas.drawPath(path, paint);
    }
    
    private void drawGrid()
    {
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        
        int nRealWidth = chartRect.right - chartRect.left;
		int nRealHeight = chartRect.bottom - chartRect.top;

        // Draw dash line for x and y grid
        DashPathEffect dash1 = new DashPathEffect(new float[]{12,4,2,4}, 1);
        
        paint.setStrokeWidth(gridStrokeWidth);
        paint.setColor(colorGrid);
        paint.setPathEffect(dash1);
        
    	path.rewind();
        if(valueSteps == 0)
        {
        	// 只画一条Y中线
        	path.moveTo(chartRect.left, (chartRect.top + chartRect.bottom) / 2);
        	path.lineTo(chartRect.right, (chartRect.top + chartRect.bottom) / 2);
        }
        else
        {
	        // Draw Horizontal lines
			final int gridHeight = nRealHeight - (textSize * 2);
	        // Gridlines use the same textSize insets as the series mapping, so each line falls at
	        // the height of its labelled value.
	        final float axisStep = (float)gridHeight / valueSteps;
	        for(int i = 0; i <= valueSteps; i++)
	        {
	    		path.moveTo(chartRect.left, (int) (chartRect.top + textSize + axisStep * i));
	    		path.lineTo(chartRect.right, (int) (chartRect.top + textSize + axisStep * i));
	        }
        }
		
		canvas.drawPath(path, paint);
        // The dash is cleared so the time ticks and value ticks below are drawn solid.
        paint.setPathEffect(null);
		
		// Draw Vertical lines
		path.rewind();
		if(timeSteps > 0)
		{
			// One short tick per time step hangs labelMargin below the chart bottom, aligned with
			// the time labels.
			final int line_y = chartRect.bottom;
			final int mark_y = chartRect.bottom + labelMargin;
	        final double timeAxisStep = (double)nRealWidth / timeSteps;
	        for(int i = 0; i <= timeSteps; i++)
	        {
	        	int nLineX = (int) (chartRect.left + timeAxisStep * i);
	    		path.moveTo(nLineX, line_y);
	    		path.lineTo(nLineX, mark_y);
	        }
			canvas.drawPath(path, paint);
		}

		// Y Mark Lines
		path.rewind();
        // The value ticks extend labelGap to the left of the axis, ending where the right-aligned
        // labels end.
        if(valueSteps == 0)
        {
			// 只画一个水平短线，平行标记Y中线
        	path.moveTo(chartRect.left, (chartRect.top + chartRect.bottom) / 2);
        	path.lineTo(chartRect.left - labelGap, (chartRect.top + chartRect.bottom) / 2);
        }
        else
        {
	        // Draw Horizontal lines
	        final float axisStep = (float)(nRealHeight - (textSize * 2)) / valueSteps;
	        for(int i = 0; i <= valueSteps; i++)
	        {
	    		path.moveTo(chartRect.left, chartRect.top + textSize + axisStep * i);
	    		path.lineTo(chartRect.left - labelGap, chartRect.top + textSize + axisStep * i);
	        }
        }
        
        canvas.drawPath(path, paint);
    }
    
    private void drawYLabels()
    {
    	int nRealHeight = chartRect.bottom - chartRect.top;
        
        textPaint.setColor(colorText);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        if(valueSteps == 0)
        {
        	// 只写最小值
        	String valueText;
			if (monitorItem.valueMVK == 0
					|| monitorItem.valueMVK == 2) {
				// A flat series shows only its single value, beside the midline.
				valueText = Integer.toString((int) minValue);
			}
			else if(monitorItem.valueMVK == 1)
			{
				valueText = getEnumLabel((int) minValue);
			}
			else {
				valueText = String.format("%.02f", minValue);
			}
        	
            canvas.drawText(valueText, chartRect.left - labelGap, CommonUtil.getTopAlignedBaseline(textPaint, (chartRect.top + chartRect.bottom) / 2), textPaint);        	
        }
        else
        {
	        // Labels run from maxValue at the top down to minValue at the bottom; an enum's
	        // occurring values are each labelled at the height of their own value, as drawn.
	        final float axisStep = (float)(nRealHeight - (textSize * 2)) / valueSteps;
	        // Steps downward from maxValue, because row i = 0 is the top gridline.
	        double displayValue = maxValue;
	        double displayStep = (minValue - maxValue) / valueSteps;
	        for(int i = 0; i <= valueSteps; i++)
	        {
				String strValue;
				int labelY = (int)(chartRect.top + textSize + axisStep * i);
				if (monitorItem.valueMVK == 0
						|| monitorItem.valueMVK == 2) {
					strValue = Integer.toString((int) displayValue);
				}
				else if(monitorItem.valueMVK == 1)
				{
					strValue = enumValues[i].stringValue;
					labelY = (int)(chartRect.top + textSize + (nRealHeight - textSize * 2) * (maxValue - enumValues[i].dataValue.nValue) / (maxValue - minValue));
				}
				else {
					strValue = String.format("%.02f", displayValue);
				}

		        canvas.drawText(strValue, chartRect.left - labelGap, CommonUtil.getTopAlignedBaseline(textPaint, labelY), textPaint);
		            
		        displayValue = displayValue + displayStep;
	        }
        }
    }
    
    private void drawXLabels()
    {
        int nRealWidth = chartRect.right - chartRect.left;

        textPaint.setColor(colorText);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        
		// This local durationMinutes holds a span in seconds and hides the field of the same name.
		double durationMinutes = durationSec - startOffsetSec;
		double durationStep = durationMinutes / timeSteps;
		float timeAxisStep = (float) nRealWidth / timeSteps;

        int textY = chartRect.bottom + labelMargin;
        for(int i = 0; i <= timeSteps; i++)
        {
        	// 将秒转换为分钟进行显示。
        	String strTime = "";
			// For example, 600 s with 5 steps gives a step of 120 and labels 0, 2, 4, 6, 8, 10 in
			// minutes; 90 s with 2 steps is below 120, so the labels are 0, 45, 90 in seconds.
			if (durationSec - startOffsetSec < timeSteps * 60)
			{
				strTime = Integer.toString((int) ((durationStep * i)));
			}
			else
			{
				strTime = Integer.toString((int) ((durationStep * i) / 60));
			}
        	canvas.drawText(strTime, chartRect.left + timeAxisStep * i, CommonUtil.getBaselineOffset(textPaint, textY), textPaint);
        }
    }

    /**
     * All sizes are given in dp and converted to pixels once per construction, so the chart scales
     * with screen density.
     */
    private void initDimensions(Context context) {
        padding = CommonUtil.dpToPx(context, 4);
        chartOffset = CommonUtil.dpToPx(context, 14);
        labelGap = CommonUtil.dpToPx(context, 4);
        labelMargin = CommonUtil.dpToPx(context, 4);
        textSize = CommonUtil.dpToPx(context, 12);
        titleTextSize = CommonUtil.dpToPx(context, 14);
        axisStrokeWidth = CommonUtil.dpToPx(context, 2);
        gridStrokeWidth = CommonUtil.dpToPx(context, 1);
        lineStrokeWidth = CommonUtil.dpToPx(context, 2);
    }
}
