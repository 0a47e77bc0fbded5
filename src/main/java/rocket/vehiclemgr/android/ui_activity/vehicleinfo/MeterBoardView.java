/*
 * Hosts one meter inside an AbsoluteLayout and draws it through a renderer picked by the meter's
 * graphic type. create fetches the meter, its position info and graphic type from the manager and
 * builds the display model whose displayedValues feed every frame. updateMonitorValues pushes new
 * readings into that model, and refreshState steps the model's motion and invalidates while
 * needsRefresh is set. onDraw builds the mirror matrix for the show mode, recreates the renderer
 * when needed, lays it out and paints background and values, adding an overlay while editing.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeter;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeterPosInfo;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinInfo;

import rocket.vehiclemgr.android.CommonUtil;

public class MeterBoardView extends View {

	/** APP 上下文 */
	private static Context appContext;

	// Data Members
	// Every caller of create passes the unit first, so meterUuid holds the unit's uuid and unitUuid
	// the meter's; the board views read them so.
	public OLUuid meterUuid = new OLUuid();
	public OLUuid unitUuid = new OLUuid();
	public OLVIMeter meter = null;
	private OLVISkinInfo skinInfo = null;
	public OLVIMeterPosInfo posInfo = null;
	/**
	 * Selects the renderer in onDraw (1 to 10); it must match the chosen renderer's getLayer value
	 * or the renderer is rebuilt.
	 */
	public int graphicType = 1;

	private boolean editing = false;
	private VMMeterBoardViewMode showMode = VMMeterBoardViewMode.VMMeterBoardViewMod_Normal;
	private boolean forceUpdate = false;
	// content
	private MeterBoardPainter renderer = null;
	private MeterDisplayModel meterData = null;
	/**
	 * needsRedraw asks for layout and background on the next draw; needsRefresh keeps refreshState
	 * stepping motion and invalidating.
	 */
	private boolean needsRedraw = false;
	private boolean needsRefresh = true;
	private Matrix matrix = new Matrix();
	/**
	 * Scales y by -1; followed by a translate by the view height it mirrors the board top to
	 * bottom.
	 */
	private Matrix flipMatrix = new Matrix();
	private Rect clipRect = new Rect();
	// canvas
	protected Bitmap bitmap = null;
	protected Canvas canvasBuffer = null;
	private Paint borderPaint = new Paint();
	/**
	 * Snapshot of the model's displayed values taken just before each value draw; refreshState
	 * compares it with the model to decide whether to invalidate.
	 */
	private MonitorValueSet monitorValues = new MonitorValueSet();

	public MeterBoardView(Context context) {
		super(context);
		flipMatrix.setValues(new float[] { 1.0f, 0f, 0f, 0, -1.0f, 0, 0, 0,
				1.0f });
		// Makes sure onDraw is called for this view.
		setWillNotDraw(false);
	}

	/**
	 * Create Meter Display Panel , meterUuid corresponding to specific meter in for unit
	 * 
	 * @param rect
	 *            location
	 */
	public static MeterBoardView create(OLUuid meterUuid, OLUuid unitUuid,
			boolean editing, Rect rect, Context context) {

		MeterBoardView meterBoard = null;

		MeterBoardView.appContext = context;
		meterBoard = new MeterBoardView(context);


		// layout into parent
		AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(
				rect.right - rect.left,
				rect.bottom - rect.top, rect.left,
				rect.top);
		// Size and position come from rect: a rect of (10, 20, 210, 120) gives a 200 by 100 view
		// at x 10, y 20. onMeasure reads these params back and needs them to be of this type.
		meterBoard.setLayoutParams(layoutParams);

		meterBoard.forceUpdate = false;
		meterBoard.needsRedraw = false;
		meterBoard.showMode = VMMeterBoardViewMode.VMMeterBoardViewMod_Normal;

		meterUuid.CopyTo(meterBoard.meterUuid);

		unitUuid.CopyTo(meterBoard.unitUuid);
		meterBoard.editing = editing;

		meterBoard.meter = new OLVIMeter();
		OLMgrCtrl.GetCtrl().mMgrVI
				.GetMeterInfoInUnit(unitUuid, meterUuid, meterBoard.meter);
		meterBoard.meterData = new MeterDisplayModel(meterBoard.meterUuid,
				meterBoard.unitUuid, meterBoard.meter.unitId);
		meterBoard.monitorValues.copyFrom(meterBoard.meterData.displayedValues);


		meterBoard.posInfo = new OLVIMeterPosInfo();
		meterBoard.graphicType = OLMgrCtrl
				.GetCtrl().mMgrVI.GetMeterGraphicTypeInUnit(unitUuid, meterUuid);
		// Type 3 meters keep refreshing unless editing; needsRefresh already starts true for every
		// type.
		if (meterBoard.graphicType == 3
				&& !meterBoard.editing) {
			meterBoard.needsRefresh = true;
		}

		OLMgrCtrl.GetCtrl().mMgrVI.GetMeterPosInfoInUnit(meterBoard.unitUuid, meterBoard.meterUuid,
				meterBoard.posInfo);

		return meterBoard;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measured size is taken straight from the AbsoluteLayout params set in create, ignoring
		// the specs; params of another type make the cast throw.
		AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) getLayoutParams();
		setMeasuredDimension(lp.width, lp.height);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		try {

			int maxW = canvas.getWidth();
			int maxH = canvas.getHeight();
			// A zero-sized canvas or view ends the frame with nothing drawn.
			if (maxW <= 0 || maxH <= 0)
				return;

			int meterDisplayWidth = getWidth();
			int meterDisplayHeight = getHeight();

			if (meterDisplayWidth <= 0 || meterDisplayHeight <= 0)
				return;
			// Set on every frame that gets this far, so the renderer is laid out and its
			// background drawn on each draw, not only after a change.
			needsRedraw = true;

			clipRect.left = 0;
			clipRect.right = meterDisplayWidth;
			clipRect.top = 0;
			clipRect.bottom = meterDisplayHeight;

			matrix.reset();
			// HUD mirrors top to bottom: with a height of 100 a point at y 10 moves to y 90.
			// Reverse HUD first rotates 180 degrees about the centre and then applies the same
			// mirror, which nets to a left-right mirror: with a width of 200, x 30 becomes 170 and
			// y is unchanged.
			switch (showMode) {
			case VMMeterBoardViewMod_Hud: {
				matrix.postConcat(flipMatrix);
				matrix.postTranslate(0f, meterDisplayHeight);
				break;
			}

			case VMMeterBoardViewMod_ReverseHud:
				matrix.postRotate(180, meterDisplayWidth / 2,
						meterDisplayHeight / 2);
				matrix.postConcat(flipMatrix);
				matrix.postTranslate(0f, meterDisplayHeight);
				break;
			default:
				break;
			}

			// initial value kind 1 always uses the text renderer
			if (meter.baseInfo.myInitValue.mvk == 1) {
				// The overwrite stays in the field, so refreshState also treats the meter as type
				// 5 until reloadMeter reads the type again.
				this.graphicType = 5;
			}


			// Rebuilt when missing, when its layer no longer matches graphicType, or on every
			// frame while forceUpdate stays set; a type outside 1 to 10 leaves renderer null and
			// nothing is drawn.
			if (renderer == null || renderer.getLayer() != graphicType
					|| forceUpdate) {
				renderer = null;
				switch (graphicType) {

				case 1:
					renderer = new CircleMeterRenderer();
					break;

				case 2:
					renderer = new HalfCircleMeterRenderer();
					break;

				case 3:
					renderer = new DynaMeterRenderer();
					break;


				case 4:
					renderer = new MeterPainter();

					break;

				case 5:
					renderer = new TitleValueRenderer();
					break;

				case 6:
					renderer = new VerticalInclineRenderer(MeterBoardView.appContext.getApplicationContext());
					break;

				case 7:
					renderer = new HorizontalInclineRenderer(MeterBoardView.appContext.getApplicationContext());
					break;
				case 8:
					renderer = new CompassRenderer();
					break;
				case 9:
					renderer = new ClockFaceRenderer();
					break;
				case 10:
					renderer = new InstantValueRenderer();
					break;
				}
				this.needsRedraw = true;
			}

			if (renderer != null) {

				if (needsRedraw) {
					// Layout must come before drawBackground, since it fills the renderer's sizes
					// and stores the matrix both draw methods use; clipRect starts at 0,0 in the
					// view's own coordinates.
					renderer.layoutMeter(meter, skinInfo, meterUuid, clipRect,
							posInfo, matrix);
					renderer.drawBackground(canvas);

				}

				needsRedraw = false;
				// The renderer draws from this snapshot, the same one refreshState later compares
				// against the model.
				monitorValues.copyFrom(meterData.displayedValues);
				renderer.drawWithState(canvas, monitorValues);

				// While editing, a translucent grey fill and a 1 dp dark border cover the whole
				// view; they are drawn after the renderer restored its matrix, so they are not
				// mirrored.
				if (editing) {
					borderPaint.setColor(Color.argb(75, 200, 200, 200));
					borderPaint.setStyle(Paint.Style.FILL);
					canvas.drawRect(clipRect, borderPaint);

					borderPaint.setStrokeWidth(CommonUtil.dpToPx(getContext(),
							1.0F));
					borderPaint.setColor(Color.argb(200, 0, 0, 0));
					borderPaint.setStyle(Paint.Style.STROKE);
					canvas.drawRect(clipRect, borderPaint);

				}
			}
		} catch (Exception e) {
		}
	}

	public void setSkinInfo(OLVISkinInfo skinInfo) {
		// Only the first skin, or one whose uuid differs from the current one, is taken, and it
		// triggers a new layout on the next draw. The skin must be set before drawing, since the
		// renderers read their skin data from it in layoutMeter.
		if (this.skinInfo == null
				|| !this.skinInfo.idxInfo.uuid.IsEqual(skinInfo.idxInfo.uuid)) { // different skin
			if (this.skinInfo != skinInfo) {
				this.skinInfo = skinInfo;
				needsRedraw = true;
				this.invalidate();
			}
		}
	}

	public void setShowMode(VMMeterBoardViewMode mode) {
		if (showMode != mode) {
			showMode = mode;
			needsRedraw = true;
			this.invalidate();
		}
	}

	public boolean getEditing() {
		return this.editing;
	}

	public void setEditing(boolean editing) {
		// Entering edit mode stops refreshing; leaving it restarts refreshing only for type 3.
		if (this.editing != editing) {
			this.editing = editing;
			if (this.editing) {
				this.needsRefresh = false;
			} else {
				// editing -> not editing
				if (this.graphicType == 3) {
					this.needsRefresh = true;
				}
			}
			this.invalidate();
		}
	}

	public void updateMonitorValues(MonitorValueSet values, boolean animated) {

		// applyValues returning false means nothing changed, so no invalidate. Otherwise
		// refreshing continues while the model has motion in progress or the meter is type 3.
		if (meterData.applyValues(values, animated)) {
			if (!meterData.hasActiveMotion()
					&& this.graphicType != 3) {
				this.needsRefresh = false;
			} else {
				this.needsRefresh = true;
			}
			this.invalidate();
		}
	}

	public void setForceUpdateView(boolean b) {
		// Invalidates only on change; while true, onDraw creates a fresh renderer every frame.
		if (forceUpdate != b) {
			forceUpdate = b;
			this.invalidate();
		}
	}

	public void reloadMeter() {
		// Rebuilds the display model and snapshot, refetches meter info, type and position from
		// the manager, then forces a layout on the next draw.
		this.needsRefresh = false;
		this.meterData = new MeterDisplayModel(meterUuid, unitUuid,
				meter.unitId);
		this.monitorValues.copyFrom(meterData.displayedValues);

		meter.Clear();
		OLMgrCtrl.GetCtrl().mMgrVI.GetMeterInfoInUnit(unitUuid, meterUuid, meter);
		graphicType = OLMgrCtrl.GetCtrl().mMgrVI.GetMeterGraphicTypeInUnit(unitUuid,
				meterUuid);
		OLMgrCtrl.GetCtrl().mMgrVI.GetMeterPosInfoInUnit(unitUuid, meterUuid, posInfo);

		// init need refresh;
		if (graphicType == 3
				&& !editing) {
			this.needsRefresh = true;
		}

		this.needsRedraw = true;
		this.invalidate();
	}

	public void refreshState() {

		if (needsRefresh) {
			// Text types 5 and 10 have no motion to step, so refreshing simply stops for them.
			if (graphicType != 5
					&& graphicType != 10
					) {
				// step the motion
				meterData.stepMotion();
				if (!meterData.hasActiveMotion()) {
					this.needsRefresh = false;
				}
				// Invalidates only when the snapshot last drawn differs from the stepped model,
				// except for type 3, which invalidates on every step.
				if (!monitorValues.isSameAs(meterData.displayedValues)
						|| graphicType == 3) {
					this.invalidate();
				}
			} else {
				this.needsRefresh = false;
			}
		}

		// Type 3 outside edit mode never stops refreshing, because the flag is set again after
		// every call.
		if (graphicType == 3
				&& !editing) {
			this.needsRefresh = true;
		}
	}

}
