/*
 * Draws a meter as an optional title with a rule line and, in the remaining space, labelled values
 * laid out by MeterRenderHelper. layoutMeter stores the skin text data, meter and matrix and
 * computes a frame inset, the title box, the line and the value area from the skin's ratios; it
 * must run before either draw. drawBackground paints the optional background bitmap and the title,
 * and drawWithState draws the values inside valueArea. Both draw through the stored matrix, saving
 * and restoring the canvas around it.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeter;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeterPosInfo;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinInfo;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinText;

import rocket.vehiclemgr.android.CommonUtil;

public class TitleValueRenderer implements MeterBoardPainter {

	private OLUuid unitUuid = null;
	private OLVISkinText skinText = null;
	private OLVIMeter meter = null;
	private MonitorValueSet monitorValues = null;
	private Matrix matrix = null;

	private Canvas canvas = null;
	private Rect bounds = new Rect();
	private int frameWidth;
	private int frameHeight;
	private int titleTextSize;
	private int titleY;
	private int spanLineStroke;
	private int spanLineYSpan;
	/**
	 * Set only while the title is shown at layout time.
	 */
	private String titleText;
	private Paint strokePaint = new Paint();
	private Paint textPaint = new Paint();

	private Rect titleRect = new Rect();
	private Point titleStart = new Point();
	private Point titleEnd = new Point();

	/**
	 * Value text size, fitted again on each value draw.
	 */
	int valueTextSize;
	private Rect valueTitleBox = new Rect();
	private Rect valueBox = new Rect();
	private Rect unitBox = new Rect();
	private Rect labelBox = new Rect();

	/**
	 * Region left for the values after the frame, the title and its line are taken away.
	 */
	private Rect valueArea = new Rect();

	@Override
	public void layoutMeter(OLVIMeter meter, OLVISkinInfo skinInfo,
			OLUuid unitUuid, Rect rect, OLVIMeterPosInfo posInfo, Matrix matrix) {
		this.unitUuid = unitUuid;
		// copy data.
		this.skinText = skinInfo.textInfo;
		this.meter = meter;
		this.matrix = matrix;
		Typeface tf = OLMgrCtrl.GetCtrl().getWatchTypeface();
		textPaint.setTypeface(tf);

		layout(rect);
	}

	@Override
	public void drawBackground(Canvas canvas) {
		this.canvas = canvas;
		this.canvas.save();
		this.canvas.concat(matrix);

		// The background is drawn only when a path is set, stretched over the whole meter
		// rectangle.
		if (skinText.bkFilePath != null && skinText.bkFilePath.length() > 0) {
			Bitmap bkp = OLMgrCtrl.GetCtrl().getCacheBmp(skinText.bkFilePath);
			this.canvas.drawBitmap(bkp, null, bounds, null);
		}

		drawTitle();

		this.canvas.restore();
	}

	@Override
	public void drawWithState(Canvas canvas, MonitorValueSet values) {
		this.monitorValues = values;
		this.canvas = canvas;
		this.canvas.save();
		this.canvas.concat(matrix);

		drawValue();

		this.canvas.restore();

	}

	@Override
	public int getLayer() {
		// Must equal the graphic type that creates this renderer (5) or the board view rebuilds
		// it.
		return 5;
	}

	private void layout(Rect rect) {

		bounds.set(rect);

		int meterWidth = rect.right - rect.left;
		int meterHeight = rect.bottom - rect.top;

		// The frame inset is a width ratio rounded half up, and its height keeps the meter's
		// aspect: in a 200 by 100 meter with a ratio of 0.05, frameWidth is 10 and frameHeight is
		// 10 * 100 / 200 = 5. A zero meter width would divide by zero here.
		frameWidth = (int) (meterWidth * skinText.ratioSclaeFrame + 0.5F);
		frameHeight = frameWidth * meterHeight / meterWidth;
		titleTextSize = (int) (meterWidth * skinText.ratioTitleFontSize + 0.5F);
		titleY = (int) (meterHeight * skinText.ratioTitlePosYPos + 0.5F)
				+ rect.top;

		spanLineStroke = (int) (meterHeight
				* skinText.ratioTitleSpanLineStroke + 0.5F);
		spanLineYSpan = (int) (meterHeight * skinText.ratioTitleSpanLineYSpan + 0.5F);

		// Judge Align Mode
		boolean alignTop = true;
		int distance;
		// A title in the upper half gets a box from the top frame down to twice its distance from
		// that frame, and one in the lower half likewise from the bottom frame; the font is capped
		// at that box height. With height 100, frameHeight 5 and rect.top 0, a ratio of 0.2 puts
		// titleY at 20 and caps the font at 2 * (20 - 5) = 30.
		if (skinText.ratioTitlePosYPos <= 0.5) {
			alignTop = true;
			distance = 2 * (titleY - frameHeight);
			if (distance < titleTextSize) {
				titleTextSize = distance;
			}
		} else {
			alignTop = false;
			distance = 2 * (meterHeight - titleY - frameHeight);
			if (distance < titleTextSize) {
				titleTextSize = distance;
			}
		}

		// A nonzero stroke ratio that rounds to 0 pixels is raised to 1 so the line is still
		// drawn.
		if (spanLineStroke == 0 && skinText.ratioTitleSpanLineStroke != 0) {
			spanLineStroke = 1;
		}
		if (OLMgrCtrl
				.GetCtrl().mMgrVI.IsMeterTitleShowedInUnit(meter.uuid, this.unitUuid)) {
			titleRect.left = frameWidth + rect.left;
			titleRect.right = titleRect.left + meterWidth - frameWidth * 2;
			// With rect.top 0, as the board view passes, either case puts titleY at the vertical
			// centre of the title box, which touches the frame on the side nearest the title.
			if (alignTop) {
				titleRect.top = rect.top + frameHeight;
				titleRect.bottom = titleRect.top + titleY - frameHeight + titleY
						- frameHeight;
			} else {
				titleRect.top = rect.top + titleY
						- (meterHeight - titleY - frameHeight);
				titleRect.bottom = titleRect.top + (meterHeight - titleY - frameHeight)
						* 2;
			}

			String title = OLMgrCtrl.GetCtrl().mMgrVI.GetMeterShowTitleInUnit(meter.uuid,
					this.unitUuid);
			String unit = OLMgrCtrl.GetCtrl().mMgrVI.GetMeterShowUnitInUnit(meter.uuid,
					this.unitUuid);
			boolean showUnit = OLMgrCtrl
					.GetCtrl().mMgrVI.IsMeterUnitShowedInUnit(meter.uuid, this.unitUuid);

			if (showUnit && unit != null && unit.length() > 0) {
				titleText = title + "(" + unit + ")";
			} else {
				titleText = title;
			}


			this.titleStart.x = frameWidth + rect.left;
			this.titleEnd.x = meterWidth - frameWidth + rect.left;

			// The rule runs across the frame-inset width, spanLineYSpan below a top title or above
			// a bottom one.
			if (alignTop) {
				this.titleStart.y = titleRect.bottom + spanLineYSpan;
				this.titleEnd.y = this.titleStart.y;
			} else {
				this.titleStart.y = titleRect.top - spanLineYSpan;
				this.titleEnd.y = this.titleStart.y;
			}

			valueArea.left = titleRect.left;
			valueArea.right = titleRect.right;
			// Values take the space beyond the line and its stroke, up to the opposite frame edge.
			if (alignTop) {
				valueArea.top = titleRect.bottom + spanLineYSpan
						+ spanLineStroke;
				valueArea.bottom = meterHeight - frameHeight + rect.top;
			} else {
				valueArea.top = frameHeight + rect.top;
				valueArea.bottom = titleRect.top - spanLineYSpan
						- spanLineStroke + rect.top;
			}
		} else {
			// Without a title the values fill the meter inside the frame inset on all four sides.
			this.titleRect.setEmpty();
			this.titleStart.set(0, 0);
			this.titleEnd.set(0, 0);

			// always to be display middle
			valueArea.left = frameWidth + rect.left;
			valueArea.right = valueArea.left + meterWidth - frameWidth * 2;
			valueArea.top = frameHeight + rect.top;
			valueArea.bottom = valueArea.top + meterHeight - frameHeight * 2;

		}
	}

	private void drawTitle() {
		if (OLMgrCtrl
				.GetCtrl().mMgrVI.IsMeterTitleShowedInUnit(meter.uuid, this.unitUuid)) {
			textPaint.setColor(skinText.clrTitleFont);
			textPaint.setTextSize(titleTextSize);
			textPaint.setTextAlign(Paint.Align.CENTER);
			// Text is centred horizontally on the title box, with a baseline from CommonUtil based
			// on the box's top and height.
			this.canvas.drawText(
					titleText,
					(titleRect.right + titleRect.left) / 2,
					CommonUtil
							.getCenteredBaseline(textPaint, titleRect.top, (titleRect.bottom - titleRect.top)),
					textPaint);

			// The rule is drawn only when its stroke is nonzero.
			if (spanLineStroke != 0) {
				strokePaint.setStyle(Paint.Style.STROKE);
				strokePaint.setAntiAlias(true);
				strokePaint.setStrokeWidth(spanLineStroke);
				strokePaint.setColor(skinText.clrTitleSpanLine);
				canvas.drawLine(titleStart.x, titleStart.y, titleEnd.x,
						titleEnd.y, strokePaint);
			}
		}
	}

	private void drawValue() {
		// Boxes are placed inside valueArea first; the text size is then fitted to the value-title
		// box's width and height and passed to drawLabels as the size for the labels.
		MeterRenderHelper.layoutLabelRects(meter.unitId, meter, monitorValues, valueArea,
				valueTitleBox, valueBox, unitBox, labelBox);
		valueTextSize = MeterRenderHelper.fitLabelTextSize(meter.unitId,
				meter, monitorValues, valueTitleBox.right - valueTitleBox.left,
				valueTitleBox.bottom - valueTitleBox.top, textPaint);

		// The value-title colour is passed for the first four colour slots and the value colour
		// for the last four.
		MeterRenderHelper.drawLabels(canvas, textPaint, meter.unitId, meter,
				monitorValues, valueTitleBox, valueBox, unitBox, labelBox,
				valueTextSize,
				skinText.clrValueTitleFont, skinText.clrValueTitleFont,
				skinText.clrValueTitleFont, skinText.clrValueTitleFont,
				skinText.clrValueFont, skinText.clrValueFont,
				skinText.clrValueFont, skinText.clrValueFont);

	}

}
