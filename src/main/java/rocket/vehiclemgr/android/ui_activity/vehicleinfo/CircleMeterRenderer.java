/*
 * Renders a circular gauge onto an Android Canvas: a square face centered in the group's pixel
 * rectangle, an optional background bitmap, long and short scale ticks with extra marks where the
 * scale leaves the normal range, scale labels, title, unit, the current value with a pointer, and
 * concentric arcs for statistical values. layoutMeter must run first, because it stores the skin,
 * meter and group matrix and turns every skin ratio into pixels against the square's side.
 * drawBackground and drawWithState then share those sizes, the square bounds and two reused Paint
 * objects. Most drawing steps wrap their work in save, concat of the group matrix, and restore.
 * With pointer kind 2 the static scale is drawn in drawWithState after the track fan rather than
 * in the background.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeter;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeterPosInfo;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinCir;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinInfo;

import rocket.vehiclemgr.android.CommonUtil;

/**
 * Holds per-meter layout in pixels between calls; the canvas and monitor data are replaced on
 * every draw call, so the drawing helpers only work while one of the two draw entry points is
 * running.
 */
public class CircleMeterRenderer implements MeterBoardPainter{
	public CircleMeterRenderer() {
	}
	
	/**
	 * Unit id passed with the meter uuid to the manager's queries that decide whether title, unit
	 * and statistic arcs are shown.
	 */
	private OLUuid uuid = null; 
	private OLVISkinCir skinCir = null;
	private OLVIMeter meter = null;
	private MonitorValueSet data = null;
	private Matrix matrix = null;
	private Canvas canvas = null;
	/**
	 * Square drawing area inside the group rectangle, filled by computeLayout; its center is the
	 * gauge center and half its width is the outer radius.
	 */
	private Rect bounds = new Rect();
	/**
	 * Scratch objects reused on every frame and handed to the helper renderers, so no allocation
	 * happens while drawing.
	 */
	private Matrix tmpMatrix = new Matrix();
	
	private Paint linePaint = new Paint();
	private Paint textPaint = new Paint();
	
	private Path trackPath = new Path();
	private Rect textBounds = new Rect(); //临时空间
	private RectF arcRect = new RectF();
	
	private int startAngle; //与水平右方向夹角（逆时针正方向，单位deg）
	private int endAngle;
	private int frameRadius; //外边框距离
	private int lScaleLength; //长刻度线长
	private int sScaleLength; //短刻度线长
	private int scaleTextDistance; //刻度值字体离外边框距离
	private int lScaleStroke; //长刻度线线宽
	private int sScaleStroke; //短刻度线线宽
	
	private int scaleTextSize; //刻度文字大小
	private int titleX, titleY; //标题位置尺寸
	private int titleSize; 
	private int unitX, unitY; //单位位置尺寸
	private int unitSize;
	private int curValueX, curValueY; //当前值位置尺寸
	private int curValueSize;
	private int otherValueArcWidth; //其他值圆弧线宽
	
	private int scaleTextWidth; //刻度字体宽度上限
	private int titleTextWidth;
	private int unitTextWidth;
	private int curValueTextWidth;
	
	private int exceedScaleLength; //超标刻度线线长
	private int exceedScaleStroke; //超标刻度线线宽
	
	@Override
	public void layoutMeter(OLVIMeter meter, OLVISkinInfo si, OLUuid uuid, 
			Rect groupBndsPixel, OLVIMeterPosInfo positionInfo, Matrix groupMatrix) {
		// These references are read by every draw method, so drawing before this call fails on
		// null skin, meter or matrix.
		this.uuid = uuid;
		this.skinCir = si.cirInfo;
		this.meter = meter;
		this.matrix = groupMatrix;
		textPaint.setTypeface(OLMgrCtrl.GetCtrl().getWatchTypeface());
		
		computeLayout(groupBndsPixel, positionInfo);
	}
	
	@Override
	public void drawBackground(Canvas canvas) {
		this.canvas = canvas;
		
		// A null or empty path skips the bitmap; the bitmap is stretched into the square bounds
		// under the group matrix.
		if (skinCir.bkFilePath != null && skinCir.bkFilePath.length() > 0) {
			this.canvas.save();
			Bitmap bmFrame = OLMgrCtrl.GetCtrl().getCacheBmp(skinCir.bkFilePath);
			this.canvas.concat(matrix);
			this.canvas.drawBitmap(bmFrame, null, bounds, null);
			this.canvas.restore();
		}
		
		// Kinds other than 2 have a scale that does not depend on the value, so it is painted once
		// with the background.
		if (skinCir.pointer.kind != 2) {
			drawScaleTicks();
			drawScaleText();
			drawTitleAndUnit();
		}
	}
	
	@Override
	public void drawWithState(Canvas canvas, MonitorValueSet ms) {
		this.data = ms;
		this.canvas = canvas;
		
		// For the track fan the fan is drawn first and the ticks, labels and title are drawn again
		// on top, so the fan does not cover them.
		if (skinCir.pointer.kind == 2) {
			drawTrackFan();
			drawScaleTicks();
			drawScaleText();
			drawTitleAndUnit();
		}
		
		// Runs for every pointer kind; statistic arcs come after so they overlay the pointer.
		drawCurrentValue();
		drawStatArcs();
	}
	
	@Override
	public int getLayer() {
		return 1;
	}
	
	/**
	 * Fits the largest centered square into the group rectangle and scales every skin ratio by its
	 * side. Example: a 300 by 200 rectangle gives gap 100, fromLeft 50, ref_size 200 and bounds
	 * (50, 0, 250, 200); a title X ratio of 0.5 becomes (int)(100 + 0.5 + 50) = 150. Adding 0.5
	 * before the int cast rounds non-negative values to the nearest pixel.
	 */
	private void computeLayout(Rect groupBndsPixel, OLVIMeterPosInfo positionInfo) {
		float gap = 0.0f;
		float fromLeft = 0.0f;
		float fromTop = 0.0f;
		
		float w = groupBndsPixel.right - groupBndsPixel.left;
		float h = groupBndsPixel.bottom - groupBndsPixel.top;
		float ref_size = 0.0f;
		if (w > h) {//太宽，取中央部分
			gap = w - h;
			fromLeft = gap / 2;
			fromTop = 0;
			ref_size = h;
		} else if (w < h) {//太高，取中央部分
			gap = h - w;
			fromLeft = 0;
			fromTop = gap / 2;
			ref_size = w;
		} else { //整好
			gap = 0;
			fromLeft = 0;
			fromTop = 0;
			ref_size = w;
		}
				
		startAngle = skinCir.minStartScaleAngle;
		endAngle = skinCir.maxEndScaleAngle;
		frameRadius = (int) (skinCir.ratioSclaeFrame * ref_size + 0.5f);
		lScaleLength = (int) (skinCir.ratioLScaleLine * ref_size + 0.5f);
		sScaleLength = (int) (skinCir.ratioSScaleLine * ref_size + 0.5f);
		scaleTextDistance = (int) (skinCir.ratioScaleTextAwayEdge * ref_size + 0.5f);
		lScaleStroke = (int) (skinCir.ratioLScaleLineStroke * ref_size + 0.5f);
		sScaleStroke = (int) (skinCir.ratioSScaleLineStroke * ref_size + 0.5f);
		scaleTextSize = (int) (skinCir.ratioScaleTextSize * ref_size + 0.5f);
		titleSize = (int) (skinCir.ratioTitleSize * ref_size + 0.5f);
		// Only positions get the fromLeft/fromTop offset; sizes, lengths and widths stay relative
		// to the square.
		titleX = (int) (skinCir.ratioTitlePosX * ref_size + 0.5f + fromLeft);
		titleY = (int) (skinCir.ratioTitlePosY * ref_size + 0.5f + fromTop);
		unitSize = (int) (skinCir.ratioUnitSize * ref_size + 0.5f);
		unitX = (int) (skinCir.ratioUnitPosX * ref_size + 0.5f + fromLeft);
		unitY = (int) (skinCir.ratioUnitPosY * ref_size + 0.5f + fromTop);
		curValueSize = (int) (skinCir.ratioCurValueSize * ref_size + 0.5f);
		curValueX = (int) (skinCir.ratioCurValuePosX * ref_size + 0.5f + fromLeft);
		curValueY = (int) (skinCir.ratioCurValuePosY * ref_size + 0.5f + fromTop);
		otherValueArcWidth = (int) (skinCir.ratioOtherValueArcW * ref_size + 0.5f);
		scaleTextWidth = (int) (skinCir.ratioScaleTextW * ref_size + 0.5f);
		titleTextWidth = (int) (skinCir.ratioTitleTextW * ref_size + 0.5f);
		unitTextWidth = (int) (skinCir.ratioUnitTextW * ref_size + 0.5f);
		curValueTextWidth = (int) (skinCir.ratioCurValueTextW * ref_size + 0.5f);
		exceedScaleLength = (int) (skinCir.ratioExceedStandardScaleLength * ref_size + 0.5f);
		exceedScaleStroke = (int) (skinCir.ratioExceedStandardScaleStroke * ref_size + 0.5f);
		
		// A ratio small enough to round to zero would give an invisible hairline or arc, so these
		// widths are kept at least 1 pixel.
		if (lScaleStroke == 0) lScaleStroke = 1;
		if (sScaleStroke == 0) sScaleStroke = 1;
		if (otherValueArcWidth == 0) otherValueArcWidth = 1;
				
		bounds.left = (int)fromLeft; 
		bounds.right = (int) (fromLeft + ref_size);
		bounds.top = (int)fromTop;  
		bounds.bottom = (int) (fromTop + ref_size);
	}

	/**
	 * Places scaleCnt + 1 labels from startAngle to endAngle with equal value and angle steps, on
	 * a circle pulled inward from the outer radius by frameRadius and scaleTextDistance.
	 */
	private void drawScaleText() {
		this.canvas.save();
		this.canvas.concat(this.matrix);
		boolean isScaleAligned = MeterRenderHelper.isScaleAligned(meter);
		
		textPaint.setColor(skinCir.clrScaleText);
		textPaint.setTextSize(measureScaleTextSize());
		textPaint.setTextAlign(Paint.Align.LEFT);
		
		double minScale = 0.0;
		double maxScale = 0.0;
		// mvk 0 to 2 read the integer fields and 3 the double fields; any other kind leaves both
		// bounds at 0, so every label shows the same value.
		if (meter.baseInfo.minValue.mvk == 0 ||
			meter.baseInfo.minValue.mvk == 1 ||
			meter.baseInfo.minValue.mvk == 2) {
			minScale = meter.baseInfo.minValue.nValue;
			maxScale = meter.baseInfo.maxValue.nValue;
		} else if (meter.baseInfo.minValue.mvk == 3) {
			minScale = meter.baseInfo.minValue.dValue;
			maxScale = meter.baseInfo.maxValue.dValue;
		}
		
		int w = this.bounds.right - bounds.left;
		int h = this.bounds.bottom - bounds.top;
		int cx = w / 2 + bounds.left;
		int cy = h / 2 + bounds.top;
		double value = minScale;
		double step = (maxScale - minScale) / meter.baseInfo.scaleCnt;
		double degree = startAngle;
		double degree_step = (double) (endAngle - startAngle) / meter.baseInfo.scaleCnt;
		float awayWith = w / 2 - frameRadius - this.scaleTextDistance; //相比半径，文字离屏幕中心距离的修正距离
		for (int i = 0; i <= meter.baseInfo.scaleCnt; ++i) {
			int x = (int) (Math.cos(Math.toRadians(degree)) * awayWith); //已修正数学坐标系
			// Screen y grows downward, so the sine term is negated to keep counterclockwise angles
			// pointing up.
			int y = -(int) (Math.sin(Math.toRadians(degree)) * awayWith); //已修正数学坐标系
			int sx = cx + x;
			int sy = cy + y;
			
			String text = MeterRenderHelper.formatMeterValue(meter, isScaleAligned, value);
			float txt_w = CommonUtil.getTextWidth(textPaint, text);
			Paint.FontMetrics fm = textPaint.getFontMetrics();
			float txt_h = fm.bottom - fm.top;
			   
			// Brings the angle into 0..359 for the offset math below; for example -45 becomes 315.
			if (degree < 0) {
				degree += 360;
			} 
			int deg = (int) degree % 360;
			int rawDeg = deg; //未折算的角度，供纵向偏移使用
			float px = 0.0f;
			if (deg > 180) {
				deg = (int) (180 - (deg - 180)); //修正180度
			} else {
				deg = (int) deg;
			}
			// Horizontal shift slides linearly with the folded angle: at 0 degrees (right side) px
			// = -txt_w so the text ends at the anchor, at 90 or 270 px = -txt_w/2 so it is
			// centered, at 180 px = 0 so it starts at the anchor, keeping labels inside the ring.
			px = -txt_w + deg*(0 - (-txt_w))/180; //修正为DOWN中心点
			
			float py = 0.0f;
			// Vertical shift grows with distance from the top: rawDeg 90 gives 0, 0 and 180 give
			// -txt_h/2, and 270 gives -txt_h. Folding 0..89 as 90 - rawDeg and 271..359 as 450 -
			// rawDeg keeps the values continuous across 0 degrees.
			if (rawDeg < 90 || rawDeg > 270) {
				if (rawDeg < 90) {
					deg = (int) (90 - rawDeg); //修正90度
				} else {								
					deg = (int) (180 - (rawDeg - 270)); //修正180度
				}
				py = 0 + deg*(-txt_h - 0)/180; //修正为ABOVE/BLOW中心点
			} else {
				deg = (int) (rawDeg - 90);  //修正90度
				py = 0 + deg*(-txt_h - 0)/180; //修正为ABOVE/BLOW中心点
			}
			
			this.canvas.drawText(text, sx + px, (int) CommonUtil.getBaselineOffset(this.textPaint, (int) (py + sy)), this.textPaint);
			
			value += step;
			// Drops the fractional part before stepping, so the next angle is rebuilt from a
			// whole-degree base.
			degree = (int) degree % 360;
			degree += degree_step;
		}
		this.canvas.restore();
	}
	
	/**
	 * Draws 2 * scaleCnt + 1 ticks: even indices are long ticks at each labeled value, odd indices
	 * are short ticks halfway between them.
	 */
	private void drawScaleTicks() {
		this.canvas.save();
		this.canvas.concat(this.matrix);

		double minScale = 0.0;
		double maxScale = 0.0;
		double minStandardScale = 0.0;
		double maxStandardScale = 0.0;
		if (meter.baseInfo.minValue.mvk == 0 ||
			meter.baseInfo.minValue.mvk == 1 ||
			meter.baseInfo.minValue.mvk == 2) {
			minScale = meter.baseInfo.minValue.nValue;
			maxScale = meter.baseInfo.maxValue.nValue;
			minStandardScale = meter.baseInfo.normalMinValue.nValue;
			maxStandardScale = meter.baseInfo.normalMaxValue.nValue;
		} else if (meter.baseInfo.minValue.mvk == 3) {
			minScale = meter.baseInfo.minValue.dValue;
			maxScale = meter.baseInfo.maxValue.dValue;
			minStandardScale = meter.baseInfo.normalMinValue.dValue;
			maxStandardScale = meter.baseInfo.normalMaxValue.dValue;
		}
		
		int w = this.bounds.right - this.bounds.left;
		int h = this.bounds.bottom - this.bounds.top;
		int cx = w / 2 + bounds.left;
		int cy = h / 2 + bounds.top;
		float value = (float) minScale;
		// Half-interval steps, matching the doubled tick count; for example 0..100 with scaleCnt 5
		// steps by 10.
		double value_step = (maxScale - minScale) / (meter.baseInfo.scaleCnt * 2);
		float degree = startAngle;
		double degree_step = (endAngle - startAngle) / (meter.baseInfo.scaleCnt * 2.0);
		float radius = w / 2 - frameRadius; //半径
		// Ratio of tick length to radius, so scaling the ring point vector by it gives the inward
		// tick vector. Example: radius 100 and length 10 give 0.1; at 0 degrees the tick runs from
		// (cx + 100, cy) to (cx + 90, cy).
		float lineRad = lScaleLength/radius;
		float lineRadS = sScaleLength/radius;
		
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setAntiAlias(true);
		
		for (int i = 0; i <= meter.baseInfo.scaleCnt * 2; ++i) {
			int x = (int) (Math.cos(Math.toRadians(degree)) * radius);
			int y = (int) (Math.sin(Math.toRadians(degree)) * radius);
			int x_line = 0; //显示的刻度长x轴即为修正后的实际宽度
			int y_line = 0; //显示的刻度长y轴即为修正后的实际高度
			if (i%2 == 0) { //长尺寸
				x_line = (int) (x * lineRad);
				y_line = (int) (y * lineRad);
			} else { //短尺寸
				x_line = (int) (x * lineRadS);
				y_line = (int) (y * lineRadS);
			}
			int _sx = x + cx;
			int _sy = (-y) + cy;
			int _ex = x - x_line + cx;
			int _ey = -(y - y_line) + cy;
			
			if (i%2 == 0) {
				linePaint.setStrokeWidth(lScaleStroke);
				linePaint.setColor(skinCir.clrLScaleLine);
			} else {
				linePaint.setStrokeWidth(sScaleStroke);
				linePaint.setColor(skinCir.clrSScaleLine);
			}
			
			this.canvas.drawLine(_sx, _sy, _ex, _ey, linePaint);
			
			// True when any part of the half interval from value to value + value_step is outside
			// the normal range; the last tick is skipped because no interval follows it.
			if (!((value >= minStandardScale) && (value <= maxStandardScale) &&
				  (value+value_step >= minStandardScale) && (value+value_step <= maxStandardScale))) { //一侧超出标准，画超标刻度
				if (i != meter.baseInfo.scaleCnt * 2) {
					drawExceedScales(degree, (float)(degree+degree_step), radius, value, value+value_step, minStandardScale, maxStandardScale);
				}
			}
			
			value += (float) value_step;
			degree += (float) degree_step;
		} 
		
		this.canvas.restore();
	}
	
	/**
	 * Title and unit are drawn only when the manager reports them shown for this meter in this
	 * unit, and the shown strings come from the manager.
	 */
	private void drawTitleAndUnit() {
		this.canvas.save();
		this.canvas.concat(this.matrix);
		
		if (OLMgrCtrl.GetCtrl().mMgrVI.IsMeterTitleShowedInUnit(meter.uuid, this.uuid)) {
			textPaint.setColor(skinCir.clrTitle);
			textPaint.setTextSize(measureTitleSize());
			textPaint.setTextAlign(Paint.Align.CENTER); 
			
			String realTitle = OLMgrCtrl.GetCtrl().mMgrVI.GetMeterShowTitleInUnit(meter.uuid, this.uuid);
			// The X position is the horizontal center because the paint uses center alignment.
			this.canvas.drawText(realTitle, titleX, CommonUtil.getTopAlignedBaseline(this.textPaint, titleY),textPaint); //上对齐文字，即titleX,titleY位置为文字顶部，自动计算baseline偏移
		}
		
		if (OLMgrCtrl.GetCtrl().mMgrVI.IsMeterUnitShowedInUnit(meter.uuid, this.uuid)) {
			textPaint.setColor(skinCir.clrUnit);
			textPaint.setTextSize(measureUnitSize());
			textPaint.setTextAlign(Paint.Align.CENTER);

			String realUnit = OLMgrCtrl.GetCtrl().mMgrVI.GetMeterShowUnitInUnit(meter.uuid, this.uuid);
			this.canvas.drawText(realUnit, unitX, CommonUtil.getTopAlignedBaseline(this.textPaint, unitY), textPaint); //上对齐文字，即unitX,unitY位置为文字顶部，自动计算baseline偏移
		}
		
		this.canvas.restore();
	}
	
	/**
	 * Sweeps the fan to the angle of the primary value; does nothing unless pointer kind is 2.
	 */
	private void drawTrackFan() {
		if (skinCir.pointer.kind != 2) {
			return;
		}
		
		// Signed sweep in degrees; it is negative when the scale runs clockwise, and the same
		// formula still lands on the right angle.
		int pntCnt = endAngle - startAngle;
		double ratio = 0.0;
		switch (this.data.primaryValue.dataValue.mvk) {
			case 0:
			case 1:
			case 2:
				ratio = (double)(this.data.primaryValue.dataValue.nValue - meter.baseInfo.minValue.nValue) / ((double)(meter.baseInfo.maxValue.nValue - meter.baseInfo.minValue.nValue));
				break;
			case 3:
				ratio = (double)(this.data.primaryValue.dataValue.dValue - meter.baseInfo.minValue.dValue) / ((double)(meter.baseInfo.maxValue.dValue - meter.baseInfo.minValue.dValue));
				break;
		}
		// Clamping keeps the pointer on the scale when the value is below min or above max.
		// Example: min 0, max 200, value 50 gives ratio 0.25; with start 225 and end -45, pos =
		// (int)(0.25 * -270 + 225) = 157.
		if (ratio < 0.0) {
			ratio = 0.0;
		} else if (ratio > 1.0) {
			ratio = 1.0;
		}
		
		int pos = (int)(ratio * pntCnt + startAngle);
		MeterRenderHelper.drawTrackFan(this.canvas, linePaint, trackPath, matrix, 
				tmpMatrix, bounds, skinCir.pointer.selfRenderTrackFan, 
				skinCir.minStartScaleAngle, 
				skinCir.maxEndScaleAngle,
				meter.baseInfo.scaleCnt, 
				pos);
	}
	
	/**
	 * Draws the current value text, then the pointer at the same value angle as the track fan.
	 */
	private void drawCurrentValue() {
		this.canvas.save();
		this.canvas.concat(this.matrix);
		
		textPaint.setColor(skinCir.clrCurValue);
		textPaint.setTextSize(measureCurValueSize());
		textPaint.setTextAlign(Paint.Align.CENTER);
		
		this.canvas.drawText(this.data.primaryValue.stringValue, curValueX, CommonUtil.getTopAlignedBaseline(this.textPaint, curValueY), textPaint); //上对齐文字，即curValueX,curValueY位置为文字顶部，自动计算baseline偏移
		this.canvas.restore();
		
		int pntCnt = endAngle - startAngle;
		double ratio = 0.0;
		// A value kind outside 0 to 3 leaves ratio at 0, putting the pointer at startAngle.
		switch (this.data.primaryValue.dataValue.mvk) {
			case 0:
			case 1:
			case 2:
				ratio = (double)(this.data.primaryValue.dataValue.nValue - meter.baseInfo.minValue.nValue) / ((double)(meter.baseInfo.maxValue.nValue - meter.baseInfo.minValue.nValue));
				break;
			case 3:
				ratio = (double)(this.data.primaryValue.dataValue.dValue - meter.baseInfo.minValue.dValue) / ((double)(meter.baseInfo.maxValue.dValue - meter.baseInfo.minValue.dValue));
				break;
		}
		if (ratio < 0.0) {
			ratio = 0.0;
		} else if (ratio > 1.0) {
			ratio = 1.0;
		}
		int pos = (int)(ratio * pntCnt + startAngle);
				
		// Pointer helpers receive the group matrix and scratch matrix themselves, so they are
		// called after the restore; a kind other than 0, 1 or 2 draws only the text.
		if (skinCir.pointer.kind == 0) {
			MeterRenderHelper.drawSelfRenderPointer(this.canvas, linePaint, trackPath, matrix, tmpMatrix, bounds, skinCir.pointer.selfRenderValue, pos);
		} else if (skinCir.pointer.kind == 1) {
			MeterRenderHelper.drawPicRenderPointer(this.canvas, linePaint, matrix, tmpMatrix, bounds, textBounds, skinCir.pointer.picRenderValue, pos);
		} else if (skinCir.pointer.kind == 2) {
			MeterRenderHelper.drawTrackFanPointer(this.canvas, linePaint, trackPath, matrix, tmpMatrix, bounds, skinCir.pointer.selfRenderTrackFan, 
										skinCir.minStartScaleAngle, 
										skinCir.maxEndScaleAngle,
										this.meter.baseInfo.scaleCnt, 
										pos);
		}
	}
	
	/**
	 * Draws up to three concentric arcs from startAngle: max (flag 4) outermost, then average
	 * (flag 16), then min (flag 2). Each shown arc moves the next one inward by one arc width.
	 */
	private void drawStatArcs() {
		this.canvas.save();
		this.canvas.concat(this.matrix);
		
		double minScale = 0.0;
		double maxScale = 0.0;
		double minError = 0.0;
		double maxError = 0.0;
		double avgError = 0.0;
		if (meter.baseInfo.minValue.mvk == 0 ||
			meter.baseInfo.minValue.mvk == 1 ||
			meter.baseInfo.minValue.mvk == 2) {
			minScale = meter.baseInfo.minValue.nValue;
			maxScale = meter.baseInfo.maxValue.nValue;
			// Statistic sources: tertiary is the minimum, secondary the average and quaternary the
			// maximum, read in the type chosen by the meter's min value kind.
			minError = this.data.tertiaryValue.dataValue.nValue;
			avgError = this.data.secondaryValue.dataValue.nValue;
			maxError = this.data.quaternaryValue.dataValue.nValue;
		} else if (meter.baseInfo.minValue.mvk == 3) {
			minScale = meter.baseInfo.minValue.dValue;
			maxScale = meter.baseInfo.maxValue.dValue;
			minError = this.data.tertiaryValue.dataValue.dValue;
			avgError = this.data.secondaryValue.dataValue.dValue;
			maxError = this.data.quaternaryValue.dataValue.dValue;
		}
		
		// Minimum is raised to the scale start, maximum lowered to the scale end, and the average
		// is clamped on both sides, so arcs stay on the scale.
		minError = Math.max(minError, minScale);
		maxError = Math.min(maxError, maxScale);
		if (avgError < minScale) {
			avgError = minScale;
		}
		if (avgError > maxScale) {
			avgError = maxScale;
		} 
			
		int w = this.bounds.right - this.bounds.left;
		int h = this.bounds.bottom - this.bounds.top;
		int cx = w / 2 + bounds.left;
		int cy = h / 2 + bounds.top;
		// Half the stroke width is subtracted so the outer edge of the outermost arc touches the
		// square bounds.
		float awayWith = w/2 - this.otherValueArcWidth/2; //相比半径，圆孤离屏幕中心距离的修正距离
		
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setAntiAlias(true);
		linePaint.setDither(true);
		linePaint.setStrokeJoin(Paint.Join.ROUND);
		linePaint.setStrokeCap(Paint.Cap.ROUND);
		linePaint.setStrokeWidth(this.otherValueArcWidth);
		if (OLMgrCtrl.GetCtrl().mMgrVI.IsMeterStatValueShowedInUnit(meter.uuid, 4, this.uuid)) {
			linePaint.setColor(skinCir.clrMaxValueArc);
			arcRect.left = cx - awayWith;
			arcRect.right = cx + awayWith;
			arcRect.top = cy - awayWith;
			arcRect.bottom = cy + awayWith;
			// drawArc measures clockwise from 3 o'clock, so a counterclockwise angle a becomes 360
			// - a. Example: start 225, end -45, max halfway gives screen start 135 and sweep 0.5 *
			// 270 = 135, ending at 270, which is 90 degrees on the scale.
			float startAngle = 360 - this.startAngle; //逆时针w为负数
			float angle = (float)((maxError - minScale) / (maxScale - minScale) * (this.startAngle - this.endAngle));
			this.canvas.drawArc(arcRect, startAngle, angle, false, linePaint);
			awayWith -= this.otherValueArcWidth;
		}
		
		if (OLMgrCtrl.GetCtrl().mMgrVI.IsMeterStatValueShowedInUnit(meter.uuid, 16, this.uuid)) {
			linePaint.setColor(skinCir.clrAvgValueArc);
			arcRect.left = cx - awayWith;
			arcRect.right = cx + awayWith;
			arcRect.top = cy - awayWith;
			arcRect.bottom = cy + awayWith;
			float startAngle = 360 - this.startAngle;
			float angle = (float)((avgError - minScale) / (maxScale - minScale) * (this.startAngle - this.endAngle));
			this.canvas.drawArc(arcRect, startAngle, angle, false, linePaint);
			awayWith -= this.otherValueArcWidth;
		}
		
		if (OLMgrCtrl.GetCtrl().mMgrVI.IsMeterStatValueShowedInUnit(meter.uuid, 2, this.uuid)) {
			linePaint.setColor(skinCir.clrMinValueArc);
			arcRect.left = cx - awayWith;
			arcRect.right = cx + awayWith;
			arcRect.top = cy - awayWith;
			arcRect.bottom = cy + awayWith;
			float startAngle = 360 - this.startAngle;
			float angle = (float)((minError - minScale) / (maxScale - minScale) * (this.startAngle - this.endAngle));
			this.canvas.drawArc(arcRect, startAngle, angle, false, linePaint);
		}
		
		this.canvas.restore();
	}
	
	/**
	 * Adds finer marks between two ticks, splitting the interval into
	 * cntExceedStandardScaleInOneUnit parts and drawing only the inner points whose value lies
	 * outside the normal range. Example: a count of 4 gives marks at 1/4, 2/4 and 3/4; the ends
	 * are skipped because regular ticks sit there. It draws with the caller's concatenated matrix
	 * and does not save the canvas itself.
	 */
	private void drawExceedScales(float sd, float ed, float radius, double sv, double ev, double minStandardValue, double maxStandardValue) {
		int w = this.bounds.right - this.bounds.left;
		int h = this.bounds.bottom - this.bounds.top;
		int cx = w / 2 + bounds.left;
		int cy = h / 2 + bounds.top;
		float degree_step = (float) ((ed - sd)/(float)skinCir.cntExceedStandardScaleInOneUnit);
		double value_step = (ev - sv) / skinCir.cntExceedStandardScaleInOneUnit;
		float degree = sd + degree_step;
		double value = sv + value_step;
		
		float lineRad = exceedScaleLength/radius;
		
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setAntiAlias(true);
		linePaint.setColor(skinCir.clrExceedStandardScale);
		linePaint.setStrokeWidth(exceedScaleStroke);
		
		for (int i = 1; i < skinCir.cntExceedStandardScaleInOneUnit; ++i) {
			if ((value < minStandardValue) || (value > maxStandardValue)) {
				int x = (int) (Math.cos(Math.toRadians(degree)) * radius);
				int y = (int) (Math.sin(Math.toRadians(degree)) * radius);
				int lx = (int) (x * lineRad);
				int ly = (int) (y * lineRad);
				this.canvas.drawLine(x + cx, -y + cy, x - lx + cx, -(y - ly) + cy, linePaint);
			}
			
			degree += degree_step;
			value += value_step;
		}
	}
	
	/**
	 * With a width limit set, finds the longest formatted scale label by character count (the
	 * first one wins ties) and asks the helper for a size that fits it in a box scaleTextWidth
	 * wide and twice the base size high; otherwise the base size is used.
	 */
	private int measureScaleTextSize() {
		int meterSize = this.scaleTextSize;
		
		if (this.scaleTextWidth > 0) {
			boolean isScaleAligned = MeterRenderHelper.isScaleAligned(meter);
			double minScale = 0.0;
			double maxScale = 0.0;
			if (meter.baseInfo.minValue.mvk == 0 ||
				meter.baseInfo.minValue.mvk == 1 ||
				meter.baseInfo.minValue.mvk == 2) {
				minScale = meter.baseInfo.minValue.nValue;
				maxScale = meter.baseInfo.maxValue.nValue;
			} else if (meter.baseInfo.minValue.mvk == 3) {
				minScale = meter.baseInfo.minValue.dValue;
				maxScale = meter.baseInfo.maxValue.dValue;
			}
			double value = minScale;
			double step = (maxScale - minScale) / meter.baseInfo.scaleCnt;

			String tmp = "";
			String text; 
			for (int i = 0; i <= meter.baseInfo.scaleCnt; ++i) {
				text = MeterRenderHelper.formatMeterValue(meter, isScaleAligned, value);
				if (text.length() > tmp.length()) {
					tmp = text;
				}
				value += step;
			}
			
			textBounds.left = 0;
			textBounds.right = this.scaleTextWidth;
			textBounds.top = 0;
			textBounds.bottom = this.scaleTextSize * 2;
			meterSize = MeterRenderHelper.fitTextSizeToWidth(tmp, textBounds, this.scaleTextSize, textPaint);
		} 
		
		return meterSize;
	}
	
	private int measureTitleSize() {
		int meterSize = this.titleSize;
		
		if (titleTextWidth > 0) {
			textBounds.left = 0;
			textBounds.right = this.titleTextWidth;
			textBounds.top = 0;
			textBounds.bottom = this.titleSize * 2;
			// Measures the meter's base title, which can differ from the title string drawn.
			meterSize = MeterRenderHelper.fitTextSizeToWidth(meter.baseInfo.title, textBounds, this.titleSize, textPaint);
		} 
		
		return meterSize;
	}
	private int measureUnitSize() {
		int meterSize = this.unitSize;
		
		if (unitTextWidth > 0) {
			textBounds.left = 0;
			textBounds.right = this.unitTextWidth;
			textBounds.top = 0;
			textBounds.bottom = this.unitSize * 2;
			meterSize = MeterRenderHelper.fitTextSizeToWidth(meter.baseInfo.unit, textBounds, this.unitSize, textPaint);
		} 
		
		return meterSize;
	}
	/**
	 * Reads the current data, so it is only valid during drawWithState.
	 */
	private int measureCurValueSize() {
		int meterSize = this.curValueSize;
		
		if (this.curValueTextWidth > 0) {
			textBounds.left = 0;
			textBounds.right = this.curValueTextWidth;
			textBounds.top = 0;
			textBounds.bottom = this.curValueSize * 2;
			meterSize = MeterRenderHelper.fitTextSizeToWidth(this.data.primaryValue.stringValue, textBounds, this.curValueSize, textPaint);
		} 
		
		return meterSize;
	}
}
