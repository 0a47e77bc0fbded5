/*
 * Renders a unit dashboard into a saved image. The constructor fills a ten-slot table of painters.
 * saveUnitBoardImage reads the board's size and its meters from the VI manager and paints the
 * optional skin background onto an off-screen bitmap 320 px wide. It then lays out and draws each
 * meter through the painter chosen by its graphic type, round-trips the result through JPEG and
 * writes it to the given path. One Rect, one Matrix and one pair of meter info objects are reused
 * across all meters.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_vi.OLMgrVI;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIDashBoard;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeter;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeterPosInfo;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import rocket.vehiclemgr.android.CommonUtil;

public class BoardRenderer {
	/**
	 * Slot index is the meter's graphic type minus one, so type 1 uses slot 0 and type 10 uses
	 * slot 9.
	 */
	private MeterBoardPainter[] renderers = new MeterBoardPainter[10];

	public BoardRenderer(Context context) {
		renderers[0] = new CircleMeterRenderer();
		renderers[1] = new HalfCircleMeterRenderer();
		renderers[2] = new DynaMeterRenderer();
		renderers[3] = new MeterPainter();
		renderers[4] = new TitleValueRenderer();
		renderers[5] = new VerticalInclineRenderer(context);
		renderers[6] = new HorizontalInclineRenderer(context);
		renderers[7] = new CompassRenderer();
		renderers[8] = new ClockFaceRenderer();
		renderers[9] = new InstantValueRenderer();
	}

	public void saveUnitBoardImage(OLUuid boardUuid, OLVISkinInfo skinInfo,
			String filePath) {

		OLMgrVI mgrVi = OLMgrCtrl.GetCtrl().mMgrVI;

		OLVIDashBoard dashBoard = new OLVIDashBoard();
		mgrVi.GetUnitDashBoard(boardUuid, dashBoard);
		// Height keeps the board's aspect ratio, and multiplying before the integer division keeps
		// precision: a dial 480 wide and 240 high gives 320*240/480 = 160.
		int canvasHeight = 320*dashBoard.dialHeight/dashBoard.dialWidth;
		int canvasWidth = 320;
		

		Bitmap canvasBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight,
				Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(canvasBitmap);

		// Starts from fully transparent pixels, so areas left unpainted by the skin or the meters
		// stay transparent.
		canvas.drawARGB(0, 0, 0, 0);

		Rect dstRect = new Rect();
		dstRect.left = 0;
		dstRect.top = 0;
		dstRect.right = canvasWidth;
		dstRect.bottom = canvasHeight;

		Matrix mat = new Matrix();
		// The skin background is stretched over the whole canvas, and only when its path is
		// non-null and non-empty.
		if (skinInfo.bkFilePath != null && skinInfo.bkFilePath.length() > 0) {
			Bitmap bk = OLMgrCtrl.GetCtrl().getCacheBmp(skinInfo.bkFilePath);
			canvas.drawBitmap(bk, null, dstRect, null);
		}

		OLVIMeter meterInfo = new OLVIMeter();
		OLVIMeterPosInfo posInfo = new OLVIMeterPosInfo();

		int count = OLMgrCtrl.GetCtrl().mMgrVI.GetMeterCntInUnit(boardUuid);
		for (int i = 0; i < count; i++) {
			// The same meterInfo object is filled on every pass, so it is cleared first.
			meterInfo.Clear();
			mgrVi.GetMeterInfoByMeterIdxInUnit(i, boardUuid, meterInfo);

			int graphType = mgrVi.GetMeterGraphicTypeInUnit(meterInfo.uuid,
					boardUuid);
			// Converts the 1-based graphic type to a table index; a type of 3 selects
			// renderers[2].
			graphType--;
			mgrVi.GetMeterPosInfoInUnit(meterInfo.uuid, boardUuid, posInfo);

			MeterDisplayModel model = new MeterDisplayModel(boardUuid,
					meterInfo.uuid,meterInfo.unitId );

			// Position ratios are fractions of the canvas: a leftVertexRatio of 0.25 gives
			// 0.25*320 = 80.
			dstRect.left = (int) (posInfo.leftVertexRatio * canvasWidth);
			dstRect.top = (int) (posInfo.topVertexRatio * canvasHeight);
			dstRect.right = (int) (posInfo.rightVertexRatio * canvasWidth);
			dstRect.bottom = (int) (posInfo.bottomVertexRatio * canvasHeight);

			mat.reset();
			// The matrix starts as a translation to the meter's top-left corner and is handed to
			// layoutMeter with the meter's rectangle.
			mat.preTranslate(dstRect.left, dstRect.top);
			// For each meter the painter gets layoutMeter, then drawBackground, then drawWithState
			// with the model's displayed values.
			renderers[graphType].layoutMeter(meterInfo, skinInfo, boardUuid,
					dstRect, posInfo, mat);
			renderers[graphType].drawBackground(canvas);
			renderers[graphType].drawWithState(canvas, model.displayedValues);
		}

		// compressBitmap returns a separate decoded bitmap, so the canvas bitmap can be recycled
		// before saving.
		Bitmap bmp = compressBitmap(canvasBitmap);
		canvasBitmap.recycle();
		CommonUtil.saveBitmap(bmp, filePath);
		bmp.recycle();
		System.gc();
	}

	/**
	 * Encodes the bitmap as JPEG at quality 50 into memory and decodes those bytes back, so the
	 * returned bitmap carries the lossy result.
	 */
	private Bitmap compressBitmap(Bitmap original) {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		/*
		 * 质量压缩方法，把压缩后的数据存放到baos中
		 */
		original.compress(Bitmap.CompressFormat.JPEG, 50, baos);
		ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
		return BitmapFactory.decodeStream(bais, null, null);
	}

}
