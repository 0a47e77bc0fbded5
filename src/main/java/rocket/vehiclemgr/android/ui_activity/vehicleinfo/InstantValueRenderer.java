/*
 * Draws a meter as an optional title, a set of skin pictures and one live text value, all placed
 * by ratios of the meter's rectangle. layoutMeter must run first: it stores the skin data, meter
 * and matrix, turns the ratios into pixel sizes and positions, and fits the title size once.
 * drawBackground then paints the pictures and title, and drawWithState paints the current primary
 * value; both draw through the stored matrix. The canvas, the paint and the textRect scratch
 * rectangle are shared between these steps.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeter;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeterPosInfo;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinInfo;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinTextInstantValue;

import rocket.vehiclemgr.android.CommonUtil;

public class InstantValueRenderer implements MeterBoardPainter {
	private OLUuid unitUuid = null;
	private OLVISkinTextInstantValue instantValueInfo = null;
	private OLVIMeter meter = null;
	private MonitorValueSet monitorValues = null;
	/**
	 * Transform from the owning view, applied on top of the canvas's own transform in both draw
	 * methods.
	 */
	private Matrix matrix = null;

	private Canvas canvas = null;
	private Rect bounds = new Rect();
	/**
	 * One Paint is shared by title and value drawing; each draw sets size, colour and alignment
	 * before use, and the typeface is set once in layoutMeter.
	 */
	private Paint paint = new Paint();

	private String titleText = "";
	/**
	 * Scratch rectangle reused as the title fit box, each picture's target and the value fit box,
	 * so its contents only hold within the step that filled it.
	 */
	private Rect textRect = new Rect();

	private int titleFontSize;
	private int titlePosX;
	private int titlePosY;
	private int titleMaxW;
	private int titleAlignMode;

	private int valueFontSize;
	private int valuePosX;
	private int valuePosY;
	private int valueMaxW;
	private int valueAlignMode;

	/**
	 * Title size after fitting to titleMaxW; stays 0 when the title is hidden at layout time.
	 */
	private int titleTextSize = 0;

	@Override
	public void layoutMeter(OLVIMeter meter, OLVISkinInfo skinInfo,
			OLUuid unitUuid, Rect rect, OLVIMeterPosInfo posInfo, Matrix matrix) {
		this.unitUuid = unitUuid;
		this.instantValueInfo = skinInfo.textInstantValueInfo;
		this.meter = meter;
		this.matrix = matrix;
		paint.setTypeface(OLMgrCtrl.GetCtrl().getWatchTypeface());
		layout(rect);
	}

	@Override
	public void drawBackground(Canvas canvas) {
		this.canvas = canvas;
		// The save and the matching restore keep the concatenated matrix from affecting later
		// drawing on the same canvas.
		this.canvas.save();
		this.canvas.concat(matrix);

		this.drawPictures();
		this.drawTitle();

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
		// MeterBoardView rebuilds its renderer when this differs from the graphic type, so it must
		// stay equal to the type that creates this class (10).
		return 10;
	}

	private void layout(Rect rect) {
		bounds.set(rect);

		// Each ratio below is scaled by the meter's width or height and rounded half up by adding
		// 0.5 before truncating; with a width of 200 and a title font ratio of 0.123, 24.6 + 0.5
		// truncates to 25. Positions are then offset by the bounds' left or top.
		int meterWidth = bounds.right - bounds.left;
		int meterHeight = bounds.bottom - bounds.top;

		// init values.
		titleFontSize = (int) (meterWidth
				* instantValueInfo.ratioTitleFontSize + 0.5F);
		titlePosX = (int) (meterWidth * instantValueInfo.ratioTitlePosXPos + 0.5F)
				+ bounds.left;
		titlePosY = (int) (meterHeight * instantValueInfo.ratioTitlePosYPos + 0.5F)
				+ bounds.top;
		titleMaxW = (int) (meterWidth * instantValueInfo.ratioTitleMaxW + 0.5F);
		titleAlignMode = instantValueInfo.titleAlignMode;

		valueFontSize = (int) (meterWidth
				* instantValueInfo.ratioValueFontSize + 0.5F);
		valuePosX = (int) (meterHeight * instantValueInfo.ratioValuePosXPos + 0.5F)
				+ bounds.left;
		valuePosY = (int) (meterHeight * instantValueInfo.ratioValuePoxYPos + 0.5F)
				+ bounds.top;
		valueMaxW = (int) (meterWidth * instantValueInfo.ratioValuePosMaxW + 0.5F);
		valueAlignMode = instantValueInfo.valueAlignMode;

		// Title text and its fitted size are built only when the manager says the title is shown
		// for this meter in this unit; otherwise titleText keeps its earlier value.
		if (OLMgrCtrl
				.GetCtrl().mMgrVI.IsMeterTitleShowedInUnit(meter.uuid, this.unitUuid)) {
			boolean showUnit = OLMgrCtrl
					.GetCtrl().mMgrVI.IsMeterUnitShowedInUnit(meter.uuid, this.unitUuid);
			String title = OLMgrCtrl.GetCtrl().mMgrVI.GetMeterShowTitleInUnit(meter.uuid,
					this.unitUuid);
			String unit = OLMgrCtrl.GetCtrl().mMgrVI.GetMeterShowUnitInUnit(meter.uuid,
					this.unitUuid);

			// The unit is appended in brackets only when it is to be shown and is non-empty,
			// giving for example Speed(km/h); otherwise the bare title is used.
			if (showUnit && unit != null && unit.length() > 0) {
				this.titleText = title + "(" + unit + ")";
			} else {
				this.titleText = title;
			}

			// fit the title text size into its box
			textRect.left = titlePosX;
			// The fit box spans titleMaxW to the right of titlePosX and twice the nominal font
			// size downward.
			textRect.right = titlePosX + titleMaxW;
			textRect.top = titlePosY;
			textRect.bottom = titlePosY + titleFontSize * 2;

			this.titleTextSize = MeterRenderHelper.fitTextSizeToWidth(
					this.titleText, textRect, titleFontSize, paint);

		}
	}

	private void drawPictures() {

		int meterHeight = bounds.bottom - bounds.top;
		int meterWidth = bounds.right - bounds.left;

		// Each picture's vertex holds fractions of the meter size; a left of 0.25 in a meter 200
		// wide with bounds.left 0 maps to x 50. The cached bitmap is stretched over the whole
		// resulting rectangle.
		for (int i = 0; i < instantValueInfo.picCnt; ++i) {
			Bitmap bp = OLMgrCtrl.GetCtrl()
					.getCacheBmp(instantValueInfo.picFilePaths[i]);

			textRect.left = (int) (instantValueInfo.picVertex[i].left
					* meterWidth + bounds.left);
			textRect.right = (int) (instantValueInfo.picVertex[i].right
					* meterWidth + bounds.left);
			textRect.top = (int) (instantValueInfo.picVertex[i].top
					* meterHeight + bounds.top);
			textRect.bottom = (int) (instantValueInfo.picVertex[i].bottom
					* meterHeight + bounds.top);

			this.canvas.drawBitmap(bp, null, textRect, null);
		}
	}

	private void drawTitle() {
		// The manager is asked again at draw time, and a null or empty titleText also skips
		// drawing.
		if (OLMgrCtrl
				.GetCtrl().mMgrVI.IsMeterTitleShowedInUnit(meter.uuid, this.unitUuid)
				&& this.titleText != null && this.titleText.length() != 0) {
			paint.setTextSize(titleTextSize);
			paint.setColor(instantValueInfo.clrTitleFont);
			paint.setTextAlign(Paint.Align.LEFT);

			int startX = 0;
			int titleWidth = CommonUtil.getTextWidth(paint, titleText);
			// Modes are measured against a box titleMaxW wide centred on titlePosX: 0 starts at
			// the box's left edge, 1 ends the text at its right edge, 2 centres the text on
			// titlePosX. With titlePosX 100, titleMaxW 60 and text 20 wide these give 70, 110 and
			// 90; any other mode leaves startX at 0.
			switch (titleAlignMode) {
			case 0:
				startX = titlePosX - titleMaxW / 2;
				break;
			case 1:
				startX = titlePosX + titleMaxW / 2 - titleWidth;
				break;
			case 2:
				startX = titlePosX - titleWidth / 2;
				break;
			}

			// The y passed is a baseline from CommonUtil based on titlePosY and the fitted size.
			this.canvas.drawText(titleText, startX,
					CommonUtil.getCenteredBaseline(paint, titlePosY,
							titleTextSize), paint);
		}
	}

	private void drawValue() {
		int startX = 0;

		textRect.left = valuePosX;
		textRect.right = valuePosX + valueMaxW;
		textRect.top = valuePosY;
		textRect.bottom = valuePosY + valueFontSize * 2;

		// Builds a sizing string in which each character with a code from 1 to 254 becomes A and
		// any other character is kept, so the fitted size depends on how many such characters
		// there are rather than which ones.
		String value = "";
		for (int i = 0; i < monitorValues.primaryValue.stringValue.length(); i++) {
			char c = monitorValues.primaryValue.stringValue.charAt(i);
			if (c > 0 && c < 255) {
				value += "A";
			} else {
				value += c;
			}
		}

		int measureSize = MeterRenderHelper.fitTextSizeToWidth(value, textRect,
				valueFontSize, paint);
		// The fitted size is set on the shared paint before measuring, so valueStrWidth is the
		// width at the size that will be drawn.
		paint.setTextSize(measureSize);
		paint.setColor(instantValueInfo.clrValueFont);
		paint.setTextAlign(Paint.Align.LEFT);

		int valueStrWidth = CommonUtil.getTextWidth(paint,
				monitorValues.primaryValue.stringValue);

		// Same alignment rules as the title, against valuePosX and valueMaxW.
		switch (valueAlignMode) {
		case 0:
			startX = valuePosX - valueMaxW / 2;
			break;
		case 1:
			startX = valuePosX + valueMaxW / 2 - valueStrWidth;
			break;
		case 2:
			startX = valuePosX - valueStrWidth / 2;
			break;
		}

		this.canvas.drawText(monitorValues.primaryValue.stringValue, startX,
				CommonUtil.getCenteredBaseline(paint, valuePosY, measureSize),
				paint);
	}

}
