/*
 * Draws a compass dial. layoutMeter must run first: it stores the skin's compass settings and the
 * canvas matrix, and fits a centered square inside the given rectangle that every size and
 * position is taken from. drawBackground then paints the optional background bitmap and the four
 * direction labels, and drawWithState paints the needle for the current heading plus its value
 * text. Both draw paths store the canvas in a field and apply the stored matrix inside a
 * save/restore pair. They share one text paint, so each sets its own color, size and alignment
 * before drawing.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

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
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinCompass;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinInfo;

import rocket.vehiclemgr.android.CommonUtil;

/**
 * @desc 指南针仪表 绘画 
 * 
 */
public class CompassRenderer implements MeterBoardPainter{
	
	private OLUuid	uuid = null;
	private OLVISkinCompass skinCompass = null;
	private OLVIMeter meter = null;
	private Matrix matrix = null;
    private Paint textPaint = new Paint();
	/**
	 * Square dial area set by computeLayout; the background bitmap, the label radius and the
	 * needle all use it.
	 */
	private Rect scaleRect = new Rect();
    /**
     * Fixed at 0 and 360 by computeLayout, so the four labels sit 90 degrees apart.
     */
    private int startAngle, endAngle;

    /**
     * Replaced by each draw call; drawScaleText and drawPointerAndValue read it instead of taking
     * a parameter.
     */
    private Canvas canvas = null;
    private MonitorValueSet data = null;
    
	//绘图 指针相关
    private Paint pointerPaint = new Paint();
    private Path pointerPath = new Path();
    private Matrix pointerMatrix = new Matrix();
    private Rect pointerRect = new Rect(); 
	
	
	//信息 绘制相关信息
    private int scaleFrameSize = 0;
    /**
     * Pixel sizes and the value position, each a skin ratio times the square side, rounded by
     * adding 0.5 before truncation.
     */
    private int textAwayEdgeSize = 0;
    private int scaleTextSize = 0;
    private int curValueSize = 0;
    private int curValuePosX = 0;
    private int curValuePosY = 0;
    
    
	/**
	 * Must be called before either draw method, since those read skinCompass and matrix with no
	 * null check.
	 */
	@Override
	public void layoutMeter(OLVIMeter meter, OLVISkinInfo skin, OLUuid skinGuid, Rect rect, OLVIMeterPosInfo posInfo, Matrix canvasMatrix
			) {
		this.uuid = skinGuid;
		this.skinCompass = skin.compassInfo;
		this.meter = meter;
		this.matrix = canvasMatrix;
		
		this.textPaint.setTypeface(OLMgrCtrl.GetCtrl().getWatchTypeface());
		
		this.computeLayout(rect, posInfo);
	}


	/**
	 * 计算 绘制 信息
	 * @param displayRect  	最终显示的区域
	 * @param posInfo		配置文件设置的 位置信息  
	 */
	private void computeLayout(Rect displayRect, OLVIMeterPosInfo posInfo) {
		// Example: a 300 by 200 rectangle gives leftOffset 50 and side 200, so the dial square
		// spans 50 to 250 across and 0 to 200 down, centered in the wider space.
		float w = displayRect.right - displayRect.left;
		float h = displayRect.bottom - displayRect.top;
		
		//求位移值
		float leftOffset = 0;
		float topOffset = 0;
		
		//决定矩形边长，为宽高中较小者，偏移位移向外扩展
		if( w > h ) {
			float hideDelta = ((w - h) / 2.0f);
			leftOffset = hideDelta;
			w = h;				//如果宽大高小，则以高度为正方形长度
		} 
		else if( w < h ){
			float hideDelta = ((h - w) / 2.0f);
			topOffset = hideDelta;
			h = w;
		}
		else {
			w = h;
		}
		
		//计算 开始和 结束角度
		startAngle = 0;
		endAngle = 360;

		//量化 计算 刻度尺寸等 
		this.scaleFrameSize = (int)(skinCompass.ratioScaleFrame * w + 0.5f);
		this.textAwayEdgeSize = (int)(skinCompass.ratioScaleTextAwayEdge * w + 0.5f);
		this.scaleTextSize = (int)(skinCompass.ratioScaleTextSize * w + 0.5f );
		this.curValueSize = (int)(skinCompass.ratioCurValueSize * w + 0.5f );

		// The value position is a fraction of the side measured from the square's corner, so
		// adding the offset keeps it inside the centered square.
		this.curValuePosX = (int)(skinCompass.ratioCurValuePosX * w + 0.5f + leftOffset);
		this.curValuePosY = (int)(  skinCompass.ratioCurValuePosY * w + 0.5f + topOffset );
		
		//背景区域
		scaleRect.left = (int)leftOffset;
		scaleRect.right = (int)(w + leftOffset);
		scaleRect.top = (int)topOffset;
		scaleRect.bottom = (int)(topOffset + w);		
		
	}
	
	/**
	 * 绘画背景项
	 */
	@Override
	public void drawBackground(Canvas inCanvas) {
		this.canvas = inCanvas;
		
		//背景图
		if( skinCompass.bkFilePath != null && skinCompass.bkFilePath.length() > 0 ) {
			canvas.save();
			Bitmap bmp = OLMgrCtrl.GetCtrl().getCacheBmp(skinCompass.bkFilePath);
			canvas.concat(matrix);
			// A null source rectangle stretches the whole bitmap into scaleRect.
			canvas.drawBitmap(bmp,null,scaleRect, null);
			canvas.restore();
		}

		//刻度文字
		this.drawScaleText();
		
		//渲染覆盖精灵
		this.drawOverlay();
	}

	private void drawOverlay() {
		//覆盖层，当前无内容
	}


	/**
	 * 绘画 刻度文字
	 */
	private void drawScaleText() {
		canvas.save();
		canvas.concat(matrix);
		
		textPaint.setColor(skinCompass.clrScaleText);
		textPaint.setTextSize(scaleTextSize);
		textPaint.setTextAlign(Paint.Align.LEFT);
		
		int width = scaleRect.right - scaleRect.left;
		int height = scaleRect.bottom - scaleRect.top;
		
		//中心点位置
		int centerX = width / 2 + scaleRect.left;
		int centerY = height / 2  + scaleRect.top; 
		
		//角度计算
		double angleStep = (endAngle - startAngle) /4.0;
		double angleText = (endAngle - startAngle) /4.0; 
		
		//刻度 位置 计算
		float scaleRadius = width / 2 - scaleFrameSize - textAwayEdgeSize;

		// Width and height are both the square side. Label radius example: side 200 with frame 10
		// and text gap 8 gives 100 - 10 - 8 = 82.
		double angle = startAngle, angleSum = startAngle;
		// Five passes at 0, 90, 180, 270 and 360 degrees; the fifth has no label and draws an
		// empty string.
		for( int i = 0; i <= 4; ++ i ) {
			//计算 x y 坐标值，因为y轴是 向下为正，所以需要 取反
			int deltaX = (int)(Math.cos(Math.toRadians(angle)) * scaleRadius);
			// Sine is negated because canvas y grows downward, so 90 degrees lands above the
			// center: 东 at the right, 北 at the top, 西 at the left, 南 at the bottom.
			int deltaY = -(int)(Math.sin(Math.toRadians(angle)) * scaleRadius);

			int thisX = centerX + deltaX;
			int thisY = centerY + deltaY;
			
			//求绘制字符的基线，策略为 在一个单元内 线性变化
			String thisText = "";
			switch(i){
			case 0:
				thisText = "东";
				break;
			case 1:
				thisText = "北";
				break;
			case 2:
				thisText = "西";
				break;
			case 3:
				thisText = "南";
				break;
			default:
				break;
			}
			
			//计算字符 宽度 和 高度
			float fThisTextW = CommonUtil.getTextWidth(textPaint, thisText);
			Paint.FontMetrics fm = textPaint.getFontMetrics();
			float fThisTextH = fm.bottom - fm.top;
			
			// 角度纠正
			if( angle < 0 ) {
				angle += 360.0;
			}

			// angle stays between 0 and 360, so nrmAngle is 0 to 359 and both offsets below equal
			// it; 360 wraps to 0 on the last pass.
			int nrmAngle = (int)angle % 360;
			int textOffsetX = 0 , textOffsetY = 0;
			//X轴 为寻址标准轴 对X轴 不用 对y轴进行纠正
			float startX = -fThisTextW, endX = 0; 
			float startY = 0, endY = -fThisTextH;
			
			//x轴 修正，角度 [0-360] 线性映射为 [-字宽, 0]
			if( nrmAngle > 360 ) {
				textOffsetX = (int)(360 - (nrmAngle - 360));
			} else {
				textOffsetX = (int)nrmAngle;
			}

			//y轴 修正，角度 [0-360] 线性映射为 [0, -字高]
			if(  nrmAngle < 0 ) {
				textOffsetY = (int)(-nrmAngle);
			} else if( nrmAngle >=0 && nrmAngle <= 360 ) {
				textOffsetY = (int)(nrmAngle); 
			}
			else {
				textOffsetY = (int)(360 - (nrmAngle - 360));
			}
			
			// The label shifts left by part of its width and up by part of its height, both
			// growing with the angle: at 0 it moves a full width left and not up, at 90 three
			// quarters of its width left and a quarter of its height up.
			float fOffsetX = startX + textOffsetX * (endX - startX) / 360.0f;  //x
			float fOffsetY = textOffsetY * (endY - startY) / 360.0f + startY;	 //y
			
			
			canvas.drawText(thisText,
					fOffsetX + thisX,
					(int)CommonUtil.getTopAlignedBaseline(textPaint, (int)(fOffsetY + thisY)),
					textPaint);
			
			angleSum += angleStep;
			// The next angle builds on the wrapped value, so 270 is followed by 360, which the
			// modulo turns into 0; angleSum is not read.
			angle = nrmAngle + angleText;
		}
		
		canvas.restore();
	}


	/**
	 * 刻度值 值修改
	 * @param inCanvas 画布
	 * @param valueSet 值
	 */
	@Override
	public void drawWithState(Canvas inCanvas, MonitorValueSet valueSet) {
		// Needle and value text are redrawn on every call from valueSet, whose primary value
		// supplies both the heading and its display string.
		this.data = valueSet;
		this.canvas = inCanvas;
		
		this.drawPointerAndValue();
	}
	
	

	/**
	 * 绘画指针与当前值
	 */
	private void drawPointerAndValue() {
		// The heading turns from clockwise-from-north into counterclockwise-from-east, the frame
		// the labels use: heading 0 gives 90, where 北 sits, and heading 90 gives 0. A pointer kind
		// other than 0 or 1 draws no needle, but the value text is still drawn.
		if(skinCompass.pointer.kind == 0 ) {//self draw pointer
			//计算偏离角度 问题 为正北右侧为正  角度逆时针为正 角度转向 需要换算
			int nOffsetAngle = 90 - this.data.primaryValue.dataValue.nValue;
			
			MeterRenderHelper.drawSelfRenderPointer(canvas, pointerPaint,pointerPath, matrix, pointerMatrix, scaleRect,
					skinCompass.pointer.selfRenderValue,
					nOffsetAngle);
			
		} else if(skinCompass.pointer.kind ==  1) { //file pic
			//计算偏离角度 问题 为正北右侧为正  角度逆时针为正 角度转向 需要换算
			int nOffsetAngle = 90 - this.data.primaryValue.dataValue.nValue;
			
			MeterRenderHelper.drawPicRenderPointer(canvas, pointerPaint,matrix, pointerMatrix, scaleRect, pointerRect,
					skinCompass.pointer.picRenderValue,
					nOffsetAngle);
		
		}
		
		//绘制当前的值
		canvas.save();
		canvas.concat(matrix);
		
		textPaint.setColor(skinCompass.clrCurValue);
		textPaint.setTextSize(curValueSize);
		textPaint.setTextAlign(Paint.Align.CENTER);
		// With center alignment, curValuePosX is the horizontal middle of the text; the helper
		// turns curValuePosY into the baseline.
		canvas.drawText(data.primaryValue.stringValue, curValuePosX, CommonUtil.getCenteredBaseline(textPaint, curValuePosY, 0), textPaint);
		
		canvas.restore();
	}

	/**
	 * The layer is a constant, independent of the skin.
	 */
	@Override
	public int getLayer() {
		return 8;
	}
	
}
