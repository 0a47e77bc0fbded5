/*
 * Draws one monitored value's trace samples as a filled line chart with a title, dashed grid, tick
 * marks, Y value labels and X labels in seconds. setData stores the item and samples and requests
 * a redraw. Each onDraw resets the computed fields, runs computeRange to find the value range,
 * section count, title and graph rectangles and time span, then paints background, grid, title,
 * fill and line in that order. The helpers share paint, textPaint, path and the computed fields
 * and draw to the canvas field, so they only work inside onDraw after computeRange.
 */
package rocket.vehiclemgr.android.ui_activity.diag;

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
import com.syrozo.obd_logic_frame.OLMonitorValue;
import com.syrozo.obd_logic_frame.OLMonitorValueSample;
import com.syrozo.obd_logic_frame.OLMonitorValueSamples;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

public class VMDiagTraceReportItemView extends View {
	// monitor item struct 
	private OLMonitorItem		monitorItem = null;	
	// monitor sample data
	private OLMonitorValueSamples	samples = null;

	// section lines count 
	private int			sectionCount = 0;
	// title rect 
	private Rect		titleRect = new Rect();
	// graph rect 
	private Rect		graphRect = new Rect();
	// min value and max value 
	private double		minValue = 0, maxValue = 0;
	// min time and time span 
	private double		minTime = 0, timeSpan = 0;

	// item value for format 
	private OLMonitorItemValue	itemValue = new OLMonitorItemValue();
	// monitor value for format
	private OLMonitorValue		mvValue = new OLMonitorValue();

	// drawing helper class 
	private RectF		bounds=new RectF();
	private Paint		paint=new Paint();
	private Paint		textPaint=new Paint();
	private Path		path=new Path();
	/**
	 * Holds onDraw's canvas only while a frame is drawn; it is null otherwise.
	 */
	private Canvas		canvas=null;
	
	// drawing metrics 
	private int			margin;
	/**
	 * Gap between the title area's bottom and the graph area's top.
	 */
	private int			bottomMargin;
	/**
	 * Length of X tick marks below the axis; X labels sit under them and the graph bottom reserves
	 * this space.
	 */
	private int			xLabelGap;
	/**
	 * Length of Y tick marks left of the axis, and the gap between the axis and the right-aligned
	 * Y labels.
	 */
	private int			labelGap;

	// drawing text size 
	private int			smallTextSize;
	/**
	 * Also the height of the title area.
	 */
	private int			titleTextSize;

	// drawing colors 
	private static final int	colorBlack = Color.argb(255, 0, 0, 0);					
	private static final int	colorBackground = Color.argb(255, 240, 253, 255);
	private static final int	colorTextDark = Color.argb(255, 25, 25, 25);
	private static final int	colorTextLabel = Color.argb(255, 25, 25, 25);
	private static final int	colorGray = Color.argb(255, 150, 150, 150);
	private static final int	colorLightGray = Color.argb(255, 200, 200, 200);	
	private static final int	colorLine = Color.argb(255, 142, 216, 227);	
	private static final int	colorFill = Color.argb(255, 163, 223, 232);	
	/**
	 * Bottom colour of the fill gradient, which starts at colorFill.
	 */
	private static final int	colorGradientEnd = Color.argb(255, 232, 247, 252);	
	
	// drawing line widths 
	private int			axisWidth;
	private int			gridWidth;
	private int			lineWidth;
	
	public VMDiagTraceReportItemView(Context context) {
		super(context);
		
		// Both constructors convert the dp metrics here, so they are set before any draw.
		initDimensions(context);
	}

	public VMDiagTraceReportItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initDimensions(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Nothing is plotted until setData has given both an item and samples.
		if (samples == null) return;		
		if (monitorItem==null) return;
		
		// Clears the previous frame's range and rectangles so computeRange starts fresh.
		resetState();
		
		this.canvas = canvas;
		
		this.canvas.save();
		this.canvas.drawARGB(0, 0, 0, 0);
		
		// 计算内容的Rect，坐标范围，格式化字符串等信息
		computeRange();
		
		bounds.left = 0; bounds.right = getWidth();
		bounds.top = 0; bounds.bottom = getHeight();
		paint.setColor(colorBackground);
		paint.setStyle(Paint.Style.FILL);
		// Background fill and the 1 dp black outline share the full-view bounds; the 0.1 px corner
		// radius makes them look square.
		this.canvas.drawRoundRect(bounds, 0.1f, 0.1f, paint);
		
		paint.setColor(colorBlack);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(CommonUtil.dpToPx(getContext(), 1));
		this.canvas.drawRoundRect(bounds, 0.1f, 0.1f, paint);
		
		// draw grid lines for view
		drawGrid();
		// draw description
		drawDescription();
		
		// 绘制曲线，包括实线和填充
		drawCurves();

		// Pairs with the save above; the canvas field is then cleared so it is not kept between
		// frames.
		this.canvas.restore();
		this.canvas = null;
	}

	/**
	 * Only stores references and invalidates; range and layout are worked out at each draw from
	 * the samples as they are then.
	 */
	public void setData(OLMonitorItem monitorItem, OLMonitorValueSamples samples) {
		this.monitorItem = monitorItem;		
		this.samples = samples;		
		invalidate();
	}

	private void resetState()
	{
		sectionCount = 0;
		titleRect.setEmpty();
		graphRect.setEmpty();
		
		minValue = 0;
		maxValue = 0;
		
		minTime = 0;
		timeSpan = 0;
	}

	// 计算内容的Rect，坐标范围，格式化字符串等信息
	private void computeRange()
	{
		// 标题的Rect就是整个View去除Padding以外的区域
		titleRect.set(margin, margin, getWidth() - margin, margin + titleTextSize);		
		// 曲线样本数据个数
		int ct = samples.samples == null ? 0 : samples.samples.length;
		// 首先检查一下最大值和最小值
		for (int i=0; i<ct; ++i)
		{
			OLMonitorValueSample	sample = samples.samples[i];
			// Kinds 0 to 2 read nValue and kind 3 reads dValue; any other kind leaves min and max
			// at 0, which later gives a flat line.
			switch (monitorItem.valueMVK)
			{
			// 整数类型
			case 0:
			case 1:
			case 2:
				// The first sample seeds both bounds so the reset value 0 does not stretch the
				// range.
				if (0 == i)
				{
					minValue = sample.nValue;
					maxValue = sample.nValue;
				}
				else
				{
					minValue = Math.min(sample.nValue, minValue);
					maxValue = Math.max(sample.nValue, maxValue);
				}
				break;
			// 实数类型
			case 3:
				if (0 == i)
				{
					minValue = sample.dValue;
					maxValue = sample.dValue;
				}
				else
				{
					minValue = Math.min(sample.dValue, minValue);
					maxValue = Math.max(sample.dValue, maxValue);
				}
				break;
			}
		}		
		// 如果最大值和最小值是一样的，就只画一条线
		if (minValue == maxValue)
			sectionCount = 0;
		else
		{
			// Distinct values need at least two samples, so this gives one section per sample gap,
			// capped at 5: 3 samples give 2 sections, 10 give 5.
			if (ct > 5)
				sectionCount = 5;
			else
				sectionCount = ct - 1;
		}
		
		// Measures labels at the same size drawYLabels uses, so the left offset fits them.
		paint.setTextSize(smallTextSize);
		//计算出左边距				
		
		mvValue.mvk = monitorItem.valueMVK;		
		// Step between Y labels; e.g. min 10, max 60 and 5 sections give 10, so the loop formats
		// 10, 20 ... 60 and keeps the widest text width. Integer kinds truncate each value.
		double space = sectionCount == 0?0:(maxValue - minValue) / sectionCount;		
		double areaLeftOffset = 0;
		for (int i = 0; i <= sectionCount; ++i) {			
			switch (monitorItem.valueMVK)
			{
			case 0:
			case 1:
			case 2:
				mvValue.nValue = (int)(minValue + space * i);
				break;
			case 3:
				mvValue.dValue = minValue + space * i;
				break;
			}
			
			// The diag manager turns the raw value into the item's display text in
			// itemValue.stringValue, reusing both shared objects.
			OLMgrCtrl.GetCtrl().mMgrDiag.TraceMonitorValueToMonitorItemValueByItemID(monitorItem.itemId, mvValue, itemValue); 
			int width = CommonUtil.getTextWidth(paint, itemValue.stringValue);
			if (areaLeftOffset < width) {
				areaLeftOffset = width;
			}
		}				
		// The label column is capped at a fifth of the view width, e.g. 100 px on a 500 px view.
		areaLeftOffset = areaLeftOffset > getWidth()/5?getWidth()/5:areaLeftOffset;				
		// 曲线的Rect就是标题下方的区域，左右各留一点空再往里缩一点的区域
		int areaHeight = getHeight() - (titleRect.bottom + bottomMargin);
		// The left side leaves the label column plus margin and labelGap; the right leaves three
		// margins. The bottom works out to getHeight() - margin - smallTextSize - xLabelGap, e.g.
		// 300 - 4 - 12 - 4 = 280 at density 1, leaving room for the X labels.
		graphRect.set((int)(areaLeftOffset + margin + labelGap), titleRect.bottom + bottomMargin, getWidth() - margin * 3, areaHeight + (titleRect.bottom + bottomMargin) - margin- smallTextSize - xLabelGap);
		
		// 计算时间的起点和时间跨度
		minTime = 0;
		timeSpan = 0;
		if (samples.samples != null && samples.samples.length > 0)
		{
			OLMonitorValueSample	last = samples.samples[samples.samples.length-1];
			OLMonitorValueSample	first = samples.samples[0];
			// Span from the first to the last sample's beginTime divided by 1000, e.g. 1000 and
			// 31000 give 30.0; only those two samples are read, so the array must be in time
			// order.
			timeSpan = (last.beginTime-first.beginTime)/1000.0;
		}
		// The X axis starts at the first sample, so minTime stays 0.
		minTime = 0;			
	}

	// 绘制曲线，包括实线和填充
	private void drawCurves()
	{
		// Fill first so the line stroke is drawn on top of it.
		drawFill();
		drawLine();
	}
	
	// 绘制曲线的实线
	private void drawLine()
	{
		// 首先设置笔刷颜色属性
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(lineWidth);
		paint.setColor(colorLine);
		
		path.rewind();
		// A flat series is a horizontal line across the middle of the graph area.
		if (0 == sectionCount)
		{
			// 如果就一条直线，就画一条水平线就行了
			path.moveTo(graphRect.left, (graphRect.top + graphRect.bottom)/2);
			path.lineTo(graphRect.right , (graphRect.top + graphRect.bottom)/2);
		}
		else
		{
			// 样本数量
			int ct = samples.samples.length;
			// 寻找一个起点
			OLMonitorValueSample	first = samples.samples[0];
			// 曲线区域的宽度
			int				width = graphRect.right - graphRect.left;
			// 曲线区域的高度
			int				height = graphRect.bottom - graphRect.top;

			// 在连续的点按顺序画出线段
			for (int i = 0; i < ct; ++i)
			{
				// 从样本中取出实数值
				double doubleValue = 0; 
				OLMonitorValueSample	sample = samples.samples[i];
				switch (monitorItem.valueMVK)
				{
				case 0:
				case 1:
				case 2:
					doubleValue = sample.nValue;
					break;
				case 3:
					doubleValue = sample.dValue;
					break;
				}
				// 将实数值转换为在曲线的绘制区域中的X、Y坐标
				double time = (sample.beginTime-first.beginTime)/1000.0;
				
				// Maps seconds since the first sample onto the width, e.g. left 40, width 400,
				// span 30 s, sample at 15 s: x = 40 + 15*400/30 = 240.
				double xd = graphRect.left + time*width/(timeSpan - minTime);
				// Maps the value onto the height from the bottom, e.g. bottom 280, height 250,
				// range 10 to 60, value 35: y = 280 - 25*250/50 = 155.
				double yd = graphRect.bottom - (doubleValue - minValue)*height/(maxValue - minValue);
				
				int x = (int)xd;
				int y = (int)yd;
				// 画到当前点
				if (0 == i)
					path.moveTo(x, y);
				else
					path.lineTo(x, y);
			}
		}
		// 画出曲线
		canvas.drawPath(path, paint);
	}
	
	// 绘制曲线的填充区域
	private void drawFill()
	{
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setColor(colorFill);

		if (0 == sectionCount)
		{
			// 如果就一条直线，就画一个长条形矩形就行了
			int y = (graphRect.bottom+graphRect.top)/2;
			path.rewind();
			// Closed rectangle from the middle line down to the bottom, traced from bottom-left
			// up, across and down.
			path.moveTo(graphRect.left, graphRect.bottom);
			path.lineTo(graphRect.left, y);
			path.lineTo(graphRect.right , y);
			path.lineTo(graphRect.right, graphRect.bottom);
			path.close();
			// 填充区域的渐变色
			float[] gradientPositions = { 0f, 0.2f, 1f };
			int[] colors = { colorFill, colorFill, colorGradientEnd };
			// The gradient runs from the fill's top edge to the bottom: solid colorFill over the
			// first 20 percent, then fading to colorGradientEnd.
			Shader s = new LinearGradient(graphRect.left, y, graphRect.left, graphRect.bottom, colors, gradientPositions, Shader.TileMode.REPEAT);
			paint.setShader(s);
			canvas.drawPath(path, paint);
			paint.setShader(null);
		}
		else
		{
			// 曲线区域的宽度和高度
			int				width = graphRect.right - graphRect.left;
			int				height = graphRect.bottom - graphRect.top;
			// 路径，一个封闭的折线图形
			path.rewind();
			// 样本数量
			int ct = samples.samples.length;

			// 最上方的一条线
			int	minY = 0, maxY = 0;
			// 画曲线的折线路径，就是一个个点用直线连起来，加上左下、右下一个矩形									
			path.moveTo(graphRect.left, graphRect.bottom);
			
			// 寻找一个起点
			OLMonitorValueSample	first = samples.samples[0];
			// The path starts at bottom-left and visits every sample in order; closing after
			// bottom-right gives the polygon under the curve.
			for (int i = 0; i < ct; ++i)
			{
				// 从样本中取出实数值
				double doubleValue = 0;				
				OLMonitorValueSample	sample = samples.samples[i];
				switch (monitorItem.valueMVK)
				{
				case 0:
				case 1:
				case 2:
					doubleValue = sample.nValue;
					break;
				case 3:
					doubleValue = sample.dValue;
					break;
				}
				// 将实数值转换为在曲线的绘制区域中的X、Y坐标
				double time = (sample.beginTime-first.beginTime)/1000.0;
				double xd = graphRect.left + time*width/(timeSpan - minTime);
				double yd = graphRect.bottom - (doubleValue - minValue)*height/(maxValue - minValue);
				int x = (int)xd;
				int y = (int)yd;
				// 记录最上方的一条
				if (0 == i)
					minY = maxY = y;
				else
				{
					// minY is the topmost pixel of the curve; the gradient starts there so its
					// colours follow the highest point.
					minY = Math.min(minY, y);
					maxY = Math.max(maxY, y);
				}
				path.lineTo(x, y);
			}
			
			path.lineTo(graphRect.right , graphRect.bottom);
			// 路径关闭，转到起点
			path.close();
			// 填充区域的渐变色
			float[] gradientPositions = { 0f, 0.2f, 1f };
			int[] colors = { colorFill, colorFill, colorGradientEnd };
			Shader s = new LinearGradient(graphRect.left, minY, graphRect.left, graphRect.bottom, colors, gradientPositions, Shader.TileMode.REPEAT);
			paint.setShader(s);
			// 画填充区域
			canvas.drawPath(path, paint);
			paint.setShader(null);
		}
	}

	// 绘制表格的主入口
	private void drawGrid()
	{
		// Dashed lines and ticks first, then the axes over them, then the labels.
		drawDashedGrid();//教科书式的网格样式
		drawAxes();
		drawYLabels();
		drawXLabels();	
	}
	
	// 绘制最上方的Description
	private void drawDescription()
	{
		// 文本，包括单位的
		String desc;
		
		// A missing or empty unit picks the no-unit title; otherwise the unit is formatted into
		// the title string.
		if (null==monitorItem.unit || monitorItem.unit.length()==0)
			desc = CommonUtil.getString(getContext(), R.string.VMTraceReportGraphDescUnitNull);
		else
			desc = String.format(CommonUtil.getString(getContext(), R.string.VMTraceReportGraphDescFormat), monitorItem.unit);
	
		// 设置颜色
		textPaint.setColor(colorTextLabel);
		// 设置字体大小
		textPaint.setTextSize(titleTextSize);
		// 设置字体位置，本例是居中对齐
		textPaint.setTextAlign(Paint.Align.CENTER);

		// 画一行文字，居中对齐在标题区域中
		canvas.drawText(desc, (titleRect.left + titleRect.right)/2, 
			CommonUtil.getCenteredBaseline(textPaint, titleRect.top, 
						   titleRect.bottom - titleRect.top), textPaint);
	}

	// 绘制坐标轴
	private void drawAxes()
	{
		// 首先设置笔刷颜色属性
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(axisWidth);
		paint.setColor(colorGray);
		// 画出坐标轴，就是一个L形的折线
		path.rewind();
		// L-shaped path: the left edge downwards, then the bottom edge to the right.
		path.moveTo(graphRect.left, graphRect.top);
		path.lineTo(graphRect.left, graphRect.bottom);
		path.lineTo(graphRect.right , graphRect.bottom);
		canvas.drawPath(path, paint);		
	}
	
	// 画辅助的虚线
	private void drawDashedGrid()
	{
		// 首先设置笔刷颜色属性
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		
		// 曲线区域的宽度
		int				width = graphRect.right - graphRect.left;
		// 曲线区域的高度
		int				height = graphRect.bottom - graphRect.top;

		// 设置一个虚线的绘制效果：12像素实线，4像素间隔，2像素实线，4像素间隔
		DashPathEffect effects = new DashPathEffect(new float[] {12, 4, 2, 4 }, 1);
		paint.setStrokeWidth(gridWidth);
		paint.setColor(colorLightGray);
		paint.setPathEffect(effects);

		path.rewind();

		// 曲线区域只有一条线，就是在水平方向中间画一条虚线
		if (0 == sectionCount)
		{
			path.moveTo(graphRect.left, (graphRect.top + graphRect.bottom)/2);
			path.lineTo(graphRect.right , (graphRect.top + graphRect.bottom)/2);
		}
		else
		{
			// The loop draws the top line and the interior lines but not the bottom, where the
			// axis goes; e.g. height 252 with 5 sections gives 50.4 px, with lines at 0, 50, 100,
			// 151 and 201 px below the top.
			float	sectionH = (float)height/sectionCount;
			// 根据数量画平行的水平线
			for (int i = 0; i < sectionCount; ++i)
			{
				path.moveTo(graphRect.left, (int)(graphRect.top + i*sectionH));
				path.lineTo(graphRect.right , (int)(graphRect.top + i*sectionH));				
			}
		}		
		// 绘制整个路径
		canvas.drawPath(path, paint);
		
		// 取消虚线效果
		paint.setPathEffect(null);
		// The dash effect was removed just above because the same paint strokes the ticks, axes
		// and curve.
		path.rewind();
			
		paint.setStrokeWidth(gridWidth);
		paint.setColor(colorLightGray);
		// 绘制X轴的刻度线
		float sectionWidth = width / 4f;
		// Five ticks at quarters of the width, matching the five X labels.
		for (int i = 0; i < 5; i++) {
			//垂直线
			path.moveTo(graphRect.left + i * sectionWidth, graphRect.bottom);
			path.lineTo(graphRect.left + i * sectionWidth,
					graphRect.bottom + xLabelGap);
			
		}
		// 绘制整个路径
		canvas.drawPath(path, paint);
			
		path.rewind();

		//绘制刻度线
		if (0 == sectionCount)
		{
			// A flat series gets a single Y tick at the middle line.
			path.moveTo(graphRect.left, (graphRect.top + graphRect.bottom)/2);
			path.lineTo(graphRect.left-labelGap, (graphRect.top + graphRect.bottom)/2);
		}
		else
		{
			// This divides by sectionCount like the dashed lines above, with one tick per section
			// boundary including the bottom.
			float	sectionH = (float)height/sectionCount;
			// 根据数量画平行的水平线
			for (int i = 0; i <= sectionCount; ++i)
			{
				// One tick per section boundary, top and bottom included, matching one Y label
				// each.
				path.moveTo(graphRect.left, graphRect.top+i*sectionH);
				path.lineTo(graphRect.left-labelGap, graphRect.top+i*sectionH);				
			}
		}
		// 绘制整个路径
		canvas.drawPath(path, paint);
	}
		
	// 绘制Y轴上的数字
	private void drawYLabels()
	{
		// 每个区间的垂直像素		
		float	sectionH = (float)(graphRect.bottom - graphRect.top)/sectionCount;

		// 设置颜色
		textPaint.setColor(colorTextDark);
		// 设置字体大小
		textPaint.setTextSize(smallTextSize);
		// 设置字体位置，右对齐
		textPaint.setTextAlign(Paint.Align.RIGHT);

		// 绘制Y轴文字
		if (0 == sectionCount)
		{
			// A flat series gets one label, the shared value, at the middle line.
			mvValue.mvk = monitorItem.valueMVK;
			if (0 == mvValue.mvk 
				||1 == mvValue.mvk 
				||2 == mvValue.mvk)
				mvValue.nValue = (int)minValue;
			else
				mvValue.dValue = minValue;
			OLMgrCtrl.GetCtrl().mMgrDiag.TraceMonitorValueToMonitorItemValueByItemID(monitorItem.itemId, mvValue, itemValue);
					
			canvas.drawText(itemValue.stringValue, graphRect.left-labelGap, 
				CommonUtil.getTopAlignedBaseline(textPaint, (graphRect.top + graphRect.bottom) / 2), textPaint);
		}
		else
		{
			// 从上到下，每隔一个区间一个数字
			double	yValue = maxValue;
			// The labels step down from maxValue, one per tick, using the same sectionCount
			// spacing as the ticks.
			double	sectionSpan = (minValue - maxValue)/sectionCount;
			mvValue.mvk = monitorItem.valueMVK;
			// Labels start at maxValue at the top and step down by a negative span, e.g. max 60,
			// min 10 and 5 sections give 60, 50 ... 10; integer kinds are truncated.
			for (int i = 0; i <= sectionCount; ++i)
			{
				if (0 == mvValue.mvk 
					||1 == mvValue.mvk 
					||2 == mvValue.mvk)
					mvValue.nValue = (int)yValue;
				else
					mvValue.dValue = yValue;
					
				OLMgrCtrl.GetCtrl().mMgrDiag.TraceMonitorValueToMonitorItemValueByItemID(monitorItem.itemId, mvValue, itemValue);
				
				canvas.drawText(itemValue.stringValue, graphRect.left-labelGap, 
					CommonUtil.getTopAlignedBaseline(textPaint, (int)(graphRect.top + i * sectionH)), textPaint);
			
				yValue += sectionSpan;
			}
		}
	}

	// 绘制X轴上的数字
	private void drawXLabels()
	{		
		// 曲线区域的宽度
		int				width = graphRect.right - graphRect.left;
		
		// 设置颜色
		textPaint.setColor(colorTextDark);
		// 设置字体大小
		textPaint.setTextSize(smallTextSize);
		// 设置字体位置，居中对齐
		textPaint.setTextAlign(Paint.Align.CENTER);

		//1.每个区间的水平间隔像素
		double	sectionW = width / 4f;		
		//2.X轴刻度值
		double	xValue =  (timeSpan - minTime)/4f;		
		// Each step is a quarter of the span, e.g. 30 s gives 0.000, 7.500, 15.000, 22.500 and
		// 30.000, printed with three decimals in the default locale.
		for (int i = 0; i < 5; i++) {
			//计算以（秒）为单位的刻度时间
			double totalSeconds = minTime + i*xValue;
			String scaleTime;
			scaleTime = String.format("%.03f",totalSeconds);			
			// 居中画X轴刻度值
			canvas.drawText(scaleTime, (int)(graphRect.left + i*sectionW), 
			CommonUtil.getBaselineOffset(textPaint, graphRect.bottom + xLabelGap), textPaint);
		}
	}
	
	// 初始化各个度量（距离、文字大小等）
	private void initDimensions(Context context)
	{
		// 曲线、表格等距离屏幕（View）的边距
		margin = CommonUtil.dpToPx(context, 4);
		// Every metric is dp converted to pixels, so the chart scales with screen density: at
		// density 2 a 4 dp margin is 8 px.
		bottomMargin = CommonUtil.dpToPx(context, 10);
		labelGap = CommonUtil.dpToPx(context, 4);
		xLabelGap = CommonUtil.dpToPx(context, 4);

		// 小字体
		smallTextSize = CommonUtil.dpToPx(context, 12);
		// 标题字体
		titleTextSize = CommonUtil.dpToPx(context, 14);

		axisWidth = CommonUtil.dpToPx(context, 2);
		gridWidth = CommonUtil.dpToPx(context, 1);
		lineWidth = CommonUtil.dpToPx(context, 2);
	}
}
