/*
 * Draws a half-circle dial gauge. layoutMeter scales the skin's size and position ratios to the
 * square that fits the display rectangle. drawBackground paints the static parts, and
 * drawWithState paints the parts that follow the live value on every frame. Ticks, scale labels
 * and the pointer sweep from 180 degrees on the left, through the top, to 0 degrees on the right,
 * and the current value maps linearly onto that sweep. With pointer kind 2 the filled fan is drawn
 * each frame, and the ticks, labels and title are redrawn over it instead of in the background.
 * layoutMeter must run before either draw call, because each draw step reads the fields it sets.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.FloatMath;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeter;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeterPosInfo;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinHalfCir;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinInfo;
import rocket.vehiclemgr.android.CommonUtil;

public class HalfCircleMeterRenderer implements MeterBoardPainter {

	/**
	 * Unit identifier from layoutMeter; used only to ask the manager whether the title and unit
	 * are shown in this unit and what text they show.
	 */
	private OLUuid unitId = null;
	/**
	 * Half-circle skin section: colours, background image, pointer settings and the size ratios
	 * that computeLayout multiplies by the dial width.
	 */
	private OLVISkinHalfCir halfCirInfo = null;
	private OLVIMeter meter = null;
	/**
	 * Live values handed to drawWithState; replaced on every call and read by the pointer and
	 * value-label steps.
	 */
	private MonitorValueSet meterData = null;

	// 数据
	private Matrix transform = null;
	/**
	 * Canvas of the current draw call; the private helpers draw on it, so drawBackground and
	 * drawWithState set it before calling them.
	 */
	private Canvas canvas = null;
	private Rect dialRect = new Rect();		// 整个表盘的矩形
	/**
	 * Scratch matrix, paints and path handed to the MeterRenderHelper drawing calls and reused on
	 * every frame.
	 */
	private Matrix pointerMatrix = new Matrix();
	private Paint scalePaint = new Paint();
	private Paint textPaint = new Paint();
	private Path trackPath = new Path();
	/**
	 * Scratch rectangle: the text-size fitting methods fill it with a target box, and drawPointer
	 * hands it to the picture pointer helper.
	 */
	private Rect textBounds = new Rect();
	/**
	 * Value label boxes, emptied and refilled by MeterRenderHelper.layoutLabelRects on every
	 * drawWithState call before drawValues reads them.
	 */
	private Rect curValueRect = new Rect();
	private Rect minValueRect = new Rect();
	private Rect maxValueRect = new Rect();
	private Rect avgValueRect = new Rect();
	/**
	 * Box for the value labels, fixed in computeLayout from the four value-range ratios.
	 */
	private Rect valueRangeRect = new Rect();

	// 布局和缓存
	private int frameRadius;			// 表盘半径
	private int longScaleLength;		// 长刻度长度
	private int shortScaleLength;		// 短刻度长度
	private int scaleTextInset;			// 刻度文字偏移
	private int longScaleStroke;		// 长刻度宽度
	private int shortScaleStroke;		// 短刻度宽度
	private int scaleTextSize;			// 刻度文字尺寸
	private int valueTextSize;			// 数值文字尺寸
	private int titleSize;				// 标题文字尺寸
	private int titleX;					// 标题X坐标
	private int titleY;					// 标题Y坐标
	private int unitSize;				// 单位文字尺寸
	private int unitX;					// 单位X坐标
	private int unitY;					// 单位Y坐标
	private int rangeMinX;				// 数据范围Min_X
	private int rangeMaxX;				// 数据范围Max_X
	private int rangeMinY;				// 数据范围Min_Y
	private int rangeMaxY;				// 数据范围Max_Y
	private int scaleTextWidth;			// 刻度文字宽度
	private int titleTextWidth;			// 标题文字宽度
	private int unitTextWidth;			// 单位文字宽度
	private int exceedScaleLength;		// 超标示意刻度长度
	private int exceedScaleStroke;		// 超标示意刻度宽度

	public HalfCircleMeterRenderer() {
	}
	
	/**
	 * Stores the meter, its half-circle skin, the unit id and the render matrix, sets the dial
	 * typeface on the text paint, then derives every pixel size from the display rectangle;
	 * nothing is drawn here.
	 */
	@Override
	public void layoutMeter(OLVIMeter meterInfo, OLVISkinInfo skinInfo, OLUuid uuid, Rect dataDisplayRect, OLVIMeterPosInfo pos, Matrix renderMatrix) {
		unitId = uuid;
		halfCirInfo = skinInfo.halfCirInfo;
		meter = meterInfo;
		transform = renderMatrix;
		textPaint.setTypeface(OLMgrCtrl.GetCtrl().getWatchTypeface());
		computeLayout(dataDisplayRect, pos);
	}

	/**
	 * Paints the parts that do not depend on the live value, and keeps the canvas for the helpers
	 * it calls.
	 */
	@Override
	public void drawBackground(Canvas canvas) {
		this.canvas = canvas;

		// The bitmap is skipped when the skin names no background file; otherwise it is stretched
		// over dialRect under the render matrix.
		if (halfCirInfo.bkFilePath!=null && halfCirInfo.bkFilePath.length()>0) {
			this.canvas.save();
			Bitmap bmpBk = OLMgrCtrl.GetCtrl().getCacheBmp(halfCirInfo.bkFilePath);
			this.canvas.concat(transform);
			this.canvas.drawBitmap(bmpBk, null, dialRect, null);//绘制背景图片
			this.canvas.restore();
		}
		
		// For pointer kinds other than 2 the ticks, scale labels and title are static, so they are
		// drawn here once; kind 2 draws them in drawWithState after the fan, so the fan does not
		// cover them.
		if (halfCirInfo.pointer.kind != 2) {
			drawScaleTicks();
			drawScaleText();
			drawTitleAndUnit();
		}
	}

	@Override
	public int getLayer() {
		return 2;
	}

	/**
	 * Per-frame drawing: for pointer kind 2, first the fan and the dial markings over it; then the
	 * label boxes are laid out, one text size is fitted to the smallest box, and the pointer and
	 * values are drawn.
	 */
	@Override
	public void drawWithState(Canvas canvas, MonitorValueSet meterData) {
		this.meterData = meterData;
		this.canvas = canvas;

		if (halfCirInfo.pointer.kind == 2) {	// 自绘扇形
			drawPointerFan();
			drawScaleTicks();
			drawScaleText();
			drawTitleAndUnit();
		}
		
		// 计算实际数值区域，由于最小值、最大值和平均值都是缩放文字，可能大小不一致，我们选择小的那个作为基准
		curValueRect.setEmpty();
		minValueRect.setEmpty();
		maxValueRect.setEmpty();
		avgValueRect.setEmpty();

		MeterRenderHelper.layoutLabelRects(meter.unitId, meter, meterData, valueRangeRect, curValueRect, minValueRect, maxValueRect, avgValueRect);
		
		// The current-value box seeds the minimum, and the others count only when their width is
		// not zero. Example: current 120x40, min 80x30, max empty and avg 90x35 give 80x30.
		int minWidth = curValueRect.right - curValueRect.left;
		int minHeight = curValueRect.bottom - curValueRect.top;
		if (minValueRect.right - minValueRect.left != 0) {
			minWidth = Math.min(minValueRect.right - minValueRect.left, minWidth);
			minHeight = Math.min(minValueRect.bottom - minValueRect.top, minHeight);
		}
		if (maxValueRect.right - maxValueRect.left != 0) {
			minWidth = Math.min(maxValueRect.right - maxValueRect.left, minWidth);
			minHeight = Math.min(maxValueRect.bottom - maxValueRect.top, minHeight);
		}
		if (avgValueRect.right - avgValueRect.left != 0) {
			minWidth = Math.min(avgValueRect.right - avgValueRect.left, minWidth);
			minHeight = Math.min(avgValueRect.bottom - avgValueRect.top, minHeight);
		}

		// MeterRenderHelper fits the size to the smallest width and height found above, and
		// drawValues uses it for every label.
		valueTextSize = MeterRenderHelper.fitLabelTextSize(meter.unitId, meter, meterData, minWidth, minHeight, textPaint);
		
		this.canvas.save();

		// 绘制指针
		drawPointer();

		// 绘制数值
		drawValues();
		
		this.canvas.restore();
	}

	/**
	 * Centres the largest square in the display rectangle and turns each skin ratio into pixels as
	 * ratio times the square's width, rounded to nearest by adding 0.5 before the int cast.
	 * Example: a 300x200 rectangle gives startX 50 and width 200, so a ratio of 0.12 becomes
	 * (int)24.5 = 24. Positions add the square's offset; sizes do not.
	 */
	private void computeLayout(Rect rect, OLVIMeterPosInfo pos) {
		
		int width = rect.right - rect.left;
		int height = rect.bottom - rect.top;

		// 确保正方形
		int startX = 0;
		int startY = 0;
		if (width > height) {
			startX = (width - height)/2;
			width = height;
		}
		else if (width < height) {
			startY = (height - width)/2;
			height = width;
		}
		
		frameRadius = (int)(halfCirInfo.ratioSclaeFrame * width + 0.5f);
		longScaleLength = (int)(width * halfCirInfo.ratioLScaleLine + 0.5f);			// 长刻度长度
		shortScaleLength = (int)(width * halfCirInfo.ratioSScaleLine + 0.5f);			// 短刻度长度
		scaleTextInset = (int)(width * halfCirInfo.ratioScaleTextAwayEdge + 0.5f);		// 刻度文字偏移
		longScaleStroke = (int)(width * halfCirInfo.ratioLScaleLineStroke + 0.5f);		// 长刻度宽度
		shortScaleStroke = (int)(width * halfCirInfo.ratioSScaleLineStroke + 0.5f);		// 短刻度宽度
		scaleTextSize = (int)(width * halfCirInfo.ratioScaleTextSize + 0.5f);			// 刻度文字尺寸
		titleSize = (int)(width * halfCirInfo.ratioTitleSize + 0.5f);					// 标题文字尺寸
		titleX = startX + (int)(width * halfCirInfo.ratioTitlePosX + 0.5f);				// 标题X坐标
		titleY = startY + (int)(width * halfCirInfo.ratioTitlePosY + 0.5f);				// 标题Y坐标
		unitSize = (int)(width * halfCirInfo.ratioUnitSize + 0.5f);						// 单位文字尺寸
		unitX = startX + (int)(width * halfCirInfo.ratioUnitPosX + 0.5f);				// 单位X坐标
		unitY = startY + (int)(width * halfCirInfo.ratioUnitPosY + 0.5f);				// 单位Y坐标
		rangeMinX = startX + (int)(width * halfCirInfo.ratioValueRangeMinX + 0.5f);		// 数据范围Min_X
		rangeMaxX = startX + (int)(width * halfCirInfo.ratioValueRangeMaxX + 0.5f);		// 数据范围Max_X
		rangeMinY = startY + (int)(width * halfCirInfo.ratioValueRangeMinY + 0.5f);		// 数据范围Min_Y
		rangeMaxY = startY + (int)(width * halfCirInfo.ratioValueRangeMaxY + 0.5f);		// 数据范围Max_Y
		// Tick strokes are kept at least 1 pixel wide, because a small ratio or a small dial can
		// round them to 0.
		if (longScaleStroke == 0)
			longScaleStroke = 1;
		if (shortScaleStroke == 0)
			shortScaleStroke = 1;
		
		dialRect.left = startX;			// 表盘位置
		dialRect.right = startX + width;
		dialRect.top = startY;
		dialRect.bottom = startY + height;
		
		valueRangeRect.left = rangeMinX;
		valueRangeRect.right = rangeMaxX;
		valueRangeRect.top = rangeMinY;
		valueRangeRect.bottom = rangeMaxY;
		
		// A width ratio of 0 leaves these at 0, which makes the matching compute...Size method
		// return the fixed size without fitting.
		scaleTextWidth = (int)(width * halfCirInfo.ratioScaleTextW + 0.5f);
		titleTextWidth = (int)(width * halfCirInfo.ratioTitleTextW + 0.5f);
		unitTextWidth = (int)(width * halfCirInfo.ratioUnitTextW + 0.5f);
		exceedScaleLength = (int)(width * halfCirInfo.ratioExceedStandardScaleLength + 0.5f);
		exceedScaleStroke = (int)(width * halfCirInfo.ratioExceedStandardScaleStroke + 0.5f);
	}

	// 绘制刻度文字。
	private void drawScaleText() {

		// Labels every fourth tick interval. With scaleCnt 10 there are scaleCnt/2+1 = 6 labels,
		// 36 degrees apart from 180 down to 0, and each value steps by a fifth of the range. They
		// land on the even, long ticks drawn 9 degrees apart.
		canvas.save();
		canvas.concat(transform);

		// Same flag as computeScaleTextSize, so the size fitted there matches the strings drawn
		// here.
		boolean isAlignRight = MeterRenderHelper.isScaleAligned(meter);

		textPaint.setColor(halfCirInfo.clrScaleText);
		textPaint.setTextSize(computeScaleTextSize());
		textPaint.setTextAlign(Paint.Align.LEFT);

		// A value kind outside 0 to 3 leaves start and end at 0, so every label formats the same
		// value.
		double start = 0.0;
		double end = 0.0;
		// 0、1、2 为整型数值，3 为浮点数值
		if (meter.baseInfo.minValue.mvk == 0 || meter.baseInfo.minValue.mvk == 1 || meter.baseInfo.minValue.mvk == 2) {
			start = meter.baseInfo.minValue.nValue;
			end = meter.baseInfo.maxValue.nValue;
		}
		else if (meter.baseInfo.minValue.mvk == 3) {
			start = meter.baseInfo.minValue.dValue;
			end = meter.baseInfo.maxValue.dValue;
		}

		int w = dialRect.right - dialRect.left;		// 表盘宽、高
		int h = dialRect.bottom - dialRect.top;
		int centerX = dialRect.left + w/2;		// 表盘中心点
		int centerY = dialRect.top + h/2;
		double value = start;
		double increment = 2.0 * (end - start) / meter.baseInfo.scaleCnt;		// 刻度值增量
		
		double angle = 180.0;
		double angleIncrement = 2.0 * (-180.0) / meter.baseInfo.scaleCnt;		// 角度增量
		// Labels sit scaleTextInset inside the tick circle, whose radius is half the dial width
		// minus frameRadius.
		float radius = w/2 - frameRadius - scaleTextInset;		// 文字所在内圆半径
		for(int i=0; i<=meter.baseInfo.scaleCnt/2; i++)
		{
			// 计算点坐标，以表盘中心点为参照系原点，注意屏幕坐标Y轴朝下（需要取反）
			int rx = (int)(Math.cos(Math.toRadians(angle)) * radius);
			int ry = -(int)(Math.sin(Math.toRadians(angle)) * radius);

			// 计算刻度点坐标，中点坐标 + 内点偏移得到内点坐标
			int ptX = rx + centerX;
			int ptY = ry + centerY;
			
			String text = MeterRenderHelper.formatMeterValue(meter, isAlignRight, value);
			Paint.FontMetrics fm = textPaint.getFontMetrics();
			float fontWidth = CommonUtil.getTextWidth(textPaint, text);
			float fontHeight = fm.bottom - fm.top;
			int fontWidth_int = (int)fontWidth;
			int fontHeight_int = (int)fontHeight;
			// When accumulated steps push the angle slightly below 0, the wrap moves it into
			// 180..360 for the offset formulas below. The int cast truncates to whole degrees, and
			// that truncated value carries into the next step.
			if(angle < 0)
				angle += 360;
			angle = (int)angle % 360;
			
			// 文字偏移，确保文字位于刻度之外
			int xyAdjustX = 0;
			int xyAdjustY = 0;
			if (angle > 180.0)
				xyAdjustX = (int) (-fontWidth_int + ((int)(180.0 -(angle-180.0))) * (0 -(-fontWidth_int))/180);
			else
				xyAdjustX = (int) (-fontWidth_int + ((int)angle) * (0 -(-fontWidth_int))/180);
			if ((angle < 90.0) || (angle > 270.0))
				if (angle < 90.0)
					xyAdjustY = (int) (0 + ((int)(90.0 - angle)) * ((-fontHeight_int) - 0)/180);
				else
					xyAdjustY = (int) (0 + ((int)(180.0 - (angle - 270.0))) * ((-fontHeight_int) - 0)/180);
			else
				xyAdjustY = (int) (0 + ((int)(angle - 90.0)) * ((-fontHeight_int) - 0)/180);

			canvas.drawText(text, xyAdjustX + ptX, (int) CommonUtil.getBaselineOffset(textPaint, xyAdjustY + ptY), textPaint);
			value += increment;
			angle += angleIncrement;
		}

		canvas.restore();
	}

	/**
	 * Draws 2*scaleCnt+1 ticks from 180 to 0 degrees, long on even steps and short on odd ones.
	 * Each interval with an end outside the normal range also gets finer exceed marks. Example:
	 * scaleCnt 10 gives 21 ticks 9 degrees apart, each interval covering a twentieth of the value
	 * range.
	 */
	private void drawScaleTicks() { // 绘制刻度线

		this.canvas.save();
		this.canvas.concat(transform);

		double start = 0.0;
		double end = 0.0;
		double normalStart = 0.0;
		double normalEnd = 0.0;

		// 0、1、2 为整型数值，3 为浮点数值
		if (meter.baseInfo.minValue.mvk == 0 || meter.baseInfo.minValue.mvk == 1 || meter.baseInfo.minValue.mvk == 2) {
			start = meter.baseInfo.minValue.nValue;
			end = meter.baseInfo.maxValue.nValue;
			normalStart = meter.baseInfo.normalMinValue.nValue;
			normalEnd = meter.baseInfo.normalMaxValue.nValue;
		}
		else if (meter.baseInfo.minValue.mvk == 3) {
			start = meter.baseInfo.minValue.dValue;
			end = meter.baseInfo.maxValue.dValue;
			normalStart = meter.baseInfo.normalMinValue.dValue;
			normalEnd = meter.baseInfo.normalMaxValue.dValue;
		}

		int w = dialRect.right - dialRect.left;		// 表盘宽、高
		int h = dialRect.bottom - dialRect.top;
		int centerX = dialRect.left + w/2;		// 表盘中心点
		int centerY = dialRect.top + h/2;
		double increment = (end - start) / (meter.baseInfo.scaleCnt*2.0);		// 刻度值增量
		double angleIncrement = (-180.0) / (meter.baseInfo.scaleCnt*2.0);		// 角度增量

		// Ticks start on this outer circle and run inward. lRatio and sRatio are tick length over
		// radius, so subtracting the scaled offset moves the inner end exactly that length toward
		// the centre; radius 90 with length 9 gives ratio 0.1.
		float radius = w/2 - frameRadius;		// 刻度所在圆半径
		float lRatio = (float)longScaleLength/radius;
		float sRatio = (float)shortScaleLength/radius;

		// 设置绘制属性
		scalePaint.setStyle(Paint.Style.STROKE);
		scalePaint.setAntiAlias(true);
		float angle = 180.0f;
		float value = (float) start;
		for(int i=0; i<=meter.baseInfo.scaleCnt*2; i++) {
			// 计算点坐标，以表盘中心点为参照系原点，注意屏幕坐标Y轴朝下（需要取反）
			int sx = (int)(FloatMath.cos((float) Math.toRadians(angle)) * radius);
			// sy is positive upward here. It is negated when converted to screen coordinates
			// below, and for the same reason the inner-end offset is added rather than subtracted.
			int sy = (int)(FloatMath.sin((float) Math.toRadians(angle)) * radius);

			int lx = 0;
			int ly = 0;

			if (i%2 == 0) {
				lx = (int)(sx * lRatio);
				ly = (int)(sy * lRatio);
			} else {
				lx = (int)(sx * sRatio);
				ly = (int)(sy * sRatio);
			}

			// 计算刻度点坐标，中点坐标 + 内点偏移得到内点坐标
			sx = sx + centerX;
			sy = -sy + centerY;
			lx = sx - lx;
			ly = sy + ly;

			// 设置刻度线样式，长刻度宽些
			if (i%2 == 0) {
				// The paint is reset for every tick because drawExceedMarks changes its colour and
				// stroke.
				scalePaint.setStrokeWidth(longScaleStroke);
				scalePaint.setColor(halfCirInfo.clrLScaleLine);
			} else {
				scalePaint.setStrokeWidth(shortScaleStroke);
				scalePaint.setColor(halfCirInfo.clrSScaleLine);
			}

			//画刻度线
			this.canvas.drawLine(sx, sy, lx, ly, scalePaint);

			// 超标的话，才绘制
			if ((value < normalStart || value > normalEnd || value+increment < normalStart || value+increment > normalEnd) && (i != meter.baseInfo.scaleCnt*2)) {
				// drawExceedMarks does no save or concat of its own; it relies on the render
				// matrix this method already applied.
				drawExceedMarks(angle, (float) (angle+angleIncrement), radius, value, value + increment, normalStart, normalEnd);
			}

			angle += (float) angleIncrement;
			value += (float) increment;
		}
		this.canvas.restore();
	}

	/**
	 * Draws the title and unit centred on their positions, with titleY and unitY as text
	 * baselines. Each is drawn only when the manager reports it shown for this meter in unitId;
	 * the texts come from the manager.
	 */
	private void drawTitleAndUnit() {
		canvas.save();
		canvas.concat(transform);
		if (OLMgrCtrl.GetCtrl().mMgrVI.IsMeterTitleShowedInUnit(meter.uuid, unitId)) {
			textPaint.setColor(halfCirInfo.clrTitle);
			textPaint.setTextSize(computeTitleSize());
			textPaint.setTextAlign(Paint.Align.CENTER);
			String title = OLMgrCtrl.GetCtrl().mMgrVI.GetMeterShowTitleInUnit(meter.uuid, unitId);
			canvas.drawText(title, titleX, titleY, textPaint);
		}

		if (OLMgrCtrl.GetCtrl().mMgrVI.IsMeterUnitShowedInUnit(meter.uuid, unitId)) {
			textPaint.setColor(halfCirInfo.clrUnit);
			textPaint.setTextSize(computeUnitSize());
			textPaint.setTextAlign(Paint.Align.CENTER);
			String unit = OLMgrCtrl.GetCtrl().mMgrVI.GetMeterShowUnitInUnit(meter.uuid, unitId);
			canvas.drawText(unit, unitX, unitY, textPaint);
		}
		canvas.restore();
	}

	/**
	 * Maps the primary value onto the 180-degree sweep and draws the filled track fan up to it.
	 * frac is the value's share of min..max, clamped to 0..1, and range is 180 minus frac times
	 * 180. Example: min 0, max 200 and value 50 give frac 0.25 and range 135. An unknown value
	 * kind leaves frac at 0 and range at 180.
	 */
	private void drawPointerFan() {
		if (halfCirInfo.pointer.kind == 2) {	// 自绘扇形
			// 计算范围
			int range = 0;
			double frac = 0; // 分数
			switch (meterData.primaryValue.dataValue.mvk) {
			case 0:
			case 1:
			case 2:
				// The integer difference is cast to double before dividing, so the fraction is not
				// truncated to 0.
				frac = (double)(meterData.primaryValue.dataValue.nValue - meter.baseInfo.minValue.nValue)/(meter.baseInfo.maxValue.nValue - meter.baseInfo.minValue.nValue);
				break;
			case 3:
				frac = (meterData.primaryValue.dataValue.dValue - meter.baseInfo.minValue.dValue)/(meter.baseInfo.maxValue.dValue - meter.baseInfo.minValue.dValue);
				break;
			default:
				break;
			}
			if (frac < 0.0)
				frac = 0.0;
			if (frac > 1.0)
				frac = 1.0;

			int fullRangeStart = 180;
			int fullRangeEnd = 0;
			int gaugeEnd = meter.baseInfo.scaleCnt;
			range = (int)(180.0 - frac*180);

			// 绘制扇形表
			MeterRenderHelper.drawTrackFan(canvas, scalePaint, trackPath, transform, pointerMatrix, dialRect, halfCirInfo.pointer.selfRenderTrackFan, fullRangeStart, fullRangeEnd, gaugeEnd, range);
		}
	}

	/**
	 * Uses the same value-to-angle mapping as drawPointerFan, then draws by pointer kind: 0 a
	 * self-rendered pointer, 1 a picture pointer, 2 the pointer for the track fan. Any other kind
	 * draws nothing.
	 */
	private void drawPointer() {
		// 计算范围
		int range = 0;
		double frac = 0; // 分数
		switch (meterData.primaryValue.dataValue.mvk) {
		case 0:
		case 1:
		case 2:
			frac = (double)(meterData.primaryValue.dataValue.nValue - meter.baseInfo.minValue.nValue)/(meter.baseInfo.maxValue.nValue - meter.baseInfo.minValue.nValue);
			break;
		case 3:
			frac = (meterData.primaryValue.dataValue.dValue - meter.baseInfo.minValue.dValue)/(meter.baseInfo.maxValue.dValue - meter.baseInfo.minValue.dValue);
			break;
		}
		if (frac < 0.0)
			frac = 0.0;
		if (frac > 1.0)
			frac = 1.0;

		range = (int)(180.0 - frac*180);

		// 绘制指针
		if (halfCirInfo.pointer.kind==0)
			MeterRenderHelper.drawSelfRenderPointer(canvas, scalePaint, trackPath, transform, pointerMatrix, dialRect, halfCirInfo.pointer.selfRenderValue, range);
		else if (halfCirInfo.pointer.kind==1)
			MeterRenderHelper.drawPicRenderPointer(canvas, scalePaint, transform, pointerMatrix, dialRect, textBounds, halfCirInfo.pointer.picRenderValue, range);
		else if (halfCirInfo.pointer.kind==2) { // 自绘扇形
			int fullRangeStart = 180;
			int fullRangeEnd = 0;
			int gaugeEnd = meter.baseInfo.scaleCnt;

			// 绘制扇形表
			MeterRenderHelper.drawTrackFanPointer(canvas, scalePaint, trackPath, transform, pointerMatrix, dialRect, halfCirInfo.pointer.selfRenderTrackFan, fullRangeStart, fullRangeEnd, gaugeEnd, range);
		}
	}

	/**
	 * Draws the four value labels in the boxes and text size that drawWithState computed on this
	 * frame, so it must run after that step. All four titles use clrValueTitle, and each value has
	 * its own colour.
	 */
	private void drawValues() {
		canvas.save();
		canvas.concat(transform);
		//! [绘制数值]
		MeterRenderHelper.drawLabels(	canvas, textPaint, meter.unitId, meter, meterData,
										curValueRect,
										minValueRect,
										maxValueRect,
										avgValueRect, valueTextSize,
										halfCirInfo.clrValueTitle,
										halfCirInfo.clrValueTitle,
										halfCirInfo.clrValueTitle,
										halfCirInfo.clrValueTitle,
										halfCirInfo.clrCurValue,
										halfCirInfo.clrMinValue,
										halfCirInfo.clrMaxValue,
										halfCirInfo.clrAvgValue );
		canvas.restore();
	}

	/**
	 * Splits one tick interval into cntExceedStandardScaleInOneUnit parts and draws a mark at each
	 * inner division whose value lies outside normalMin..normalMax; the interval ends are skipped
	 * because the regular ticks sit there. Example: count 5 over 180 to 171 degrees gives
	 * candidate marks at 178.2, 176.4, 174.6 and 172.8.
	 */
	private void drawExceedMarks(float startAngle, float endAngle, float rangeR, double min, double max, double normalMin, double normalMax) {
		int w = dialRect.right - dialRect.left;		// 表盘宽、高
		int h = dialRect.bottom - dialRect.top;
		int centerX = dialRect.left + w/2;		// 表盘中心点
		int centerY = dialRect.top + h/2;
		float angleIncrement = (endAngle - startAngle) / halfCirInfo.cntExceedStandardScaleInOneUnit;
		double valueIncrement = (max - min) / (halfCirInfo.cntExceedStandardScaleInOneUnit*1.0);

		float radius = rangeR;		// 刻度所在圆半径
		// Same inward-length ratio as the regular ticks, using exceedScaleLength.
		float ratio = (float) exceedScaleLength/radius;

		// 设置绘制属性
		scalePaint.setStyle(Paint.Style.STROKE);
		scalePaint.setAntiAlias(true);


		int sx = 0;
		int sy = 0;
		int lx = 0;
		int ly = 0;
		float angle = startAngle + angleIncrement;
		double value = min+valueIncrement;

		// 设置绘制颜色、样式
		scalePaint.setColor(halfCirInfo.clrExceedStandardScale);
		scalePaint.setStrokeWidth(exceedScaleStroke);

		for(int i=1; i<halfCirInfo.cntExceedStandardScaleInOneUnit; i++) {
			// 计算点坐标，以表盘中心点为参照系原点，注意屏幕坐标Y轴朝下（需要取反）
			sx = (int)(Math.cos(Math.toRadians(angle)) * radius);
			sy = (int)(Math.sin(Math.toRadians(angle)) * radius);
			lx = (int)(sx * ratio);
			ly = (int)(sy * ratio);

			// 计算刻度点坐标，中点坐标 + 内点偏移得到内点坐标
			sx = sx + centerX;
			sy = -sy + centerY;
			lx = sx - lx;
			ly = sy + ly;

			// 超标的话，才绘制
			if (value < normalMin || value > normalMax)

				//画刻度线
				this.canvas.drawLine(sx, sy, lx, ly, scalePaint);

			angle += angleIncrement;
			value += valueIncrement;
		}
	}

	/**
	 * Finds the longest label, by character count, among the values drawScaleText draws.
	 * MeterRenderHelper.fitTextSizeToWidth then fits it, starting from scaleTextSize, into a box
	 * scaleTextWidth wide and twice scaleTextSize tall. A width of 0 or less skips fitting.
	 */
	private int computeScaleTextSize() {
		if (scaleTextWidth <= 0)
			return scaleTextSize;

		boolean isAlignRight = MeterRenderHelper.isScaleAligned(meter);

		double value = 0;
		double end = 0;
		// 0、1、2 为整型数值，3 为浮点数值
		if (meter.baseInfo.minValue.mvk == 0 || meter.baseInfo.minValue.mvk == 1 || meter.baseInfo.minValue.mvk == 2) {
			value = meter.baseInfo.minValue.nValue;
			end = meter.baseInfo.maxValue.nValue;
		}
		else if (meter.baseInfo.minValue.mvk == 3) {
			value = meter.baseInfo.minValue.dValue;
			end = meter.baseInfo.maxValue.dValue;
		}

		// The same step as in drawScaleText, 2*(end-start)/scaleCnt, written in a different order.
		double increment = (end - value) / meter.baseInfo.scaleCnt * 2.0;		// 刻度值增量
		String maxText = "";

		for(int i=0; i<=meter.baseInfo.scaleCnt/2; i++) {
			String text = MeterRenderHelper.formatMeterValue(meter, isAlignRight, value);
			// Comparison is by characters, not measured pixels, and is strict, so on a tie the
			// first label found is kept.
			if (text.length() > maxText.length())
				maxText = text;

			value += increment;
		}

		textBounds.left = 0;
		textBounds.right = scaleTextWidth;
		textBounds.top = 0;
		textBounds.bottom = scaleTextSize * 2;

		return MeterRenderHelper.fitTextSizeToWidth(maxText, textBounds, scaleTextSize, textPaint);
	}

	/**
	 * Fits the meter's base title into a box titleTextWidth wide and twice titleSize tall; a width
	 * of 0 or less returns titleSize unchanged.
	 */
	private int computeTitleSize() {
		if (titleTextWidth <= 0)
			return titleSize;

		textBounds.left = 0;
		textBounds.right = titleTextWidth;
		textBounds.top = 0;
		textBounds.bottom = titleSize * 2;

		return MeterRenderHelper.fitTextSizeToWidth(meter.baseInfo.title, textBounds, titleSize, textPaint);
	}

	/**
	 * Same fitting as computeTitleSize, for the meter's base unit text and unitTextWidth.
	 */
	private int computeUnitSize() {
		if (unitTextWidth <= 0)
			return unitSize;

		textBounds.left = 0;
		textBounds.right = unitTextWidth;
		textBounds.top = 0;
		textBounds.bottom = unitSize * 2;

		return MeterRenderHelper.fitTextSizeToWidth(meter.baseInfo.unit, textBounds, unitSize, textPaint);
	}
}
