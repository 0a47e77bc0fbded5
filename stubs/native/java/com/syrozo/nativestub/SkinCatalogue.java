/*
 * Stand-in for the OBD engine, the native library obd_logic, which is not in this repository: the
 * dashboard skin that the engine ships and the meters are drawn in, served by ShadowAdapterVI. One
 * plain skin with no pictures: a part for each graphic type, each pointer drawn by the app, sizes
 * as ratios of a meter's side and colours as the engine gives them (red in the low byte).
 */
package com.syrozo.nativestub;

import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeterPointer;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeterSelfRenderPointer;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinCir;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinClock;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinCompass;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinDyna;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinHalfCir;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinIdxInfo;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinIncline;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinInfo;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinStrip;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinText;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinTextInstantValue;

/**
 * Serves a single skin: both idxInfo overloads answer only for the plain uuid (by index, only 0),
 * and info fills every scale, text and colour field of the circular meter but leaves the other
 * graphic types at their defaults, except that each gets a pointer of its own from pointer().
 */
final class SkinCatalogue {

	private static final String PLAIN_UUID = "5a1e0001-0000-0000-0000-000000000001";
	private static final int WHITE = 0xFFFFFF;
	private static final int GREY = 0x808080;
	private static final int RED = 0x0000FF;

	private SkinCatalogue() {
	}

	static int count() {
		return 1;
	}

	static boolean idxInfo(OLUuid uuid, OLVISkinIdxInfo out) {
		if(uuid == null || !PLAIN_UUID.equals(ShadowAdapterGlobal.text(uuid)))
			return false;
		out.uuid = ShadowAdapterGlobal.uuid(PLAIN_UUID);
		out.title = "Plain";
		out.desc = "";
		out.parentUuid = new OLUuid();
		return true;
	}

	static boolean idxInfo(int idx, OLVISkinIdxInfo out) {
		return idx == 0 && idxInfo(ShadowAdapterGlobal.uuid(PLAIN_UUID), out);
	}

	private static OLVIMeterPointer pointer() {
		final OLVIMeterPointer pointer = new OLVIMeterPointer();
		pointer.selfRenderValue = new OLVIMeterSelfRenderPointer();
		pointer.selfRenderValue.radiusRatioPointerCircleJD = 0.04f;
		pointer.selfRenderValue.ratioPointerLineL = 0.4f;
		pointer.selfRenderValue.ratioPointerLineStroke = 0.015f;
		pointer.selfRenderValue.ratioPointerLineHeadL = 0.05f;
		pointer.selfRenderValue.clrPointerCircleJD = GREY;
		pointer.selfRenderValue.clrPointerLine = RED;
		pointer.selfRenderValue.clrPointerHead = RED;
		return pointer;
	}

	static boolean info(OLUuid uuid, OLVISkinInfo out) {
		final OLVISkinIdxInfo idxInfo = new OLVISkinIdxInfo();
		if(!idxInfo(uuid, idxInfo))
			return false;
		out.Clear();
		out.idxInfo = idxInfo;
		final OLVISkinCir cir = new OLVISkinCir();
		cir.minStartScaleAngle = 135;
		cir.maxEndScaleAngle = 405;
		cir.ratioSclaeFrame = 0.45f;
		cir.ratioLScaleLine = 0.08f;
		cir.ratioSScaleLine = 0.04f;
		cir.ratioScaleTextAwayEdge = 0.14f;
		cir.ratioLScaleLineStroke = 0.01f;
		cir.ratioScaleTextSize = 0.07f;
		cir.ratioScaleTextW = 0.15f;
		cir.ratioTitleSize = 0.08f;
		cir.ratioTitlePosX = 0.5f;
		cir.ratioTitlePosY = 0.3f;
		cir.ratioTitleTextW = 0.6f;
		cir.ratioUnitSize = 0.06f;
		cir.ratioUnitPosX = 0.5f;
		cir.ratioUnitPosY = 0.62f;
		cir.ratioUnitTextW = 0.4f;
		cir.ratioCurValueSize = 0.1f;
		cir.ratioCurValuePosX = 0.5f;
		cir.ratioCurValuePosY = 0.72f;
		cir.ratioCurValueTextW = 0.5f;
		cir.ratioOtherValueArcW = 0.03f;
		cir.clrLScaleLine = cir.clrSScaleLine = cir.clrScaleText = cir.clrTitle = cir.clrUnit = cir.clrCurValue = WHITE;
		cir.clrMinValueArc = cir.clrMaxValueArc = cir.clrAvgValueArc = GREY;
		cir.clrExceedStandardScale = RED;
		cir.pointer = pointer();
		out.cirInfo = cir;
		out.halfCirInfo = new OLVISkinHalfCir();
		out.halfCirInfo.pointer = pointer();
		out.dynaInfo = new OLVISkinDyna();
		out.stripInfo = new OLVISkinStrip();
		out.textInfo = new OLVISkinText();
		out.verticalInclineInfo = new OLVISkinIncline();
		out.verticalInclineInfo.pointer = pointer();
		out.horizontalInclineInfo = new OLVISkinIncline();
		out.horizontalInclineInfo.pointer = pointer();
		out.compassInfo = new OLVISkinCompass();
		out.compassInfo.pointer = pointer();
		out.clockInfo = new OLVISkinClock();
		out.clockInfo.pointerHour = pointer();
		out.clockInfo.pointerMinute = pointer();
		out.clockInfo.pointerSecond = pointer();
		out.textInstantValueInfo = new OLVISkinTextInstantValue();
		return true;
	}
}
