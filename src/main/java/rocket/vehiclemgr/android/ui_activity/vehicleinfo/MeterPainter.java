/*
 * Draws a bar-style meter: a vertical value scale with ticks and labels, an X axis with one slot
 * per shown statistic, an optional title with unit, and one vertical line per valid statistic
 * value. layoutMeter must run first: it stores the meter, the skin strip and the matrix, then
 * layout turns the skin's ratios into pixel sizes and computes plotRect, which every drawing
 * method reads. drawBackground paints the bitmap, axes and title, and drawWithState paints the
 * value lines. Both wrap their work in canvas save, concat of the stored matrix and restore.
 * Paints, path, rects and the small arrays are fields reused by every call, so each call
 * overwrites what the previous one left.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLMonitorItemValue;
import com.syrozo.obd_logic_frame.OLMonitorValue;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeter;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeterPosInfo;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinInfo;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinStrip;
import com.syrozo.obd_logic_frame.mgr_vi.OLMgrVI;

import rocket.vehiclemgr.android.CommonUtil;

/**
 * Each instance keeps the layout of the meter last passed to layoutMeter until the next
 * layoutMeter call replaces it.
 */
public class MeterPainter implements MeterBoardPainter {

    // ======================================================
    // >>>> Data Members

    private OLUuid skinUuid = null;
    /**
     * Supplies every layout ratio and every color used here; set in layoutMeter and read by all
     * drawing methods.
     */
    private OLVISkinStrip skinStrip = null;
    private OLVIMeter meter = null;
    /**
     * Replaced on each drawWithState call; only drawStatLines reads it.
     */
    private MonitorValueSet statData = null;
    /**
     * Concatenated onto the canvas by both draw entry points, so all coordinates computed here are
     * in the space of the extraRect given to layoutMeter.
     */
    private Matrix matrix = null;

    /**
     * The canvas of the current draw call; the helper methods draw onto it, so they only work
     * inside drawBackground or drawWithState.
     */
    private Canvas canvas = null;

    /**
     * frameRect is a copy of extraRect; titleRect is a scratch box reused by the three text-size
     * getters.
     */
    private Rect frameRect = new Rect();
    private Rect titleRect = new Rect();

    private Paint strokePaint = new Paint();
    private Paint textPaint = new Paint();
    /**
     * path is rewound before each use; plotRect is the area between the axes, with its left edge
     * on the Y axis and its bottom edge on the X axis.
     */
    private Path path = new Path();
    private Rect plotRect = new Rect();

    /**
     * Sized for the four statistics (current, average, minimum, maximum); drawStatLines and
     * drawXLabels fill them from index 0 and read only as many entries as they filled.
     */
    private double[] values = new double[4];
    private int[] colors = new int[4];
    private String[] labels = new String[4];

    //////////////////////////////////////////////////////////////////////////////////////////////////////
    // Layout Info
    private int xAxisMaxX, minYScalePos, maxYScalePos, scaleFrame, scaleFrameHeight;
    /**
     * Set only by layout. Positions such as minYScalePos, maxYScalePos and xAxisMaxX include the
     * extraRect offset, while lengths, font sizes and stroke widths do not.
     */
    private int scaleYLength, scaleXLength, stripStroke;
    private int scaleYFontSize, scaleXFontSize, titleFontSize;
    private int strokeMainAxis, strokeAssistAxis, yScaleTextWidth, xScaleTextWidth, titleTextWidth;


    // <<<< End of Data Members
    // ======================================================

    // ======================================================
    // >>>> Methods for MeterBoardPainter

    @Override
    public void layoutMeter(final OLVIMeter meterInfo,
                            final OLVISkinInfo skinInfo,
                            final OLUuid skinUuid,
                            final Rect extraRect,
                            final OLVIMeterPosInfo posInfo,
                            final Matrix matrix) {
        // These must be stored before layout runs, because layout reads skinStrip and meter.
        this.skinUuid = skinUuid;
        this.skinStrip = skinInfo.stripInfo;
        this.meter = meterInfo;
        this.matrix = matrix;
        // The typeface is set once here; each drawing method then sets its own text size, color
        // and alignment before drawing.
        this.textPaint.setTypeface(OLMgrCtrl.GetCtrl().getWatchTypeface());
        layout(extraRect);
    }

    @Override
    public void drawBackground(final Canvas canvas) {
        // The canvas is kept in a field so the helper methods can reach it; save and restore keep
        // the concatenated matrix from affecting the caller's later drawing.
        this.canvas = canvas;
        // save the original canvas state
        this.canvas.save();
        // get the canvas to a new state
        this.canvas.concat(this.matrix);
        // draw background
        if (null != skinStrip.bkFilePath && skinStrip.bkFilePath.length() > 0) {
            // With a null source rect the whole bitmap is stretched into frameRect. The background
            // is drawn before the axes and title so that they paint over it.
            Bitmap bmp = OLMgrCtrl.GetCtrl().getCacheBmp(skinStrip.bkFilePath);
            canvas.drawBitmap(bmp, null, this.frameRect, null);
        }
        // draw axes
        drawAxes();
        // draw title
        drawTitle();
        // restore original canvas state
        this.canvas.restore();
    }
    
    @Override
    public void drawWithState(final Canvas canvas, final MonitorValueSet data) {
        // Only the value lines are drawn here; the axes and title come from drawBackground, and
        // both share the plotRect from the last layout.
        this.statData = data;
        this.canvas = canvas;
        // save the original canvas state
        this.canvas.save();
        // get the canvas to a new state
        this.canvas.concat(this.matrix);
        // draw strip lines
        drawStatLines();
        // restore original canvas state
        this.canvas.restore();
    }

    // <<<< End of Methods for MeterBoardPainter
    // ======================================================

    /** {@inheritDoc} */
    @Override
    public int getLayer() {
        // A fixed value; how it orders this painter against others is decided by the caller of
        // getLayer.
        return 4;
    }

    // ======================================================
    // >>>> Utility Methods

    private void layout(final Rect extraRect) {
        // Every size below is a skin ratio times the frame width or height, rounded to the nearest
        // pixel by adding 0.5 before truncation: w 400 and ratio 0.012 give (int)(4.8 + 0.5) = 5.
        this.frameRect.set(extraRect);
        int w = this.frameRect.right - this.frameRect.left;
        int h = this.frameRect.bottom - this.frameRect.top;
        this.scaleFrame = (int)(w * skinStrip.ratioSclaeFrame + 0.5F);
        // The horizontal margin is scaled by the aspect ratio in integer arithmetic: scaleFrame
        // 20, h 300 and w 400 give 20 * 300 / 400 = 15.
        this.scaleFrameHeight = scaleFrame * h / w;
        // Positions add the extraRect offset so that they are absolute coordinates in the
        // transformed canvas space.
        this.minYScalePos = (int)(h * skinStrip.ratioMinYScalePos + 0.5F + extraRect.top);
        this.maxYScalePos = (int)(h * skinStrip.ratioMaxYScalePos + 0.5F + extraRect.top);
        this.xAxisMaxX = (int)(w * skinStrip.ratioXAxisMaxX + 0.5F + extraRect.left);
        this.scaleYLength = (int)(w * skinStrip.ratioScaleYLength + 0.5F);
        this.scaleXLength = (int)(h * skinStrip.ratioScaleXLength + 0.5F);
        this.stripStroke = (int)(w * skinStrip.ratioStripStroke + 0.5F);
        this.scaleYFontSize = (int)(h * skinStrip.ratioScaleYFontSize + 0.5F);
        this.scaleXFontSize = (int)(w * skinStrip.ratioScaleXFontSize + 0.5F);
        this.titleFontSize = (int)(w * skinStrip.ratioTitleFontSize + 0.5F);
        this.strokeMainAxis = (int)(w * skinStrip.ratioStrokeMainAxis + 0.5F);
        this.strokeAssistAxis = (int)(w * skinStrip.ratioStrokeAssiAxis + 0.5F);
        // Keeps every stroke at least one pixel wide, even when a small frame makes the ratio
        // round to zero.
        if (0 == this.stripStroke) {
            this.stripStroke = 1;
        }
        if (0 == this.strokeMainAxis) {
            this.strokeMainAxis = 1;
        }
        if (0 == this.strokeAssistAxis) {
            this.strokeAssistAxis = 1;
        }
        this.yScaleTextWidth = (int)(w * skinStrip.ratioYScaleTextW + 0.5F);
        this.xScaleTextWidth = (int)(w * skinStrip.ratioXScaleTextW + 0.5F);
        this.titleTextWidth = (int)(w * skinStrip.ratioTitleTextW + 0.5F);
        
        // value kinds 0..2 carry an integer value, kind 3 a floating point value
        double dMin = 0.0;
        double dMax = 0.0;
        if (   (meter.baseInfo.minValue.mvk == 0)
            || (meter.baseInfo.minValue.mvk == 1)
            || (meter.baseInfo.minValue.mvk == 2) ) {
           dMin = (double)(meter.baseInfo.minValue.nValue);
           dMax = (double)(meter.baseInfo.maxValue.nValue);
       }
       else if (meter.baseInfo.minValue.mvk == 3) {
           dMin = (double)(meter.baseInfo.minValue.dValue);
           dMax = (double)(meter.baseInfo.maxValue.dValue);
       }
        // The value range is split into scaleCnt steps, giving scaleCnt + 1 labels: min 0, max 100
        // and scaleCnt 4 give a step of 25 and labels 0, 25, 50, 75, 100. If mvk is none of 0 to
        // 3, both bounds stay 0.
        int dynaXAxisScaleCnt = meter.baseInfo.scaleCnt;
        double YPerScale = (dMax - dMin) / dynaXAxisScaleCnt;

        // get y max label size
        float textWidth = 0;
        // One value and one item value are reused for every label. Each label is formatted through
        // MeterMonitorValueToMonitorItemValue, as drawYLabels does, so the measured widths match
        // the drawn text. Integer kinds truncate each step: min 0, max 10 and scaleCnt 4 give 0,
        // 2, 5, 7, 10.
        OLMonitorValue value = new OLMonitorValue();
        OLMonitorItemValue itemValue = new OLMonitorItemValue();
        textPaint.setTextSize(this.scaleYFontSize);
        value.mvk = meter.baseInfo.minValue.mvk;
        for (int i = 0; i < dynaXAxisScaleCnt + 1; ++i)
        {
            if ((value.mvk == 0)
                    || (value.mvk == 1)
                    || (value.mvk == 2)) {
                value.nValue = (int)dMin;
            }
            else
            {
                value.dValue = dMin;
            }
            OLMgrCtrl.GetCtrl().mMgrVI.MeterMonitorValueToMonitorItemValue(this.skinUuid, meter.uuid, value, itemValue);
            
            float sizeWidth = CommonUtil.getTextWidth(textPaint, itemValue.stringValue);
            textWidth = (textWidth < sizeWidth) ? sizeWidth : textWidth;
            dMin += YPerScale;
        }
        // constraint Y axis labels' size
        if (textWidth > 0.4 * w) {
            textWidth = (int) (w * 0.4);
        }
        // The left edge is the same in both branches: frame margin, then Y label width, then tick
        // length, then the frame offset. When the title is shown, the plot spans from minYScalePos
        // down to maxYScalePos.
        if (OLMgrCtrl.GetCtrl().mMgrVI.IsMeterTitleShowedInUnit(meter.uuid, this.skinUuid)) {
            this.plotRect.left = (int) (this.scaleFrame + textWidth + this.scaleYLength + extraRect.left);
            this.plotRect.top = this.minYScalePos;
            // The right edge works out to
            // scaleFrame+textWidth+scaleYLength+left+xAxisMaxX-left-scaleFrame-textWidth-scaleYLength,
            // which is xAxisMaxX. Because xAxisMaxX already includes extraRect.left, the
            // offset is taken out once here.
            this.plotRect.right = (int) (this.plotRect.left + this.xAxisMaxX - extraRect.left - this.scaleFrame - textWidth - this.scaleYLength);
            this.plotRect.bottom = this.plotRect.top + this.maxYScalePos - this.minYScalePos;
        }
        else
        {
            this.plotRect.left = (int) (this.scaleFrame + textWidth + this.scaleYLength + extraRect.left);
            this.plotRect.right = (int) (this.plotRect.left + this.xAxisMaxX - extraRect.left - this.scaleFrame - textWidth - this.scaleYLength);
            // Without a title, the band uses d = maxYScalePos - extraRect.top: top = bottom - d
            // and bottom = top - h + 2d. With extraRect from 0 to 300 and maxYScalePos 240, d is
            // 240, top is 60 and bottom is 240, giving equal 60 px margins above and below.
            this.plotRect.top = extraRect.bottom - (this.maxYScalePos - extraRect.top);
            this.plotRect.bottom = this.plotRect.top - (extraRect.bottom - extraRect.top) + (this.maxYScalePos - extraRect.top) * 2;
        }
    }
    
    private void drawStatLines() {
        // collect the valid values in the order: current, average, min, max
        int valueCnt = 0;
        // The fill order sets the colors, and drawXLabels fills its labels in the same order. The
        // nth line therefore lines up with the nth label when the valid values match the shown
        // statistics.
        if (this.statData.primaryValid) {
            // mvk 3 reads dValue; any other kind reads nValue, widened to double.
            if (this.statData.primaryValue.dataValue.mvk == 3) {
                this.values[valueCnt] = this.statData.primaryValue.dataValue.dValue;
            }
            else {
                this.values[valueCnt] = this.statData.primaryValue.dataValue.nValue;
            }
            this.colors[valueCnt++] = this.skinStrip.clrCurValue;
        }
        if (this.statData.secondaryValid) {
            if (this.statData.secondaryValue.dataValue.mvk == 3) {
                this.values[valueCnt] = this.statData.secondaryValue.dataValue.dValue;
            }
            else {
                this.values[valueCnt] = this.statData.secondaryValue.dataValue.nValue;
            }
            this.colors[valueCnt++] = this.skinStrip.clrAvgValue;
        }
        if (this.statData.tertiaryValid) {
            if (this.statData.tertiaryValue.dataValue.mvk == 3) {
                this.values[valueCnt] = this.statData.tertiaryValue.dataValue.dValue;
            }
            else {
                this.values[valueCnt] = this.statData.tertiaryValue.dataValue.nValue;
            }
            this.colors[valueCnt++] = this.skinStrip.clrMinValue;
        }
        if (this.statData.quaternaryValid) {
            if (this.statData.quaternaryValue.dataValue.mvk == 3) {
                this.values[valueCnt] = this.statData.quaternaryValue.dataValue.dValue;
            }
            else {
                this.values[valueCnt] = this.statData.quaternaryValue.dataValue.nValue;
            }
            this.colors[valueCnt++] = this.skinStrip.clrMaxValue;
        }

        // The range bounds are chosen by the same mvk rule that layout uses.
        double dMin = 0.0;
        double dMax = 0.0;
        if (   (this.meter.baseInfo.minValue.mvk == 0)
            || (this.meter.baseInfo.minValue.mvk == 1)
            || (this.meter.baseInfo.minValue.mvk == 2) ) {
           dMin = (double)(this.meter.baseInfo.minValue.nValue);
           dMax = (double)(this.meter.baseInfo.maxValue.nValue);
       }
       else if (this.meter.baseInfo.minValue.mvk == 3) {
           dMin = (double)(this.meter.baseInfo.minValue.dValue);
           dMax = (double)(this.meter.baseInfo.maxValue.dValue);
       }
        
        // Bars sit at the centre of equal slots: with a plot 300 px wide and 3 valid values, xStep
        // is 100 and the bars stand at left+50, left+150 and left+250. Integer division leaves any
        // remainder unused at the right edge. When no value is valid, no bar is drawn.
        if (valueCnt == 0) {
            return;
        }
        int xStep = (this.plotRect.right - this.plotRect.left) / valueCnt;
        int xStart = this.plotRect.left + xStep / 2;
        // Lines grow upward from plotRect.bottom, which is the X axis.
        int yStart = this.plotRect.bottom;
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStrokeWidth(this.stripStroke);
        for (int i = 0; i < valueCnt; ++i) {
            this.strokePaint.setColor(this.colors[i]);
            double curValue = this.values[i];
            
            // Clamping makes an out-of-range value stop at the top or bottom of the plot instead
            // of running outside it.
            if (curValue < dMin)
            {
                curValue = dMin;
            }
            if (curValue > dMax)
            {
                curValue = dMax;
            }
            // rangeY is the height of the line, endY its upper end
            double rangeY = (curValue - dMin) / (dMax - dMin) 
                    * (this.plotRect.bottom - this.plotRect.top);
            int endY = (int) (yStart - rangeY);
            canvas.drawLine(xStart, yStart, xStart, endY, this.strokePaint);
            xStart += xStep;
        }
    }

    /**
     * Ticks are drawn before the main axis so the axis strokes paint over the inner tick ends; the
     * labels come last.
     */
    private void drawAxes() {
        // draw assist ticks first
        drawAssistTicks();
        drawMainAxis();
        drawYLabels();
        drawXLabels();
    }

    private void drawTitle() {
        // The unit is appended in parentheses only when it is also shown: title "T" with unit "U"
        // becomes "T(U)". getTitleTextSize builds the same string so the size it fits matches the
        // drawn text.
        if (OLMgrCtrl.GetCtrl().mMgrVI.IsMeterTitleShowedInUnit(meter.uuid, this.skinUuid)) {
            String title = OLMgrCtrl.GetCtrl().mMgrVI.GetMeterShowTitleInUnit(meter.uuid, this.skinUuid);
            String unit = OLMgrCtrl.GetCtrl().mMgrVI.GetMeterShowUnitInUnit(meter.uuid, this.skinUuid);
            if (OLMgrCtrl.GetCtrl().mMgrVI.IsMeterUnitShowedInUnit(meter.uuid, this.skinUuid)) {
                title += "(" + unit + ")";
            }
            textPaint.setColor(this.skinStrip.clrTitle);
            textPaint.setTextSize(getTitleTextSize());
            textPaint.setTextAlign(Paint.Align.CENTER);
            // Centered between the side margins: left + scaleFrame + (w - 2 * scaleFrame) / 2
            // equals left + w / 2 (frame 0 to 400 and scaleFrame 20 give 200).
            int x = this.scaleFrame + this.frameRect.left
                    + (this.frameRect.right - this.frameRect.left - this.scaleFrame * 2) / 2;
            // The band passed to getCenteredBaseline starts scaleFrameHeight below the frame top
            // and ends scaleFrameHeight above the plot top.
            int y = (int) CommonUtil.getCenteredBaseline(textPaint,
                    this.frameRect.top + this.scaleFrameHeight,
                    this.plotRect.top - this.frameRect.top - 2 * this.scaleFrameHeight);
            canvas.drawText(title, x, y, textPaint);
        }
    }

    /**
     * A single path from the top-left down to the bottom-left and on to the bottom-right draws
     * both axes as one L-shaped stroke, with a joined corner.
     */
    private void drawMainAxis() {
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStrokeWidth(this.strokeMainAxis);
        this.strokePaint.setColor(this.skinStrip.clrMainAxis);
        this.path.rewind();
        this.path.moveTo(this.plotRect.left, this.plotRect.top);
        this.path.lineTo(this.plotRect.left, this.plotRect.bottom);
        this.path.lineTo(this.plotRect.right, this.plotRect.bottom);
        this.canvas.drawPath(this.path, this.strokePaint);
    }

    /**
     * Draws the short X ticks below the axis at the slot centers, then the Y ticks to the left of
     * the axis, each colored by whether its value lies in the normal band.
     */
    private void drawAssistTicks() {
        double dMin = 0.0;
        double dMax = 0.0;
        double dExFlagMin = 0.0;
        double dExFlagMax = 0.0;
        
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStrokeWidth(this.strokeAssistAxis);
        this.strokePaint.setColor(this.skinStrip.clrValueX);
        
        OLMgrVI mrg = OLMgrCtrl.GetCtrl().mMgrVI;
        int valueCnt = 0;
        // The flag values 1, 16, 2 and 4 are checked in the same order drawXLabels uses for its
        // current, average, minimum and maximum labels, so the ticks and labels count the same
        // slots.
        if (   (mrg.IsMeterSupportStatValueInUnit(this.meter.uuid, 1, this.skinUuid))
            && (mrg.IsMeterStatValueShowedInUnit(this.meter.uuid, 1, this.skinUuid)) ) {
            valueCnt++;
        }
        if (   (mrg.IsMeterSupportStatValueInUnit(this.meter.uuid, 16, this.skinUuid))
            && (mrg.IsMeterStatValueShowedInUnit(this.meter.uuid, 16, this.skinUuid)) ) {
            valueCnt++;
        }
        if (   (mrg.IsMeterSupportStatValueInUnit(this.meter.uuid, 2, this.skinUuid))
            && (mrg.IsMeterStatValueShowedInUnit(this.meter.uuid, 2, this.skinUuid)) ) {
            valueCnt++;
        }
        if (   (mrg.IsMeterSupportStatValueInUnit(this.meter.uuid, 4, this.skinUuid))
            && (mrg.IsMeterStatValueShowedInUnit(this.meter.uuid, 4, this.skinUuid)) ) {
            valueCnt++;
        }
        
        // The division is done in integers before conversion to float: width 301 and two slots
        // give 150, the same as xStep in drawStatLines, so the ticks sit under the value lines.
        float axesStep = (this.plotRect.right - this.plotRect.left) / valueCnt;
        this.path.rewind();
        for (int i = 0; i < valueCnt; ++i) 
        {
            this.path.moveTo(this.plotRect.left + i * axesStep + axesStep / 2.f, 
                            this.plotRect.bottom);
            this.path.lineTo(this.plotRect.left + i * axesStep + axesStep / 2.f, 
                            this.plotRect.bottom + this.scaleXLength);
        }
        // All X ticks are collected in one path and drawn with one call, in a single color.
        this.canvas.drawPath(this.path, this.strokePaint);
        
        // normalMinValue and normalMaxValue bound the normal band used to choose each Y tick's
        // color.
        if (   (this.meter.baseInfo.minValue.mvk == 0)
                || (this.meter.baseInfo.minValue.mvk == 1)
                || (this.meter.baseInfo.minValue.mvk == 2) ) 
        {
           dMin = (double)(this.meter.baseInfo.minValue.nValue);
           dMax = (double)(this.meter.baseInfo.maxValue.nValue);
           dExFlagMin = (double)(this.meter.baseInfo.normalMinValue.nValue);
           dExFlagMax = (double)(this.meter.baseInfo.normalMaxValue.nValue);
        }
        else if (this.meter.baseInfo.minValue.mvk == 3) 
        {
           dMin = (double)(this.meter.baseInfo.minValue.dValue);
           dMax = (double)(this.meter.baseInfo.maxValue.dValue);
           dExFlagMin = (double)(this.meter.baseInfo.normalMinValue.dValue);
           dExFlagMax = (double)(this.meter.baseInfo.normalMaxValue.dValue);
        }

        int dynaXAxisScaleCnt = this.meter.baseInfo.scaleCnt;
        // ticks run from the top (max) downwards
        double YPerScale = (dMin - dMax) / dynaXAxisScaleCnt;

        // A float step keeps the tick rows evenly spaced without integer rounding: a plot 180 px
        // tall with 4 scales gives 45 px.
        float step = (this.plotRect.bottom - this.plotRect.top) / (float) (dynaXAxisScaleCnt);

        this.strokePaint.setStrokeWidth(this.strokeAssistAxis);

        // The loop runs scaleCnt + 1 times, so both ends are ticked. Each tick gets its own path
        // and draw call because its color can differ from the previous one.
        for (int i = 0; i < dynaXAxisScaleCnt + 1; ++i) {
            this.path.rewind();
            this.path.moveTo(this.plotRect.left, this.plotRect.top + i * step);
            this.path.lineTo(this.plotRect.left - this.scaleYLength, this.plotRect.top + i * step);
            // At this point dMax holds the tick's value. With range 0 to 100, scaleCnt 4 and a
            // normal band of 20 to 80, the ticks at 100 and 0 get the exceed color, and those at
            // 75, 50 and 25 get clrScaleY.
            if ((dMax < dExFlagMin) || (dMax > dExFlagMax)) {
                this.strokePaint.setColor(this.skinStrip.clrExceedStandardScale);
            } else {
                this.strokePaint.setColor(this.skinStrip.clrScaleY);
            }
            this.canvas.drawPath(this.path, this.strokePaint);
            dMax += YPerScale;
        }
    }

    /**
     * Draws scaleCnt + 1 value labels from the maximum at the plot top down to the minimum at the
     * bottom, one beside each Y tick.
     */
    private void drawYLabels() {
        double dMin = 0.0;
        double dMax = 0.0;
        if ((this.meter.baseInfo.minValue.mvk == 0)
                || (this.meter.baseInfo.minValue.mvk == 1)
                || (this.meter.baseInfo.minValue.mvk == 2)) {
            dMin = (double) (this.meter.baseInfo.minValue.nValue);
            dMax = (double) (this.meter.baseInfo.maxValue.nValue);
        } else if (this.meter.baseInfo.minValue.mvk == 3) {
            dMin = (double) (this.meter.baseInfo.minValue.dValue);
            dMax = (double) (this.meter.baseInfo.maxValue.dValue);
        }

        int dynaXAxisScaleCnt = this.meter.baseInfo.scaleCnt;
        float step = (this.plotRect.bottom - this.plotRect.top) / (float) (dynaXAxisScaleCnt);

        textPaint.setColor(this.skinStrip.clrScaleY);
        textPaint.setTextSize(getYScaleTextSize());
        // Right alignment at plotRect.left - scaleYLength makes each label end at the outer end of
        // its tick.
        textPaint.setTextAlign(Paint.Align.RIGHT);
        float fontHeight = CommonUtil.getFontHeight(textPaint);
        
        double YPerScale = (dMin - dMax) / dynaXAxisScaleCnt; // labels run from the top (max) downwards
        OLMonitorValue value = new OLMonitorValue();
        OLMonitorItemValue itemValue = new OLMonitorItemValue();
        value.mvk = this.meter.baseInfo.minValue.mvk;
        for (int i = 0; i < dynaXAxisScaleCnt + 1; ++i) {
            if ((value.mvk == 0)
                    || (value.mvk == 1)
                    || (value.mvk == 2)) {
                value.nValue = (int) dMax;
            } else {
                value.dValue = dMax;
            }
            OLMgrCtrl.GetCtrl().mMgrVI.MeterMonitorValueToMonitorItemValue(this.skinUuid, this.meter.uuid, value,
                    itemValue);
            
            int x = this.plotRect.left - this.scaleYLength;
            // The text top is set half a font height above the tick line, so the label's middle
            // sits on the tick.
            int y = (int) CommonUtil.getTopAlignedBaseline(textPaint, (int) (this.plotRect.top + (i * step) - (fontHeight / 2.0f)));
            canvas.drawText(itemValue.stringValue, x, y, textPaint);
            dMax += YPerScale;
        }
    }

    /**
     * Draws one statistic name under each X tick, using the same flag checks and order as
     * drawAssistTicks.
     */
    private void drawXLabels() {
        textPaint.setColor(this.skinStrip.clrValueX);
        textPaint.setTextSize(getXScaleTextSize());
        textPaint.setTextAlign(Paint.Align.CENTER);
        
        int valueCnt = 0;
        OLMgrVI mrg = OLMgrCtrl.GetCtrl().mMgrVI;
        if (   (mrg.IsMeterSupportStatValueInUnit(this.meter.uuid, 1, this.skinUuid))
                && (mrg.IsMeterStatValueShowedInUnit(this.meter.uuid, 1, this.skinUuid)) ) {
            // Each label text comes from MeterRenderHelper, one getter per statistic.
            labels[valueCnt++] = MeterRenderHelper.getCurTitleAlt();
        }
        if (   (mrg.IsMeterSupportStatValueInUnit(this.meter.uuid, 16, this.skinUuid))
                && (mrg.IsMeterStatValueShowedInUnit(this.meter.uuid, 16, this.skinUuid)) ) {
            labels[valueCnt++] = MeterRenderHelper.getAvgTitleAlt();
        }
        if (   (mrg.IsMeterSupportStatValueInUnit(this.meter.uuid, 2, this.skinUuid))
                && (mrg.IsMeterStatValueShowedInUnit(this.meter.uuid, 2, this.skinUuid)) ) {
            labels[valueCnt++] = MeterRenderHelper.getMinTitleAlt();
        }
        if (   (mrg.IsMeterSupportStatValueInUnit(this.meter.uuid, 4, this.skinUuid))
                && (mrg.IsMeterStatValueShowedInUnit(this.meter.uuid, 4, this.skinUuid)) ) {
            labels[valueCnt++] = MeterRenderHelper.getMaxTitleAlt();
        }

        // This is the same integer slot width as in drawStatLines and drawAssistTicks, so each
        // label centers under its tick.
        int step = (this.plotRect.right - this.plotRect.left) / valueCnt;
        int x = this.plotRect.left + step / 2;
        // Labels start at the lower end of the X ticks, with their text tops aligned to that line.
        int y = this.plotRect.bottom + this.scaleXLength;
        
        for (int i = 0; i < valueCnt; ++i) {
            String label = labels[i];
            canvas.drawText(label, x, CommonUtil.getTopAlignedBaseline(textPaint, y), textPaint);
            x += step;
        }
    }

    /**
     * A non-positive titleTextWidth means the fixed titleFontSize is used. Otherwise the full
     * title text is passed to fitTextSizeToWidth with a box titleTextWidth wide and twice the font
     * size tall, starting from titleFontSize.
     */
    private int getTitleTextSize() {
        if (this.titleTextWidth <= 0) {
            return titleFontSize;
        } else {
            String title = OLMgrCtrl.GetCtrl().mMgrVI.GetMeterShowTitleInUnit(meter.uuid, this.skinUuid);
            String unit = OLMgrCtrl.GetCtrl().mMgrVI.GetMeterShowUnitInUnit(meter.uuid, this.skinUuid);
            if (OLMgrCtrl.GetCtrl().mMgrVI.IsMeterUnitShowedInUnit(meter.uuid, this.skinUuid)) {
                title += "(" + unit + ")";
            }
            this.titleRect.left = 0;
            this.titleRect.right = this.titleTextWidth;
            this.titleRect.top = 0;
            this.titleRect.bottom = 2 * titleFontSize;
            return MeterRenderHelper.fitTextSizeToWidth(title, this.titleRect, titleFontSize, this.textPaint);
        }
    }

    /**
     * Measures the longest decimal string among 0 to baseInfo.dynaXAxisScaleCnt; the first string
     * of the greatest length wins, so a count of 12 gives "10".
     */
    private int getXScaleTextSize() {
        if (this.xScaleTextWidth <= 0) {
            return scaleXFontSize;
        } else {
            String maxText = "";
            int dynaXAxisScaleCnt = meter.baseInfo.dynaXAxisScaleCnt;
            for (int i = 0; i < dynaXAxisScaleCnt + 1; ++i) 
            {
                String strScale = "" + i;
                if (strScale.length() > maxText.length()) 
                {
                    maxText = strScale;
                }
            }
            this.titleRect.left = 0;
            this.titleRect.right = this.xScaleTextWidth;
            this.titleRect.top = 0;
            this.titleRect.bottom = 2 * scaleXFontSize;
            return MeterRenderHelper.fitTextSizeToWidth(maxText, this.titleRect, scaleXFontSize, this.textPaint);
        }
    }

    /**
     * Builds the same scaleCnt + 1 label strings as drawYLabels, from the maximum downward, and
     * fits the longest one into a box yScaleTextWidth wide.
     */
    private int getYScaleTextSize() {
        if (this.yScaleTextWidth <= 0) {
            return scaleYFontSize;
        } else {
            double dMin = 0.0;
            double dMax = 0.0;
            if (   (this.meter.baseInfo.minValue.mvk == 0)
                    || (this.meter.baseInfo.minValue.mvk == 1)
                    || (this.meter.baseInfo.minValue.mvk == 2) ) 
            {
               dMin = (double)(this.meter.baseInfo.minValue.nValue);
               dMax = (double)(this.meter.baseInfo.maxValue.nValue);
            }
            else if (this.meter.baseInfo.minValue.mvk == 3) 
            {
               dMin = (double)(this.meter.baseInfo.minValue.dValue);
               dMax = (double)(this.meter.baseInfo.maxValue.dValue);
            }
            
            int dynaXAxisScaleCnt = this.meter.baseInfo.scaleCnt;
            
            double YPerScale = (dMin - dMax) / dynaXAxisScaleCnt;
            OLMonitorValue value = new OLMonitorValue();
            OLMonitorItemValue itemValue = new OLMonitorItemValue();
            value.mvk = this.meter.baseInfo.minValue.mvk;
            String maxText = "";
            for (int i = 0; i < dynaXAxisScaleCnt + 1; ++i) {
                if ((value.mvk == 0)
                        || (value.mvk == 1)
                        || (value.mvk == 2)) {
                    value.nValue = (int) dMax;
                } else {
                    value.dValue = dMax;
                }
                OLMgrCtrl.GetCtrl().mMgrVI.MeterMonitorValueToMonitorItemValue(this.skinUuid, this.meter.uuid, value,
                        itemValue);
                // The longest string is judged by character count, not by pixel width, and the
                // first one of equal length is kept.
                if (itemValue.stringValue.length() > maxText.length()) {
                    maxText = itemValue.stringValue;
                }
                dMax += YPerScale;
            }
            this.titleRect.left = 0;
            this.titleRect.right = this.yScaleTextWidth;
            this.titleRect.top = 0;
            this.titleRect.bottom = 2 * scaleYFontSize;
            return MeterRenderHelper.fitTextSizeToWidth(maxText, this.titleRect, scaleYFontSize, this.textPaint);
        }
    }

    // <<<< End of Utility Methods
    // ======================================================

}
