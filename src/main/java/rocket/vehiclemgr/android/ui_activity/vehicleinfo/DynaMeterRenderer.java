/*
 * Draws a scrolling time chart for one meter: up to four series (current, average, minimum,
 * maximum) plotted against sample age over a window of dynaXAxisSecond seconds. layoutMeter must
 * run first. It stores the meter, skin, unit and board matrix, then turns the skin's size ratios
 * into pixel sizes and the plotRect that every later drawing step uses. drawBackground paints the
 * optional bitmap, tick marks, axes, labels and title. drawWithState appends a sample from the
 * given value set, drops samples older than the window, and redraws the curves. Both draw calls
 * store the canvas in a field, and the private helpers draw through that field.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLMonitorItem;
import com.syrozo.obd_logic_frame.OLMonitorItemValue;
import com.syrozo.obd_logic_frame.OLMonitorValue;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeter;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeterPosInfo;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinDyna;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinInfo;

import java.util.ArrayList;

import rocket.vehiclemgr.android.CommonUtil;

public class DynaMeterRenderer implements MeterBoardPainter {
    /**
     * Unit id given to layoutMeter. It is paired with meter.uuid in every title, unit and
     * value-formatting query sent to the VI manager.
     */
    OLUuid uuid = null;
    OLVISkinDyna skinDyna = null;
    OLVIMeter meter = null;
    /**
     * Latest value set stored by drawWithState. recordSample and drawCurves read it, so neither
     * may run before drawWithState has stored a set.
     */
    MonitorValueSet dataSet = null;
    
    /**
     * Board transform from layoutMeter. Each draw pass concatenates it inside save/restore, so
     * geometry computed in meter coordinates lands at the meter's place on the board without
     * changing the caller's canvas state.
     */
    private Matrix matrix = null;
    
    /**
     * Set at the start of drawBackground and drawWithState and used by every private draw helper.
     * The helpers are therefore only valid inside those two calls.
     */
    private Canvas canvas = null;
    private Rect frameRect = new Rect();
    /**
     * Scratch box reused by the three font-size helpers as the area the text is fitted into.
     */
    private Rect measureRect = new Rect();
    private Paint linePaint = new Paint(); // Paint used to draw axes, scales and curves.
    private Paint textPaint = new Paint();
    /**
     * One path shared by all drawing helpers. Each helper rewinds it before building new lines, so
     * nothing from an earlier shape carries over.
     */
    private Path path = new Path();
    /**
     * Plot area in meter coordinates, computed by layout. Axes, ticks, labels, the title band and
     * the curves are all positioned against it.
     */
    private Rect plotRect = new Rect();
    private int scaleFrameW = 0;
    private int scaleFrameH = 0;
    /**
     * minYPos, maxYPos and xAxisMaxX are absolute pixel positions that already include the meter
     * origin. The other sizes here are plain pixel lengths. All are set in layout from the skin
     * ratios.
     */
    private int minYPos = 0;
    private int maxYPos = 0;
    private int xAxisMaxX = 0;
    private int scaleYLength = 0;
    private int scaleXLength = 0;
    private int scaleYFontSize = 0;
    private int scaleXFontSize = 0;
    private int tableDescFontSize = 0;
    private int strokeMainAxis = 0;
    private int strokeDynaValue = 0;
    /**
     * Width limits for text fitting. A value of zero or less makes the matching font-size helper
     * return the unfitted size.
     */
    private int yScaleTextW = 0;
    private int xScaleTextW = 0;
    private int titleTextW = 0;
    
    private ArrayList<DynaSample> samples = new ArrayList<DynaSample>(); // Samples within the visible time span.
    /**
     * Value kind of the raw monitor item, taken in layoutMeter. drawYScale formats its labels with
     * this kind.
     */
    private int valueType = 0;

    @Override
    public void layoutMeter(OLVIMeter vmeter, OLVISkinInfo skinInfo, OLUuid unit, Rect rcMeter, OLVIMeterPosInfo posInfo, Matrix bdMatrix) {
        uuid = unit;
        skinDyna = skinInfo.dynaInfo;
        meter = vmeter;
        matrix = bdMatrix;
        OLMonitorItem monitorItem = new OLMonitorItem();
        // Fills monitorItem for this meter's item id so that its value kind can be kept in
        // valueType.
        OLMgrCtrl.GetCtrl().mMgrVI.GetRawMonitorItemByItemId(vmeter.unitId, monitorItem);
        valueType = monitorItem.valueMVK;
        
        // The typeface is set before layout runs because layout measures label widths with
        // textPaint, and those widths decide plotRect.left.
        Typeface typeFace = OLMgrCtrl.GetCtrl().getWatchTypeface();
        textPaint.setTypeface(typeFace);
        
        layout(rcMeter);
    }

    @Override
    public void drawBackground(Canvas canvas) {
        this.canvas = canvas;
        this.canvas.save();
        this.canvas.concat(matrix);
        // The background is drawn only when a path is set. The cached bitmap is stretched over the
        // whole frameRect, because the source rectangle passed is null.
        if (skinDyna.bkFilePath != null && skinDyna.bkFilePath.length() > 0) {
            Bitmap bkBmp = OLMgrCtrl.GetCtrl().getCacheBmp(skinDyna.bkFilePath);
            this.canvas.drawBitmap(bkBmp, null, frameRect, null);
        }
        drawStatic(); // The static part, the part that needn't to be redraw.
        drawTitle();
        this.canvas.restore();
    }

    @Override
    public void drawWithState(Canvas canvas, MonitorValueSet vset) {
        dataSet = vset;
        this.canvas = canvas;
        // A sample is recorded on every call, before the canvas transform is applied. The spacing
        // between curve points therefore follows how often drawWithState is called.
        recordSample();
        this.canvas.save();
        this.canvas.concat(matrix);
        drawCurves();
        this.canvas.restore();
    }

    @Override
    public int getLayer() {
        return 3;
    }
    
    private void layout(Rect rcMeter) {
        frameRect.set(rcMeter);
        int posX = rcMeter.left;
        int posY = rcMeter.top;
        // width must be nonzero, because scaleFrameH is computed by dividing by it.
        int width = rcMeter.right - rcMeter.left;
        int height = rcMeter.bottom - rcMeter.top;
        // Ratios are rounded to the nearest pixel by adding 0.5 before truncating. Example: width
        // 400 with ratio 0.02 gives a scaleFrameW of 8.
        scaleFrameW = (int) (width * skinDyna.ratioSclaeFrame + 0.5f);
        // Scales the horizontal margin by the meter's aspect. Example: 8 * 200 / 400 gives a
        // scaleFrameH of 4.
        scaleFrameH = scaleFrameW * height / width;
        minYPos = (int) (height * skinDyna.ratioMinYScalePos + 0.5f + posY);
        maxYPos = (int) (height * skinDyna.ratioMaxYScalePos + 0.5f + posY);
        xAxisMaxX = (int) (width * skinDyna.ratioXAxisMaxX + 0.5f + posX);
        scaleYLength = (int) (width * skinDyna.ratioScaleYLength + 0.5f);
        scaleXLength = (int) (height * skinDyna.ratioScaleXLength + 0.5f);
        scaleYFontSize = (int) (height * skinDyna.ratioScaleYFontSize + 0.5f);
        scaleXFontSize = (int) (width * skinDyna.ratioScaleXFontSize + 0.5f);
        tableDescFontSize = (int) (width * skinDyna.ratioTableDescFontSize + 0.5f);
        strokeMainAxis = (int) (width * skinDyna.ratioStrokeMainAxis + 0.5f);
        strokeDynaValue = (int) (width * skinDyna.ratioStrokeDynaValue + 0.5f);
        // Small ratios can round down to 0, so both stroke widths are raised to 1 to keep lines at
        // least one pixel wide.
        if (strokeMainAxis == 0) {
            strokeMainAxis = 1;
        }
        if (strokeDynaValue == 0) {
            strokeDynaValue = 1;
        }
        yScaleTextW = (int) (width * skinDyna.ratioYScaleTextW + 0.5f);
        xScaleTextW = (int) (width * skinDyna.ratioXScaleTextW + 0.5f);
        titleTextW = (int) (width * skinDyna.ratioTitleTextW + 0.5f);
        
        // Get max yLabelW.
        // Value kinds 0 to 2 hold integer values, kind 3 holds a double value.
        double minValue = 0;
        double maxValue = 0;
        // Integer kinds read nValue and kind 3 reads dValue. Any other kind leaves both bounds at
        // 0.
        if (meter.baseInfo.minValue.mvk == 0
                || meter.baseInfo.minValue.mvk == 1
                || meter.baseInfo.minValue.mvk == 2) {
            minValue = meter.baseInfo.minValue.nValue;
            maxValue = meter.baseInfo.maxValue.nValue;
        }
        else if (meter.baseInfo.minValue.mvk == 3) {
            minValue = meter.baseInfo.minValue.dValue;
            maxValue = meter.baseInfo.maxValue.dValue;
        }
        int scaleCnt = meter.baseInfo.scaleCnt;
        // Value step between Y labels. Example: min 0, max 100 and scaleCnt 5 give a step of 20,
        // so the labels are 0, 20, …, 100.
        double factor = (maxValue - minValue) / scaleCnt;
        float maxYLabelW = 0;
        OLMonitorValue vi = new OLMonitorValue();
        OLMonitorItemValue monitorItemValue = new OLMonitorItemValue();
        textPaint.setTextSize(scaleYFontSize);
        vi.mvk = meter.baseInfo.minValue.mvk;
        // Runs scaleCnt + 1 times so both end labels are included. Each value is formatted the
        // same way drawYScale formats it, and its pixel width is measured to find the widest
        // label.
        for (int k = 0; k < scaleCnt + 1; k++) {
            if (vi.mvk == 0
                    || vi.mvk == 1
                    || vi.mvk == 2) {
                // For integer kinds the running double is truncated toward zero before formatting.
                vi.nValue = (int)minValue;
            }
            else {
                vi.dValue = minValue;
            }
            OLMgrCtrl.GetCtrl().mMgrVI.MeterMonitorValueToMonitorItemValue(uuid, meter.uuid, vi, monitorItemValue);
            float textW = CommonUtil.getTextWidth(textPaint, monitorItemValue.stringValue);
            if (maxYLabelW < textW) {
                maxYLabelW = textW;
            }
            minValue += factor;
        }
        // Caps the label column at 40% of the meter width so very long labels cannot squeeze the
        // plot out of the frame.
        if (maxYLabelW > width * 0.4) {
            maxYLabelW = (int) (width * 0.4);
        }
        boolean showTitle = OLMgrCtrl.GetCtrl().mMgrVI.IsMeterTitleShowedInUnit(meter.uuid, uuid);
        if (showTitle) {
            // Both branches compute the same left and right edges. Example: a margin of 8, a label
            // width of 40, scaleYLength 6 and posX 0 give a left edge of 54.
            plotRect.left = (int) (scaleFrameW + maxYLabelW + scaleYLength + posX);
            // minYPos and maxYPos already include posY, and xAxisMaxX already includes posX.
            plotRect.top = minYPos;
            // Subtracting the offsets that went into left leaves right equal to xAxisMaxX, apart
            // from truncation.
            plotRect.right = (int) (plotRect.left + xAxisMaxX - posX - scaleFrameW - maxYLabelW - scaleYLength);
            // With a title, the plot spans minYPos to maxYPos.
            plotRect.bottom = plotRect.top + maxYPos - minYPos;
        }
        else {
            plotRect.left = (int) (scaleFrameW + maxYLabelW + scaleYLength + posX);
            plotRect.right = (int) (plotRect.left + xAxisMaxX - posX - scaleFrameW - maxYLabelW - scaleYLength);
            // Example: posY 0, height 200 and maxYPos 180 give a top of 20. The next line then
            // gives 20 - 200 + 360 = 180 for the bottom.
            plotRect.top = posY + height - (maxYPos - posY);
            // Without a title the plot is centred vertically: it runs from height - maxYPos down
            // to maxYPos, relative to the meter top.
            plotRect.bottom = plotRect.top - (rcMeter.bottom - rcMeter.top) + (maxYPos - posY) * 2;
        }
    }
    
    private void recordSample() {
        // Time is kept in seconds as a double, read from the same clock as in drawCurves, so
        // sample ages line up with the x positions.
        double timestamp = System.currentTimeMillis() / 1000.0;
        // Removes expired samples in place. After a removal, k-- makes the loop test the element
        // that shifted into index k.
        for (int k = 0; k < samples.size(); k++) {
            DynaSample sample = samples.get(k);
            // Example: with a 60-second window, a sample 61 s old is removed and one 59 s old is
            // kept.
            if (timestamp - sample.timestamp > meter.baseInfo.dynaXAxisSecond) {
                samples.remove(k);
                k--;
            }
        }
        
        // For value kinds other than 0–3, all four sample values stay at their default of 0.
        DynaSample sample = new DynaSample();
        if (meter.baseInfo.minValue.mvk == 0
                || meter.baseInfo.minValue.mvk == 1
                || meter.baseInfo.minValue.mvk == 2) {
            sample.currentValue = dataSet.primaryValue.dataValue.nValue;
            sample.avgValue = dataSet.secondaryValue.dataValue.nValue;
            sample.minValue = dataSet.tertiaryValue.dataValue.nValue;
            sample.maxValue = dataSet.quaternaryValue.dataValue.nValue;
        }
        else if (meter.baseInfo.minValue.mvk == 3) {
            sample.currentValue = dataSet.primaryValue.dataValue.dValue;
            sample.avgValue = dataSet.secondaryValue.dataValue.dValue;
            sample.minValue = dataSet.tertiaryValue.dataValue.dValue;
            sample.maxValue = dataSet.quaternaryValue.dataValue.dValue;
        }
        sample.timestamp = timestamp;
        // Samples are appended in time order, so the list runs from oldest to newest.
        samples.add(sample);
    }
    
    private void drawCurves() {
        // Current time is read again. Every x position is measured as an age back from this
        // moment.
        double timestamp = System.currentTimeMillis() / 1000.0;
        double minValue = 0;
        double maxValue = 0;
        if (meter.baseInfo.minValue.mvk == 0
                || meter.baseInfo.minValue.mvk == 1
                || meter.baseInfo.minValue.mvk == 2) {
            minValue = meter.baseInfo.minValue.nValue;
            maxValue = meter.baseInfo.maxValue.nValue;
        }
        else if (meter.baseInfo.minValue.mvk == 3) {
            minValue = meter.baseInfo.minValue.dValue;
            maxValue = meter.baseInfo.maxValue.dValue;
        }
        double factorY = (maxValue - minValue);
        // Pixels per value unit. Example: a range of 0–100 over a plot 160 px tall gives 1.6, so a
        // value of 25 is drawn 40 px above plotRect.bottom.
        double factorYPixels = ((double)(plotRect.bottom - plotRect.top)) / factorY;
        // Set stroke, painter.
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(strokeMainAxis);
        float yPosition = 0.0f;
        int xLength = plotRect.right - plotRect.left;
        // Each series is drawn only when its valid flag in the value set is true. All series share
        // the same time axis and clamping, and differ only in the sample field and colour they
        // use.
        if (dataSet.primaryValid) {
            // Draw the primary.
            linePaint.setColor(skinDyna.clrCurValue);
            path.rewind();
            int cnt = samples.size();
            for (int k = 0; k < cnt; k++) {
                DynaSample sample = samples.get(k);
                // Age maps left to right. Example: with xLength 300 and a 60 s window, a sample 20
                // s old sits at left + 100. The newest sample is at the left edge and the oldest
                // near the right edge.
                float x = (float)(plotRect.left + (xLength * (timestamp - sample.timestamp) / meter.baseInfo.dynaXAxisSecond));
                yPosition = (float) (plotRect.bottom - ((sample.currentValue - minValue) * factorYPixels));
                // Values outside the meter range are clamped to the plot's top or bottom edge
                // instead of being drawn outside it.
                if (yPosition < plotRect.top) {
                    yPosition = plotRect.top;
                }
                if (yPosition > plotRect.bottom) {
                    yPosition = plotRect.bottom;
                }
                // The first sample starts the path and later samples join it with lines, so a lone
                // sample produces no line segment.
                if (k == 0) {
                    path.moveTo(x, yPosition);
                }
                else {
                    path.lineTo(x, yPosition);
                }
            }
            canvas.drawPath(path, linePaint);
        }
        if (dataSet.secondaryValid) {
            // Draw the secondary.
            linePaint.setColor(skinDyna.clrAvgValue);
            path.rewind();
            int cnt = samples.size();
            for (int k = 0; k < cnt; k++) {
                DynaSample sample = samples.get(k);
                float x = (float)(plotRect.left + (xLength * (timestamp - sample.timestamp) / meter.baseInfo.dynaXAxisSecond));
                yPosition = (float) (plotRect.bottom - ((sample.avgValue - minValue) * factorYPixels));
                if (yPosition < plotRect.top) {
                    yPosition = plotRect.top;
                }
                if (yPosition > plotRect.bottom) {
                    yPosition = plotRect.bottom;
                }
                if (k == 0) {
                    path.moveTo(x, yPosition);
                }
                else {
                    path.lineTo(x, yPosition);
                }
            }
            canvas.drawPath(path, linePaint);
        }
        
        if (dataSet.tertiaryValid) {
            // Draw the tertiary.
            linePaint.setColor(skinDyna.clrMinValue);
            path.rewind();
            int cnt = samples.size();
            for (int k = 0; k < cnt; k++) {
                DynaSample sample = samples.get(k);
                float x = (float)(plotRect.left + (xLength * (timestamp - sample.timestamp) / meter.baseInfo.dynaXAxisSecond));
                yPosition = (float) (plotRect.bottom - ((sample.minValue - minValue) * factorYPixels));
                if (yPosition < plotRect.top) {
                    yPosition = plotRect.top;
                }
                if (yPosition > plotRect.bottom) {
                    yPosition = plotRect.bottom;
                }
                if (k == 0) {
                    path.moveTo(x, yPosition);
                }
                else {
                    path.lineTo(x, yPosition);
                }
            }
            canvas.drawPath(path, linePaint);
        }
        if (dataSet.quaternaryValid) {
            // Draw the quaternary.
            linePaint.setColor(skinDyna.clrMaxValue);
            path.rewind();
            int cnt = samples.size();
            for (int k = 0; k < cnt; k++) {
                DynaSample sample = samples.get(k);
                float x = (float)(plotRect.left + (xLength * (timestamp - sample.timestamp) / meter.baseInfo.dynaXAxisSecond));
                yPosition = (float) (plotRect.bottom - ((sample.maxValue - minValue) * factorYPixels));
                if (yPosition < plotRect.top) {
                    yPosition = plotRect.top;
                }
                if (yPosition > plotRect.bottom) {
                    yPosition = plotRect.bottom;
                }
                if (k == 0) {
                    path.moveTo(x, yPosition);
                }
                else {
                    path.lineTo(x, yPosition);
                }
            }
            canvas.drawPath(path, linePaint);
        }
    }
    
    private void drawStatic() {
        // Order matters where shapes overlap: tick marks first, then the axis lines over them,
        // then the Y and X labels on top.
        drawXScale();
        drawAxisLine();
        drawYScale();
        drawXLabels();
    }

    private void drawTitle() {
        // The title is drawn only when it is enabled for this unit. When the unit is shown it is
        // appended in parentheses, for example "Speed(km/h)".
        boolean showTitle = OLMgrCtrl.GetCtrl().mMgrVI.IsMeterTitleShowedInUnit(meter.uuid, uuid);
        if (showTitle) {
            String title = OLMgrCtrl.GetCtrl().mMgrVI.GetMeterShowTitleInUnit(meter.uuid, uuid);
            String unit = OLMgrCtrl.GetCtrl().mMgrVI.GetMeterShowUnitInUnit(meter.uuid, uuid);
            boolean showUnit = OLMgrCtrl.GetCtrl().mMgrVI.IsMeterUnitShowedInUnit(meter.uuid, uuid);
            if (showUnit) {
                title = title + "(" + unit + ")";
            }
            
            textPaint.setColor(skinDyna.clrTitle);
            textPaint.setTextSize(titleFontSize());
            textPaint.setTextAlign(Paint.Align.CENTER);  // Center the title text, and allocated scaleFrameW space for both sides.
            // X is the centre of the frame after removing a scaleFrameW margin on each side.
            // Example: left 0, right 400 and a margin of 8 give (400 − 16) / 2 + 8 = 200. Y is
            // centred in the band between frame top + scaleFrameH and plotRect.top, minus both
            // vertical margins.
            canvas.drawText(title, frameRect.left  + (frameRect.right-frameRect.left-scaleFrameW*2)/2 + scaleFrameW, CommonUtil.getCenteredBaseline(textPaint, frameRect.top + scaleFrameH, plotRect.top - frameRect.top - scaleFrameH*2), textPaint);
        }
    }
    
    private void drawAxisLine() {
        // Set stroke, painter.
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(strokeMainAxis);
        linePaint.setColor(skinDyna.clrMainAxis);
        // Calculate left long vertical line.
        path.rewind();
        // One path forms an L: down the left edge from top to bottom, then along the bottom edge.
        path.moveTo(plotRect.left, plotRect.top);
        path.lineTo(plotRect.left, plotRect.bottom);
        // Calculate bottom long horizontal line.
        path.lineTo(plotRect.right, plotRect.bottom);
        canvas.drawPath(path, linePaint);
    }
    
    private void drawXScale() {
        // Set stroke, painter.
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(strokeMainAxis);
        linePaint.setColor(skinDyna.clrScaleX);
        path.rewind();
        // Tick spacing is truncated to whole pixels. Example: a plot 301 px wide with 4 divisions
        // gives a spacing of 75, so the last tick falls at left + 300.
        int scaleX = (int)((float)(plotRect.right - plotRect.left) / meter.baseInfo.dynaXAxisScaleCnt);
        for (int k = 0; k < meter.baseInfo.dynaXAxisScaleCnt + 1; k++) {
            path.moveTo(plotRect.left + k * scaleX, plotRect.bottom);
            // X ticks hang below the plot bottom by scaleXLength pixels.
            path.lineTo(plotRect.left + k * scaleX, plotRect.bottom + scaleXLength);
        }
        canvas.drawPath(path, linePaint);
        
        // Vertical axis scale.
        double minValue = 0;
        double maxValue = 0;
        double standardMinValue = 0;
        double standardMaxValue = 0;
        if (meter.baseInfo.minValue.mvk == 0
                || meter.baseInfo.minValue.mvk == 1
                || meter.baseInfo.minValue.mvk == 2) {
            minValue = meter.baseInfo.minValue.nValue;
            maxValue = meter.baseInfo.maxValue.nValue;
            standardMinValue = meter.baseInfo.normalMinValue.nValue;
            standardMaxValue = meter.baseInfo.normalMaxValue.nValue;
        }
        else if (meter.baseInfo.minValue.mvk == 3) {
            minValue = meter.baseInfo.minValue.dValue;
            maxValue = meter.baseInfo.maxValue.dValue;
            standardMinValue = meter.baseInfo.normalMinValue.dValue;
            standardMaxValue = meter.baseInfo.normalMaxValue.dValue;
        }
        int scaleCnt = meter.baseInfo.scaleCnt;
        // The step is negative, so the loop walks down from maxValue, matching ticks that run from
        // the plot top to the bottom.
        double factor = (minValue - maxValue) / scaleCnt;
        
        linePaint.setStrokeWidth(strokeMainAxis);
        float scale = (float)(plotRect.bottom - plotRect.top) / scaleCnt;
        for (int k = 0; k < scaleCnt + 1; k++) {
            // Each Y tick gets its own path and draw call so that each tick can have its own
            // colour.
            path.rewind();
            path.moveTo(plotRect.left, plotRect.top + k * scale);
            path.lineTo(plotRect.left - scaleYLength, plotRect.top + k * scale);
            // A tick whose value lies outside the normal range is drawn in clrExceedStandardScale.
            // Example: with a normal range of 20–80 and labels 100, 80, …, 0, the ticks at 100 and
            // 0 get that colour.
            if (maxValue < standardMinValue || maxValue > standardMaxValue) {
                linePaint.setColor(skinDyna.clrExceedStandardScale);
            }
            else {
                linePaint.setColor(skinDyna.clrScaleY);
            }
            canvas.drawPath(path, linePaint);
            // Example: max 100, min 0 and scaleCnt 5 give a step of −20, so the tick values are
            // 100, 80, 60, 40, 20, 0.
            maxValue += factor;
        }
    }
    
    private void drawYScale() {
        // Draw the Y values.
        double minValue = 0;
        double maxValue = 0;
        if (meter.baseInfo.minValue.mvk == 0
                || meter.baseInfo.minValue.mvk == 1
                || meter.baseInfo.minValue.mvk == 2) {
            minValue = meter.baseInfo.minValue.nValue;
            maxValue = meter.baseInfo.maxValue.nValue;
        }
        else if (meter.baseInfo.minValue.mvk == 3) {
            minValue = meter.baseInfo.minValue.dValue;
            maxValue = meter.baseInfo.maxValue.dValue;
        }
        int scaleCnt = meter.baseInfo.scaleCnt;
        float scale = (float)(plotRect.bottom - plotRect.top) / scaleCnt;
        
        textPaint.setColor(skinDyna.clrScaleY);
        // The font size comes from yLabelFontSize, which fits the longest label into yScaleTextW
        // when that width is set.
        textPaint.setTextSize(yLabelFontSize());
        textPaint.setTextAlign(Paint.Align.RIGHT);
        double factor = (minValue - maxValue) / scaleCnt;
        OLMonitorValue vi = new OLMonitorValue();
        OLMonitorItemValue monitorItemValue = new OLMonitorItemValue();
        // The format kind comes from valueType, the monitor item's kind. The bounds above are read
        // by the meter's own minValue kind.
        vi.mvk = valueType;
        for (int k = 0; k < scaleCnt + 1; k++) {
            if (vi.mvk == 0 || vi.mvk == 1
                    || vi.mvk == 2) {
                vi.nValue = (int)maxValue;
            }
            else {
                vi.dValue = maxValue;
            }
            OLMgrCtrl.GetCtrl().mMgrVI.MeterMonitorValueToMonitorItemValue(uuid, meter.uuid, vi, monitorItemValue);
            // Labels are right-aligned so they end where the tick starts.
            // CommonUtil.getTopAlignedBaseline computes the baseline from the paint and the tick's
            // y position.
            canvas.drawText(monitorItemValue.stringValue, plotRect.left - scaleYLength, CommonUtil.getTopAlignedBaseline(textPaint, (int)(plotRect.top + k * scale)), textPaint);
            maxValue += factor;
        }
    }

    private void drawXLabels() {
        textPaint.setColor(skinDyna.clrScaleX);
        textPaint.setTextSize(xLabelFontSize());
        textPaint.setTextAlign(Paint.Align.CENTER);
        // X label spacing is kept as a float. drawXScale truncates its tick spacing to whole
        // pixels instead.
        float scale = (float)(plotRect.right - plotRect.left) / meter.baseInfo.dynaXAxisScaleCnt;
        for (int k = 0; k < meter.baseInfo.dynaXAxisScaleCnt + 1; k++) {
            // Labels are the ordinals 1 to dynaXAxisScaleCnt + 1, not seconds.
            String strText = Integer.toString(k + 1);
            canvas.drawText(strText, plotRect.left + k * scale, CommonUtil.getBaselineOffset(textPaint, plotRect.bottom + scaleXLength), textPaint);
        }
    }

    private int titleFontSize() {
        int dynaTitleSize;
        // With no title width set, the table description size is used unchanged.
        if (titleTextW <= 0) {
            dynaTitleSize = tableDescFontSize;
        }
        else {
            String title = OLMgrCtrl.GetCtrl().mMgrVI.GetMeterShowTitleInUnit(meter.uuid, uuid);
            String unit = OLMgrCtrl.GetCtrl().mMgrVI.GetMeterShowUnitInUnit(meter.uuid, uuid);
            boolean showUnit = OLMgrCtrl.GetCtrl().mMgrVI.IsMeterUnitShowedInUnit(meter.uuid, uuid);
            if (showUnit) {
                title = title + "(" + unit + ")";
            }
            measureRect.left = 0;
            measureRect.right = titleTextW;
            measureRect.top = 0;
            // The fitting box is titleTextW wide and twice the base size tall.
            // MeterRenderHelper.fitTextSizeToWidth receives the full title string, the base size
            // and textPaint.
            measureRect.bottom = tableDescFontSize * 2;
            dynaTitleSize = (int)MeterRenderHelper.fitTextSizeToWidth(title, measureRect, tableDescFontSize, textPaint);
        }
        return dynaTitleSize;
    }
    
    private int xLabelFontSize() {
        int fontSize = scaleXFontSize;
        if (xScaleTextW > 0) {
            String longestLabel = "";
            // Finds the label with the most characters, the same labels drawXLabels draws. Because
            // the test is strict, the first of equally long labels is kept. Example: 9 divisions
            // give labels 1 to 10, so "10" is chosen.
            for (int k = 0; k < meter.baseInfo.dynaXAxisScaleCnt + 1; k++) {
                // Same labels as drawn by drawXLabels.
                String label = "" + (k + 1);
                if (label.length() > longestLabel.length()) {
                    longestLabel = label;
                }
            }
            measureRect.left = 0;
            measureRect.right = xScaleTextW;
            measureRect.top = 0;
            measureRect.bottom = scaleXFontSize * 2;
            fontSize = (int)MeterRenderHelper.fitTextSizeToWidth(longestLabel, measureRect, scaleXFontSize, textPaint);
        }
        return fontSize;
    }
    
    private int yLabelFontSize() {
        int fontSize = scaleYFontSize;
        if (yScaleTextW > 0) {
            // Find the longest Y value.
            double minValue = 0;
            double maxValue = 0;
            if (meter.baseInfo.minValue.mvk == 0
                    || meter.baseInfo.minValue.mvk == 1
                    || meter.baseInfo.minValue.mvk == 2) {
                minValue = meter.baseInfo.minValue.nValue;
                maxValue = meter.baseInfo.maxValue.nValue;
            }
            else if (meter.baseInfo.minValue.mvk == 3) {
                minValue = meter.baseInfo.minValue.dValue;
                maxValue = meter.baseInfo.maxValue.dValue;
            }
            int scaleCnt = meter.baseInfo.scaleCnt;
            // Same top-down walk as drawYScale, but the values are formatted with the meter's own
            // kind instead of valueType.
            double factor = (minValue - maxValue) / scaleCnt;
            OLMonitorValue vi = new OLMonitorValue();
            OLMonitorItemValue monitorItemValue = new OLMonitorItemValue();
            vi.mvk = meter.baseInfo.minValue.mvk;
            String longestScaleValue = "";
            for (int k = 0; k < scaleCnt + 1; k++) {
                if (vi.mvk == 0 || vi.mvk == 1
                        || vi.mvk == 2) {
                    vi.nValue = (int)maxValue;
                }
                else {
                    vi.dValue = maxValue;
                }
                OLMgrCtrl.GetCtrl().mMgrVI.MeterMonitorValueToMonitorItemValue(uuid, meter.uuid, vi, monitorItemValue);
                // Length is compared in characters, not pixel width, to pick the label to fit.
                if (monitorItemValue.stringValue.length() > longestScaleValue.length()) {
                    longestScaleValue = monitorItemValue.stringValue;
                }
                maxValue += factor;
            }
            measureRect.left = 0;
            measureRect.right = yScaleTextW;
            measureRect.top = 0;
            measureRect.bottom = scaleYFontSize * 2;
            fontSize = (int)MeterRenderHelper.fitTextSizeToWidth(longestScaleValue, measureRect, scaleYFontSize, textPaint);
        }
        return fontSize;
    }
}
