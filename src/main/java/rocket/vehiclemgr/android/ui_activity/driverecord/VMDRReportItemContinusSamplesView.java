/*
 * Draws a chart of drive record samples: a stepped area series over a calendar range, with a
 * title, a dashed grid, y labels and date labels on the x axis. setData stores the range, the
 * granularity (year, month or day), the samples and the metric. onDraw then calls drawChart,
 * either straight onto the canvas or into a cached bitmap. drawChart runs computeLayout first,
 * because every later draw step reads the rectangles, value range, tick counts and label step it
 * stores in fields. All draw helpers share one Paint, one Path and currentCanvas, and each one
 * resets the paint state it needs before drawing.
 */
package rocket.vehiclemgr.android.ui_activity.driverecord;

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

import com.syrozo.obd_logic_frame.mgr_dr.OLDriveRecordSample;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;

import java.util.ArrayList;
import java.util.Date;

/**
 *
 * 连续事件的可视化
 *
 */
public class VMDRReportItemContinusSamplesView extends View {
    /**
     * Opaque colours; colorFill and colorFillEnd are the two ends of the area gradient under the
     * series line.
     */
    private static final int colorBlack = Color.argb(0xff, 0x00, 0x00, 0x00);
    private static final int colorBackground = Color.argb(0xff, 240, 253, 255);
    private static final int colorLabelText = Color.argb(0xff, 25, 25, 25);
    private static final int colorTitleText = Color.argb(0xff, 25, 25, 25);
    private static final int colorGridLine = Color.argb(0xff, 150, 150, 150);
    private static final int colorDashLine = Color.argb(0xff, 200, 200, 200);
    private static final int colorLine = Color.argb(0xff, 142, 216, 227);
    private static final int colorFill = Color.argb(0xff, 163, 223, 232);
    private static final int colorFillEnd = Color.argb(0xff, 232, 247, 252);

    //y label x offset
    private int hairlineInset;
    //left, top, right padding
    private int padding;
    //gap between title area and plot area
    private int bottomMargin;
    //tick length
    private int tickLength;
    //x axis label gap
    private int xLabelGap;

    //label and title text size
    private int textSize;
    private int titleTextSize;

    //axis line width
    private int axisStrokeWidth;
    //dash line width
    private int dashStrokeWidth;
    //series line width
    private int lineStrokeWidth;

    //start and end date (and time)
    private Date startDate = null;
    /**
     * Both dates stay null until setData; onDraw draws nothing while startDate is null, and
     * computeLayout dereferences both.
     */
    private Date endDate = null;

    //statistics type: 0 year, 1 month, 2 day
    private int granularity = 2;

    //statistics samples
    private ArrayList<OLDriveRecordSample> samples = new ArrayList<>();

    //draw series metric,
    // 0 driveDistance
    // 1 driveTime + idlingTime
    // 2 driveFuel + idlingFuel
    // 3 driveFuelSpend + idlingFuelSpend
    // 4 urgentAcceCnt
    // 5 urgentDeceCnt
    // 6 tiredDriveCnt
    // 7 idlingLongCnt
    private int metric = 0;

    //parameters that caculated by other parameters, some of them are layout related
    //left y axis split count, if equals 0 means y axis value is always 0
    private int segmentCount = 0;
    //x axis label count
    private int labelStep = 0;
    //horizontal points count
    private int tickCount = 0;
    //available draw regions
    private Rect titleRect = new Rect();
    /**
     * Both rectangles are recomputed from the view size on every computeLayout call, so a resize
     * takes effect on the next render.
     */
    private Rect plotRect = new Rect();
    //y label width
    private float yLabelWidth = 0;
    //max and min value of Y axis
    private double minValue = 0;
    /**
     * After computeLayout the range always includes zero. With an empty sample list the previous
     * range is kept, because computeLayout seeds its min and max from these fields.
     */
    private double maxValue = 0;
    //start time and end time in seconds (convert date to time)
    private double startTime = 0;
    /**
     * Read only by drawXLabels, which spreads the label dates evenly between these two times.
     */
    private double endTime = 0;

    //drawing parameters
    private RectF bounds = new RectF();
    private Paint paint = new Paint();
    private Paint textPaint = new Paint();
    private Path path = new Path();
    /**
     * Valid only while drawChart runs; the draw helpers draw through it instead of taking a canvas
     * parameter.
     */
    private Canvas currentCanvas = null;

    //data view cache
    private boolean cacheEnabled = false;
    private Bitmap cacheBitmap = null;
    /**
     * Set by setData; tells a cached onDraw to re-render into the existing bitmap.
     */
    private boolean dirty = false;

    public VMDRReportItemContinusSamplesView(Context context) {
        super(context);
        initDimensions(context);
    }

    /**
     * Both constructors convert the fixed dp sizes to pixels once, through initDimensions.
     */
    public VMDRReportItemContinusSamplesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimensions(context);
    }

    /**
     * When enabled, onDraw renders into a bitmap once and then blits it, re-rendering only after
     * setData marks the view dirty.
     */
    public void setCacheEnabled(boolean isCache) {
        cacheEnabled = isCache;
    }

    /**
     * Frees the cached bitmap; the next cached onDraw allocates a new one at the current view size
     * and renders into it.
     */
    public void recycleBitmap() {
        if (cacheBitmap != null) {
            cacheBitmap.recycle();
            cacheBitmap = null;
            System.gc();
        }
    }

    /**
     * Renders nothing until setData has supplied a start date.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (startDate != null){
            if (cacheEnabled) {
                if (cacheBitmap == null) {
                    // The bitmap takes the view size at the moment of first cached draw. RGB_565
                    // has no alpha channel, so the cached chart is opaque, which works because
                    // drawChart paints an opaque background.
                    cacheBitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.RGB_565 );
                    drawChart(new Canvas(cacheBitmap));
                    Log.i("ItemDraw","Create bmp render");
                }
                else if (dirty) {
                    drawChart(new Canvas(cacheBitmap));
                    Log.i("ItemDraw","Force render");
                }
                // Cleared in both cached branches, so a later onDraw just blits the bitmap until
                // setData is called again.
                dirty = false;
                canvas.drawBitmap(cacheBitmap,0, 0, null);
            }
            else {
                drawChart(canvas);
                Log.i("ItemDraw","normal render");
            }
        }
    }

    /**
     * The list reference is stored as is, so later changes to it by the caller show up on the next
     * render. No invalidate is issued here, so the caller must request a redraw.
     */
    public void setData(Date startDate, Date endDate, int granularity, ArrayList<OLDriveRecordSample> samples, int metric) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.granularity = granularity;
        this.samples = samples;
        this.metric = metric;

        dirty = true;
    }

    /**
     * The draw order matters: layout, background, grid and labels, title, then the series, and the
     * border last so it sits on top of everything.
     */
    private void drawChart(Canvas canvas) {
        currentCanvas = canvas;
        canvas.save();
        canvas.drawARGB(0,0,0,0);

        //caculate layout parameteres
        computeLayout();

        //fill withe background
        bounds.left = 0;
        bounds.right = getWidth();
        bounds.top = 0;
        bounds.bottom = getHeight();
        paint.setColor(colorBackground);
        paint.setStyle(Paint.Style.FILL);
        // Fills the whole view before anything else, so stale content in a reused cache bitmap is
        // covered.
        canvas.drawRoundRect(bounds, 0.1f, 0.1f, paint);

        //draw x y axis, ticks and labels
        drawGrid();
        //draw title
        drawTitle();
        //draw data
        drawData();

        // The same bounds are stroked again in black to frame the view.
        paint.setColor(colorBlack);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(CommonUtil.dpToPx(getContext(), 1));
        canvas.drawRoundRect(bounds, 0.1f, 0.1f, paint);

        // currentCanvas is cleared so the helpers cannot be used outside drawChart.
        canvas.restore();
        currentCanvas = null;
    }

    //the basic idea is find the wanted sample from the target time
    private OLDriveRecordSample findSample(Date targetTime) {
        // Returns the first sample whose beginTime falls in the same year, month or day as
        // targetTime, depending on granularity. It returns null when there is no match or when
        // granularity is not 0 to 2. The fields come from local-time Date getters.
        OLDriveRecordSample ret = null;
        int year = targetTime.getYear();
        int month = targetTime.getMonth();
        int day = targetTime.getDate();

        int count =  samples.size();
        boolean over = false;
        // The scan stops at the first match or at the first sample that begins after the target
        // period. A match can therefore be found only when the samples are in ascending beginTime
        // order.
        for(int i = 0; i < count && !over; i++) {
            OLDriveRecordSample sample = samples.get(i);
            int sampleYear = sample.beginTime.getYear();
            int sampleMonth = sample.beginTime.getMonth();
            int sampleDay = sample.beginTime.getDate();

            switch (granularity) {
                case 0:
                    if(sampleYear == year) {
                        ret = sample;
                        over = true;
                    } else if(sampleYear > year) {
                        over = true;
                    }
                    break;
                case 1:
                    if (sampleYear == year &&  month == sampleMonth) {
                        ret = sample;
                        over = true;
                    } else if (sampleYear > year ||
                            (sampleYear == year && sampleMonth > month) ) {
                        over = true;
                    }
                    break;
                case 2:
                    if (sampleYear == year &&  month == sampleMonth && day == sampleDay) {
                        ret = sample;
                        over = true;
                    } else if (sampleYear > year ||
                            (sampleYear == year && sampleMonth > month) ||
                            (sampleYear == year &&  month == sampleMonth && sampleDay > day)) {
                        over = true;
                    }
                    break;
                default:
                    break;
            }
        }
        return ret;
    }

    //performance layout related calculation
    private void computeLayout() {
        //title area
        titleRect.set(padding, padding, getWidth() - padding,
                padding + titleTextSize);

        //calculate min and max
        int count = samples.size();
        // These seeds matter only when the list is empty; otherwise the first sample overwrites
        // both.
        double min = minValue;
        double max = maxValue;

        for(int i = 0; i < count; i++) {
            OLDriveRecordSample sample = samples.get(i);
            double value = 0;

            switch (metric) {
                case 0:
                    value = sample.driveDistance;
                    break;
                case 1:
                    value = sample.driveTime + sample.idlingTime;
                    break;
                case 2:
                    value = sample.driveFuel + sample.idlingFuel;
                    break;
                case 3:
                    value = sample.driveFuelSpend + sample.idlingFuelSpend;
                    break;
                case 4:
                    value = sample.urgentAcceCnt;
                    break;
                case 5:
                    value = sample.urgentDeceCnt;
                    break;
                case 6:
                    value = sample.tiredDriveCnt;
                    break;
                case 7:
                    value = sample.idlingLongCnt;
                    break;
                default:
                    break;
            }

            // The metric value is picked by the same switch used in the series drawing, so the
            // range and the plotted values always agree.
            if (i == 0) {
                max = min = value;
            }
            else {
                min = Math.min(value, min);
                max = Math.max(value, max);
            }
        }

        // Forces the range to span zero. For example, values 3 and 7 give min 0 and max 7, and
        // values -2 and -5 give min -5 and max 0.
        if (min > 0) {
            min = 0;
        }

        if (max < 0) {
            max = 0;
        }

        minValue = min;
        maxValue = max;

        // A flat range (for example all values zero) gets no segments. The grid and y labels then
        // draw a single middle line and label, and no division by the range ever happens.
        if (min == max) {
            segmentCount = 0;
        }
        else {
            segmentCount = 5;
        }

        paint.setTextSize(textSize);

        // Five equal segments give six y labels, from minValue up to maxValue.
        double segmentValue = segmentCount == 0 ? 0 :
                (maxValue - minValue) / segmentCount;

        int labelWidth = 0;
        int axisLabelWidth = 0;
        // Measures every y label with the same formatting as drawYLabels, so the left margin fits
        // the widest one.
        for (int i = 0; i <= segmentCount; i++) {
            double value = minValue + i * segmentValue;
            String text = null;
            switch (metric) {
                case 0:
                    // Distance is labelled in thousands, rounded to the nearest one: 2499 becomes
                    // 2999 / 1000 = 2, and 2500 becomes 3.
                    text = String.format("%d", (int)(value + 500) / 1000);
                    break;
                case 1:
                    // Time is labelled in hours: 5400 becomes 1.50.
                    text = String.format("%.02f", value / 3600);
                    break;
                case 2:
                    text = String.format("%.02f", value);
                    break;
                case 3:
                    text = String.format("%.02f", value);
                    break;
                case 4:
                    text = String.format("%d", (int)value);
                    break;
                case 5:
                    text = String.format("%d", (int)value);
                    break;
                case 6:
                    text = String.format("%d", (int) value);
                    break;
                case 7:
                    text = String.format("%d", (int)value);
                    break;
                default:
                    break;
            }
            labelWidth = CommonUtil.getTextWidth(paint,text);
            if (axisLabelWidth < labelWidth) {
                axisLabelWidth = labelWidth;
            }
        }

        // Caps the label column at a fifth of the view width, so long labels cannot squeeze the
        // plot away.
        if (axisLabelWidth > getWidth() / 5) {
            axisLabelWidth = getWidth() / 5;
        }

        //caculate the plot area rectangle and label width
        yLabelWidth = axisLabelWidth;
        // labelWidth is reused here to hold the height below the title area.
        labelWidth = getHeight() - (titleRect.bottom + bottomMargin);
        // The plot starts after the padding, the label column and the tick length. It ends 3 ×
        // padding from the right. Its bottom is getHeight() - padding - textSize - xLabelGap,
        // which leaves room for the tick marks and the x labels.
        plotRect.set(padding + axisLabelWidth + tickLength, titleRect.bottom + bottomMargin,
                getWidth() - padding * 3, titleRect.bottom + bottomMargin +
                        labelWidth - padding - textSize - xLabelGap);
        //convert to unix time, from second perspective
        startTime = startDate.getTime() / 1000.0;
        //one second past the end date
        endTime = endDate.getTime() / 1000.0 + 1.0;

        //caculate the number of vertical ticks (which is actually the x axis related)
        switch (granularity) {
            case 0:
                // The calendar difference comes from CommonUtil, and the date argument order is
                // end first. An unknown granularity leaves the previous tickCount.
                tickCount = CommonUtil.getYearDiff(endDate, startDate);
                break;
            case 1:
                tickCount = CommonUtil.getMonthDiff(endDate, startDate);
                break;
            case 2:
                tickCount = CommonUtil.getDayDiff(endDate, startDate);
                break;
            default:
                break;
        }
        // One tick per period including both ends: a difference of 6 gives 7 ticks.
        tickCount += 1;

        //figure out the best label counts that not over 6
        if (tickCount > 6) {
            // Picks 6, 5 or 4, whichever leaves the smallest remainder when dividing tickCount;
            // ties keep the larger number. With 8 ticks the remainders are 2, 3 and 0, so 4 is
            // chosen; with 30 ticks 6 is chosen.
            int bestDiff = tickCount % 6;
            labelStep = 6;
            for (int i = 5; i >= 4; i--) {
                int diff = tickCount % i;
                if (diff < bestDiff) {
                    labelStep = i;
                    bestDiff = diff;
                }
            }
        } else {
            labelStep = tickCount;
        }
    }

    /**
     * When both range ends are zero, every value is zero (or there are no samples), so no series
     * is drawn.
     */
    private void drawData() {
        if (minValue != 0 || maxValue != 0) {
            drawSeriesFill();
            drawSeriesLine();
        }
    }

    /**
     * Builds a step line. Each period is a horizontal run from x1 to x2 at that period's value,
     * and consecutive runs are joined by vertical risers.
     */
    private void drawSeriesLine() {
        path.rewind();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(lineStrokeWidth);
        paint.setColor(colorLine);

        //plot height
        int plotHeight = plotRect.bottom - plotRect.top;

        //start from start date,
        Date date = new Date(startDate.getTime());

        // Horizontal step per period: a 300 px plot with 7 ticks gives 50 px. The max with 1
        // avoids dividing by zero when there is a single tick.
        double floatXTick = (double)(plotRect.right - plotRect.left)/Math.max(tickCount - 1, 1);

        for(int i = 0; i < tickCount; i++) {
            //x point base on granularity
            int x1 = (int)(plotRect.left + i * floatXTick) ;
            // Each run is one full step wide, so run i covers the interval that starts at tick i.
            int x2 = (int)(x1 + floatXTick) ;
            //y point base on curve of time
            int y = 0;
            // The date is advanced by calendar periods in step with i, so the lookup matches the
            // sample for each tick's period.
            OLDriveRecordSample sample = findSample(date);
            if (sample != null) {
                double value = 0;
                switch (metric) {
                    case 0:
                        value = sample.driveDistance;
                        break;
                    case 1:
                        value = sample.driveTime + sample.idlingTime;
                        break;
                    case 2:
                        value = sample.driveFuel + sample.idlingFuel;
                        break;
                    case 3:
                        value = sample.driveFuelSpend + sample.idlingFuelSpend;
                        break;
                    case 4:
                        value = sample.urgentAcceCnt;
                        break;
                    case 5:
                        value = sample.urgentDeceCnt;
                        break;
                    case 6:
                        value = sample.tiredDriveCnt;
                        break;
                    case 7:
                        value = sample.idlingLongCnt;
                        break;
                    default:
                        break;
                }

                // Cannot occur with drawData's guard, but it keeps a flat range from dividing by
                // zero.
                if (maxValue == minValue) {
                    y = (plotRect.top + plotRect.bottom)/2;
                }
                else {
                    // Linear mapping of value to pixel height: with minValue 0, maxValue 10 and a
                    // 200 px plot, the value 5 lands 100 px above plotRect.bottom.
                    y = (int)(plotRect.bottom - (value - minValue) * plotHeight/(maxValue - minValue));
                }
            }
            else {
                // A period without a sample is drawn on the plot bottom, which is minValue, not
                // necessarily zero.
                y = plotRect.bottom;
            }

            // Only the first point starts the path; later lineTo calls to x1 draw the riser from
            // the previous level.
            if (i == 0) {
                path.moveTo(x1,y);
            }
            else {
                path.lineTo(x1,y);
            }
            path.lineTo(x2,y);

            // Advances the date to the next period. The advance must match findSample's comparison
            // for the granularity.
            switch (granularity) {
                case 0:
                    date.setYear(date.getYear() + 1);
                    // Month index 1 here, while the fill uses 0; findSample compares only the year
                    // in this mode, so the lookup is the same.
                    date.setMonth(1);
                    date.setDate(1);
                    break;
                case 1:
                    int month = date.getMonth() + 1;
                    if (month >= 12) {
                        date.setYear(date.getYear() + 1);
                        date.setMonth(0);
                        date.setDate(1);
                    }
                    else {
                        // The day is set to 1 before the month changes, so that a day such as the
                        // 31st cannot roll over: on 31 January, setMonth(1) alone would land in
                        // early March.
                        date.setDate(1);
                        date.setMonth(month);
                    }
                    break;
                case 2:
                    // Calendar step of one day, so a DST change does not shift the date.
                    date.setDate(date.getDate() + 1);
                    break;
                default:
                    break;
            }
        }

        // Drawn after the fill so the line stays on top of the area.
        currentCanvas.drawPath(path, paint);
    }

    /**
     * Traces the same steps as drawSeriesLine, closed down to the plot bottom, and fills the area
     * with a vertical gradient.
     */
    private void drawSeriesFill() {
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(colorFill);
        path.rewind();

        //start left point
        path.moveTo(plotRect.left, plotRect.bottom);

        int fillTop = 0;
        int fillBottom = 0;

        //plot height
        int plotHeight = plotRect.bottom - plotRect.top;

        //start from start date,
        Date date = new Date(startDate.getTime());

        // Same horizontal step as drawSeriesLine, so the fill edge lines up exactly with the line.
        double floatXTick = (double)(plotRect.right - plotRect.left)/Math.max(tickCount - 1, 1);

        for(int i = 0; i < tickCount; i++) {
            //x point base on granularity
            int x1 = (int)(plotRect.left + i * floatXTick) ;
            int x2 = (int)(x1 + floatXTick) ;
            //y point base on curve of time
            int y = 0;
            OLDriveRecordSample sample = findSample(date);
            if (sample != null) {
                double value = 0;
                switch (metric) {
                    case 0:
                        value = sample.driveDistance;
                        break;
                    case 1:
                        value = sample.driveTime + sample.idlingTime;
                        break;
                    case 2:
                        value = sample.driveFuel + sample.idlingFuel;
                        break;
                    case 3:
                        value = sample.driveFuelSpend + sample.idlingFuelSpend;
                        break;
                    case 4:
                        value = sample.urgentAcceCnt;
                        break;
                    case 5:
                        value = sample.urgentDeceCnt;
                        break;
                    case 6:
                        value = sample.tiredDriveCnt;
                        break;
                    case 7:
                        value = sample.idlingLongCnt;
                        break;
                    default:
                        break;
                }

                if (maxValue == minValue) {
                    y = (plotRect.top + plotRect.bottom)/2;
                }
                else {
                    y = (int)(plotRect.bottom - (value - minValue) * plotHeight/(maxValue - minValue));
                }
            }
            else {
                y = plotRect.bottom;
            }

            // fillTop ends as the highest point of the series on screen (the smallest y), and it
            // is where the gradient starts.
            if (i == 0) {
                fillTop = fillBottom = y;
            }
            else {
                fillTop = Math.min(fillTop, y);
                fillBottom = Math.max(fillBottom, y);
            }

            path.lineTo(x1,y);
            path.lineTo(x2,y);

            switch (granularity) {
                case 0:
                    date.setYear(date.getYear() + 1);
                    date.setMonth(0);
                    date.setDate(1);
                    break;
                case 1:
                    int month = date.getMonth() + 1;
                    if (month >= 12) {
                        date.setYear(date.getYear() + 1);
                        date.setMonth(0);
                        date.setDate(1);
                    }
                    else {
                        date.setDate(1);
                        date.setMonth(month);
                    }
                    break;
                case 2:
                    date.setDate(date.getDate() + 1);
                    break;
                default:
                    break;
            }
        }

        // Closes the shape along the plot's bottom edge, back to the bottom-left start point.
        path.lineTo(plotRect.right, plotRect.bottom);
        path.close();

        //create gradient color
        float positions[] = {0f, 0.2f, 1f};
        // The gradient runs from fillTop to the plot bottom. It is solid colorFill for the first
        // 20 %, then fades to colorFillEnd. With fillTop 100 and bottom 300 it is solid down to
        // 140.
        int gradientColor[] = {colorFill, colorFill, colorFillEnd};

        // The shader is removed again after drawing, because the paint is shared and later strokes
        // must use plain colours.
        LinearGradient linearGradient = new LinearGradient(plotRect.left,
                fillTop, plotRect.left, plotRect.bottom, gradientColor,
                positions, Shader.TileMode.REPEAT);
        //apply gradient
        paint.setShader(linearGradient);
        //draw
        currentCanvas.drawPath(path, paint);
        //clear
        paint.setShader(null);
    }

    /**
     * The dashed grid goes first so the solid axes draw over it, then the labels are added.
     */
    private void drawGrid() {
        drawTicks();
        drawAxes();
        drawYLabels();
        drawXLabels();
    }

    /**
     * Formats the metric's resource string with the word for the granularity, then centres it in
     * titleRect.
     */
    private void drawTitle() {
        String title = null;
        String format = null;

        switch (metric) {
            case 0:
                format = CommonUtil.getString(getContext(), R.string.VMDRStatGraphDistanceFormat);
                break;
            case 1:
                format = CommonUtil.getString(getContext(), R.string.VMDRStatGraphTimeFormat);
                break;
            case 2:
                format = CommonUtil.getString(getContext(), R.string.VMDRStatGraphGasFormat);
                break;
            case 3:
                format = CommonUtil.getString(getContext(), R.string.VMDRStatGraphGasSpendFormat);
                break;
            case 4:
                format = CommonUtil.getString(getContext(), R.string.VMDRStatGraphUrgentAcceCntFormat);
                break;
            case 5:
                format = CommonUtil.getString(getContext(), R.string.VMDRStatGraphUrgentDeceCntFormat);
                break;
            case 6:
                format = CommonUtil.getString(getContext(), R.string.VMDRStatGraphTiredDriveCntFormat);
                break;
            case 7:
                format = CommonUtil.getString(getContext(), R.string.VMDRStatGraphIdlingLongCntFormat);
                break;
            default:
                break;
        }


        // format stays null for an unknown metric, and title stays null for an unknown
        // granularity.
        switch (granularity) {
            case 0:
                title = String.format(format, CommonUtil.getString(getContext(), R.string.Year));
                break;
            case 1:
                title = String.format(format, CommonUtil.getString(getContext(), R.string.Month));
                break;
            case 2:
                title = String.format(format, CommonUtil.getString(getContext(), R.string.Day));
                break;
            default:
                break;
        }

        //draw report title
        textPaint.setColor(colorTitleText);
        textPaint.setTextSize(titleTextSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Horizontally centred in titleRect; CommonUtil supplies the baseline that centres the
        // text vertically.
        currentCanvas.drawText(title, (titleRect.left + titleRect.right)/2,
                CommonUtil.getCenteredBaseline(textPaint, titleRect.top, titleRect.bottom - titleRect.top),
                textPaint);
    }

    /**
     * One L-shaped path: the left y axis down to the origin, then the x axis along the plot
     * bottom.
     */
    private void drawAxes() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(axisStrokeWidth);
        paint.setColor(colorGridLine);
        path.rewind();
        path.moveTo(plotRect.left, plotRect.top);
        path.lineTo(plotRect.left, plotRect.bottom);
        path.lineTo(plotRect.right, plotRect.bottom);
        currentCanvas.drawPath(path, paint);
    }

    /**
     * Draws the dashed horizontal grid, the short x-axis ticks under labelled periods, and the
     * y-axis ticks to the left of the plot.
     */
    private void drawTicks() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);

        int plotWidth = plotRect.right - plotRect.left;
        int plotHeight = plotRect.bottom - plotRect.top;

        //dashed horizontal grid lines
        DashPathEffect dashLineEffect = new DashPathEffect(new float[]{12,4,2,4}, 1);
        // Dash pattern: 12 px on, 4 off, 2 on, 4 off.
        paint.setStrokeWidth(dashStrokeWidth);
        paint.setColor(colorDashLine);
        paint.setPathEffect(dashLineEffect);
        path.rewind();
        if (segmentCount == 0) {
            path.moveTo(plotRect.left, (plotRect.top + plotRect.bottom)/2);
            path.lineTo(plotRect.right, (plotRect.top + plotRect.bottom)/2);
        }
        else {
            // Lines at each segment boundary except the bottom one, which the x axis covers. A 200
            // px plot with 5 segments gets lines at 0, 40, 80, 120 and 160 px below the top.
            float segmentHeight = (float) plotHeight/segmentCount;
            for(int i = 0; i < segmentCount; i++) {
                path.moveTo(plotRect.left, (int)(plotRect.top + i * segmentHeight));
                path.lineTo(plotRect.right, (int)(plotRect.top + i * segmentHeight));
            }
        }

        currentCanvas.drawPath(path, paint);
        // Cleared so the later tick and axis strokes are solid.
        paint.setPathEffect(null);

        //x axis scale and ticks
        path.rewind();
        paint.setStrokeWidth(dashStrokeWidth);
        paint.setColor(colorDashLine);
        // Half of a series step, so the tick at (2i + 1) × tickWidth sits in the middle of period
        // i's run.
        double tickWidth = plotWidth/2.0/Math.max(tickCount - 1, 1);

        // The tick interval between labels: 30 ticks with labelStep 6 gives 5, so the labels sit
        // at 0, 5, …, 25. With 6 or fewer ticks it is 1 and every tick is labelled.
        int tickLabelStep = (int)((double) tickCount / labelStep + 0.5);

        for(int i = 0; i < tickCount; i++) {
            int top = plotRect.bottom;
            int bottom = top + xLabelGap ;
            if (i % tickLabelStep == 0) {
                // Only labelled periods get a tick mark, so the ticks and the x labels use the
                // same tickLabelStep.
                int x = (int)(plotRect.left + 2 * i * tickWidth + tickWidth);
                path.moveTo(x, top);
                path.lineTo(x, bottom);
            }
        }
        currentCanvas.drawPath(path, paint);


        //left ticks
        path.rewind();
        // Unlike the grid, these include the bottom boundary, giving segmentCount + 1 ticks to
        // match the y labels.
        if (segmentCount == 0) {
            path.moveTo(plotRect.left, (plotRect.top + plotRect.bottom)/2);
            path.lineTo(plotRect.left - tickLength, (plotRect.top + plotRect.bottom)/2);
        }
        else {
            float segmentHeight = (float) plotHeight/segmentCount;
            for(int i = 0; i <= segmentCount; i++) {
                path.moveTo(plotRect.left, plotRect.top + i * segmentHeight);
                path.lineTo(plotRect.left - tickLength, plotRect.top + i * segmentHeight);
            }
        }
        currentCanvas.drawPath(path, paint);
    }

    /**
     * Labels run from maxValue at the top down to minValue at the bottom, formatted the same way
     * computeLayout measured them.
     */
    private void drawYLabels() {
        int plotHeight = plotRect.bottom - plotRect.top;
        textPaint.setColor(colorLabelText);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.RIGHT);

        // With a flat range there is one label, for minValue, at the middle line drawn by
        // drawTicks.
        if (segmentCount == 0) {
            String labelText = null;
            switch (metric) {
                case 0:
                    labelText = String.format("%d", (int)(minValue + 500) / 1000);
                    break;
                case 1:
                    labelText = String.format("%.02f", minValue / 3600);
                    break;
                case 2:
                    labelText = String.format("%.02f", minValue);
                    break;
                case 3:
                    labelText = String.format("%.02f", minValue);
                    break;
                case 4:
                    labelText = String.format("%d", (int)minValue);
                    break;
                case 5:
                    labelText = String.format("%d", (int)minValue);
                    break;
                case 6:
                    labelText = String.format("%d", (int)minValue);
                    break;
                case 7:
                    labelText = String.format("%d", (int)minValue);
                    break;
                default:
                    break;
            }
            currentCanvas.drawText(labelText, plotRect.left - tickLength,
                    CommonUtil.getTopAlignedBaseline(textPaint, (plotRect.top + plotRect.bottom)/2),
                    textPaint);
        }
        else {
            // Steps down by (max - min) / segmentCount: max 10 and min 0 give 10, 8, 6, 4, 2, 0.
            double segmentHeight = (double) plotHeight/ segmentCount;
            double segmentValue = maxValue;
            double deltaValue = (minValue - maxValue)/segmentCount;

            for (int i = 0; i <= segmentCount; i++) {
                String labelText = null;
                switch (metric) {
                    case 0:
                        labelText = String.format("%d", (int)(segmentValue + 500) / 1000);
                        break;
                    case 1:
                        labelText = String.format("%.02f", segmentValue / 3600);
                        break;
                    case 2:
                        labelText = String.format("%.02f", segmentValue);
                        break;
                    case 3:
                        labelText = String.format("%.02f", segmentValue);
                        break;
                    case 4:
                        labelText = String.format("%d", (int)segmentValue);
                        break;
                    case 5:
                        labelText = String.format("%d", (int)segmentValue);
                        break;
                    case 6:
                        labelText = String.format("%d", (int)segmentValue);
                        break;
                    case 7:
                        labelText = String.format("%d", (int)segmentValue);
                        break;
                    default:
                        break;
                }
                // The labels are right-aligned on the right edge of the label column measured in
                // computeLayout.
                currentCanvas.drawText(labelText, (float) hairlineInset + yLabelWidth  + 1,
                        CommonUtil.getTopAlignedBaseline(textPaint,
                                (int)(plotRect.top + i * segmentHeight)),
                        textPaint);

                segmentValue += deltaValue;

                // Clamping absorbs floating-point drift, so the last label shows exactly minValue.
                if (segmentValue < minValue) {
                    segmentValue = minValue;
                }

                if (segmentValue > maxValue) {
                    segmentValue = maxValue;
                }
            }
        }
    }

    /**
     * Labels every tickLabelStep-th period with its year, month number or month-day, placed under
     * the tick marks from drawTicks.
     */
    private void drawXLabels() {
        int plotWidth = plotRect.right - plotRect.left;
        textPaint.setColor(colorLabelText);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        //start from start date
        double beginTime = startTime;
        // time range
        double rangeTime = (endTime - startTime);
        // The label dates are spread evenly in seconds between startTime and endTime, not stepped
        // by calendar periods as in the series. For example, 7 day ticks over about 6 days give
        // frames of about one day each.
        double frameTime = rangeTime / Math.max(tickCount - 1, 1);

        double tickWidth = plotWidth/2.0/Math.max(tickCount - 1, 1);

        // Must match drawTicks so the labels sit over their tick marks.
        int tickLabelStep = (int)((double) tickCount / labelStep + 0.5);

        int top = plotRect.bottom + xLabelGap;

        Date targetTime = new Date();
        for (int i = 0; i < tickCount; i++) {
            if(i % tickLabelStep == 0) {
                // The time is kept in seconds as a double and converted back to milliseconds for
                // Date.
                targetTime.setTime((long)((beginTime + i * frameTime) * 1000.0));

                String labelText = null;

                switch (granularity) {
                    case 0:
                        labelText = String.format("%04d", targetTime.getYear() + 1900);
                        break;
                    case 1:
                        labelText = String.format("%02d", targetTime.getMonth() + 1);
                        break;
                    case 2:
                        labelText = String.format("%02d-%02d", targetTime.getMonth() + 1, targetTime.getDate());
                        break;
                    default:
                        break;
                }

                //for long text, we should not display at the tail position
                int xPos = 0;
                // The last labelled period is right-aligned 4 px past the end of its step, so a
                // wide label does not hang off the right edge. Alignment is reset to CENTER on the
                // next call.
                if((tickCount - 1 - i) < tickLabelStep) {
                    textPaint.setTextAlign(Paint.Align.RIGHT);
                    xPos = (int)(plotRect.left + 2 * (i + 1) * tickWidth) + 4;
                } else {
                    xPos = (int)(plotRect.left + 2 * i * tickWidth + tickWidth);
                }

                currentCanvas.drawText(labelText,
                        xPos,
                        CommonUtil.getBaselineOffset(textPaint, top),
                        textPaint);
            }
        }
    }

    /**
     * Converts the fixed dp sizes to pixels for the context's display; every layout and stroke
     * width uses these values.
     */
    private void initDimensions(Context context) {
        hairlineInset = CommonUtil.dpToPx(context, 1);
        padding = CommonUtil.dpToPx(context, 4);
        bottomMargin = CommonUtil.dpToPx(context, 14);
        tickLength = CommonUtil.dpToPx(context, 4);
        xLabelGap = CommonUtil.dpToPx(context, 6);
        textSize = CommonUtil.dpToPx(context, 12);
        titleTextSize = CommonUtil.dpToPx(context, 14);
        axisStrokeWidth = CommonUtil.dpToPx(context, 2);
        dashStrokeWidth = CommonUtil.dpToPx(context, 1);
        lineStrokeWidth = CommonUtil.dpToPx(context, 1);
    }
}
