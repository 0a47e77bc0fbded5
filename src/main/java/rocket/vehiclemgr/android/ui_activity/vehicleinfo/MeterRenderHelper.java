/*
 * Draws the pieces of a vehicle gauge on an Android Canvas and prepares the value labels shown
 * with it. The pointer routines (self-drawn line, cached bitmap, track fan) each rotate about the
 * centre of the face rect by 180 − percent degrees, on top of the caller's property-sheet matrix,
 * inside a canvas save/restore pair. Label handling runs in stages. layoutLabelRects splits an
 * area among up to four labels, using chooseLabelLayout, which weighs a sample string from
 * formatItemLimit against the area's aspect ratio. fitLabelTextSize or fitTextSizeToWidth then
 * picks a font size, and drawLabels paints the labels through drawLabelPair. Callers pass in
 * reusable Paint, Path, Matrix and Rect objects that these methods overwrite.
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
import com.syrozo.obd_logic_frame.OLMonitorItem;
import com.syrozo.obd_logic_frame.OLMonitorItemValue;
import com.syrozo.obd_logic_frame.OLMonitorValue;
import com.syrozo.obd_logic_frame.mgr_vi.OLMgrVI;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeter;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeterPicRenderPointer;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeterSelfRenderPointer;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeterSelfRenderPointerTrackFan;

import fji.feop.fdsnvs.R;

import rocket.vehiclemgr.android.CommonUtil;
import rocket.vehiclemgr.android.VehicleMgrApp;

/**
 * Holds no state of its own; every method is static and works only on its arguments, the app's
 * string resources and the OLMgrCtrl singleton.
 */
public class MeterRenderHelper {

	/**
	 * Looked up on each call through CommonUtil.getString with the application instance; this
	 * title is also prepended when label widths are estimated in fitLabelTextSize and
	 * chooseLabelLayout.
	 */
	public static String getCurTitle(){
		return CommonUtil.getString(VehicleMgrApp.instance,R.string.VMVIVALUE_TITLE_CUR);
	}
	public static String getMinTitle(){
		return CommonUtil.getString(VehicleMgrApp.instance,R.string.VMVIVALUE_TITLE_MIN);
	}
	public static String getMaxTitle(){
		return CommonUtil.getString(VehicleMgrApp.instance,R.string.VMVIVALUE_TITLE_MAX);
	}
	public static String getAvgTitle(){
		return CommonUtil.getString(VehicleMgrApp.instance,R.string.VMVIVALUE_TITLE_AVG);
	}
	/**
	 * Same lookup as the four getters above, but from the resources suffixed _0.
	 */
	public static String getCurTitleAlt(){
		return CommonUtil.getString(VehicleMgrApp.instance,R.string.VMVIVALUE_TITLE_CUR_0);
	}
	public static String getMinTitleAlt(){
		return CommonUtil.getString(VehicleMgrApp.instance,R.string.VMVIVALUE_TITLE_MIN_0);
	}
	public static String getMaxTitleAlt(){
		return CommonUtil.getString(VehicleMgrApp.instance,R.string.VMVIVALUE_TITLE_MAX_0);
	}
	public static String getAvgTitleAlt(){
		return CommonUtil.getString(VehicleMgrApp.instance,R.string.VMVIVALUE_TITLE_AVG_0);
	}
	
	//判断一个仪表添加的刻度线是否对齐
	public static boolean isScaleAligned(OLVIMeter meter){
		// Reads the range from nValue for value kinds 0 to 2 and from dValue for kind 3; any other
		// kind leaves both ends at 0, so every tick is 0 and the check passes.
		double minDValue = 0;
		double maxDValue = 0;
		switch(meter.baseInfo.minValue.mvk){
		case 0:
		case 1:
		case 2:
			minDValue = meter.baseInfo.minValue.nValue;
			maxDValue = meter.baseInfo.maxValue.nValue;
			break;
		case 3:
			minDValue = meter.baseInfo.minValue.dValue;
			maxDValue = meter.baseInfo.maxValue.dValue;
			break;
		default:
			break;
		}
		
		double scaleValue = minDValue;
		// scaleCnt intervals give scaleCnt + 1 tick values, from min through max; with scaleCnt 0
		// only the min tick is checked.
		double deltaValue = (maxDValue - minDValue)/(meter.baseInfo.scaleCnt);
		
		for (int i = 0; i <= meter.baseInfo.scaleCnt; i++) {
			// Example: range 0..100, scaleCnt 4, unitMultipeBit 10, holdDecimalBitCnt 1 gives
			// ticks 0, 2.5, 5, ...; at 2.5 the fraction 0.5 becomes 5 after one multiply, so the
			// method returns false.
			double value = scaleValue/meter.baseInfo.unitMultipeBit;

			//取小数部分，按设定的小数位数判断是否都为0
			double fraction = value - (int)value;
			// Shifting the fraction left by holdDecimalBitCnt digits and truncating tests whether
			// the first held decimal digits are all zero; digits beyond them are ignored, and with
			// holdDecimalBitCnt 0 the truncation always yields 0.
			for(int j=0;j<meter.baseInfo.holdDecimalBitCnt;j++){
				fraction *= 10;
			}
			if((int)fraction != 0){
				return false;
			}
			
			scaleValue+=deltaValue;
		}
		return true;
	}
	
	//格式化仪表值
	public static String formatMeterValue(OLVIMeter meter,
			boolean isMinValue, double value) {
		String strMeterValue = null;
		// With isMinValue true, the value is divided by unitMultipeBit and truncated toward zero
		// with no decimals, e.g. 1234 with unitMultipeBit 10 gives "123"; the meter's value kind
		// is not consulted on this path.
		if(isMinValue){
			//按整数显示
			strMeterValue = Integer.toString((int)(value/meter.baseInfo.unitMultipeBit ));  					
		}else{
			// Otherwise a fresh value of the meter's own kind is handed to the VI manager, which
			// writes the formatted text into itemVal for this meter's unit and base info.
			OLMonitorValue monitorValue = new OLMonitorValue();
			OLMonitorItemValue itemVal = new OLMonitorItemValue();
			monitorValue.mvk =  meter.baseInfo.minValue.mvk ;
			switch(monitorValue.mvk ){
			case  0  :
			case  1  :
			case  2  :
				// Integer kinds truncate the double, so 12.9 is passed on as 12.
				monitorValue.nValue = (int)value;
				break;
			default:
				monitorValue.dValue = value;
				break;
			}
			OLMgrCtrl.GetCtrl().mMgrVI.MonitorValueToMonitorItemValueByItemIDByMeterBaseInfo(meter.unitId,meter.baseInfo,monitorValue, itemVal);
			strMeterValue = itemVal.stringValue;
		}
		return strMeterValue;
	}
	//绘制自己渲染的指针
	public static void drawSelfRenderPointer(Canvas canvas, Paint paint,Path path, Matrix matrixPropertySheet, Matrix matrixRotate,
			Rect rcFaceInvalid,OLVIMeterSelfRenderPointer pointer, int percent) {
		// All transforms happen between this save and the restore at the end, so the caller's
		// canvas matrix is unchanged afterwards; the paint's style, colour and stroke settings are
		// left as set here.
		canvas.save();
		
		int wFaceInvalid = rcFaceInvalid.right - rcFaceInvalid.left;
	    int hFaceInvalid = rcFaceInvalid.bottom - rcFaceInvalid.top;
	    
	    //绘制指针
	    //以废弃仪表盘中心点作为轴心点
	    int xAxle = rcFaceInvalid.left + wFaceInvalid / 2;
	    int yAxle = rcFaceInvalid.top + hFaceInvalid / 2;
	    // matrixRotate is overwritten with the sheet matrix followed by a rotation of 180 −
	    // percent degrees about the face centre; the unrotated pointer points left, so in face
	    // coordinates percent 0 turns it right, 90 up, and 180 leaves it pointing left.
	    matrixRotate.set(matrixPropertySheet);
		matrixRotate.preRotate((180 - percent), xAxle, yAxle);
		canvas.concat(matrixRotate);
	    
	    //引线
		paint.setStyle(Paint.Style.STROKE);
	    paint.setAntiAlias(true);
	    paint.setDither(true);
	    paint.setStrokeJoin(Paint.Join.ROUND);
	    paint.setStrokeCap(Paint.Cap.ROUND);
	    // Stroke width and all lengths below scale with the face width and are truncated to whole
	    // pixels.
	    int stroke = (int)(wFaceInvalid * pointer.ratioPointerLineStroke);
	    paint.setColor(pointer.clrPointerLine);
	    paint.setStrokeWidth(stroke);
	    
	    // yTemp holds an x coordinate: the tip of the lead line, ratioPointerLineL face widths
	    // left of the axle; a width of 400 and a ratio of 0.4 put it 160 px left.
	    int yTemp = xAxle - (int)(wFaceInvalid * pointer.ratioPointerLineL);
	    path.rewind();
		path.moveTo(xAxle, yAxle );
		path.lineTo(yTemp, yAxle );
		canvas.drawPath(path, paint);
		
	    //引线直角部分
	    paint.setColor(pointer.clrPointerHead);
	    // The head segment runs from the tip back toward the axle for ratioPointerLineHeadL face
	    // widths and is drawn over the lead line in the head colour with the same stroke.
	    path.rewind();
		path.moveTo(yTemp, yAxle );
		path.lineTo((yTemp + pointer.ratioPointerLineHeadL*wFaceInvalid), yAxle );
		canvas.drawPath(path, paint);
		
		//轴心点圆
		int radius = (int)(wFaceInvalid * pointer.radiusRatioPointerCircleJD);
		// The hub circle is filled and drawn last, so it sits on top of the inner end of the lead
		// line.
		paint.setStyle(Paint.Style.FILL);
	    paint.setColor(pointer.clrPointerCircleJD);
	    canvas.drawCircle(xAxle, yAxle,radius, paint);
	    canvas.restore();
	}
	
	//绘制图片渲染的指针
	public static void drawPicRenderPointer(Canvas canvas, Paint paint,
			Matrix matrixPropertySheet, Matrix matrixRotate,
			Rect rcFaceInvalid, Rect rcDst,
			OLVIMeterPicRenderPointer pointer,int percent) {
		// Nothing is drawn, and rcDst keeps its old values, when the cache has no bitmap for
		// picFilePath.
		Bitmap bmp = OLMgrCtrl.GetCtrl().getCacheBmp(pointer.picFilePath);
		if(bmp != null){
		    canvas.save();
		    
		    float bmpWidth = bmp.getWidth();
		    float bmpHeight = bmp.getHeight();
		    int wFaceInvalid = rcFaceInvalid.right - rcFaceInvalid.left;
		    int hFaceInvalid = rcFaceInvalid.bottom - rcFaceInvalid.top;
		    
		    //绘制指针
		    //以被废弃仪表盘中心点作为轴心点
		    int xAxle = rcFaceInvalid.left + wFaceInvalid / 2;
		    int yAxle = rcFaceInvalid.top + hFaceInvalid / 2;
		    matrixRotate.set(matrixPropertySheet);
		    matrixRotate.preRotate((180 - percent), xAxle, yAxle);
			canvas.concat(matrixRotate);
			
		    // The bitmap is stretched to lengthRatio by widthRatio of the face; both sizes come
		    // from the face width, not its height.
		    float temp0 = wFaceInvalid * pointer.lengthRatio;
		    float temp1 = wFaceInvalid * pointer.widthRatio;
		    // rcDst is placed so that bitmap pixel (centerX, centerY) lands on the axle: a 200×20
		    // bitmap with centerX 180, face width 400 and lengthRatio 0.5 gets a 200 px length,
		    // scale 1, so left = xAxle − 180.
		    rcDst.left = (int)(xAxle - pointer.centerX * temp0 / bmpWidth);
		    rcDst.right = (int)(rcDst.left + temp0);
		    rcDst.top = (int)(yAxle - pointer.centerY * temp1 / bmpHeight);
		    rcDst.bottom = (int)(rcDst.top + temp1);
		    
		    // A null source rect draws the whole bitmap stretched into rcDst, which the caller
		    // also gets back as the drawn bounds in face coordinates.
		    canvas.drawBitmap(bmp, null, rcDst, null);
			canvas.restore();

		}
	}
	
	//生成 Label 矩形框
	public static void layoutLabelRects(int itemId, OLVIMeter meter, MonitorValueSet valueSet , Rect rcArea, Rect rectTopLabel, Rect rectTopRightLabel, Rect rectBottomRightLabel, Rect rectBottomLabel){
		// With no valid label the four rects are left untouched.
		int labelCnt = countLabels(valueSet);
		if(labelCnt == 0){
			return;
		}
		
		// Kind 1 is only returned for three or four labels and kind 3 only for two or more, so
		// each case below meets only those counts.
		int kind = chooseLabelLayout(itemId,meter,valueSet, rcArea);
		switch(kind){
		case 0: //one line for all labels
		case 3: //vertical uniform layout for all labels
			{
				// This needs at least one valid label. With none, the method has already returned
				// above. Example: a width of 300 with three labels
				// gives 100 px per cell. Any remainder is left unused at the end.
				int element = (kind == 0)?((rcArea.right - rcArea.left)/labelCnt):((rcArea.bottom - rcArea.top)/labelCnt);
				// cur advances along x for kind 0 and along y for kind 3; each cell spans the full
				// extent of the other axis.
				int cur = (kind == 0)?rcArea.left:rcArea.top;

				// Cells are packed in the fixed order primary, secondary, tertiary, quaternary,
				// written to rectTopLabel, rectBottomLabel, rectTopRightLabel and
				// rectBottomRightLabel; rects of invalid labels keep their old values.
				if(valueSet.primaryValid)
				{
					if(kind == 0)
					{
						rectTopLabel.left = cur;
						rectTopLabel.right = cur + element;
						cur = rectTopLabel.right;
						rectTopLabel.top = rcArea.top;
						rectTopLabel.bottom = rcArea.bottom;
					}
					else
					{
						rectTopLabel.left = rcArea.left;
						rectTopLabel.right = rcArea.right;
						rectTopLabel.top = cur;
						rectTopLabel.bottom = rectTopLabel.top + element;
						cur = rectTopLabel.bottom;
					}
				}

				if(valueSet.secondaryValid)
				{
					if(kind == 0)
					{
						rectBottomLabel.left = cur;
						rectBottomLabel.right = cur + element;
						cur = rectBottomLabel.right;
						rectBottomLabel.top = rcArea.top;
						rectBottomLabel.bottom = rcArea.bottom;
					}
					else
					{
						rectBottomLabel.left = rcArea.left;
						rectBottomLabel.right = rcArea.right;
						rectBottomLabel.top = cur;
						rectBottomLabel.bottom = rectBottomLabel.top + element;
						cur = rectBottomLabel.bottom;
					}
				}

				if(valueSet.tertiaryValid)
				{
					if(kind == 0)
					{
						rectTopRightLabel.left = cur;
						rectTopRightLabel.right = cur + element;
						cur = rectTopRightLabel.right;
						rectTopRightLabel.top = rcArea.top;
						rectTopRightLabel.bottom = rcArea.bottom;
					}
					else
					{
						rectTopRightLabel.left = rcArea.left;
						rectTopRightLabel.right = rcArea.right;
						rectTopRightLabel.top = cur;
						rectTopRightLabel.bottom = rectTopRightLabel.top + element;
						cur = rectTopRightLabel.bottom;
					}
				}

				if(valueSet.quaternaryValid)
				{
					if(kind == 0)
					{
						rectBottomRightLabel.left = cur;
						rectBottomRightLabel.right = cur + element;
						cur = rectBottomRightLabel.right;
						rectBottomRightLabel.top = rcArea.top;
						rectBottomRightLabel.bottom = rcArea.bottom;
					}
					else
					{
						rectBottomRightLabel.left = rcArea.left;
						rectBottomRightLabel.right = rcArea.right;
						rectBottomRightLabel.top = cur;
						rectBottomRightLabel.bottom = rectBottomRightLabel.top + element;
						cur = rectBottomRightLabel.bottom;
					}
				}
			}
			break;
		case 1: //2x2 grid layout
			{
				// Integer halving; with an odd width or height the last pixel column or row stays
				// unused.
				int sub_area_height = (rcArea.bottom - rcArea.top)/2;
				int sub_area_width = (rcArea.right - rcArea.left)/2;

				// With three labels exactly one is missing, and in each case the first valid of
				// primary and secondary gets the full-width top half while the other two share the
				// bottom half left to right; without primary, secondary goes on top, tertiary
				// bottom-left, quaternary bottom-right.
				if(labelCnt == 3)
				{
					if(valueSet.primaryValid)
					{//full width top
						rectTopLabel.left = rcArea.left;
						rectTopLabel.right = rcArea.right;
						rectTopLabel.top = rcArea.top;
						rectTopLabel.bottom = rectTopLabel.top + sub_area_height;
					}

					int cur = rcArea.left;
					int pos = rcArea.top + sub_area_height;

					if(valueSet.secondaryValid)
					{
						if(valueSet.primaryValid)
						{//bottom left
							rectBottomLabel.left = cur;
							rectBottomLabel.right = cur + sub_area_width;
							rectBottomLabel.top = pos;
							rectBottomLabel.bottom = pos + sub_area_height;
							cur = rectBottomLabel.right;
						}
						else
						{//full width top
							rectBottomLabel.left = rcArea.left;
							rectBottomLabel.right = rcArea.right;
							rectBottomLabel.top = rcArea.top;
							rectBottomLabel.bottom = rectBottomLabel.top + sub_area_height;
						}
					}

					if(valueSet.tertiaryValid)
					{
						rectTopRightLabel.left = cur;
						rectTopRightLabel.right = cur + sub_area_width;
						rectTopRightLabel.top = pos;
						rectTopRightLabel.bottom = pos + sub_area_height;
						cur = rectTopRightLabel.right;
					}

					if(valueSet.quaternaryValid)
					{
						rectBottomRightLabel.left = cur;
						rectBottomRightLabel.right = cur + sub_area_width;
						rectBottomRightLabel.top = pos;
						rectBottomRightLabel.bottom = pos + sub_area_height;
						cur = rectBottomRightLabel.right;
					}
				}
				else
				{
					// Reached only with four labels: rectTopLabel top-left, rectBottomLabel
					// top-right, rectTopRightLabel bottom-left, rectBottomRightLabel bottom-right.
					rectTopLabel.left = rcArea.left;
					rectTopLabel.right = rectTopLabel.left + sub_area_width;
					rectTopLabel.top = rcArea.top;
					rectTopLabel.bottom = rectTopLabel.top + sub_area_height;

					rectBottomLabel.left = rectTopLabel.right;
					rectBottomLabel.right = rectTopLabel.right + sub_area_width;
					rectBottomLabel.top = rectTopLabel.top;
					rectBottomLabel.bottom = rectTopLabel.bottom;

					rectTopRightLabel.left = rectTopLabel.left;
					rectTopRightLabel.right = rectTopLabel.right;
					rectTopRightLabel.top = rcArea.top + sub_area_height;
					rectTopRightLabel.bottom = rectTopRightLabel.top + sub_area_height;

					rectBottomRightLabel.left = rectBottomLabel.left;
					rectBottomRightLabel.right = rectBottomLabel.right;
					rectBottomRightLabel.top = rectTopRightLabel.top;
					rectBottomRightLabel.bottom = rectTopRightLabel.bottom;
				}
			}
			break;
		}
	}
	
	/**
	 * 计算自适应矩形框中显示的文字，达到在矩形框中能够尽量大的显示且完整显示的字体大小
	 *valueSet          仪表当前值、平均值、最小值、最大值显示字符串及其可见性
	 *width             显示区域宽度
	 *height            显示区域高度
	 *paint             用来设置文字大小使用
	 *返回值     			矩形框中能够尽量大且完整显示的字体大小
	 * **/
	public static int fitLabelTextSize(int itemId, OLVIMeter meter, MonitorValueSet valueSet, int width,
			int height, Paint paint){
		// primaryValue.stringValue must be non-null even when primaryValid is false, since its
		// length is always taken; the longest valid string wins, the earlier one on ties.
		String strStd = valueSet.primaryValue.stringValue;
		//条件赋值
		String strTmp = "";
		int nStdLength = strStd.length();
		int nTmpLength = 0;
		//平均值
		if(valueSet.secondaryValid){
			strTmp = valueSet.secondaryValue.stringValue;
			nTmpLength = strTmp.length();
			if(nStdLength < nTmpLength){
				nStdLength = nTmpLength;
				strStd = strTmp;
			}
		}
		//最小值
		if(valueSet.tertiaryValid){
			strTmp = valueSet.tertiaryValue.stringValue;
			nTmpLength = strTmp.length();
			if(nStdLength < nTmpLength){
				nStdLength =nTmpLength;
				strStd = strTmp;
			}
		}
		//最大值
		if(valueSet.quaternaryValid){
			strTmp = valueSet.quaternaryValue.stringValue;
			nTmpLength = strTmp.length();
			if(nStdLength < nTmpLength){
				nStdLength = nTmpLength;
				strStd = strTmp;
			}
		}
		//如果有标题，则需要同时显示标题，给字符串加上标题并计算其长度
		if (valueSet.secondaryValid || valueSet.quaternaryValid || valueSet.tertiaryValid){
			// In multi-label mode drawLabels puts a title before each value, so the current-value
			// title is prepended to approximate that width; drawLabelPair draws titles at
			// size/1.5, so measuring at full size overestimates slightly.
			strStd = MeterRenderHelper.getCurTitle() +  strStd;
	    }
		
		paint.setTextAlign(Paint.Align.LEFT);
		int nResult;
		// Tries sizes from height downward in steps of 2 and stops at the first whose font height
		// is below height and whose text fits the width. Sizes of 12 or less are never tested:
		// with no fit, height 30 returns 12, height 25 returns 11, and a height of 12 or less is
		// returned as is without setting the paint.
		for(nResult = height; nResult >12; nResult-=2){
			paint.setTextSize(nResult);
			if(height > CommonUtil.getFontHeight(paint) && width >= CommonUtil.getTextWidth(paint, strStd)){
				break;
			}
		}
		return nResult;
	}
	
	/**
	 * 计算可以自适应宽度的矩形框中显示的文字，达到在矩形框中能够尽量大的显示且完整显示的字体大小
	 *strText         仪表字符串显示内容
	 *rcText          仪表可以 Label 的显示区
	 *nInit           初始字体大小
	 *paint             用来设置文字大小使用
	 *返回值     			矩形框中能够尽量大且完整显示的字体大小
	 * **/
	public static int fitTextSizeToWidth(String strText,Rect rcText,int nInit,Paint paint){
		// Starts at nInit and shrinks until the text's measured width fits rcText; the paint is
		// left at the last size tested.
		int nSetFontSize = nInit;
		while (nSetFontSize >= 2)
		{
			paint.setTextSize(nSetFontSize);
	        //根据一个字符串以及当前的widget宽度进行判断，得出要使其所有内容完整显示的字体的大小
	        //如果当前字符串的显示宽度大于 widget 宽度尝试不断调小字体大小进行判断
	        
			int nWidth = (int)CommonUtil.getTextWidth(paint, strText);
	        int nMaxWidth = rcText.right - rcText.left;
	        //如果当前画板的字体大小不能完整显示所有内容的话，需要调整字体的大小
	        if (nWidth <= nMaxWidth)
	        {
	            break;
	        }
	        //否则调整字体的大小，每次缩小画板字体的大小，进行图形绘制
	        else
	        {
	            // The step is the integer ratio of text width to rect width, at least 1 because
	            // the text is wider here: 250 px of text in 100 px at size 30 steps to 28. The
	            // rect width must be positive, since it is the divisor.
	            nSetFontSize = nSetFontSize - (nWidth / nMaxWidth);
	        }
		}
		// If nothing fits, the loop can end below 2; for example, 3 minus a step of 2 returns 1
		// untested, and an nInit below 2 comes back unchanged.
		return nSetFontSize;
	}
	
	private static int countLabels(MonitorValueSet valueSet)
	{
		// Number of set valid flags, from 0 to 4.
		return  (valueSet.primaryValid? 1 : 0)
    +(valueSet.secondaryValid? 1 : 0)
    +(valueSet.tertiaryValid? 1 : 0)
    +(valueSet.quaternaryValid? 1 : 0);

	}
	
	private static String formatItemLimit(int itemId, OLVIMeter meter)
	{
	    // Builds a sample string about as wide as the item's largest expected value;
	    // chooseLabelLayout uses only its length.
	    OLMgrVI mgr = OLMgrCtrl.GetCtrl().mMgrVI;

	    OLMonitorItem itemInfo = new OLMonitorItem();
	    mgr.GetRawMonitorItemByItemId(itemId, itemInfo);
	    String strResult  = null;
	    // Value kinds 0, 1 and 3 are handled; kind 2 and any other kind give null.
	    switch(itemInfo.valueMVK)
	    {
	        case 0:
	            {
	                OLMonitorValue max_limit = new OLMonitorValue();
	                mgr.GetNumberMonitorItemMaxValueByItemId(itemId, max_limit);

	                //处理单位系数
	                int exValue = max_limit.nValue;
	                int unitMulti = 1;
	                if(meter.baseInfo.unitMultipeBit > 1)
	                {
	                    unitMulti = meter.baseInfo.unitMultipeBit;
	                }
	                
	                // Integer division by the unit multiple, then a point and one zero per held
	                // decimal digit: max 12000, unitMultipeBit 100, holdDecimalBitCnt 2 gives
	                // "120.00". With a multiple of 1 or less, no decimal part is added.
	                exValue = max_limit.nValue/unitMulti;
	                strResult = Integer.toString(exValue);

	                //字符串末尾处理相应位数的小数点部分
	                if(meter.baseInfo.unitMultipeBit > 1)
	                {
	                	strResult +=".";
	                	for(int i=0; i< meter.baseInfo.holdDecimalBitCnt; i++)
	                		strResult +="0";
	                }
	            }
	            break;
	        case 1:
	            {
	                OLMonitorItemValue[] items = mgr.GetMonitorItemsInEnumByItemId(itemId);

	                // Enumerated values: the longest display string, first on ties; an empty list
	                // gives null.
	                int largest = -1;
	                for (int i=0; i<items.length;i++)
	                {
	                    if (largest<0 || (items[i].stringValue.length() > items[largest].stringValue.length()))
	                    {
	                        largest = i;
	                    }
	                }
	                strResult = (largest>=0)?items[largest].stringValue : null;
	            }
	            break;
	        case 3:
	            {
	                OLMonitorValue min_limit = new OLMonitorValue();
	                OLMonitorValue max_limit = new OLMonitorValue();
	                mgr.GetNumberMonitorItemMinValueByItemId(itemId, min_limit);
	                mgr.GetNumberMonitorItemMaxValueByItemId(itemId, max_limit);

	                //处理单位系数
	                double dValue = (Math.abs(min_limit.dValue) < Math.abs(max_limit.dValue))
	                    ? max_limit.dValue : min_limit.dValue;
	                
	                // dValue above takes the bound with the larger magnitude, the min bound on
	                // ties, so its integer part has at least as many digits as either end.
	                int unitMulti = 1;
	                if(meter.baseInfo.unitMultipeBit > 1)
	                {
	                    unitMulti = meter.baseInfo.unitMultipeBit;
	                }
	                dValue = dValue/unitMulti;
	                
	              //由于相对与最大值, 数值会变小, 此时需处理负号
	                strResult = "";
	                // When the min bound is negative but the chosen value is not, a minus sign is
	                // added so the sample also has room for negative readings: min −40.0, max
	                // 215.0, multiple 1 and one held decimal give "-215.0".
	                if(min_limit.dValue < 0.0 && dValue >= 0.0)
	                	strResult = "-";

	                // A negative chosen value keeps its own sign through Integer.toString; the
	                // cast drops its fraction, and the held decimals are filled with zeros.
	                strResult += Integer.toString((int)(dValue));

	                //字符串末尾处理相应位数的小数点部分
	                for(int i=0; i< meter.baseInfo.holdDecimalBitCnt; i++)
	                {
	                	if(i==0)
	                		strResult +=".";
	                	strResult +="0";
	                }
	            }
	            break;
	        default:
	            strResult = null;
	            break;
	    }
	    return strResult;
	}
	
    /**
     * 布局
     *@param itemId    监控项 id
     *@param meter     仪表
     *@param valueSet  各 Label 的值及可见性
     *@param rect      Label 的显示区域
     * 返回值  0：一行显示
     *        1：2x2的网格布局
     *        3.一列显示
     * */
	private static int chooseLabelLayout(int itemId, OLVIMeter meter, MonitorValueSet valueSet,
			Rect rect) {
		// Stays 0 for a single label, and for a count of 0, which matches no case.
		int kind = 0;
		int labelCount = countLabels(valueSet);

	    String limits_str = formatItemLimit(itemId,meter);
	    // Two or more labels always include a non-primary flag, so in the branches that use the
	    // length the title has been appended.
	    if (valueSet.secondaryValid || valueSet.quaternaryValid || valueSet.tertiaryValid)
	    {
	        String mark = getCurTitle();
	        limits_str += mark;
	    }

	    // Width-to-height ratio of the area; each score below divides an estimated text extent by
	    // it.
	    float ratio_a_wh = (float)(rect.right - rect.left) / (rect.bottom - rect.top);

	    switch (labelCount)
	    {
	        case 1://only one label
	        	{
	            	kind = 0;
	        		break;
	        	}
	        case 2://two labels
	            {
	            	// Example: a 9-character sample in an area with ratio 3 scores 2.0 for one row
	            	// and 0.6 for the vertical list, so kind 3 is chosen; the smaller score wins,
	            	// and ties go to the vertical list.
	            	float ratio_one_row = limits_str.length() * 2 / 3.0F
	                    / ratio_a_wh;

					float ratio_two_row = limits_str.length()/5.0F
	                    / ratio_a_wh;

					if(ratio_one_row < 0)
						ratio_one_row = -ratio_one_row;
					if(ratio_two_row < 0)
						ratio_two_row = - ratio_two_row;
					if(ratio_one_row < ratio_two_row)
	                {//one line
	                    kind = 0;
	                }
					else
	                {//vertical list
	                    kind = 3;
	                }
					break;
	            }
	        case 3://three or four labels
	        case 4:
	            {
	                // Each score measures how far an arrangement (one row, 2x2 grid, one column)
	                // is from a 1:1 fit; the score nearest zero wins, with ties mostly going to
	                // the vertical list. Example: 9 characters, four labels, ratio 4 give row
	                // |3−1| = 2, grid |0.9−1| = 0.1, column |0.25−1| = 0.75, so the grid (1) is
	                // chosen.
	                float ratio_one_vs_two = limits_str.length()*labelCount/3.0F
	                    / ratio_a_wh - 1;
					float ratio_two_vs_two = limits_str.length()*2/5.0F
	                    / ratio_a_wh -1;
					float ratio_one_vs_one = (float)(limits_str.length())/(labelCount + labelCount + 1)
	                    / ratio_a_wh - 1;
					if(ratio_one_vs_two<0)
						ratio_one_vs_two = -ratio_one_vs_two;
					if(ratio_two_vs_two <0)
						ratio_two_vs_two = -ratio_two_vs_two;
					if(ratio_one_vs_one< 0)
						ratio_one_vs_one = -ratio_one_vs_one;
					if(ratio_one_vs_two < ratio_two_vs_two)
					{
						if(ratio_one_vs_two < ratio_one_vs_one)
						{//one line all
							kind = 0;
						}
						else
						{//vertical list
							kind = 3;
						}
					}
					else if(ratio_two_vs_two < ratio_one_vs_one)
	                {//2x2 grid
	                    kind = 1;
	                }
					else
	                {//vertical list
	                    kind = 3;
	                }
	            }
	            break;
	    }
	    return kind;
	}
	
/**
 * 绘制Label
 *，显示信息格式 :<标题><数字>
 * */
	private static void drawLabelPair(Canvas canvas, Paint paint, String strItem, String strContext, Rect rcItem, int nFontSize, int clrItem, int clrContext)
	{
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(nFontSize);
	    int nItemLen = 0;

	    // The clip keeps both strings inside rcItem and is undone by the restore at the end.
	    canvas.save();
	    canvas.clipRect(rcItem.left, rcItem.top, rcItem.right, rcItem.bottom);

	    //绘制item
	    paint.setTextAlign(Paint.Align.LEFT);
	    // The title is drawn at two thirds of the value size, truncated (30 becomes 20), with its
	    // own centred baseline so both strings share the rect's vertical centre.
	    paint.setTextSize((int) (nFontSize / 1.5));
	    paint.setColor(clrItem);
	    //按照比例缩小文字也使得垂直居中
	    int nBaseLine = (int)CommonUtil.getCenteredBaseline(
	    		   paint, rcItem.top, rcItem.bottom - rcItem.top);
	    canvas.drawText(strItem, rcItem.left, nBaseLine, paint);

	    //获取item的长度
	    nItemLen = (int)CommonUtil.getTextWidth(
	        paint, strItem);

	    //绘制context
	    paint.setColor(clrContext);
	    // The value starts right after the title's width as measured at the smaller size, so the
	    // pair reads title then number with no added gap.
	    paint.setTextSize(nFontSize);
	    paint.setTextAlign(Paint.Align.LEFT);
	    nBaseLine = (int)CommonUtil.getCenteredBaseline(
	    		   paint, rcItem.top, rcItem.bottom - rcItem.top);
	    canvas.drawText(strContext, nItemLen + rcItem.left, nBaseLine, paint);
	    
	    canvas.restore();
	}
	
/**绘制Label
 * */
	public static void drawLabels(Canvas canvas,Paint paint,int itemId, OLVIMeter meter, MonitorValueSet valueSet , 
				Rect rectTopLabel, Rect rectTopRightLabel, 
				Rect rectBottomRightLabel, Rect rectBottomLabel,
		        int fontSize,
		        int itemTopLabelColor,
		        int itemTopRightLabelColor,
		        int itemBottomRightLabelColor,
		        int itemBottomLabelColor,
		        int contextTopLabelColor,
		        int contextTopRightLabelColor,
		        int contextBottomRightLabelColor,
		        int contextBottomLabelColor
		        )
	{
		// Reads the same label-to-rect mapping that layoutLabelRects writes, so the rects should
		// be laid out from the same valueSet first.
		int label_cnt = countLabels(valueSet);

	    //generate limit rectangle
	    int rowcnt = 0;
		Rect rectLabels = new Rect();
	    boolean empty = true;

	    // rectLabels grows into the union of the valid labels' rects, starting from the first
	    // valid one; rowcnt ends equal to label_cnt.
	    if (valueSet.primaryValid)
	    {
	        rowcnt++;
	        rectLabels.set( rectTopLabel);
	        empty = false;
	    }
	    if (valueSet.secondaryValid)
	    {
	        rowcnt++;
	        if (empty)
	        {
	            rectLabels.set( rectBottomLabel);
	            empty = false;
	        }
	        else
	        {
	        	rectLabels.left = Math.min(rectLabels.left, rectBottomLabel.left);
	        	rectLabels.right = Math.max(rectLabels.right, rectBottomLabel.right);
	        	rectLabels.top = Math.min(rectLabels.top, rectBottomLabel.top);
	        	rectLabels.bottom = Math.max(rectLabels.bottom, rectBottomLabel.bottom);
	        }
	    }

	    if (valueSet.tertiaryValid)
	    {
	        rowcnt++;
	        if (empty)
	        {
	            rectLabels.set(rectTopRightLabel);
	            empty = false;
	        }
	        else
	        {
	        	rectLabels.left = Math.min(rectLabels.left, rectTopRightLabel.left);
	        	rectLabels.right = Math.max(rectLabels.right, rectTopRightLabel.right);
	        	rectLabels.top = Math.min(rectLabels.top, rectTopRightLabel.top);
	        	rectLabels.bottom = Math.max(rectLabels.bottom, rectTopRightLabel.bottom);
	        }
	    }

	    if (valueSet.quaternaryValid)
	    {
	        rowcnt++;
	        if (empty)
	        {
	            rectLabels.set(rectBottomRightLabel);
	            empty = false;
	        }
	        else
	        {
	        	rectLabels.left = Math.min(rectLabels.left, rectBottomRightLabel.left);
	        	rectLabels.right = Math.max(rectLabels.right, rectBottomRightLabel.right);
	        	rectLabels.top = Math.min(rectLabels.top, rectBottomRightLabel.top);
	        	rectLabels.bottom = Math.max(rectLabels.bottom, rectBottomRightLabel.bottom);
	        }
	    }

	    // With no valid label nothing is drawn, and the canvas is never saved.
	    if(rowcnt == 0)
	    {
	    	return;
	    }

	    chooseLabelLayout(itemId,meter,valueSet,rectLabels);

	    // This save pairs with the restore at the end, which also removes the clip set in the
	    // single-label branch.
	    canvas.save();
	    
	    
		paint.setTextSize(fontSize);

	    //draw limit
		
	    if(label_cnt == 1)
	    {
	        // A lone label shows only its value, centred in its rect in the context colour, with
	        // no title; the item colours are not used on this path.
	        paint.setTextAlign(Paint.Align.CENTER);

	        if (valueSet.primaryValid)
	        {
	            paint.setColor(contextTopLabelColor);
	            canvas.clipRect(rectTopLabel.left, rectTopLabel.top, rectTopLabel.right, rectTopLabel.bottom);
	            int nAreaWidth = rectTopLabel.right - rectTopLabel.left;
	            int nTextCenter = rectTopLabel.left + nAreaWidth/2;
	            int nBaseLine = (int)CommonUtil.getCenteredBaseline(
	            		   paint, rectTopLabel.top, rectTopLabel.bottom - rectTopLabel.top);
	            canvas.drawText(valueSet.primaryValue.stringValue, nTextCenter, nBaseLine, paint);
	        }
	        else if(valueSet.secondaryValid)
	        {
	            paint.setColor(contextBottomLabelColor);
	            canvas.clipRect(rectBottomLabel.left, rectBottomLabel.top, rectBottomLabel.right, rectBottomLabel.bottom);
	            int nAreaWidth = rectBottomLabel.right - rectBottomLabel.left;
	            int nTextCenter = rectBottomLabel.left + nAreaWidth/2;
	            int nBaseLine = (int)CommonUtil.getCenteredBaseline(
	            		   paint, rectBottomLabel.top, rectBottomLabel.bottom - rectBottomLabel.top);
	            canvas.drawText(valueSet.secondaryValue.stringValue, nTextCenter, nBaseLine, paint);
	            
	        }
	        else if(valueSet.tertiaryValid)
	        {
	            paint.setColor(contextTopRightLabelColor);
	            canvas.clipRect(rectTopRightLabel.left, rectTopRightLabel.top, rectTopRightLabel.right, rectTopRightLabel.bottom);
	            int nAreaWidth = rectTopRightLabel.right - rectTopRightLabel.left;
		        int nTextCenter = rectTopRightLabel.left + nAreaWidth/2;
	            int nBaseLine = (int)CommonUtil.getCenteredBaseline(
	            		   paint, rectTopRightLabel.top, rectTopRightLabel.bottom - rectTopRightLabel.top);
	            canvas.drawText(valueSet.tertiaryValue.stringValue, nTextCenter, nBaseLine, paint);
	        }
	        else
	        {
	            paint.setColor(contextBottomRightLabelColor);
	            canvas.clipRect(rectBottomRightLabel.left, rectBottomRightLabel.top, rectBottomRightLabel.right, rectBottomRightLabel.bottom);
	            int nAreaWidth = rectBottomRightLabel.right - rectBottomRightLabel.left;
	            int nTextCenter = rectBottomRightLabel.left + nAreaWidth/2;
	            int nBaseLine = (int)CommonUtil.getCenteredBaseline(
	            		   paint, rectBottomRightLabel.top, rectBottomRightLabel.bottom - rectBottomRightLabel.top);
	            canvas.drawText(valueSet.quaternaryValue.stringValue, nTextCenter, nBaseLine, paint);
	        }
	    }
	    else
	    {
	        int nRowCur = 0;
	    	Paint.Align align = Paint.Align.LEFT;
	        //draw label info
	        if(valueSet.primaryValid)
	        {
	            // With two or more labels each value is drawn after its title: current, average,
	            // minimum and maximum for primary, secondary, tertiary and quaternary.
	            drawLabelPair(canvas,paint,getCurTitle(),valueSet.primaryValue.stringValue,rectTopLabel, fontSize, itemTopLabelColor, contextTopLabelColor);
	            nRowCur++;
	        }
	        if(valueSet.secondaryValid)
	        {
	            drawLabelPair(canvas,paint,getAvgTitle(),valueSet.secondaryValue.stringValue,rectBottomLabel, fontSize, itemBottomLabelColor, contextBottomLabelColor);
	            nRowCur++;
	        }
	        if(valueSet.tertiaryValid)
	        {
	        	drawLabelPair(canvas,paint,getMinTitle(),valueSet.tertiaryValue.stringValue, rectTopRightLabel, fontSize, itemTopRightLabelColor, contextTopRightLabelColor);
	            nRowCur++;
	        }
	        
	        if(valueSet.quaternaryValid)
	        {
	        	drawLabelPair(canvas,paint, getMaxTitle(), valueSet.quaternaryValue.stringValue, rectBottomRightLabel, fontSize, itemBottomRightLabelColor, contextBottomRightLabelColor);

	            nRowCur++;
	        }
	    }
	    canvas.restore();
	    return;
	}

	/**
	 * 分段绘制扇形轨道，绘制到当前值所在的段为止
	 *@param minValue       起始角度
	 *@param maxValue       结束角度
	 *@param scaleCntPerSeg 分段数
	 *@param curValue       当前角度，用来识别不同色块
	 * **/
	public static void drawTrackFan(Canvas canvas,Paint paint,Path path, Matrix matrixPropertySheet, Matrix matrixRotate,
			Rect rcFaceInvalid, OLVIMeterSelfRenderPointerTrackFan pointer,int minValue,int maxValue,int scaleCntPerSeg,int curValue){
		// The range is split into scaleCntPerSeg segments; each end is truncated from the previous
		// integer end, so the last one can fall short of maxValue: 0..101 in two segments gives
		// 0–50 and 50–100. A scaleCntPerSeg of 0 draws nothing.
		float deltaValue = (float)(maxValue - minValue)/scaleCntPerSeg;
		
		int begin = minValue;
		
		for (int i = 0; i <scaleCntPerSeg; i++) {
			
			int end = (int)(begin + deltaValue);
			
			// Each segment is divided into pointer.cntScaleInOneUnit sub-arcs by drawTrackFanArcs,
			// which highlights the sub-arc holding curValue.
			drawTrackFanArcs(canvas,paint,path,matrixPropertySheet,matrixRotate,rcFaceInvalid,pointer,begin,end,pointer.cntScaleInOneUnit,curValue);
			
			// Stops after the segment containing curValue, testing the end in the range's own
			// direction so descending ranges work too; later segments are not drawn. Example:
			// 0..180 in three segments with curValue 75 draws 0–60 and 60–120 only.
			if(begin < end){
				if(curValue <= end){
					break;
				}
			}else{
				if(curValue >= end){
					break;
				}
			}
			begin = end;
		}
		
	}
	/**
	 * 绘制扇形轨道仪表的指针
	 *@param percent 指针角度
	 * */
	public static void drawTrackFanPointer(Canvas canvas,Paint paint,Path path, Matrix matrixPropertySheet, Matrix matrixRotate,
			Rect rcFaceInvalid, OLVIMeterSelfRenderPointerTrackFan pointer,int minValue,int maxValue,int scaleCntPerSeg,int percent){
		canvas.save();
        
        //指针
        float wFaceInvalid = rcFaceInvalid.right - rcFaceInvalid.left;
		float hFaceInvalid = rcFaceInvalid.bottom - rcFaceInvalid. top;

		float xAxle = rcFaceInvalid.left + wFaceInvalid / 2;
		float yAxle = rcFaceInvalid.top + hFaceInvalid / 2;

		// Same rotation rule as drawSelfRenderPointer, so percent uses the same angle scale here.
		matrixRotate.set(matrixPropertySheet);
		matrixRotate.preRotate((180 - percent), xAxle, yAxle);
		
		canvas.concat(matrixRotate);
		
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);		
		
	    paint.setColor(pointer.clrPointer);
	    
	    // Stroke width scales with the face width, as the pointer length does.
	    float stroke = wFaceInvalid * pointer.ratioScaleStroke;
	    paint.setStrokeWidth(stroke);
	    
		// The line runs left from the axle for ratioRadiusOuter face widths; drawTrackFanArcs
		// takes its outer radius from the height, so on a square face the tip reaches the track's
		// outer edge (400×400 with ratio 0.4 gives 160 px).
		float yTemp = xAxle - wFaceInvalid * pointer.ratioRadiusOuter;
		path.rewind();
		path.moveTo(xAxle, yAxle );
		path.lineTo(yTemp, yAxle );
		canvas.drawPath(path, paint);
	    
	    canvas.restore();
	}
	private static void drawTrackFanArcs(Canvas canvas,Paint paint,Path path, Matrix matrixPropertySheet, Matrix matrixRotate,
			Rect rcFaceInvalid, OLVIMeterSelfRenderPointerTrackFan pointer,int minValue,int maxValue,int scaleCnt,int curValue){
		canvas.save();
		
		// Only the property-sheet matrix is applied, so the arcs do not rotate with the pointer,
		// and matrixRotate is left untouched.
		canvas.concat(matrixPropertySheet);
        
        //背景
        float wFaceInvalid = rcFaceInvalid.right - rcFaceInvalid.left;
		float hFaceInvalid = rcFaceInvalid.bottom - rcFaceInvalid. top;

		float xAxle = rcFaceInvalid.left + wFaceInvalid / 2;
		float yAxle = rcFaceInvalid.top + hFaceInvalid / 2;

		// The band lies between the inner radius, taken from the width, and the outer radius,
		// taken from the height; the stroke is centred midway so it fills the band exactly. A
		// 400×400 face with ratios 0.3 and 0.4 gives radii 120 and 160 and a 40 px stroke on a 140
		// px circle.
		float radiusInside = wFaceInvalid * pointer.ratioRadiusInner;
		float radiusOutside = hFaceInvalid * pointer.ratioRadiusOuter;
		float radiusDraw = radiusOutside - radiusInside;

		//计算圆弧所在的外接矩形
		RectF rcArc = new RectF();
		rcArc.left = xAxle - radiusOutside + radiusDraw / 2;
		rcArc.right = xAxle + radiusOutside - radiusDraw / 2;
		rcArc.top = yAxle - radiusOutside + radiusDraw / 2;
		rcArc.bottom = yAxle + radiusOutside - radiusDraw / 2;
		
		// A fresh Paint is used, so the caller's paint is not altered by the arcs.
		Paint paintArc = new Paint();
		paintArc.setStyle(Paint.Style.STROKE);
		paintArc.setAntiAlias(true);
		paintArc.setStrokeWidth(radiusDraw);
		float deltaValue = (float)(maxValue - minValue)/scaleCnt;
		
		int begin = minValue;
		
		//每段两端各留出 1/8 的间隙
		float lineCnt = 8;
		float delta = deltaValue/lineCnt;
		
		for (int i = 0; i <scaleCnt; i++) {
			
			int end = (int)(begin + deltaValue);
			
			// The start is truncated to an integer while the sweep is not, so an inset of 2.5
			// starts the arc at 2.
			int xPoint = (int)(begin + delta);
			float deltaDegree = deltaValue - 2 * delta;
			
			// Bounds are inclusive in either direction, so a curValue on a shared boundary such as
			// 20 colours the earlier sub-arc with clrScale, and the break below stops there.
			if(begin < end){
				if((curValue >= begin)&&(curValue <= end)){
					paintArc.setColor(pointer.clrScale);
				}else{
					paintArc.setColor(pointer.clrTrack);
				}
					
			}else{
				if((curValue <= begin)&&(curValue >= end)){
					paintArc.setColor(pointer.clrScale);
				}else{
					paintArc.setColor(pointer.clrTrack);
				}
			}
			// The start value is mirrored as 360 − xPoint before drawArc, which measures angles
			// clockwise from the positive x axis; only the start is mirrored, not the sweep.
			canvas.drawArc(rcArc, 360 - xPoint,deltaDegree, false, paintArc);
			
			// As in drawTrackFan, drawing stops after the sub-arc containing curValue, so sub-arcs
			// past the current value are never drawn.
			if(begin < end){
				if(curValue <= end){
					break;
				}
			}else{
				if(curValue >= end){
					break;
				}
			}
			begin = end;
		}
		
		canvas.restore();
	}
	
}
