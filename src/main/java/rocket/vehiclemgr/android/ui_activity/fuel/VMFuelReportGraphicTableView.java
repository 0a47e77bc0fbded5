/*
 * Draws a stepped line chart of fuel samples over a date range, bucketed by year, month or day.
 * setData stores the range, period, sample list and chart type, and marks any cached bitmap dirty.
 * onDraw renders through drawChart, either straight onto the canvas or into an RGB_565 bitmap that
 * is reused until the next setData. drawChart first runs computeLayout, which fills the shared
 * layout fields (value range, chart rectangle, point count, label step) read by every drawing
 * helper. For the length of that call, drawChart also keeps the target canvas in a field. Nothing
 * is drawn until setData has supplied a start date.
 */
package rocket.vehiclemgr.android.ui_activity.fuel;

import android.content.Context;
import android.graphics.Bitmap;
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
import android.util.Log;
import android.view.View;

import com.syrozo.obd_logic_frame.mgr_fuel.OLFuelGasSample;

import fji.feop.fdsnvs.R;

import java.util.ArrayList;
import java.util.Date;

import rocket.vehiclemgr.android.CommonUtil;

public class VMFuelReportGraphicTableView extends View {

    public final static int COLOR_BLACK = Color.argb(0xFF, 0x00, 0x00, 0x00);
    public final static int COLOR_BACKGROUND = Color.argb(0xFF,0xF0, 0xFD, 0xFF);
    public final static int COLOR_TEXT = Color.argb(0xFF,0x19, 0x19, 0x19);
    public final static int COLOR_TEXT_SECONDARY = Color.argb(0xFF, 0x19, 0x19, 0x19);
    public final static int COLOR_AXIS = Color.argb(0xFF, 0x96, 0x96, 0x96);
    public final static int COLOR_GRID = Color.argb(0xFF, 0xC8, 0xC8, 0xC8);
    public final static int COLOR_LINE = Color.argb(0xFF, 0x8E, 0xD8, 0xE3);
    public final static int COLOR_FILL =  Color.argb(0xFF, 0xA3, 0xDF, 0xE8);
    public final static int COLOR_FILL_END =  Color.argb(0xFF, 0xE8, 0xF7, 0xFC);

    /**
     * Sizes in pixels, converted from dp by initDimensions in both constructors; they are public,
     * so callers can change them before the next draw.
     */
    public int borderWidth;
    public int padding;
    public int bottomMargin;
    public int labelGap;
    public int xLabelGap;
    public int textSize;
    public int titleTextSize;
    public int axisStrokeWidth;
    public int gridStrokeWidth;
    public int lineStrokeWidth;
    private Date startDate = null;
    private Date endDate = null;
    // 0 = yearly, 1 = monthly, 2 = daily
    private int period = 2;
    /**
     * Kept as given to setData. findSampleForDate stops at the first sample that begins after the
     * wanted date, so it relies on ascending beginTime order.
     */
    private ArrayList<OLFuelGasSample> samples = null;
    /**
     * 0 plots spend, 1 plots use, 2 plots use per distance scaled by 100000; in computeLayout any
     * other value counts as 0.
     */
    private int chartType = 0;

    /**
     * Recomputed by computeLayout on every drawChart. yDivisions is 0 for a flat value range and 5
     * otherwise, xCount is the number of points, and xLabelStep is the rough number of x labels
     * wanted.
     */
    private int yDivisions = 0;
    private int xLabelStep = 0;
    private int xCount = 0;
    private Rect plotRect = new Rect();
    private Rect chartRect = new Rect();
    private double minValue = 0;
    private double maxValue = 0;
    private double startSeconds = 0;
    private double endSeconds = 0;
    private RectF plotRectF = new RectF();
    private Paint paint = new Paint();
    private Paint textPaint = new Paint();
    private Path path = new Path();
    /**
     * Non-null only while drawChart runs, so the helpers can reach the target canvas without
     * taking it as a parameter.
     */
    private Canvas canvas = null;
    /**
     * useBitmapCache routes drawing into cacheBitmap, and cacheDirty makes onDraw redraw the
     * existing bitmap after setData.
     */
    private boolean useBitmapCache = false;
    private Bitmap cacheBitmap = null;
    private boolean cacheDirty = false;

    public VMFuelReportGraphicTableView(Context context) {
        super(context);
        initDimensions(context);
    }

    public VMFuelReportGraphicTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimensions(context);
    }

    /**
     * Takes effect on the next onDraw. Turning it off leaves an existing bitmap allocated until
     * releaseBitmapCache is called.
     */
    public void setBitmapCacheEnabled(boolean enabled) {
        useBitmapCache = enabled;
    }

    /**
     * The cached bitmap keeps the size the view had when it was created. Recycling it makes the
     * next cached onDraw build a new one at the current width and height.
     */
    public void releaseBitmapCache() {
        if (cacheBitmap != null) {
            cacheBitmap.recycle();
            cacheBitmap = null;
            System.gc();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Without a start date there is no range and no sample list, which computeLayout needs, so
        // nothing is drawn.
        if (startDate != null) {
            if (useBitmapCache) {
                if (cacheBitmap == null) {
                    // A freshly created bitmap is always drawn into, whether or not the dirty flag
                    // is set.
                    cacheBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.RGB_565);
                    Canvas bmpCanvas = new Canvas(cacheBitmap);
                    drawChart(bmpCanvas);
                    Log.i("ItemDraw", "Create bmp render"); //$NON-NLS-1$
                } else if (cacheDirty) {
                    Canvas bmpCanvas = new Canvas(cacheBitmap);
                    drawChart(bmpCanvas);
                    Log.i("ItemDraw", "Force render"); //$NON-NLS-1$
                }
                // Cleared in every cache branch, so later frames only copy the bitmap until
                // setData marks it dirty again.
                cacheDirty = false;
                canvas.drawBitmap(cacheBitmap, 0, 0, null);
            } else {
                drawChart(canvas);
                Log.i("ItemDraw", "normal render"); //$NON-NLS-1$
            }
        }
    }

    /**
     * Stores references, not copies, and does not invalidate the view, so the caller has to
     * request a redraw for new data to appear.
     */
    public void setData(Date start, Date end, int period, ArrayList<OLFuelGasSample> samples, int chartType) {
        this.startDate = start;
        this.endDate = end;
        this.period = period;
        this.samples = samples;
        this.chartType = chartType;
        cacheDirty = true;
    }

    private void drawChart(Canvas canvas) {
        this.canvas = canvas;

        canvas.save();

        canvas.drawARGB(0, 0, 0, 0);
        // Must come before any helper, since all of them read the rectangles, range and counts it
        // sets.
        computeLayout();

        // paint background
        plotRectF.left = 0;
        plotRectF.right = getWidth();
        plotRectF.top = 0;
        plotRectF.bottom = getHeight();

        paint.setColor(COLOR_BACKGROUND);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(plotRectF, 0.1f, 0.1f, paint);

        // Order sets stacking: grid, axes and labels go down first, then the title, then fill and
        // line on top, and finally the border stroke over the edges.
        drawGrid();
        drawTitle();
        drawContent();

        paint.setColor(COLOR_BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(CommonUtil.dpToPx(getContext(), 1));
        canvas.drawRoundRect(plotRectF, 0.1f, 0.1f, paint);

        canvas.restore();
        this.canvas = null;
    }

    /**
     * Linear search for the sample whose beginTime falls in the same year, month or day as date,
     * depending on period, comparing calendar fields only. It stops at a match or at the first
     * later sample, so a gap returns null. Example with period 1 and a March date: a February
     * sample is passed over, and an April one ends the search with null. Any other period value
     * matches nothing and scans the whole list.
     */
    private OLFuelGasSample findSampleForDate(Date date) {
        OLFuelGasSample sample = null;
        int year = date.getYear();
        int month = date.getMonth();
        int day = date.getDate();

        int count = samples.size();
        boolean found = false;
        for (int i = 0; i < count && !found; i++) {
            OLFuelGasSample s = samples.get(i);
            int sampleYear = s.beginTime.getYear();
            int sampleMonth = s.beginTime.getMonth();
            int sampleDay = s.beginTime.getDate();
            switch (period) {
                case 0:
                    if (sampleYear == year) {
                        sample = s;
                        found = true;
                    } else if (sampleYear > year) {
                        found = true;
                    }
                    break;
                case 1:
                    if (sampleYear == year && month == sampleMonth) {
                        sample = s;
                        found = true;
                    } else if (sampleYear > year || (sampleYear == year && sampleMonth > month)) {
                        found = true;
                    }
                    break;
                case 2:
                    if (sampleYear == year && month == sampleMonth && day == sampleDay) {
                        sample = s;
                        found = true;
                    } else if (sampleYear > year ||
                            (sampleYear == year && sampleMonth > month)||
                            (sampleYear == year && month == sampleMonth && sampleDay > day)) {
                        found = true;
                    }
                    break;
            }
        }

        return sample;
    }

    private void computeLayout() {
        // plotRect is the title strip across the top: the full width less padding, and
        // titleTextSize tall.
        plotRect.set(padding,
                padding,
                getWidth() - padding,
                padding + titleTextSize);

        // find min/max
        int count = samples.size();
        // Uses the same per-sample formulas as the draw methods, except that a zero-distance
        // sample counts as 0 here, where the draw methods plot it at minValue.
        for (int i = 0; i < count; i++) {
            OLFuelGasSample s = samples.get(i);
            int type = chartType;
            double r;
            switch (type) {
                case 0:// gas spend
                    r = s.dynamicGasSpend + s.staticGasSpend;
                    break;
                case 1:// gas use
                    r = s.dynamicGasUse + s.staticGasUse;
                    break;
                case 2:// gas use per distance
                    // For example, use 5 over distance 50000 gives 5 / 50000 * 100000 = 10.
                    r = s.distance != 0 ?
                            (s.dynamicGasUse + s.staticGasUse) / s.distance * 100000
                            : 0;
                    break;
                default:
                    r = 0;
                    break;
            }

            if (i == 0) {
                maxValue = r;
                minValue = r;
            } else {
                minValue = Math.min(r, minValue);
                maxValue = Math.max(r, maxValue);
            }
        }

        // The range is widened to take in zero, so the baseline is zero: values from 3 to 8 give
        // minValue 0 and maxValue 8.
        if (minValue > 0) {
            minValue = 0;
        }

        if (maxValue < 0) {
            maxValue = 0;
        }

        // measure maxValue label
        if (minValue == maxValue) {
            this.yDivisions = 0;
        } else {
            this.yDivisions = 5;
        }

        paint.setTextSize(textSize);
        double delta;
        if (yDivisions != 0) {
            // Five equal steps: a range of 0 to 8 gives delta 1.6, and labels 0.00, 1.60 and so on
            // up to 8.00.
            delta = (maxValue - minValue) / (double)yDivisions;
        } else {
            delta = 0;
        }

        int textWidth = 0;
        // The widest formatted y label sets the left margin of the chart.
        for (int i = 0; i <= this.yDivisions; i++) {
            String str = String.format("%.02f", minValue + i * delta); //$NON-NLS-1$
            int w = CommonUtil.getTextWidth(paint, str);
            if (textWidth < w) {
                textWidth = w;
            }
        }

        // Capped at a fifth of the view width so that long labels cannot squeeze the plot away.
        if (textWidth > getWidth() / 5) {
            textWidth = getWidth() / 5;
        }

        int labelHeight = getHeight() - (plotRect.bottom + bottomMargin);

        // The left edge leaves room for the y labels plus labelGap. Since labelHeight runs from
        // the top of the chart to the view's bottom, the bottom works out to getHeight() - padding
        // - textSize - xLabelGap, which leaves one line of x labels under the tick gap.
        this.chartRect.set(padding + textWidth + labelGap,
                plotRect.bottom + bottomMargin,
                getWidth() - padding * 3,
                plotRect.bottom + bottomMargin + labelHeight - padding - textSize - xLabelGap);

        // Start and end are kept in seconds for label interpolation in drawXLabels, with the end
        // pushed one second past endDate.
        this.startSeconds = (double)startDate.getTime() / 1000;
        this.endSeconds = (double)endDate.getTime() / 1000 + 1;

        // compute the counts
        switch (period) {
            case 0:
                xCount = CommonUtil.getYearDiff(endDate, startDate);
                break;
            case 1:
                xCount = CommonUtil.getMonthDiff(endDate, startDate);
                break;
            case 2:
                xCount = CommonUtil.getDayDiff(endDate, startDate);
                break;
        }

        // The diff counts intervals; one more gives the number of points, start and end both
        // included. A single point makes xCount - 1 zero, so the draw methods divide by at least
        // one.
        xCount++;
        // Picks a label step of 6, 5 or 4, whichever leaves the smallest remainder of xCount, with
        // ties kept by the larger step. For xCount 31 the remainders are 1, 1 and 3, so the step
        // stays 6. For xCount 20 they are 2, 0 and 0, so the step becomes 5.
        if (xCount > 6) {
            int remain = xCount % 6;
            xLabelStep = 6;
            for (int i = 5; i >= 4; i--) {
                int v = xCount % i;
                if (v < remain) {
                    remain = v;
                    xLabelStep = i;
                }
            }
        } else {
            // With six or fewer points the step equals xCount, so the stride computed in the draw
            // methods is 1 and every point is labeled.
            xLabelStep = xCount;
        }
    }



    /**
     * Both bounds are 0 only when every value is zero, so there is nothing above the baseline and
     * the fill and line are skipped.
     */
    private void drawContent () {
        if (minValue == 0 && maxValue == 0) {
            return;
        }

        // The fill goes first so that the line is painted over its top edge.
        drawFillArea();
        drawLine();
    }

    /**
     * Builds one stepped path. For each point it moves or lines to (x, y), then runs flat for one
     * step width to x2, so each value shows as a level segment starting at its point. The date
     * advances one bucket per index and is matched to a sample; a missing sample drops the line to
     * the chart bottom.
     */
    private void drawLine () {
        path.rewind();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(lineStrokeWidth);
        paint.setColor(COLOR_LINE);

        int height = chartRect.bottom - chartRect.top;
        int y;
        Date date = new Date(this.startDate.getTime());
        // The first point lands on chartRect.left and point xCount - 1 on chartRect.right; for
        // example, a width of 300 with 7 points gives w 50.
        double w = (double)(chartRect.right - chartRect.left) / (double)Math.max(xCount - 1, 1);
        for (int i = 0; i < xCount; i++) {
            int x = (int)(chartRect.left + i * w);
            int x2 = (int)(x + w);
            // find sample for date
            OLFuelGasSample sample = findSampleForDate(date);
            if (sample != null) {
                int type = this.chartType;
                double r = 0;

                switch (type) {
                    case 0:// gas spend
                        r = sample.dynamicGasSpend + sample.staticGasSpend;
                        break;
                    case 1:// gas use
                        r = sample.dynamicGasUse + sample.staticGasUse;
                        break;
                    case 2:// gas use per distance
                        r = sample.distance != 0 ?
                                (sample.dynamicGasUse + sample.staticGasUse) / sample.distance * 100000
                                : minValue;
                        break;
                }

                if (maxValue == minValue) {
                    y = (chartRect.top + chartRect.bottom) / 2;
                } else {
                    // Maps r linearly from minValue..maxValue onto bottom..top: with a range of 0
                    // to 8, height 200 and r 2, y is bottom - 50.
                    y = (int)(chartRect.bottom - (r - minValue) * height / (maxValue - minValue));
                }
            } else {
                y = chartRect.bottom;
            }

            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }

            path.lineTo(x2, y);

            // Advances to the next bucket: the next year, the first of the next month (December
            // wraps to January of the next year), or the next calendar day; for yearly steps
            // findSampleForDate compares only the year.
            switch (period) {
                case 0:
                    date.setYear(date.getYear() + 1);
                    date.setMonth(1);
                    date.setDate(1);
                    break;
                case 1:
                    int m = date.getMonth() + 1;
                    if (m >= 12) {
                        date.setYear(date.getYear() + 1);
                        date.setMonth(0);
                        date.setDate(1);
                    } else {
                        // The day is set to 1 before the month changes, so the 31st does not roll
                        // over: January 31 moved straight to February would land in March.
                        date.setDate(1);
                        date.setMonth(m);
                    }
                    break;
                case 2:
                    // Calendar step of one day, so a DST change does not shift the date;
                    // findSampleForDate compares only calendar fields.
                    date.setDate(date.getDate() + 1);
                    break;
            }
        }

        canvas.drawPath(path, paint);
    }

    /**
     * Traces the same stepped outline as drawLine, closes it down to the chart bottom on both
     * sides, and fills it with a vertical gradient. minY tracks the highest point (the smallest
     * y), so the gradient starts at the top of the data rather than at the top of the chart.
     */
    private void drawFillArea() {
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(Color.TRANSPARENT);

        paint.setColor(COLOR_FILL);
        path.rewind();
        // Starting at the bottom-left corner makes the first lineTo rise straight up to the first
        // value.
        path.moveTo(chartRect.left, chartRect.bottom);

        int height = chartRect.bottom - chartRect.top;
        int y, minY = 0, maxY = 0;
        Date date = new Date(this.startDate.getTime());
        double w = (double)(chartRect.right - chartRect.left) / (double)Math.max(xCount - 1, 1);
        for (int i = 0; i < xCount; i++) {
            int x = (int)(chartRect.left + i * w);
            int x2 = (int)(x + w);
            // find sample for date
            OLFuelGasSample sample = findSampleForDate(date);
            if (sample != null) {
                int type = this.chartType;
                double r = 0;

                switch (type) {
                    case 0:// gas spend
                        r = sample.dynamicGasSpend + sample.staticGasSpend;
                        break;
                    case 1:// gas use
                        r = sample.dynamicGasUse + sample.staticGasUse;
                        break;
                    case 2:// gas use per distance
                        r = sample.distance != 0 ?
                                (sample.dynamicGasUse + sample.staticGasUse) / sample.distance * 100000
                                : minValue;
                        break;
                }

                if (maxValue == minValue) {
                    y = (chartRect.top + chartRect.bottom) / 2;
                } else {
                    y = (int)(chartRect.bottom - (r - minValue) * height / (maxValue - minValue));
                }
            } else {
                y = chartRect.bottom;
            }

            if (i == 0) {
                // The first point seeds minY and maxY; later points can only widen them.
                minY = y;
                maxY = y;
            }

            minY = Math.min(minY, y);
            maxY = Math.max(maxY, y);

            path.lineTo(x, y);
            path.lineTo(x2, y);

            switch (period) {
                case 0:
                    date.setYear(date.getYear() + 1);
                    date.setMonth(0);
                    date.setDate(1);
                    break;
                case 1:
                    int m = date.getMonth() + 1;
                    if (m >= 12) {
                        date.setYear(date.getYear() + 1);
                        date.setMonth(0);
                        date.setDate(1);
                    } else {
                        date.setDate(1);
                        date.setMonth(m);
                    }
                    break;
                case 2:
                    date.setDate(date.getDate() + 1);
                    break;
            }
        }

        // Dropping to the bottom-right corner and closing the path returns it to the start corner,
        // so the whole area under the steps is filled.
        path.lineTo(chartRect.right, chartRect.bottom);
        path.close();

        // Solid COLOR_FILL over the top fifth of the span from minY down to the bottom, then a
        // fade to COLOR_FILL_END at the bottom edge.
        float[] pos = {0.0f, 0.2f, 1.0f };
        int[] colors = new int[] { COLOR_FILL, COLOR_FILL, COLOR_FILL_END };
        LinearGradient grad = new LinearGradient(
                chartRect.left,
                minY,
                chartRect.left,
                chartRect.bottom,
                colors,
                pos,
                Shader.TileMode.REPEAT);

        paint.setShader(grad);
        canvas.drawPath(path, paint);
        // The shader is removed so that later draws with this shared paint use plain colors.
        paint.setShader(null);
    }

    /**
     * Grid lines go first so that the axes and labels are drawn over them.
     */
    private void drawGrid() {
        drawGridLines();
        drawAxes();
        drawYLabels();
        drawXLabels();
    }

    /**
     * Picks a format string by chart type and fills it with the localized Year, Month or Day word
     * for the period, then centers the result in plotRect.
     */
    private void drawTitle() {
        String format;

        switch (chartType) {
            case 0:
                format = CommonUtil.getString(getContext(),R.string.VMFuelStatGraphGasSpendDescFormat);
                break;
            case 1:
                format = CommonUtil.getString(getContext(),R.string.VMFuelStatGraphGasUseDescFormat);
                break;
            case 2:
                format = CommonUtil.getString(getContext(),R.string.VMFuelStatGraphGasDescFormat);
                break;
            default:
                format = null;
                break;
        }

        String title = null;
        switch (this.period) {
            case 0:
                title = String.format(format, CommonUtil.getString(getContext(), R.string.Year));
                break;
            case 1:
                title = String.format(format, CommonUtil.getString(getContext(), R.string.Month));
                break;
            case 2:
                title = String.format(format, CommonUtil.getString(getContext(),R.string.Day));
                break;
        }

        textPaint.setColor(COLOR_TEXT_SECONDARY);
        textPaint.setTextSize(titleTextSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(title, (plotRect.left + plotRect.right) / 2,
                CommonUtil.getCenteredBaseline(textPaint, plotRect.top, plotRect.bottom - plotRect.top),
                textPaint);
    }

    /**
     * Draws the left and bottom edges of chartRect as one L-shaped path.
     */
    private void drawAxes() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(axisStrokeWidth);
        paint.setColor(COLOR_AXIS);
        path.rewind();
        path.moveTo(chartRect.left, chartRect.top);
        path.lineTo(chartRect.left, chartRect.bottom);
        path.lineTo(chartRect.right, chartRect.bottom);
        canvas.drawPath(path, paint);
    }

    private void drawGridLines() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        int width = chartRect.right - chartRect.left;
        int height = chartRect.bottom - chartRect.top;
        // Dash pattern of 12 on, 4 off, 2 on and 4 off, giving a dash-dot line that starts 1 unit
        // into the pattern.
        DashPathEffect e = new DashPathEffect(new float[] { 12, 4, 2, 4 }, 1);

        paint.setStrokeWidth(gridStrokeWidth);
        paint.setColor(COLOR_GRID);
        paint.setPathEffect(e);
        path.rewind();
        // A flat range gets one line at mid height. Otherwise a line is drawn at each division
        // from the top down, leaving out the bottom one, which the x axis already covers.
        if (yDivisions == 0) {
            path.moveTo(chartRect.left, (chartRect.top + chartRect.bottom) / 2);
            path.lineTo(chartRect.right, (chartRect.top + chartRect.bottom) / 2);
        } else {
            float yd = (float) height / yDivisions;
            for (int i = 0; i < yDivisions; i++) {
                path.moveTo(chartRect.left, (int)(chartRect.top + i * yd));
                path.lineTo(chartRect.right, (int)(chartRect.top + i * yd));
            }
        }
        canvas.drawPath(path, paint);
        // The dash effect is cleared before the ticks so that they are drawn solid.
        paint.setPathEffect(null);

        // vertical ticks at the x-labels
        path.rewind();
        paint.setStrokeWidth(gridStrokeWidth);
        paint.setColor(COLOR_GRID);

        // Here w is half the point spacing, so ticks sit at 2*w*i + w, halfway to the next point.
        // The stride is xCount / xLabelStep rounded: 31 points with step 6 give (int)(5.17 + 0.5)
        // = 5, so ticks fall at indexes 0, 5 and so on up to 30.
        double w = (double)width / 2 / Math.max(xCount - 1, 1);
        int every = (int) ((double)xCount / (double)xLabelStep + 0.5);
        for (int i = 0; i < xCount; i++) {
            int y1 = chartRect.bottom;
            int y2 = y1 + xLabelGap;
            if (i % every != 0) {
                continue;
            }

            int x = (int)(chartRect.left + 2 * w * i + w);
            path.moveTo(x, y1);
            path.lineTo(x, y2);
        }
        canvas.drawPath(path, paint);

        // left tick
        path.rewind();
        // Short ticks to the left of the y axis, here including the bottom division, at the same
        // heights drawYLabels uses.
        if (yDivisions == 0) {
            path.moveTo(chartRect.left, (chartRect.top + chartRect.bottom) / 2);
            path.lineTo(chartRect.left - labelGap, (chartRect.top + chartRect.bottom) / 2);
        } else {
            float yd = (float) height / yDivisions;
            for (int i = 0; i <= yDivisions; i++) {
                path.moveTo(chartRect.left, chartRect.top + i * yd);
                path.lineTo(chartRect.left - labelGap, chartRect.top + i * yd);
            }
        }
        canvas.drawPath(path, paint);

    }

    /**
     * Right-aligned labels just left of the chart, running from maxValue at the top down by equal
     * steps to minValue at the bottom.
     */
    private void drawYLabels() {
        float remainHeight = chartRect.bottom - chartRect.top;
        // Read only in the divided branch; the flat branch places its single label at mid height.
        float yd = remainHeight / yDivisions;

        textPaint.setColor(COLOR_TEXT);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        if (yDivisions == 0) {
            String text = String.format("%.02f", minValue); //$NON-NLS-1$
            canvas.drawText(text,
                    chartRect.left - labelGap,
                    CommonUtil.getTopAlignedBaseline(textPaint, (chartRect.top + chartRect.bottom) / 2),
                    textPaint);
        } else {

            // get the delta
            double flow = maxValue;
            double delta = (minValue - maxValue) / yDivisions;

            for (int i = 0; i <= yDivisions; i++) {
                // Any label below zero prints as 0.00. With minValue 0, this also absorbs tiny
                // negative leftovers from repeatedly adding delta.
                if (flow < 0) {
                    flow = 0;
                }
                String text = String.format("%.02f", flow); //$NON-NLS-1$
                canvas.drawText(text,
                        chartRect.left - labelGap,
                        CommonUtil.getTopAlignedBaseline(textPaint, (int)(chartRect.top + i * yd)),
                        textPaint);
                flow += delta;
            }
        }
    }

    /**
     * Labels points at the same stride as the ticks. Each date comes from linear interpolation in
     * seconds between start and end, not from the calendar stepping the content uses.
     */
    private void drawXLabels() {
        int remainWidth = chartRect.right - chartRect.left;
        textPaint.setColor(COLOR_TEXT);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // w is the number of seconds between points; d is half the pixel spacing, matching
        // drawGridLines, so the labels sit under the ticks.
        double w = (this.endSeconds - this.startSeconds) / Math.max(xCount - 1, 1);
        double d = remainWidth / 2.0 / Math.max(xCount - 1, 1);
        int every = (int) ((double)xCount / (double)xLabelStep + 0.5);
        int y = chartRect.bottom + xLabelGap;
        Date setDate = new Date();
        for (int i = 0; i < xCount; i++) {
            if (i % every != 0) {
                continue;
            }
            double flow = this.startSeconds + i * w;
            setDate.setTime((long) (flow * 1000));

            String str = null;
            switch (this.period) {
                case 0:
                    // Date counts years from 1900 and months from 0, hence the offsets.
                    str = String.format("%04d", setDate.getYear() + 1900); //$NON-NLS-1$
                    break;
                case 1:
                    str = String.format("%02d", setDate.getMonth() + 1); //$NON-NLS-1$
                    break;
                case 2:
                    str = String.format("%02d-%02d", setDate.getMonth() + 1, setDate.getDate()); //$NON-NLS-1$
                    break;
            }

            int x;
            // The last point's label is right-aligned, so its text ends at x instead of being
            // centered on it; alignment is set back to CENTER at the start of each call.
            if (i == xCount - 1) {
                textPaint.setTextAlign(Paint.Align.RIGHT);
                x = (int) (chartRect.left + 2 * d * (i + 1)) + 4;
            } else {
                x = (int) (chartRect.left + 2 * d * i + d);
            }

            canvas.drawText(str,
                    x,
                    CommonUtil.getBaselineOffset(textPaint, y),
                    textPaint);

        }
    }

    /**
     * Converts the fixed dp sizes to pixels for the context's density; both constructors call it,
     * so the sizes are set before any drawing.
     */
    private void initDimensions(Context ctx) {
        borderWidth = CommonUtil.dpToPx(ctx, 1);
        padding = CommonUtil.dpToPx(ctx, 4);
        bottomMargin = CommonUtil.dpToPx(ctx, 14);
        labelGap = CommonUtil.dpToPx(ctx, 4);
        xLabelGap = CommonUtil.dpToPx(ctx, 6);
        textSize = CommonUtil.dpToPx(ctx, 12);
        titleTextSize = CommonUtil.dpToPx(ctx, 14);
        axisStrokeWidth = CommonUtil.dpToPx(ctx, 2);
        gridStrokeWidth = CommonUtil.dpToPx(ctx, 1);
        lineStrokeWidth = CommonUtil.dpToPx(ctx, 1);
    }

}
