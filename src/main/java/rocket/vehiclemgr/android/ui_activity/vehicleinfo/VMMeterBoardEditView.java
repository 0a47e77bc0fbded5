/*
 * Edit-mode meter board that lets the user select, drag, pinch-resize, square, align, reorder, add
 * and remove meters, writing edits back through OLMgrCtrl.GetCtrl().mMgrVI as ratios. Touches
 * drive a small state machine held in status: a down selects the topmost meter under the finger, a
 * one-finger move drags it, a two-finger move resizes it, and lifting returns to editing.
 * Positions round-trip between AbsoluteLayout params in pixels, the shared meterRect, and
 * OLVIMeterPosInfo ratios through computeMeterRect and computeMeterPosInfo. selectedIndex indexes
 * meterViews, so the reorder and remove methods adjust it too.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLMonitorItemValue;
import com.syrozo.obd_logic_frame.OLMonitorValue;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_vi.OLMgrVI;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeter;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeterPosInfo;
import rocket.vehiclemgr.android.CommonUtil;

public class VMMeterBoardEditView extends VMMeterBoardView {

	/**
	 * After the base drawing, strokes a 1 dp white frame around the board's full area: the ratios
	 * 0,0,1,1 go through computeMeterRect into meterRect. This overwrites the shared posInfo and
	 * meterRect on each draw, which is why the other methods refill meterRect before reading it.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		posInfo.leftVertexRatio = 0.0f;
		posInfo.topVertexRatio = 0.0f;
		posInfo.rightVertexRatio = 1.0f;
		posInfo.bottomVertexRatio = 1.0f;
		computeMeterRect(posInfo, meterRect);

		borderPaint.setColor(Color.argb(255, 255, 255, 255));
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(CommonUtil.dpToPx(getContext(), 1));
		canvas.drawRect(meterRect, borderPaint);
	}
	
	/**
	 * Returns true for each ACTION_DOWN it handles, so the later events of the gesture keep
	 * arriving here. Move and up events still fall through to super.onTouchEvent because done
	 * stays false for them.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean done = false;
		
		// Only the first pointer's down matches here. A second finger arrives as
		// ACTION_POINTER_DOWN with its index bits set, and takes none of these branches.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			switch (status) {
			case STATUS_NONE:
			case STATUS_EDITING:
				{
					int x = (int) event.getX();
					int y = (int) event.getY();
					
					// topmost meter view under the touch point
					int i = -1;
					// Walks from the last meter view to the first, so the one added last wins
					// where meters overlap. Bounds are inclusive, so a touch exactly on the right
					// or bottom edge still hits. If nothing matches, the loop leaves i at -1.
					for (i = meterViews.size() - 1; i >= 0; i--) {
						MeterBoardView meterView = meterViews.get(i);
						AbsoluteLayout.LayoutParams param = (AbsoluteLayout.LayoutParams) meterView.getLayoutParams();
						if (x >= param.x && x <= (param.x + param.width)
								&& y >= param.y && y <= (param.y + param.height))
							break;
					}
						
					// A tap on empty space clears the editing mark from all meters, clears the
					// selection, then reports onEditBegin.
					if (i == -1) {
						for (MeterBoardView meterView : meterViews) {
							meterView.setEditing(false);
							selectedIndex = -1;
						}
						
						if (editListener != null)
							editListener.onEditBegin(this);
					} else {
						// Picking a different meter first unmarks the previous one, so this path
						// leaves one marked view at most.
						if ((selectedIndex != -1) && (selectedIndex != i)) {
							MeterBoardView meterView = meterViews.get(selectedIndex);
							meterView.setEditing(false);
							selectedIndex = -1;
						}
						
						MeterBoardView meterView = meterViews.get(i);
						meterView.setEditing(true);
						selectedIndex = i;
					}
					
					// Keeps the down point as the origin for the first drag delta. It also resets
					// pinchDistance, so a later two-finger move starts from a fresh baseline.
					lastTouchPoint.x = (int) event.getX();
					lastTouchPoint.y = (int) event.getY();
					pinchDistance = -1;
					
					done = true;
				}
				break;
				
			case STATUS_MOVE:
				{
					// Already dragging: only the drag origin is reset, so the next move does not
					// jump by the distance travelled since the last event.
					lastTouchPoint.x = (int) event.getX();
					lastTouchPoint.y = (int) event.getY();
					
					done = true;
				}
				break;
				
			case STATUS_SQUARE:
			case STATUS_HRESIZE:
			case STATUS_VRESIZE:
				{
					// Resetting the sentinel makes the first two-finger sample set the baseline
					// instead of resizing.
					pinchDistance = -1;
					
					done = true;
				}
				break;
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// HRESIZE and VRESIZE come only from setStatus and survive moves. Otherwise the
			// pointer count picks the mode: one finger drags and two fingers scale. Any other
			// count keeps the current status.
			if (status != STATUS_HRESIZE && status != STATUS_VRESIZE) {
				if (event.getPointerCount() == 1)
					status = STATUS_MOVE;
				else if (event.getPointerCount() == 2)
					status = STATUS_SQUARE;
			}
			
			// The switch runs once for each meter marked as editing, but every case works on the
			// meter at selectedIndex.
			for (MeterBoardView meterView : meterViews) {
				if (meterView.getEditing()) {
					switch (status) {
					case STATUS_MOVE:
						{
							// Delta against the previous sample: a last point of (50,50) and an
							// event at (58,47) give (8,-3). The point then advances, so deltas
							// never add up twice.
							int x = (int) event.getX();
							int y = (int) event.getY();
							int deltaX = x - lastTouchPoint.x;
							int deltaY = y - lastTouchPoint.y;
							lastTouchPoint.x = x;
							lastTouchPoint.y = y;
							
							moveSelectedMeter(deltaX, deltaY);
						}
						break;
						
					case STATUS_SQUARE:
						{
							if (event.getPointerCount() == 2) {
								int x0 = (int) event.getX(0);
								int y0 = (int) event.getY(0);
								int x1 = (int) event.getX(1);
								int y1 = (int) event.getY(1);
								// Distance between the first two pointers; pointers at (0,0) and
								// (90,120) are 150 apart.
								double distance = Math.sqrt(
										Math.pow(x0 - x1, 2.0) + Math.pow(y0 - y1, 2.0));
								
								// The first sample after a reset only records the baseline. Later
								// samples resize by the change since the previous sample.
								if (pinchDistance == -1)
									pinchDistance = distance;
								else {
									double deltaDistance = distance - pinchDistance;
									pinchDistance = distance;
									
									MeterBoardView selectedView = meterViews.get(selectedIndex);
									// Keeps the aspect ratio. A 200x100 view has ratio 2.0, so a
									// distance growing from 150 to 170 gives height 120 and width
									// 240. The int casts truncate.
									float ratio = (float)selectedView.getWidth() / selectedView.getHeight();
									int newHeight = (int) (selectedView.getHeight() + deltaDistance);
									int newWidth = (int) (newHeight * ratio);
									
									resizeSelectedMeter(newWidth, newHeight);
								}
							}
						}
						break;
					
					case STATUS_HRESIZE:
						{
							if (event.getPointerCount() == 2) {
								int x0 = (int) event.getX(0);
								int y0 = (int) event.getY(0);
								int x1 = (int) event.getX(1);
								int y1 = (int) event.getY(1);
								double distance = Math.sqrt(
										Math.pow(x0 - x1, 2.0) + Math.pow(y0 - y1, 2.0));
								
								if (pinchDistance == -1)
									pinchDistance = distance;
								else {
									double deltaDistance = distance - pinchDistance;
									pinchDistance = distance;
									
									MeterBoardView selectedView = meterViews.get(selectedIndex);
									// Horizontal resize: only the width follows the pinch, so
									// width 200 and a change of -10 give 190 while the height
									// stays.
									int newWidth = (int)(selectedView.getWidth() + deltaDistance);
									int newHeight = selectedView.getHeight();
									
									resizeSelectedMeter(newWidth, newHeight);
								}
							}
						}
						break;
					
					case STATUS_VRESIZE:
						{
							if (event.getPointerCount() == 2) {
								int x0 = (int) event.getX(0);
								int y0 = (int) event.getY(0);
								int x1 = (int) event.getX(1);
								int y1 = (int) event.getY(1);
								double distance = Math.sqrt(
										Math.pow(x0 - x1, 2.0) + Math.pow(y0 - y1, 2.0));
								
								if (pinchDistance == -1)
									pinchDistance = distance;
								else {
									double deltaDistance = distance - pinchDistance;
									pinchDistance = distance;
									
									MeterBoardView selectedView = meterViews.get(selectedIndex);
									// Vertical counterpart: the height changes by the pinch delta
									// and the width is kept.
									int newHeight = (int)(selectedView.getHeight() + deltaDistance);
									int newWidth = selectedView.getWidth();
									
									resizeSelectedMeter(newWidth, newHeight);
								}
							}
						}
						break;
					}
				}
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// Any primary lift ends dragging or resizing and returns to plain editing, including
			// from HRESIZE and VRESIZE.
			status = STATUS_EDITING;
		}
		
		if (!done)
			done = super.onTouchEvent(event);
		
		return done;
	}
	
	/**
	 * Instead of live data, fills each meter with values derived from its item's min and max
	 * through updateMeterStatValues. super is not called.
	 */
	@Override
	public void updateMeters() {
		for (int i = 0; i < meterViews.size(); i++)
			updateMeterStatValues(meterViews.get(i));
	}
	
	@Override
	public void refreshMeters() {
		super.refreshMeters();
		
		for (int i = 0; i < meterViews.size(); i++)
			meterViews.get(i).setForceUpdateView(true);
		
		// Clamps a stale selection to the last meter after the list changed, so index 4 with three
		// meters becomes 2. With no meters it becomes -1 and the next step is skipped.
		if (selectedIndex != -1 && selectedIndex > meterViews.size() - 1)
			selectedIndex = meterViews.size() - 1;
		
		// Marks the selected meter as editing again on the refreshed views.
		if (selectedIndex != -1)
			meterViews.get(selectedIndex).setEditing(true);
	}

	/**
	 * Both constructors keep the context in this class's own field as well as passing it to the
	 * base view.
	 */
	public VMMeterBoardEditView(Context context) {
		super(context);
		
		this.context = context;
	}
	
	public VMMeterBoardEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.context = context;
	}
	
	/**
	 * Acts only on a real change. Going to NONE unmarks and clears the selection. Entering EDITING
	 * with no selection selects index 0, which needs at least one meter because get(0) throws on
	 * an empty list. Other statuses are stored without touching the selection.
	 */
	public void setStatus(int status) {
		if (this.status != status) {
			switch (status) {
			case STATUS_NONE:
				{
					if (selectedIndex != -1) {
						MeterBoardView meterView = meterViews.get(selectedIndex);
						meterView.setEditing(false);
						selectedIndex = -1;
					}
				}
				break;
				
			case STATUS_EDITING:
				{
					if (selectedIndex == -1) {
						selectedIndex = 0;
						MeterBoardView meterView = meterViews.get(selectedIndex);
						meterView.setEditing(true);
					}
				}
				break;
			}
			
			this.status = status;
		}
	}
	
	public int getStatus() {
		return status;
	}
	
	/**
	 * Moves the selected meter one step toward the back; it needs EDITING and an index above 0.
	 * The manager's unit, meterViews and the child views are each swapped, and selectedIndex
	 * follows the moved meter.
	 */
	public void downLevelSeledMeter() {
		if (status == STATUS_EDITING && selectedIndex > 0) {
			MeterBoardView selectedMeterView = meterViews.get(selectedIndex);
			MeterBoardView previousMeterView = meterViews.get(selectedIndex - 1);

			OLMgrCtrl.GetCtrl().mMgrVI.ExchangeMeterInUnit(
					selectedMeterView.unitUuid,
					previousMeterView.unitUuid,
					unitUuid);
			
			meterViews.set(selectedIndex, previousMeterView);
			meterViews.set(selectedIndex - 1, selectedMeterView);
			
			// Both views are detached before being added again, since Android rejects adding a
			// view that still has a parent. The selected view goes in at selectedIndex - 1 and the
			// previous one at selectedIndex.
			removeView(selectedMeterView);
			removeView(previousMeterView);
			addView(selectedMeterView, selectedIndex - 1);
			addView(previousMeterView, selectedIndex);
			
			selectedIndex--;
		}
	}
	
	/**
	 * Mirror of downLevelSeledMeter toward the front. It needs a selection below the last index,
	 * so the topmost meter stays put.
	 */
	public void upLevelSeledMeter() {
		if (status == STATUS_EDITING && selectedIndex != -1 && selectedIndex < (meterViews.size() - 1)) {
			MeterBoardView selectedMeterView = meterViews.get(selectedIndex);
			MeterBoardView nextMeterView = meterViews.get(selectedIndex + 1);

			OLMgrCtrl.GetCtrl().mMgrVI.ExchangeMeterInUnit(
					selectedMeterView.unitUuid,
					nextMeterView.unitUuid,
					unitUuid);
			
			meterViews.set(selectedIndex, nextMeterView);
			meterViews.set(selectedIndex + 1, selectedMeterView);
			
			removeView(selectedMeterView);
			removeView(nextMeterView);
			addView(nextMeterView, selectedIndex);
			addView(selectedMeterView, selectedIndex + 1);
			
			selectedIndex++;
		}
	}
	
	/**
	 * Deletes the selected meter from the unit first, then from the layout and the list. The
	 * selection is cleared because later indices shift down by one.
	 */
	public void removeSeledMeter() {
		if (status == STATUS_EDITING && selectedIndex != -1) {
			MeterBoardView selectedMeterView = meterViews.get(selectedIndex);
			
			OLMgrCtrl.GetCtrl().mMgrVI.RemoveMeterInUnit(
					selectedMeterView.unitUuid, unitUuid);

			removeView(selectedMeterView);
			meterViews.remove(selectedIndex);
			
			selectedIndex = -1;
		}
	}
	
	/**
	 * Returns null when the status is NONE or nothing is selected. Any other status, including
	 * MOVE and the resize states, yields the selected view's unitUuid.
	 */
	public OLUuid getSeledMeterUuid() {
		if (status == STATUS_NONE || selectedIndex == -1)
			return null;
		
		MeterBoardView selectedMeterView = meterViews.get(selectedIndex);
		return selectedMeterView.unitUuid;
	}
	
	/**
	 * Stores the graphic type in the unit, then reloads the view and fills in its values again.
	 */
	public void setSeledMeterGraphicType(int graphicType) {
		if (status == STATUS_EDITING && selectedIndex != -1) {
			MeterBoardView selectedMeterView = meterViews.get(selectedIndex);
			
			OLMgrCtrl.GetCtrl().mMgrVI.SetMeterGraphicTypeInUnit(
					selectedMeterView.unitUuid, graphicType, unitUuid);
			
			selectedMeterView.reloadMeter();
			updateMeterStatValues(selectedMeterView);
		}
	}
	
	/**
	 * Creates a meter for itemId in the top-left corner at the top of the z-order. zOrderIndex is
	 * the current count, which matches the append to meterViews and to the children below.
	 */
	public void addMeter(int itemId) {
		OLVIMeterPosInfo posInfo = new OLVIMeterPosInfo();
		posInfo.leftVertexRatio = 0.0f;
		posInfo.rightVertexRatio = 0.5f;
		posInfo.topVertexRatio = 0.0f;
		// Scales half the dial width by the dial's aspect. With an 800x480 dial this is
		// 0.5*800/480 ≈ 0.833, and 0.833 of 480 is 400, the same as 0.5 of 800, so the box starts
		// square in dial units.
		posInfo.bottomVertexRatio =
				((float)dashBoard.dialWidth * 0.5f) / (float)dashBoard.dialHeight;
		int zOrderIndex = meterViews.size();
		
		// first graphic type the item supports
		int newGraphicType = 0;
		if (OLMgrCtrl.GetCtrl().mMgrVI.IsSupportGraphicTypeByItemId(
				1, itemId))
			newGraphicType = 1;
		else if (OLMgrCtrl.GetCtrl().mMgrVI.IsSupportGraphicTypeByItemId(
				5, itemId))
			newGraphicType = 5;
		else if (OLMgrCtrl.GetCtrl().mMgrVI.IsSupportGraphicTypeByItemId(
				2, itemId))
			newGraphicType = 2;
		else if (OLMgrCtrl.GetCtrl().mMgrVI.IsSupportGraphicTypeByItemId(
				3, itemId))
			newGraphicType = 3;
		else if (OLMgrCtrl.GetCtrl().mMgrVI.IsSupportGraphicTypeByItemId(
				4, itemId))
			newGraphicType = 4;
		else if (OLMgrCtrl.GetCtrl().mMgrVI.IsSupportGraphicTypeByItemId(
				6, itemId))
			newGraphicType = 6;
		else if (OLMgrCtrl.GetCtrl().mMgrVI.IsSupportGraphicTypeByItemId(
				7, itemId))
			newGraphicType = 7;
		else if (OLMgrCtrl.GetCtrl().mMgrVI.IsSupportGraphicTypeByItemId(
				8, itemId))
			newGraphicType = 8;
		else if (OLMgrCtrl.GetCtrl().mMgrVI.IsSupportGraphicTypeByItemId(
				9, itemId))
			newGraphicType = 9;
		else if (OLMgrCtrl.GetCtrl().mMgrVI.IsSupportGraphicTypeByItemId(
				10, itemId))
			newGraphicType = 10;
		
		OLUuid newMeterUuid = OLMgrCtrl.GetCtrl().mMgrVI.CreateMeter(
				posInfo, itemId, newGraphicType, true, zOrderIndex, unitUuid);
		
		// The rectangle comes from the local ratios, not the field, so the view starts where the
		// manager stored the meter.
		computeMeterRect(posInfo, meterRect);
		MeterBoardView newMeterView =
				MeterBoardView.create(unitUuid, newMeterUuid, false, meterRect, getContext());
		newMeterView.setShowMode(showMode);
		newMeterView.setSkinInfo(skinInfo);
		// Values are filled before the view is attached and listed.
		newMeterView.setForceUpdateView(true);
		updateMeterStatValues(newMeterView);
		addView(newMeterView);
		meterViews.add(newMeterView);
	}
	
	public int getMeterViewCount() {
		return meterViews.size();
	}
	
	/**
	 * Reloads only while in EDITING; it does nothing in any drag or resize state.
	 */
	public void reloadSeledMeter() {
		if (status == STATUS_EDITING && selectedIndex != -1) {
			MeterBoardView selectedMeterView = meterViews.get(selectedIndex);
			selectedMeterView.reloadMeter();
		}
	}
	
	/**
	 * Returns false and does nothing when the size is unchanged, so the caller can skip work.
	 * Otherwise it stores the dial in the unit, then removes and recreates the meter views. For
	 * orientations 3 and 4 the pair is compared and stored swapped, so setDialSize(800, 480)
	 * stores width 480 and height 800.
	 */
	public boolean setDialSize(int width, int height) {
		if (rotateOrientation == 3 || rotateOrientation == 4) {
			// rotated orientations keep width and height swapped
			if (dashBoard.dialWidth == height && dashBoard.dialHeight == width)
				return false;
			dashBoard.dialWidth = height;
			dashBoard.dialHeight = width;
		} else {
			if (dashBoard.dialWidth == width && dashBoard.dialHeight == height)
				return false;
			dashBoard.dialWidth = width;
			dashBoard.dialHeight = height;
		}
		
		OLMgrCtrl.GetCtrl().mMgrVI.SetUnitDashBoard(unitUuid, dashBoard);
		
		removeMeterViews();
		createMeterViews();
		
		return true;
	}
	
	/**
	 * Works only in STATUS_MOVE, as set by a one-finger drag. It shifts the layout params by the
	 * delta, so x 100 plus 15 gives 115. It then rebuilds meterRect from the params, converts it
	 * to ratios, stores them and reports onEditEnd on every step.
	 */
	public void moveSelectedMeter(int deltaX, int deltaY) {
		if (status == STATUS_MOVE && selectedIndex != -1) {
			MeterBoardView selectedMeterView = meterViews.get(selectedIndex);
			AbsoluteLayout.LayoutParams param = (AbsoluteLayout.LayoutParams)
				selectedMeterView.getLayoutParams();
			param.x += deltaX;
			param.y += deltaY;
			selectedMeterView.setLayoutParams(param);

			meterRect.left = param.x;
			meterRect.right = meterRect.left + param.width;
			meterRect.top = param.y;
			meterRect.bottom = meterRect.top + param.height;
			OLVIMeterPosInfo posInfo = new OLVIMeterPosInfo();
			computeMeterPosInfo(meterRect, posInfo);
			OLMgrCtrl.GetCtrl().mMgrVI.SetMeterPosInfoInUnit(
					selectedMeterView.unitUuid, posInfo, unitUuid);
			
			if (editListener != null)
				editListener.onEditEnd(this);
		}
	}
	
	/**
	 * Snaps the selected meter to the board's left edge; the full-area ratios 0,0,1,1 put the
	 * board bounds into meterRect and only x changes. Like moveSelectedMeter, it needs
	 * STATUS_MOVE. It writes the shared posInfo field; the posInfo declared below is a new local
	 * that shadows it.
	 */
	public void alignSelectedLeft() {
		if (status == STATUS_MOVE && selectedIndex != -1) {
			MeterBoardView selectedMeterView = meterViews.get(selectedIndex);
			
			posInfo.leftVertexRatio = 0.0f;
			posInfo.topVertexRatio = 0.0f;
			posInfo.rightVertexRatio = 1.0f;
			posInfo.bottomVertexRatio = 1.0f;
			computeMeterRect(posInfo, meterRect);
			
			AbsoluteLayout.LayoutParams param = (AbsoluteLayout.LayoutParams)
				selectedMeterView.getLayoutParams();
			param.x = meterRect.left;
			selectedMeterView.setLayoutParams(param);

			meterRect.left = param.x;
			meterRect.right = meterRect.left + param.width;
			meterRect.top = param.y;
			meterRect.bottom = meterRect.top + param.height;
			OLVIMeterPosInfo posInfo = new OLVIMeterPosInfo();
			computeMeterPosInfo(meterRect, posInfo);
			OLMgrCtrl.GetCtrl().mMgrVI.SetMeterPosInfoInUnit(
					selectedMeterView.unitUuid, posInfo, unitUuid);
			
			if (editListener != null)
				editListener.onEditEnd(this);
		}
	}
	
	/**
	 * Right edge: x becomes the board's right minus the meter width, so right 800 and width 200
	 * give x 600.
	 */
	public void alignSelectedRight() {
		if (status == STATUS_MOVE && selectedIndex != -1) {
			MeterBoardView selectedMeterView = meterViews.get(selectedIndex);
			
			posInfo.leftVertexRatio = 0.0f;
			posInfo.topVertexRatio = 0.0f;
			posInfo.rightVertexRatio = 1.0f;
			posInfo.bottomVertexRatio = 1.0f;
			computeMeterRect(posInfo, meterRect);
			
			AbsoluteLayout.LayoutParams param = (AbsoluteLayout.LayoutParams)
					selectedMeterView.getLayoutParams();
			param.x = meterRect.right - param.width;;
			selectedMeterView.setLayoutParams(param);
			
			meterRect.left = param.x;
			meterRect.right = meterRect.left + param.width;
			meterRect.top = param.y;
			meterRect.bottom = meterRect.top + param.height;
			OLVIMeterPosInfo posInfo = new OLVIMeterPosInfo();
			computeMeterPosInfo(meterRect, posInfo);
			OLMgrCtrl.GetCtrl().mMgrVI.SetMeterPosInfoInUnit(
					selectedMeterView.unitUuid, posInfo, unitUuid);
			
			if (editListener != null)
				editListener.onEditEnd(this);
		}
	}
	
	/**
	 * Top edge: only y changes, set to the board's top.
	 */
	public void alignSelectedTop() {
		if (status == STATUS_MOVE && selectedIndex != -1) {
			MeterBoardView selectedMeterView = meterViews.get(selectedIndex);
			
			posInfo.leftVertexRatio = 0.0f;
			posInfo.topVertexRatio = 0.0f;
			posInfo.rightVertexRatio = 1.0f;
			posInfo.bottomVertexRatio = 1.0f;
			computeMeterRect(posInfo, meterRect);
			
			AbsoluteLayout.LayoutParams param = (AbsoluteLayout.LayoutParams)
					selectedMeterView.getLayoutParams();
			param.y = meterRect.top;
			selectedMeterView.setLayoutParams(param);
			
			meterRect.left = param.x;
			meterRect.right = meterRect.left + param.width;
			meterRect.top = param.y;
			meterRect.bottom = meterRect.top + param.height;
			OLVIMeterPosInfo posInfo = new OLVIMeterPosInfo();
			computeMeterPosInfo(meterRect, posInfo);
			OLMgrCtrl.GetCtrl().mMgrVI.SetMeterPosInfoInUnit(
					selectedMeterView.unitUuid, posInfo, unitUuid);
			
			if (editListener != null)
				editListener.onEditEnd(this);
		}
	}
	
	/**
	 * Bottom edge: y becomes the board's bottom minus the meter height, so the meter's lower side
	 * sits on it.
	 */
	public void alignSelectedBottom() {
		if (status == STATUS_MOVE && selectedIndex != -1) {
			MeterBoardView selectedMeterView = meterViews.get(selectedIndex);
			
			posInfo.leftVertexRatio = 0.0f;
			posInfo.topVertexRatio = 0.0f;
			posInfo.rightVertexRatio = 1.0f;
			posInfo.bottomVertexRatio = 1.0f;
			computeMeterRect(posInfo, meterRect);
			
			AbsoluteLayout.LayoutParams param = (AbsoluteLayout.LayoutParams)
					selectedMeterView.getLayoutParams();
			param.y = meterRect.bottom - param.height;
			selectedMeterView.setLayoutParams(param);
			
			meterRect.left = param.x;
			meterRect.right = param.x + param.width;
			meterRect.top = param.y;
			meterRect.bottom = param.y + param.height;
			OLVIMeterPosInfo posInfo = new OLVIMeterPosInfo();
			computeMeterPosInfo(meterRect, posInfo);
			OLMgrCtrl.GetCtrl().mMgrVI.SetMeterPosInfoInUnit(
					selectedMeterView.unitUuid, posInfo, unitUuid);
			
			if (editListener != null)
				editListener.onEditEnd(this);
		}
	}
	
	/**
	 * Shrinks a non-square meter to its shorter side and keeps the top-left corner, so 300x200 at
	 * (40,60) becomes 200x200 at (40,60). A square meter is left alone and nothing is reported.
	 * Unlike resizeSelectedMeter, it reloads the view afterwards.
	 */
	public void squareSelectedMeter() {
		if ((status == STATUS_SQUARE || status == STATUS_HRESIZE || status == STATUS_VRESIZE)
				&& selectedIndex != -1) {
			MeterBoardView selectedMeterView = meterViews.get(selectedIndex);
			
			if (selectedMeterView.getWidth() != selectedMeterView.getHeight()) {
				int newSize = Math.min(selectedMeterView.getWidth(), selectedMeterView.getHeight());
				AbsoluteLayout.LayoutParams param = (AbsoluteLayout.LayoutParams)
						selectedMeterView.getLayoutParams();
				selectedMeterView.setLayoutParams(
						new AbsoluteLayout.LayoutParams(newSize, newSize, param.x, param.y));
				
				meterRect.left = param.x;
				meterRect.right = meterRect.left + newSize;
				meterRect.top = param.y;
				meterRect.bottom = meterRect.top + newSize;
				OLVIMeterPosInfo posInfo = new OLVIMeterPosInfo();
				computeMeterPosInfo(meterRect, posInfo);
				OLMgrCtrl.GetCtrl().mMgrVI.SetMeterPosInfoInUnit(
						selectedMeterView.unitUuid, posInfo, unitUuid);
				
				selectedMeterView.reloadMeter();
				
				if (editListener != null)
					editListener.onEditEnd(this);
			}
		}
	}
	
	/**
	 * Resizes around the current center: x 100 and width 200 give center 200, and a new width 260
	 * moves x to 70. Integer halving can shift an odd size by one pixel. The rectangle is then
	 * stored as ratios and onEditEnd is reported.
	 */
	public void resizeSelectedMeter(int width, int height) {
		if ((status == STATUS_SQUARE || status == STATUS_HRESIZE || status == STATUS_VRESIZE)
				&& selectedIndex != -1) {
			MeterBoardView selectedMeterView = meterViews.get(selectedIndex);
			AbsoluteLayout.LayoutParams param = (AbsoluteLayout.LayoutParams)
					selectedMeterView.getLayoutParams();
			
			int centerX = param.x + param.width / 2;
			int centerY = param.y + param.height / 2;
			param.width = width;
			param.height = height;
			param.x = centerX - param.width / 2;
			param.y = centerY - param.height / 2;
			selectedMeterView.setLayoutParams(param);
			
			meterRect.left = param.x;
			meterRect.right = meterRect.left + param.width;
			meterRect.top = param.y;
			meterRect.bottom = meterRect.top + param.height;
			OLVIMeterPosInfo posInfo = new OLVIMeterPosInfo();
			computeMeterPosInfo(meterRect, posInfo);
			OLMgrCtrl.GetCtrl().mMgrVI.SetMeterPosInfoInUnit(
					selectedMeterView.unitUuid, posInfo, unitUuid);
			
			if (editListener != null)
				editListener.onEditEnd(this);
		}
	}
	
	/**
	 * Forces EDITING and selects index, which must be a valid meter index because get throws
	 * otherwise. Any exception while unmarking the old selection, such as an index left from a
	 * shorter list, is swallowed so the new selection still applies.
	 */
	public void setSeledMeter(int index) {
		status = STATUS_EDITING;
		
		try {
			if (this.selectedIndex != -1) {
				MeterBoardView selectedMeterView = meterViews.get(selectedIndex);
				selectedMeterView.setEditing(false);
			}
		} catch (Exception ex) {};
		
		this.selectedIndex = index;
		MeterBoardView selectedMeterView = meterViews.get(selectedIndex);
		selectedMeterView.setEditing(true);
	}
	
	/**
	 * Builds preview values from the item's range rather than live data. It reads the min and max
	 * for meterInfo.unitId, and each stat slot the meter both supports and shows gets a fixed
	 * point in that range. With min 0 and max 300: primary 200, tertiary 60, secondary 150,
	 * quaternary 300. Slots that are not shown are flagged invalid.
	 */
	private void updateMeterStatValues(MeterBoardView meterView) {
		MonitorValueSet valueSet = new MonitorValueSet();

		OLMonitorValue minValue = new OLMonitorValue();
		OLMonitorValue maxValue = new OLMonitorValue();
		OLVIMeter meterInfo = new OLVIMeter();
		OLMonitorValue statValue = new OLMonitorValue();

		// assistant variable
		OLMgrVI mgrVI = OLMgrCtrl.GetCtrl().mMgrVI;
		
		mgrVI.GetMeterInfoInUnit(meterView.unitUuid, unitUuid, meterInfo);
		mgrVI.GetNumberMonitorItemMinValueByItemId(meterInfo.unitId, minValue);
		mgrVI.GetNumberMonitorItemMaxValueByItemId(meterInfo.unitId, maxValue);
		
		// Copies the value kind from the minimum, so every converted value uses the same kind.
		// Kind 3 uses dValue and all others use nValue.
		statValue.mvk = minValue.mvk;
		
		// Primary
		if (mgrVI.IsMeterSupportStatValueInUnit(
				meterView.unitUuid, 1, unitUuid) &&
				mgrVI.IsMeterStatValueShowedInUnit(
						meterView.unitUuid, 1, unitUuid)) {
			valueSet.primaryValid = true;
			valueSet.primaryValue = new OLMonitorItemValue();
			switch (minValue.mvk) {
			case 3:
				// The double branch divides first and the integer branch multiplies first. With
				// integers 0 to 10 the result is 20 / 3 = 6, truncated.
				statValue.dValue = minValue.dValue + (maxValue.dValue - minValue.dValue) / 3 * 2;
				break;
				
			default:
				statValue.nValue = minValue.nValue + (maxValue.nValue - minValue.nValue) * 2 / 3;
				break;
			}
			mgrVI.MeterMonitorValueToMonitorItemValue(unitUuid,
					meterView.unitUuid, statValue, valueSet.primaryValue);
		} else {
			valueSet.primaryValid = false;
		}
		
		// Tertiary
		if (mgrVI.IsMeterSupportStatValueInUnit(
				meterView.unitUuid, 2, unitUuid) &&
				mgrVI.IsMeterStatValueShowedInUnit(
						meterView.unitUuid, 2, unitUuid)) {
			valueSet.tertiaryValid = true;
			valueSet.tertiaryValue = new OLMonitorItemValue();
			// statValue is reused across slots, but each branch writes the field that the
			// conversion reads, so no slot carries over an earlier slot's value.
			switch (minValue.mvk) {
			case 3:
				statValue.dValue = minValue.dValue + (maxValue.dValue - minValue.dValue) / 5;
				break;
				
			default:
				statValue.nValue = minValue.nValue + (maxValue.nValue - minValue.nValue) / 5;
				break;
			}
			mgrVI.MeterMonitorValueToMonitorItemValue(unitUuid,
					meterView.unitUuid, statValue, valueSet.tertiaryValue);
		} else {
			valueSet.tertiaryValid = false;
		}
		
		// Quaternary
		if (mgrVI.IsMeterSupportStatValueInUnit(
				meterView.unitUuid, 4, unitUuid) &&
				mgrVI.IsMeterStatValueShowedInUnit(
						meterView.unitUuid, 4, unitUuid)) {
			valueSet.quaternaryValid = true;
			valueSet.quaternaryValue = new OLMonitorItemValue();
			// The quaternary slot shows the maximum itself, with no arithmetic.
			mgrVI.MeterMonitorValueToMonitorItemValue(unitUuid,
					meterView.unitUuid, maxValue, valueSet.quaternaryValue);
		} else {
			valueSet.quaternaryValid = false;
		}
		
		// Secondary
		if (mgrVI.IsMeterSupportStatValueInUnit(
				meterView.unitUuid, 16, unitUuid) &&
				mgrVI.IsMeterStatValueShowedInUnit(
						meterView.unitUuid, 16, unitUuid)) {
			valueSet.secondaryValid = true;
			valueSet.secondaryValue = new OLMonitorItemValue();
			switch (minValue.mvk) {
			case 3:
				statValue.dValue = minValue.dValue + (maxValue.dValue - minValue.dValue) / 2;
				break;
				
			default:
				statValue.nValue = minValue.nValue + (maxValue.nValue - minValue.nValue) / 2;
				break;
			}
			mgrVI.MeterMonitorValueToMonitorItemValue(unitUuid,
					meterView.unitUuid, statValue, valueSet.secondaryValue);
		} else {
			valueSet.secondaryValid = false;
		}
		
		meterView.updateMonitorValues(valueSet, true);
	}
	
	/**
	 * Receives onEditBegin when a tap misses every meter, and onEditEnd after each stored position
	 * or size change; null means no callbacks.
	 */
	public MeterBoardEditListener editListener = null;
	/**
	 * Holds one of the STATUS_ constants. It starts at NONE and is changed by touches, setStatus
	 * and setSeledMeter.
	 */
	private int status = STATUS_NONE;
	/**
	 * Index into meterViews of the meter marked as editing, or -1 for none; it must stay below
	 * meterViews.size().
	 */
	private int selectedIndex = -1;
	private Point lastTouchPoint = new Point();
	/**
	 * -1 means no two-finger baseline yet; otherwise it is the pointer distance at the previous
	 * sample.
	 */
	private double pinchDistance = -1;
	private Paint borderPaint = new Paint();
	private Context context;
	
	/**
	 * NONE is no selection, EDITING a selected meter at rest, MOVE a one-finger drag, SQUARE a
	 * two-finger proportional resize, and HRESIZE and VRESIZE width-only and height-only pinch
	 * resizing.
	 */
	private static final int STATUS_NONE = 0;
	private static final int STATUS_EDITING = 1;
	private static final int STATUS_MOVE = 2;
	private static final int STATUS_SQUARE = 3;
	private static final int STATUS_HRESIZE = 4;
	private static final int STATUS_VRESIZE = 5;
}
