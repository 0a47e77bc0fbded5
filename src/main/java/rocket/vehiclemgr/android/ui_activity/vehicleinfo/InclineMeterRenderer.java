/*
 * Draws an incline gauge shared by the vertical and horizontal variants, which differ only in
 * getLayer. layoutMeter picks the skin's vertical section when the layer is 6 and the horizontal
 * one otherwise. It then sizes a centred square and the current-value text position from the skin
 * ratios. drawBackground paints the optional background bitmap, and drawWithState draws the
 * pointer and an angle label from the primary value on each frame. layoutMeter must run first,
 * because both draw calls read the skin and layout it sets.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeter;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeterPosInfo;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinIncline;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinInfo;
import rocket.vehiclemgr.android.CommonUtil;

public abstract class InclineMeterRenderer implements MeterBoardPainter {

	private OLUuid unitId = null;
	private OLVISkinIncline inclineInfo = null;
	
	private OLVIMeter meter = null;
	private MonitorValueSet meterData = null;
	
	private Matrix transform = null;
	private Canvas canvas = null;
	private Paint pointerPaint = new Paint();
	private Paint textPaint = new Paint();
	private Rect picRect = new Rect();
	private Rect dialRect = new Rect();		// 整个表盘的矩形
	private Path trackPath = new Path();
	private Matrix pointerMatrix = new Matrix();
	private Context context = null;
	
	private int startAngle = 0;				// 量程范围的起始角度
	private int sweepAngle = 0;			// 刻度跨过的角度
	private int curValueSize = 0;
	private int curValueX = 0;
	private int curValueY = 0;

	
	public InclineMeterRenderer(Context context) {
		this.context = context;
	}

	@Override
	public void layoutMeter(OLVIMeter meterInfo, OLVISkinInfo skinInfo, OLUuid uuid, Rect dataDisplayRect, OLVIMeterPosInfo pos, Matrix renderMatrix) {
		unitId = uuid;
		// getLayer is the subclass's override, so 6 selects the vertical section and 7, or any
		// other value, the horizontal one.
		if(getLayer() == 6) {
			inclineInfo = skinInfo.verticalInclineInfo;
		} else {
			inclineInfo = skinInfo.horizontalInclineInfo;
		}
		meter = meterInfo;
		transform = renderMatrix;
		textPaint.setTypeface(OLMgrCtrl.GetCtrl().getWatchTypeface());
		computeLayout(dataDisplayRect, pos);
	}
	
	/**
	 * The same centred-square fit as the half-circle renderer, but in floats, so the offset keeps
	 * half pixels until the final casts. Example: a 200x301 rectangle gives startY 50.5, and a
	 * position ratio of 0.5 gives curValueY (int)(100 + 0.5 + 50.5) = 151.
	 */
	private void computeLayout(Rect rect, OLVIMeterPosInfo pos) {
		
		float startX = 0.0f;
		float startY = 0.0f;

		float width = rect.right - rect.left;
		float height = rect.bottom - rect.top;

		// 确保正方形
		if (width > height) {
			startX = (width - height)/2.0f;
			width = height;
		}
		else if (width < height) {
			startY = (height - width)/2.0f;
			height = width;
		}
		
		startAngle = 0;
		sweepAngle = 360;
		curValueSize = (int) (inclineInfo.ratioCurValueSize * width + 0.5f);
		curValueX = (int) (inclineInfo.ratioCurValuePosX * width + 0.5f + startX);
		curValueY = (int) (inclineInfo.ratioCurValuePosY * width + 0.5f + startY);
		dialRect.left = (int)startX;			// 表盘位置
		dialRect.right = (int)(startX + width);
		dialRect.top = (int)startY;
		dialRect.bottom = (int)(startY + height);
	}

	@Override
	public void drawBackground(Canvas canvas) {
		this.canvas = canvas;
		
		// The background is drawn only when the skin names a file, stretched over dialRect under
		// the render matrix.
		if (inclineInfo.bkFilePath!=null && inclineInfo.bkFilePath.length()>0) {
			this.canvas.save();
			Bitmap bmpBk = OLMgrCtrl.GetCtrl().getCacheBmp(inclineInfo.bkFilePath);
			this.canvas.concat(transform);
			this.canvas.drawBitmap(bmpBk, null, dialRect, null);//绘制背景图片
			this.canvas.restore();
		}
		drawExtras();
	}

	private void drawExtras() {
	}

	@Override
	public void drawWithState(Canvas canvas, MonitorValueSet meterData) {
		this.meterData = meterData;
		this.canvas = canvas;
		drawCurValue();
	}
	
	/**
	 * Uses the primary value's integer field as degrees, whatever the value kind. The pointer gets
	 * the value plus 90 when self-rendered or plus 180 when a picture, so 15 gives 105 or 195;
	 * other pointer kinds draw no pointer. The label reads 15度, centred at curValueX, with
	 * curValueY passed through CommonUtil.getTopAlignedBaseline.
	 */
	private void drawCurValue() {
		if (inclineInfo.pointer.kind==0){
			MeterRenderHelper.drawSelfRenderPointer(canvas, pointerPaint, trackPath, transform, pointerMatrix, dialRect, inclineInfo.pointer.selfRenderValue, meterData.primaryValue.dataValue.nValue + 90);
		}
		else if (inclineInfo.pointer.kind==1){
			MeterRenderHelper.drawPicRenderPointer(canvas, pointerPaint, transform, pointerMatrix, dialRect, picRect, inclineInfo.pointer.picRenderValue, meterData.primaryValue.dataValue.nValue + 180);
		}
		
		// The save and restore keep the concatenated render matrix from carrying into later
		// drawing on this canvas.
		canvas.save();
		String curValue = "" + meterData.primaryValue.dataValue.nValue + "度";
		canvas.concat(transform);
		textPaint.setColor(inclineInfo.clrCurValue);
		textPaint.setTextSize(curValueSize);
		textPaint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(curValue, curValueX, CommonUtil.getTopAlignedBaseline(textPaint, curValueY), textPaint);
		canvas.restore();
	}
}
