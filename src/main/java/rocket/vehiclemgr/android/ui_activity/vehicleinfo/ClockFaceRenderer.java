/*
 * Draws an analog clock meter: a square face, 13 tick lines, four numerals and up to three hands.
 * layoutMeter must run first, because it stores the skin, the meter and the shared transform
 * matrix, and computes the centred square rectNeeds and the pixel sizes used by every later draw.
 * drawBackground paints the optional cached bitmap, then the ticks, then the numerals, each under
 * the matrix. drawWithState turns the primary value from seconds into a Date and draws the hands
 * through MeterRenderHelper. Both draw entry points store the canvas in a field that the private
 * helpers read.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeter;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeterPicRenderPointer;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeterPosInfo;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeterSelfRenderPointer;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinClock;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinInfo;
import rocket.vehiclemgr.android.CommonUtil;

import java.util.Date;

/**
 * The hand angles come from Date.getHours, getMinutes and getSeconds, which are deprecated.
 */
@SuppressWarnings("deprecation")
public class ClockFaceRenderer implements MeterBoardPainter {

	private OLUuid uuid = null;
	private OLVISkinClock skinClock = null;
	private OLVIMeter meter = null;
	/**
	 * Transform concatenated onto the canvas before every background, tick, numeral and hand draw.
	 */
	private Matrix matrix = null;
	private Paint mnPaint = new Paint();
	/**
	 * Square drawing area filled by computeLayout, separate from the rect passed to layoutMeter.
	 */
	private Rect rectNeeds = new Rect();
	private Canvas canvas = null;
	private MonitorValueSet data = null;

	/**
	 * Paint, path, matrix and rect are reused by the tick and hand drawing on every frame instead
	 * of being allocated per draw.
	 */
	private Paint curvedPaint = new Paint();
	private Path path = new Path();
	private Matrix pointerMatrix = new Matrix();
	private Rect picRect = new Rect();

	/**
	 * These pixel sizes are skin ratios multiplied by the square's side and rounded in
	 * computeLayout.
	 */
	private float scaleFrameRadius = 0.0f;
	private float lScaleLength = 0.0f;
	private float sScaleLength = 0.0f;
	private float textAwayEdge = 0.0f;
	private float lScaleLineStroke = 0.0f;
	private float sScaleLineStroke = 0.0f;
	private float textSize = 0.0f;

	/**
	 * computeLayout sets these to 0 and 360, so ticks and numerals span the full circle.
	 */
	private int startAngle;
	private int endAngle;

	@Override
	public void layoutMeter(OLVIMeter meter, OLVISkinInfo skinInfo,
			OLUuid uuid, Rect rectNeeds, OLVIMeterPosInfo posInfo,
			Matrix matrix) {
		this.uuid = uuid;
		this.skinClock = skinInfo.clockInfo;
		this.meter = meter;
		this.matrix = matrix;
		Typeface clockFont = OLMgrCtrl.GetCtrl().getWatchTypeface();
		mnPaint.setTypeface(clockFont);
		computeLayout(rectNeeds, posInfo);
	}

	/**
	 * Uses the shorter side as the square side and centres it along the longer axis. For a 200x100
	 * rect, finialLen is 100 and offsetX is 50, giving rectNeeds (50,0,150,100). The offsets are
	 * measured from 0 and do not add rect.left or rect.top.
	 */
	private void computeLayout(Rect rect, OLVIMeterPosInfo posInfo) {
		float retWidth = rect.right - rect.left;
		float retHeight = rect.bottom - rect.top;
		float finialLen = 0.0f;
		float offsetX = 0.0f;
		float offsetY = 0.0f;
		if (retWidth > retHeight) {
			finialLen = retHeight;
			offsetX = (retWidth - finialLen) / 2;
		} else if (retWidth < retHeight) {
			finialLen = retWidth;
			offsetY = (retHeight - finialLen) / 2;
		} else {
			finialLen = retWidth;
		}

		startAngle = 0;
		endAngle = 360;
		// Adding 0.5 before the int cast rounds non-negative values half up; a ratio of 0.125 on a
		// side of 100 gives 12.5, stored as 13.
		scaleFrameRadius = (int) (skinClock.ratioScaleFrame * finialLen + 0.5f);
		textAwayEdge = (int) (skinClock.ratioScaleTextAwayEdge * finialLen + 0.5f);
		textSize = (int) (skinClock.ratioScaleTextSize * finialLen + 0.5f);
		lScaleLength = (int) (skinClock.ratioLScaleLine * finialLen + 0.5f);
		sScaleLength = (int) (skinClock.ratioSScaleLine * finialLen + 0.5f);

		lScaleLineStroke = (int) (skinClock.ratioLScaleLineStroke * finialLen + 0.5f);
		sScaleLineStroke = (int) (skinClock.ratioSScaleLineStroke * finialLen + 0.5f);

		rectNeeds.left = (int) offsetX;
		rectNeeds.right = (int) (offsetX + finialLen);

		rectNeeds.top = (int) offsetY;
		rectNeeds.bottom = (int) (finialLen + offsetY);
	}

	@Override
	public void drawBackground(Canvas canvas) {
		this.canvas = canvas;
		// The background is skipped when the path is null or empty; ticks and numerals are still
		// drawn.
		if (skinClock.bkFilePath != null && skinClock.bkFilePath.length() > 0) {
			// save and restore keep the matrix concat limited to this bitmap draw.
			this.canvas.save();
			Bitmap bkgnd = OLMgrCtrl.GetCtrl()
					.getCacheBmp(skinClock.bkFilePath);
			this.canvas.concat(matrix);
			this.canvas.drawBitmap(bkgnd, null, rectNeeds, null);
			this.canvas.restore();
		}
		drawTicks();
		drawNumerals();
	}

	private void drawNumerals() {
		this.canvas.save();
		this.canvas.concat(matrix);
		MeterRenderHelper.isScaleAligned(meter);

		mnPaint.setColor(skinClock.clrScaleText);
		mnPaint.setTextSize(textSize);
		mnPaint.setTextAlign(Paint.Align.LEFT);

		int width = rectNeeds.right - rectNeeds.left;
		int height = rectNeeds.bottom - rectNeeds.top;
		int cX = rectNeeds.left + (int) (width / 2);// 中心点x
		int cY = rectNeeds.top + (int) (height / 2);// 中心点y

		double rANGLE_TICK = (360.0 - 0.0) / 4;
		// With the fixed 0–360 range this is 90 degrees, one step per numeral.
		double rALIGN_ANGLE = (endAngle - startAngle) / 4.0;

		double rTick_angle = 0.0;

		double rNumral_angle = startAngle;

		// Numerals sit inside the tick ring, pulled in by the frame radius plus the text gap.
		float distance = width / 2 - scaleFrameRadius - textAwayEdge;
		String number = "";
		// Angles 0, 90, 180 and 270 place "3" at the right, "12" at the top, "9" at the left and
		// "6" at the bottom. The fifth pass, at 360, gets an empty string.
		for (int i = 0; i <= 4; i++) {
			int tickX = (int) (distance * (Math.cos(Math
					.toRadians(rNumral_angle))));
			// Sine is negated because canvas y grows downward while the angle runs
			// counterclockwise.
			int tickY = -(int) (distance * (Math.sin(Math
					.toRadians(rNumral_angle))));
			int x = tickX + cX;
			int y = tickY + cY;

			number = "";
			switch (i) {
			case 0:
				number = "3";
				break;
			case 1:
				number = "12";
				break;
			case 2:
				number = "9";
				break;
			case 3:
				number = "6";
				break;
			}

			float textWidth = CommonUtil.getTextWidth(mnPaint, number);

			FontMetrics metrics = mnPaint.getFontMetrics();
			float textHeight = metrics.bottom - metrics.top;

			if (rNumral_angle < 0.0) {
				rNumral_angle = rNumral_angle + 360;
			}
			// The int cast and modulo keep the angle in 0–359, so the 360 pass is handled as 0.
			double fixDegree = (int) rNumral_angle % 360;

			// Interpolates linearly from -textWidth at 0 degrees to 0 at 180 and back. The text
			// therefore ends at the point on the right, starts at it on the left, and is centred
			// at the top and bottom (-textWidth/2 at 90 and 270).
			float offsetX = fixDegree <= 180.0 ? (-textWidth)
					+ (int) fixDegree * ((0.0f - (-textWidth)) / 180)
					: (-textWidth)
							+ (int) (180.0 - (fixDegree - 180.0))
							* ((0.0f - (-textWidth)) / 180);

			// The vertical shift is -textHeight/2 at 0 and 180 degrees, 0 at 90 and -textHeight at
			// 270.
			float offsetY;
			if (fixDegree < 90.0) {
				offsetY = 0.0f
						+ ((int) (90.0 - fixDegree) * (((-textHeight) - 0.0f) / 180));
			} else if (fixDegree > 360.0) {
				offsetY = 0.0f
						+ ((int) (180.0 - (fixDegree - 360.0))
								* (((-textHeight) - 0.0f) / 180));
			} else {
				offsetY = 0.0f
						+ ((int) (fixDegree - 90.0) * (((-textHeight) - 0.0f) / 180));
			}

			// The shifted y goes through CommonUtil.getBaselineOffset, and the result is used as
			// the drawText baseline.
			int baseY = (int) CommonUtil.getBaselineOffset(mnPaint, (int) (offsetY + y));

			this.canvas.drawText(number, offsetX + x, baseY, mnPaint);

			rTick_angle += rANGLE_TICK;
			// The next angle builds on the wrapped value, so the steps run 0, 90, 180, 270, 360.
			rNumral_angle = fixDegree + rALIGN_ANGLE;
		}
		this.canvas.restore();
	}

	private void drawTicks() {
		this.canvas.save();
		this.canvas.concat(matrix);

		int width = rectNeeds.right - rectNeeds.left;
		int height = rectNeeds.bottom - rectNeeds.top;

		// 每一刻度对应的角度
		double aligAngle = (endAngle - startAngle) / 12;

		int cX = rectNeeds.left + (int) (width / 2);// 中心点x坐标
		int cY = rectNeeds.top + (int) (height / 2);// 中心点y坐标

		// The outer end of every tick lies on this radius.
		float distance = width / 2 - scaleFrameRadius;// 圆的半径

		// Scaling the outer point's vector by these ratios gives a vector exactly one tick length
		// long along the same radius.
		float fLengthScaleRadio = lScaleLength / distance;
		float fShortLengthScaleRadio = sScaleLength / distance;

		// 每一个刻度需要旋转的角度
		float rotateAngle = startAngle;

		curvedPaint.setStyle(Paint.Style.STROKE);
		curvedPaint.setAntiAlias(true);

		// Thirteen passes run from 0 to 360 degrees, so the 360 pass redraws the 0-degree tick.
		// Passes 0, 3, 6, 9 and 12 are the long quarter ticks.
		for (int i = 0; i <= 12; i++, rotateAngle += (float) aligAngle) {
			int tickX = (int) (distance * (Math.cos(Math.toRadians(rotateAngle))));
			int tickY = (int) (distance * (Math.sin(Math.toRadians(rotateAngle))));
			int tickX2 = 0;
			int tickY2 = 0;
			if (i % 3 == 0) {// 长刻度
				tickX2 = (int) (tickX * fLengthScaleRadio);
				tickY2 = (int) (tickY * fLengthScaleRadio);
			} else {// 短刻度
				tickX2 = (int) (tickX * fShortLengthScaleRadio);
				tickY2 = (int) (tickY * fShortLengthScaleRadio);
			}
			int startX = tickX + cX;
			int startY = -tickY + cY;
			// The inner end is the outer point moved toward the centre. With distance 40 and a
			// long length of 8 the ratio is 0.2, so at 0 degrees the line runs from x+40 to x+32.
			int end_x = tickX - tickX2 + cX;
			int end_y = -(tickY - tickY2) + cY;

			if (i % 3 == 0) {
				curvedPaint.setStrokeWidth(lScaleLineStroke);
				curvedPaint.setColor(skinClock.clrLScaleLine);
			} else {
				curvedPaint.setStrokeWidth(sScaleLineStroke);
				curvedPaint.setColor(skinClock.clrSScaleLine);
			}
			this.canvas.drawLine(startX, startY, end_x, end_y, curvedPaint);
		}
		this.canvas.restore();

	}

	@Override
	public void drawWithState(Canvas canvas, MonitorValueSet data) {
		this.data = data;
		this.canvas = canvas;
		drawHands();
	}

	private void drawHands() {
		// nValue is taken as epoch seconds. Date's getters read it in the default time zone.
		Date nowTime = new Date(this.data.primaryValue.dataValue.nValue * 1000L);
		// Gives 30 degrees per hour plus half a degree per minute; 3:30 gives 90+15=105. Afternoon
		// hours exceed 360, which points the same way.
		int angleHour = nowTime.getHours() * 360 / 12 + nowTime.getMinutes()
				* 30 / 60;
		// Gives 6 degrees per whole minute or second, with no sub-step interpolation.
		int angleMinute = nowTime.getMinutes() * 360 / 60;
		int angleSecond = nowTime.getSeconds() * 360 / 60;

		// 画时针
		if (this.skinClock.pointerHour.kind == 0) {// 自渲染指针
			OLVIMeterSelfRenderPointer selfRenderHour = this.skinClock.pointerHour.selfRenderValue;
			MeterRenderHelper.drawSelfRenderPointer(this.canvas, curvedPaint, path,
					matrix, pointerMatrix, rectNeeds, selfRenderHour, -angleHour + 90);
		} else if (this.skinClock.pointerHour.kind == 1) {
			OLVIMeterPicRenderPointer picRenderHour = this.skinClock.pointerHour.picRenderValue;
			MeterRenderHelper.drawPicRenderPointer(this.canvas, curvedPaint, matrix,
					pointerMatrix, rectNeeds, picRect, picRenderHour, -angleHour + 90);
		}

		// 画分针
		if (this.skinClock.pointerMinute.kind == 0) {// 自渲染指针
			OLVIMeterSelfRenderPointer selfRenderMinute = this.skinClock.pointerMinute.selfRenderValue;
			MeterRenderHelper.drawSelfRenderPointer(this.canvas, curvedPaint, path,
					matrix, pointerMatrix, rectNeeds, selfRenderMinute, -angleMinute + 90);
		} else if (this.skinClock.pointerMinute.kind == 1) {
			OLVIMeterPicRenderPointer picRenderMinute = this.skinClock.pointerMinute.picRenderValue;
			MeterRenderHelper.drawPicRenderPointer(this.canvas, curvedPaint, matrix,
					pointerMatrix, rectNeeds, picRect, picRenderMinute, -angleMinute + 90);
		}

		// ///画秒针
		if (this.skinClock.pointerSecond.kind == 0) {// 自渲染指针
			OLVIMeterSelfRenderPointer selfRenderSecond = this.skinClock.pointerSecond.selfRenderValue;
			MeterRenderHelper.drawSelfRenderPointer(this.canvas, curvedPaint, path,
					matrix, pointerMatrix, rectNeeds, selfRenderSecond, -angleSecond + 90);
		} else if (this.skinClock.pointerSecond.kind == 1) {
			OLVIMeterPicRenderPointer picRenderSecond = this.skinClock.pointerSecond.picRenderValue;
			MeterRenderHelper.drawPicRenderPointer(this.canvas, curvedPaint, matrix,
					pointerMatrix, rectNeeds, picRect, picRenderSecond, -angleSecond + 90);
		}
	}

	@Override
	public int getLayer() {
		// A constant layer value, the same for every skin.
		return 9;
	}

}
