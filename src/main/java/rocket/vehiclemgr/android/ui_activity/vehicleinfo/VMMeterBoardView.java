/*
 * Hosts a group of meter child views placed absolutely over a dial background, and maps each
 * meter's fractional position inside the group's dial onto view pixels. Changes to size, unit,
 * skin, rotation, orientation or show mode either rebuild the children (removeMeterViews then
 * createMeterViews) or re-place them (layoutMeterViews). Both paths go through computeMeterRect,
 * which builds the dial-to-view matrix with applyDisplayMatrix. updateMeters pulls values from the
 * controller's meter manager into one shared MonitorValueSet and pushes it to each child, while
 * updateSpeed, updateTemp and updateHeading push locally held values to particular meters.
 * startSensing and stopSensing create and tear down the two timers and start or stop the
 * orientation tracker together.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.AbsoluteLayout;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLMonitorItemValue;
import com.syrozo.obd_logic_frame.OLMonitorValue;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_vi.OLMgrVI;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIDashBoard;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeter;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeterPosInfo;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinInfo;

import java.util.ArrayList;

import rocket.vehiclemgr.android.OrientationTracker;

/**
 * 仪表组窗口界面
 */
public class VMMeterBoardView extends AbsoluteLayout {
    
    /**
     * Identifies the meter group; public, and replaced through setUnitUuid, which also rebuilds
     * the children. createMeterViews creates no children while it is null.
     */
    public OLUuid unitUuid = new OLUuid();									// 仪表虚拟组uuid
    
    /**
     * Normal, HUD or reverse HUD; passed to every child, applied as the mirroring step at the end
     * of applyDisplayMatrix, and used to pick which ratio edge the is*InBounds checks test.
     */
    protected VMMeterBoardViewMode showMode = VMMeterBoardViewMode.VMMeterBoardViewMod_Normal;	// 仪表组窗口的显示模式
    
    protected OLVISkinInfo skinInfo = null;									// 仪表组使用的皮肤信息
    /**
     * Kept in step with this layout's children: removeMeterViews and createMeterViews change both
     * together, and onLayout casts every child to MeterBoardView.
     */
    protected ArrayList<MeterBoardView> meterViews = new ArrayList<MeterBoardView>();	// 组件仪表窗口列表
    
    /**
     * Filled by createMeterViews through GetUnitDashBoard; its dialWidth and dialHeight define the
     * dial coordinate space that every position ratio is scaled by, and swapDialSize may swap them
     * for a moment.
     */
    protected OLVIDashBoard dashBoard = new OLVIDashBoard();				// 仪表组窗口使用的表盘信息
    /**
     * Non-null only between startSensing and stopSensing; both methods test this field alone to
     * decide whether the two timers exist.
     */
    protected MeterRefreshTimer refreshTimer = null;						// 采样定时器
    protected MeterTimeUpdateTimer secondTimer = null;
    
    /**
     * Only 3 and 4 are acted on; any other value is treated as no rotation by computeMeterRect and
     * computeMeterPosInfo.
     */
    protected int rotateOrientation = 0;									// 屏幕旋转方式(0=不旋转，3=顺时针旋转90度，4=逆时针旋转90度)
    /**
     * Selects the branch in applyDisplayMatrix and in the is*InBounds checks; 0, 1 and 2 are
     * handled, and any other value leaves the matrix with only the show-mode mirroring and turns
     * off edge clamping.
     */
    protected int orientation = 0;											// 显示方向
    /**
     * Set only in onSizeChanged; it stays zero until the first size pass, which keeps
     * createMeterViews from running before then.
     */
    protected int viewWidth = 0;											// 视图宽度
    protected int viewHeight = 0;											// 视图高度
    
    /**
     * One instance reused for every meter in updateMeters and the update* methods, so each caller
     * sets all four valid flags before handing it to a child.
     */
    protected MonitorValueSet meterValues = new MonitorValueSet();			// 仪表组监控值集合对象
    /**
     * Scratch target for each stat value read, converted right after into the matching item value
     * in meterValues.
     */
    protected OLMonitorValue monitorValueBuf = new OLMonitorValue();		// 接受监控值的缓冲区
    
    /**
     * Rebuilt on each call: dial-to-view in computeMeterRect, view-to-dial in computeMeterPosInfo.
     */
    protected Matrix transformMatrix = new Matrix();						// 坐标系统转换矩阵
    /**
     * Negates y; together with a shift by viewHeight in applyDisplayMatrix it mirrors the picture
     * vertically for the HUD modes.
     */
    protected Matrix flipMatrix = new Matrix();								// 翻转矩阵
    /**
     * Holds the forward matrix that computeInverseMatrix inverts into transformMatrix.
     */
    protected Matrix baseMatrix = new Matrix();								// 基础变换矩阵
    protected Rect meterRect = new Rect();									// 用来算组件的矩形对象
    protected Rect sourceRect = new Rect();									// 用来算源Bitmap的矩形对象
    protected RectF tempRectF = new RectF();								// RectF类型的临时对象
    protected float[] tempPoint = new float[2];								// 临时点对象
    /**
     * Used by onDraw for the full-dial rectangle; createMeterViews declares its own local of the
     * same name.
     */
    protected OLVIMeterPosInfo posInfo = new OLVIMeterPosInfo();			// 用来算组件位置的位置对象
    
    /**
     * Created lazily by startSensing through initTiltSensor and kept after stopSensing, so later
     * starts reuse it.
     */
    OrientationTracker tiltSensor = null;							// 水平仪方向传感器
    
    /**
     * 构造器函数
     * @param context 上下文
     */
    public VMMeterBoardView(Context context) {
        super(context);
        
        // Reflection that keeps x and negates y; set in both constructors because the field starts
        // as identity.
        flipMatrix.setValues(new float[] {1, 0, 0, 0, -1, 0, 0, 0, 1});
        // ViewGroup subclasses skip onDraw unless this flag is cleared, and onDraw is where the
        // skin background is painted.
        setWillNotDraw(false);
    }
    
    /**
     * 构造器函数
     * @param context 上下文
     * @param attrs 属性集合
     */
    public VMMeterBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        flipMatrix.setValues(new float[] {1, 0, 0, 0, -1, 0, 0, 0, 1});
        setWillNotDraw(false);
    }
    
    /**
     * 绘制函数
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        // In the layout editor only the base drawing runs; the skin bitmap lookup through
        // OLMgrCtrl is skipped.
        if (isInEditMode()) {
            return;
        }
        
        // The background is drawn only when a skin with a non-empty background path is set;
        // ViewGroup draws the children after this method returns, so they appear on top of it.
        if (skinInfo != null && skinInfo.bkFilePath != null
                && skinInfo.bkFilePath.length() > 0) {
            Bitmap bitmap = OLMgrCtrl.GetCtrl().getCacheBmp(skinInfo.bkFilePath);
            
            // Ratios 0 to 1 select the whole dial, so computeMeterRect yields the dial's area in
            // the view, letterboxed, rotated and mirrored the same way as the meters.
            posInfo.leftVertexRatio = 0;
            posInfo.topVertexRatio = 0;
            posInfo.rightVertexRatio = 1;
            posInfo.bottomVertexRatio = 1;
            computeMeterRect(posInfo, meterRect);
            
            // The whole bitmap is the source, so drawBitmap stretches it to fill meterRect.
            sourceRect.left = 0;
            sourceRect.right = bitmap.getWidth();
            sourceRect.top = 0;
            sourceRect.bottom = bitmap.getHeight();
            
            canvas.drawBitmap(bitmap, sourceRect, meterRect, null);
        }
    }
    
    /**
     * 布局函数
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Each child is placed at the x, y, width and height in its AbsoluteLayout params, which
        // layoutMeterViews sets from computeMeterRect; the cast requires every child to be a
        // MeterBoardView.
        int nCount = getChildCount();
        MeterBoardView meterView;
        int nMeasuredWidth;
        int nMeasuredHeight;
        int nLeft;
        int nTop;
        
        for (int nIdx = 0; nIdx < nCount; nIdx++) {
            meterView = (MeterBoardView)getChildAt(nIdx);
            AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams)meterView.getLayoutParams();
            
            nLeft = layoutParams.x;
            nTop = layoutParams.y;
            nMeasuredWidth = layoutParams.width;
            nMeasuredHeight = layoutParams.height;
            
            meterView.layout(nLeft, nTop, nLeft + nMeasuredWidth, nTop + nMeasuredHeight);
        }
    }
    
    /**
     * 测量函数
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured first so each has a measurement before the layout measures itself;
        // onLayout then ignores measured sizes and uses the params directly.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
    /**
     * 尺寸变化函数
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        
        // Same editor guard as onDraw: no children are built in preview.
        if (isInEditMode()) {
            return;
        }
        
        // Rebuilding only on a real size change avoids recreating children on repeated callbacks
        // with the same size. This is also where viewWidth and viewHeight first become non-zero,
        // so children that setUnitUuid could not build yet are created here.
        if (viewWidth != w || viewHeight != h) {
            viewWidth = w;
            viewHeight = h;
            
            removeMeterViews();
            createMeterViews();
        }
    }
    
    /**
     * 设置仪表虚拟组uuid
     * @param unitUuid 仪表虚拟组UUID
     */
    public void setUnitUuid(OLUuid unitUuid) {
        // The field is public and may have been set to null from outside, so a fresh instance is
        // restored before comparing.
        if (this.unitUuid == null) {
            this.unitUuid = new OLUuid();
        }
        
        // The new id is written into the view's own instance instead of keeping the caller's
        // reference, and then the children are rebuilt for the new group; passing the current id
        // again does nothing.
        if (!this.unitUuid.IsEqual(unitUuid) && unitUuid != null) {
            unitUuid.CopyTo(this.unitUuid);
            
            removeMeterViews();
            createMeterViews();
        }
    }
    
    /**
     * 设置组件仪表皮肤信息对象指针
     * @param skinInfo 仪表皮肤信息
     */
    public void setSkinInfo(OLVISkinInfo skinInfo) {
        // Skins are compared by the uuid in idxInfo, so a different object describing the same
        // skin is ignored. A change is pushed to every existing child and invalidate redraws the
        // background; children created later receive it in createMeterViews.
        if (this.skinInfo == null
                || !this.skinInfo.idxInfo.uuid.IsEqual(skinInfo.idxInfo.uuid)) {
            this.skinInfo = skinInfo;
            
            for (int nIdx = 0; nIdx < meterViews.size(); nIdx++) {
                meterViews.get(nIdx).setSkinInfo(this.skinInfo);
            }
            
            invalidate();
        }
    }
    
    /**
     * 设置屏幕旋转方式
     * @param rotateOrientation 旋转方式(0=不旋转，3=顺时针旋转90度，4=逆时针旋转90度)
     */
    public void setRotateOrientation(int rotateOrientation) {
        // Children are moved, not recreated: layoutMeterViews recomputes each rect from the
        // child's stored posInfo under the new rotation.
        if (rotateOrientation != this.rotateOrientation) {
            this.rotateOrientation = rotateOrientation;
            
            layoutMeterViews();
            
            invalidate();
        }
    }
    
    /**
     * 设置方向
     * @param orientation 显示方向
     */
    public void setOrientation(int orientation) {
        // As with rotation, a new display orientation only re-places the existing children and
        // redraws the background.
        if (orientation != this.orientation) {
            this.orientation = orientation;
            
            layoutMeterViews();
            
            invalidate();
        }
    }
    
    /**
     * 更新该组的值
     */
    public void updateMeters() {
        // The selected vehicle and its connect status are read once per call, so every meter in
        // one pass is filled for the same vehicle and the same initial-value decision.
        OLMgrCtrl mgrCtrl = OLMgrCtrl.GetCtrl();
        OLMgrVI mgrVI = mgrCtrl.mMgrVI;
        OLUuid selCar = mgrCtrl.mMgrUser.GetCurSelVehicle();
        // 车辆未处于已连接状态时使用仪表初始值
        boolean useInitVal = (mgrCtrl.mMgrUser.GetVehicleConnectStatus(selCar) != 3); 
        
        MeterBoardView meterView;
        // For each meter, each of the stat slots 1, 2, 4 and 16 is filled only when the meter both
        // supports and shows it in this unit; otherwise its valid flag is cleared, which matters
        // because meterValues is shared and would otherwise carry the previous meter's values.
        for (int nIdx = 0; nIdx < meterViews.size(); nIdx++) {
            meterView = meterViews.get(nIdx);
            
            // 虚拟仪表由传感器和定时器单独更新
            if (meterView.meter.unitId == 8192 
                    || meterView.meter.unitId == 8193 
                    || meterView.meter.unitId == 8194 
                    || meterView.meter.unitId == 8195){
                continue;
            }
            
            // Slot 1 fills primaryValue.
            if (mgrVI.IsMeterSupportStatValueInUnit(meterView.unitUuid
                    , 1, unitUuid)
                    && mgrVI.IsMeterStatValueShowedInUnit(meterView.unitUuid
                    , 1, unitUuid)) {
                meterValues.primaryValid = true;
                if (meterValues.primaryValue == null) {
                    meterValues.primaryValue = new OLMonitorItemValue();
                }
                // Only slot 1 falls back to the meter's configured initial value when the vehicle
                // is not connected; slots 2, 4 and 16 are always read from the vehicle.
                if (useInitVal) {
                    meterView.meter.baseInfo.myInitValue.CopyTo(monitorValueBuf);
                } else {
                    mgrVI.GetUnitMeterStatValueInVehicle(unitUuid, meterView.unitUuid
                            , 1
                            , selCar, monitorValueBuf);
                }
                // The raw value in monitorValueBuf becomes the item value handed to the child;
                // primaryValue is allocated once and then overwritten in place on every pass.
                mgrVI.MeterMonitorValueToMonitorItemValue(unitUuid, meterView.unitUuid
                        , monitorValueBuf, meterValues.primaryValue);
            } else {
                meterValues.primaryValid = false;
            }
            
            // The slot numbers do not follow the field-name order: 2 fills tertiaryValue, 4 fills
            // quaternaryValue and 16 fills secondaryValue, and edits must keep that pairing.
            if (mgrVI.IsMeterSupportStatValueInUnit(meterView.unitUuid
                    , 2, unitUuid)
                    && mgrVI.IsMeterStatValueShowedInUnit(meterView.unitUuid
                    , 2, unitUuid)) {
                meterValues.tertiaryValid = true;
                if (meterValues.tertiaryValue == null) {
                    meterValues.tertiaryValue = new OLMonitorItemValue();
                }
                mgrVI.GetUnitMeterStatValueInVehicle(unitUuid, meterView.unitUuid
                        , 2
                        , selCar, monitorValueBuf);
                mgrVI.MeterMonitorValueToMonitorItemValue(unitUuid, meterView.unitUuid
                        , monitorValueBuf, meterValues.tertiaryValue);
            } else {
                meterValues.tertiaryValid = false;
            }
            
            if (mgrVI.IsMeterSupportStatValueInUnit(meterView.unitUuid
                    , 4, unitUuid)
                    && mgrVI.IsMeterStatValueShowedInUnit(meterView.unitUuid
                    , 4, unitUuid)) {
                meterValues.quaternaryValid = true;
                if (meterValues.quaternaryValue == null) {
                    meterValues.quaternaryValue = new OLMonitorItemValue();
                }
                mgrVI.GetUnitMeterStatValueInVehicle(unitUuid, meterView.unitUuid
                        , 4
                        , selCar, monitorValueBuf);
                mgrVI.MeterMonitorValueToMonitorItemValue(unitUuid, meterView.unitUuid
                        , monitorValueBuf, meterValues.quaternaryValue);
            } else {
                meterValues.quaternaryValid = false;
            }
            
            if (mgrVI.IsMeterSupportStatValueInUnit(meterView.unitUuid
                    , 16, unitUuid)
                    && mgrVI.IsMeterStatValueShowedInUnit(meterView.unitUuid
                    , 16, unitUuid)) {
                meterValues.secondaryValid = true;
                if (meterValues.secondaryValue == null) {
                    meterValues.secondaryValue = new OLMonitorItemValue();
                }
                mgrVI.GetUnitMeterStatValueInVehicle(unitUuid, meterView.unitUuid
                        , 16
                        , selCar, monitorValueBuf);
                mgrVI.MeterMonitorValueToMonitorItemValue(unitUuid, meterView.unitUuid
                        , monitorValueBuf, meterValues.secondaryValue);
            } else {
                meterValues.secondaryValid = false;
            }
            
            meterView.updateMonitorValues(meterValues, false);
        }
    }
    
    /**
     * 更改组配置信息变化时的刷新函数
     */
    public void refreshMeters() {
        // An unconditional rebuild, unlike setUnitUuid and onSizeChanged, so configuration changes
        // under the same id and size are picked up.
        removeMeterViews();
        createMeterViews();
    }
    
    /**
     * 设置仪表组窗口的显示模式
     * @param mode 仪表组窗口的显示模式
     */
    public void setShowMode(VMMeterBoardViewMode mode) {
        // The mode goes to every child and the children are re-placed, because the HUD mirroring
        // is part of applyDisplayMatrix and so changes each rect.
        if (showMode != mode) {
            showMode = mode;
            
            for (int nIdx = 0; nIdx < meterViews.size(); nIdx++) {
                meterViews.get(nIdx).setShowMode(showMode);
            }
            
            layoutMeterViews();
            
            invalidate();
        }
    }
    
    /**
     * 开始采样
     */
    public void startSensing() {
        
        // The tracker is created once and kept across stop and start.
        if (tiltSensor == null) {
            initTiltSensor();
        }
        
        // While refreshTimer exists the whole block is skipped, so repeated calls never register
        // the timers twice. Two timers are registered with the controller using 28 and 1000, and
        // the screen rotation is taken from the vertical tilt setting before the tracker starts.
        if (refreshTimer == null) {
            refreshTimer = new MeterRefreshTimer(this);
            secondTimer = new MeterTimeUpdateTimer(this);
        	OLMgrCtrl.GetCtrl().setTimer(refreshTimer, 28);
        	OLMgrCtrl.GetCtrl().setTimer(secondTimer, 1000);
        	OrientationTracker.setScreenRotation(
        			OLMgrCtrl.GetCtrl().SettingGetVehicleVerticalTiltValue());
        	tiltSensor.start(true);
        }
    }
    
    /**
     * 停止采样
     */
    public void stopSensing() {
        
        // Both timers are killed and cleared together so startSensing can create fresh ones; the
        // tracker is stopped but kept. Calling this when not sensing does nothing.
        if (refreshTimer != null) {
            OLMgrCtrl.GetCtrl().killTimer(refreshTimer);
            OLMgrCtrl.GetCtrl().killTimer(secondTimer);
            refreshTimer = null;
            secondTimer = null;
            tiltSensor.stop();
        }
    }
    
    /**
     * 移除组件仪表窗口列表中的所有窗口
     */
    protected void removeMeterViews() {
        // Every listed child is removed from the layout before the list is cleared, keeping the
        // list and the children in step.
        for (int nIdx = 0; nIdx < meterViews.size(); nIdx++) {
            removeView(meterViews.get(nIdx));
        }
        meterViews.clear();
    }
    
    /**
     * 创建组下面的子仪表窗口
     */
    protected void createMeterViews() {
        
        // Without a unit, or before the first non-zero size, there is nothing to place, since
        // computeMeterRect scales by viewWidth, viewHeight and the dial.
        if (unitUuid == null || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        
        // The dashboard is fetched before any rect is computed, because its dialWidth and
        // dialHeight define the space the position ratios refer to.
        OLMgrCtrl mgrCtrl = OLMgrCtrl.GetCtrl();
        OLMgrVI mgrVI = mgrCtrl.mMgrVI;
        
        //获取仪表表盘信息
        mgrVI.GetUnitDashBoard(unitUuid, dashBoard);
        
        //仪表组包含仪表信息
        int nMeterCnt = OLMgrCtrl.GetCtrl().mMgrVI.GetMeterCntInUnit(unitUuid);
        // One OLVIMeter and one local posInfo are refilled on each iteration; meterRect is the
        // shared field.
        OLVIMeter meter = new OLVIMeter();
        OLVIMeterPosInfo posInfo = new OLVIMeterPosInfo();
        // For each index the meter and its position in this unit are read and its rect is
        // computed. A child is created with that rect, the current show mode and any skin, then
        // added to both the layout and meterViews.
        for (int nIdx = 0; nIdx < nMeterCnt; nIdx++) {
            mgrVI.GetMeterInfoByMeterIdxInUnit(nIdx, unitUuid, meter);
            mgrVI.GetMeterPosInfoInUnit(meter.uuid, unitUuid, posInfo);
            
            computeMeterRect(posInfo, meterRect);
            
            MeterBoardView meterView = MeterBoardView.create(unitUuid, meter.uuid, false, meterRect, getContext());
            meterView.setShowMode(showMode);
            
            if (skinInfo != null) {
                meterView.setSkinInfo(skinInfo);
            }
           
            addView(meterView);
            meterViews.add(meterView);
        }
        
        // Fills the new children with current values at once instead of waiting for the refresh
        // timer.
        updateMeters();
    }
    
    /**
     * 重新布局组件仪表窗口
     */
    protected void layoutMeterViews() {
        // Unlike createMeterViews, this reuses each child's own posInfo and only replaces its
        // layout params; setLayoutParams requests a layout, after which onLayout places the child
        // at the new x, y, width and height.
        int nCnt = meterViews.size();
        MeterBoardView meterViewHasLayout;
        for (int nIdx = 0; nIdx < nCnt; nIdx++) {
            meterViewHasLayout = meterViews.get(nIdx);
            
            computeMeterRect(meterViewHasLayout.posInfo, meterRect);
            meterViewHasLayout.setLayoutParams(new AbsoluteLayout.LayoutParams(
                    meterRect.right - meterRect.left, meterRect.bottom - meterRect.top,
                    meterRect.left, meterRect.top));
        }
    }
    
    /**
     * 屏幕旋转90度时交换仪表盘的宽度和高度
     */
    protected void swapDialSize() {
        // Acts only for a 90-degree screen rotation. Calls come in pairs around a use, and an odd
        // count would leave the dashboard dimensions swapped for later callers.
        if (rotateOrientation == 3
                || rotateOrientation == 4) {
            int nTempVal = dashBoard.dialWidth;
            dashBoard.dialWidth = dashBoard.dialHeight;
            dashBoard.dialHeight = nTempVal;
        }
    }
    
    /**
     * 根据仪表位置信息算出在屏幕上显示的区域信息
     * @param posInfo 组件位置信息
     * @param rect 算出来的组件的矩形对象
     */
    protected void computeMeterRect(OLVIMeterPosInfo posInfo, Rect rect) {
        
        // The display matrix is built with width and height swapped, because after the 90-degree
        // turn below the dial spans dialHeight by dialWidth; the second call restores the
        // dashboard.
        swapDialSize();
        applyDisplayMatrix(transformMatrix);
        swapDialSize();
        
        // Rotation 3 scales the ratios into dial coordinates, turns the dial 90 degrees about its
        // centre, then shifts it to start at the origin. For an 800 by 480 dial the centre is
        // (399.5, 239.5); corner (0, 0) goes to (-399.5, -239.5), turns to (239.5, -399.5), and
        // shifts by (239.5, 399.5) to (479, 0), while corner (799, 479) ends at (0, 799), so the
        // result spans 480 by 800.
        if (rotateOrientation == 3) {
            // Matrix.mapRect replaces the rect with the bounds of its mapped corners, so the order
            // of top and bottom in the input does not carry into the result.
            tempRectF.left = (dashBoard.dialWidth - 1) * posInfo.leftVertexRatio;
            tempRectF.top = (dashBoard.dialHeight - 1) * posInfo.bottomVertexRatio;
            tempRectF.right = (dashBoard.dialWidth - 1) * posInfo.rightVertexRatio;
            tempRectF.bottom = (dashBoard.dialHeight - 1) * posInfo.topVertexRatio;
            
            float fCenterX = (dashBoard.dialWidth - 1) / 2.0f;
            float fCenterY = (dashBoard.dialHeight - 1) / 2.0f;
            
            Matrix tempMatrix = new Matrix();
            tempMatrix.postTranslate(-fCenterX, -fCenterY);
            tempMatrix.postRotate(90);
            tempMatrix.postTranslate(fCenterY, fCenterX);
            
            tempMatrix.mapRect(tempRectF);
        } else if (rotateOrientation == 4) {
            // Rotation 4 turns the dial by -90 degrees with the same centring shift; any other
            // value uses the scaled ratios unchanged.
            tempRectF.left = (dashBoard.dialWidth - 1) * posInfo.rightVertexRatio;
            tempRectF.top = (dashBoard.dialHeight - 1) * posInfo.topVertexRatio;
            tempRectF.right = (dashBoard.dialWidth - 1) * posInfo.leftVertexRatio;
            tempRectF.bottom = (dashBoard.dialHeight - 1) * posInfo.bottomVertexRatio;
            
            float fCenterX = (dashBoard.dialWidth - 1) / 2.0f;
            float fCenterY = (dashBoard.dialHeight - 1) / 2.0f;
            
            Matrix tempMatrix = new Matrix();
            tempMatrix.postTranslate(-fCenterX, -fCenterY);
            tempMatrix.postRotate(-90);
            tempMatrix.postTranslate(fCenterY, fCenterX);
            
            tempMatrix.mapRect(tempRectF);
        } else {
            tempRectF.left = (dashBoard.dialWidth - 1) * posInfo.leftVertexRatio;
            tempRectF.top = (dashBoard.dialHeight - 1) * posInfo.topVertexRatio;
            tempRectF.right = (dashBoard.dialWidth - 1) * posInfo.rightVertexRatio;
            tempRectF.bottom = (dashBoard.dialHeight - 1) * posInfo.bottomVertexRatio;
        }
        
        // The dial rect is then mapped into view pixels, and each edge is truncated toward zero by
        // the int casts.
        transformMatrix.mapRect(tempRectF);
        rect.left = (int)tempRectF.left;
        // An edge is pinned to the view only when its bounds check passes, so a meter placed past
        // the dial keeps its off-view coordinate. For example, with viewWidth 1280 a right edge of
        // 1283 becomes 1279 when isRightInBounds holds, and stays 1283 otherwise.
        if (isLeftInBounds(posInfo) && rect.left < 0) {
            rect.left = 0;
        }
        rect.right = (int)tempRectF.right;
        if (isRightInBounds(posInfo) && rect.right > viewWidth - 1) {
            rect.right = viewWidth - 1;
        }
        rect.top = (int)tempRectF.top;
        if (isTopInBounds(posInfo) && rect.top < 0) {
            rect.top = 0;
        }
        rect.bottom = (int)tempRectF.bottom;
        if (isBottomInBounds(posInfo) && rect.bottom > viewHeight - 1) {
            rect.bottom = viewHeight - 1;
        }
    }
    
    /**
     * 依据屏幕上显示的区域矩形算仪表位置信息
     * @param rect 组件的矩形对象
     * @param posInfo 输出参数，组件位置信息
     */
    protected void computeMeterPosInfo(Rect rect, OLVIMeterPosInfo posInfo) {
        // Reverse of computeMeterRect: the view rect goes back to dial coordinates through the
        // inverse matrix, built under the same temporary swap.
        swapDialSize();
        computeInverseMatrix(transformMatrix);
        swapDialSize();
        
        tempRectF.left = rect.left;
        tempRectF.top = rect.top;
        tempRectF.right = rect.right;
        tempRectF.bottom = rect.bottom;
        
        transformMatrix.mapRect(tempRectF);
        
        // The forward step was translate by (-cX, -cY), rotate 90, translate by (cY, cX);
        // translating by (-cY, -cX), rotating -90 and translating by (cX, cY) undoes it, and
        // rotation 4 uses the same steps with the opposite angle.
        if (rotateOrientation == 3) {
            float fCenterX = (dashBoard.dialWidth - 1) / 2.0f;
            float fCenterY = (dashBoard.dialHeight - 1) / 2.0f;
            
            Matrix tempMatrix = new Matrix();
            tempMatrix.postTranslate(-fCenterY, -fCenterX);
            tempMatrix.postRotate(-90);
            tempMatrix.postTranslate(fCenterX, fCenterY);
            
            tempMatrix.mapRect(tempRectF);
        } else if (rotateOrientation == 4) {
            float fCenterX = (dashBoard.dialWidth - 1) / 2.0f;
            float fCenterY = (dashBoard.dialHeight - 1) / 2.0f;
            
            Matrix tempMatrix = new Matrix();
            tempMatrix.postTranslate(-fCenterY, -fCenterX);
            tempMatrix.postRotate(90);
            tempMatrix.postTranslate(fCenterX, fCenterY);
            
            tempMatrix.mapRect(tempRectF);
        }
        
        // Results are fractions of the dial, where 0 and 1 are its edges; a zero dial dimension
        // would give Infinity or NaN from float division.
        posInfo.leftVertexRatio = tempRectF.left / dashBoard.dialWidth;
        posInfo.rightVertexRatio = tempRectF.right / dashBoard.dialWidth;
        posInfo.topVertexRatio = tempRectF.top / dashBoard.dialHeight;
        posInfo.bottomVertexRatio = tempRectF.bottom / dashBoard.dialHeight;
    }
    
    /**
     * 判断某座标系上的是否是在范围内的点
     * @param posInfo 仪表所在组的位置偏移信息
     * @return 是，返回true；否，返回fasle
     */
    protected boolean isLeftInBounds(OLVIMeterPosInfo posInfo) {
        // Chooses which ratio edge lands on the view's left. HUD mirrors vertically, so left stays
        // left; reverse HUD mirrors horizontally, so the dial's right edge lands there;
        // orientations 1 and 2 turn the dial so its top or bottom faces left. Returns true when
        // the chosen ratio passes its branch's test, and false for any other orientation, which
        // turns off clamping.
        switch (orientation) {
        case 0:    //OLDialBoardOrientation_Normal: 
            switch (showMode) {
            case VMMeterBoardViewMod_Hud: 
                if (posInfo.leftVertexRatio >= 0) {
                    return true;
                }
                break;
            case VMMeterBoardViewMod_ReverseHud:
                if (posInfo.rightVertexRatio <= 1) {
                    return true;
                }
                break;
            default:
                if (posInfo.leftVertexRatio >= 0) {
                    return true;
                }
                break;
            }
            break;
        case 1:    //OLDialBoardOrientation_L90: 
            switch (showMode) {
            case VMMeterBoardViewMod_Hud: 
                if (posInfo.topVertexRatio >= 0) {
                    return true;
                }
                break;
            case VMMeterBoardViewMod_ReverseHud:
                if (posInfo.bottomVertexRatio <= 1) {
                    return true;
                }
                break;
            default:
                if (posInfo.topVertexRatio >= 0) {
                    return true;
                }
                break;
            }
            break;
        case 2:    //OLDialBoardOrientation_R90: 
            switch (showMode) {
            case VMMeterBoardViewMod_Hud: 
                if (posInfo.bottomVertexRatio >= 0) {
                    return true;
                }
                break;
            case VMMeterBoardViewMod_ReverseHud:
                if (posInfo.topVertexRatio <= 1) {
                    return true;
                }
                break;
            default:
                if (posInfo.bottomVertexRatio >= 0) {
                    return true;
                }
                break;
            }
            break;
        default:
            return false;
        }
        
        return false;
    }
    
    /**
     * 判断某座标系上的是否是在范围内的点
     * @param posInfo 仪表所在组的位置偏移信息
     * @return 是，返回true；否，返回fasle
     */
    protected boolean isRightInBounds(OLVIMeterPosInfo posInfo) {
        // Same selection for the view's right edge: reverse HUD brings the dial's left edge there,
        // and orientations 1 and 2 bring the bottom or top.
        switch (orientation) {
        case 0:    //OLDialBoardOrientation_Normal: 
            switch (showMode) {
            case VMMeterBoardViewMod_Hud: 
                if (posInfo.rightVertexRatio <= 1) {
                    return true;
                }
                break;
            case VMMeterBoardViewMod_ReverseHud:
                if (posInfo.leftVertexRatio >= 0) {
                    return true;
                }
                break;
            default:
                if (posInfo.rightVertexRatio <= 1) {
                    return true;
                }
                break;
            }
            break;
        case 1:    //OLDialBoardOrientation_L90: 
            switch (showMode) {
            case VMMeterBoardViewMod_Hud: 
                if (posInfo.bottomVertexRatio <= 1) {
                    return true;
                }
                break;
            case VMMeterBoardViewMod_ReverseHud:
                if (posInfo.topVertexRatio >= 0) {
                    return true;
                }
                break;
            default:
                if (posInfo.bottomVertexRatio <= 1) {
                    return true;
                }
                break;
            }
            break;
        case 2:    //OLDialBoardOrientation_R90: 
            switch (showMode) {
            case VMMeterBoardViewMod_Hud: 
                if (posInfo.topVertexRatio <= 1) {
                    return true;
                }
                break;
            case VMMeterBoardViewMod_ReverseHud:
                if (posInfo.bottomVertexRatio >= 0) {
                    return true;
                }
                break;
            default:
                if (posInfo.topVertexRatio <= 1) {
                    return true;
                }
                break;
            }
            break;
        default:
            return false;
        }
        
        return false;
    }
    
    /**
     * 判断某座标系上的是否是在范围内的点
     * @param posInfo 仪表所在组的位置偏移信息
     * @return 是，返回true；否，返回fasle
     */
    protected boolean isTopInBounds(OLVIMeterPosInfo posInfo) {
        // Same selection for the view's top edge: HUD's vertical mirror brings the dial's bottom
        // there in orientation 0, while orientations 1 and 2 bring a side edge.
        switch (orientation) {
        case 0:    //OLDialBoardOrientation_Normal: 
            switch (showMode) {
            case VMMeterBoardViewMod_Hud: 
                if (posInfo.bottomVertexRatio <= 1) {
                    return true;
                }
                break;
            case VMMeterBoardViewMod_ReverseHud:
                if (posInfo.topVertexRatio >= 0) {
                    return true;
                }
                break;
            default:
                if (posInfo.topVertexRatio >= 0) {
                    return true;
                }
                break;
            }
            break;
        case 1:    //OLDialBoardOrientation_L90: 
            switch (showMode) {
            case VMMeterBoardViewMod_Hud: 
                if (posInfo.leftVertexRatio >= 0) {
                    return true;
                }
                break;
            case VMMeterBoardViewMod_ReverseHud:
                if (posInfo.rightVertexRatio <= 1) {
                    return true;
                }
                break;
            default:
                if (posInfo.rightVertexRatio <= 1) {
                    return true;
                }
                break;
            }
            break;
        case 2:    //OLDialBoardOrientation_R90: 
            switch (showMode) {
            case VMMeterBoardViewMod_Hud: 
                if (posInfo.rightVertexRatio <= 1) {
                    return true;
                }
                break;
            case VMMeterBoardViewMod_ReverseHud:
                if (posInfo.leftVertexRatio >= 0) {
                    return true;
                }
                break;
            default:
                if (posInfo.leftVertexRatio >= 0) {
                    return true;
                }
                break;
            }
            break;
        default:
            return false;
        }
        
        return false;
    }
    
    /**
     * 判断某座标系上的是否是在范围内的点
     * @param posInfo 仪表所在组的位置偏移信息
     * @return 是，返回true；否，返回fasle
     */
    protected boolean isBottomInBounds(OLVIMeterPosInfo posInfo) {
        // Same selection for the view's bottom edge, the counterpart of isTopInBounds in every
        // branch.
        switch (orientation) {
        case 0:    //OLDialBoardOrientation_Normal: 
            switch (showMode) {
            case VMMeterBoardViewMod_Hud: 
                if (posInfo.topVertexRatio >= 0) {
                    return true;
                }
                break;
            case VMMeterBoardViewMod_ReverseHud:
                if (posInfo.bottomVertexRatio <= 1) {
                    return true;
                }
                break;
            default:
                if (posInfo.bottomVertexRatio <= 1) {
                    return true;
                }
                break;
            }
            break;
        case 1:    //OLDialBoardOrientation_L90: 
            switch (showMode) {
            case VMMeterBoardViewMod_Hud: 
                if (posInfo.rightVertexRatio <= 1) {
                    return true;
                }
                break;
            case VMMeterBoardViewMod_ReverseHud:
                if (posInfo.leftVertexRatio >= 0) {
                    return true;
                }
                break;
            default:
                if (posInfo.leftVertexRatio >= 0) {
                    return true;
                }
                break;
            }
            break;
        case 2:    //OLDialBoardOrientation_R90: 
            switch (showMode) {
            case VMMeterBoardViewMod_Hud: 
                if (posInfo.leftVertexRatio >= 0) {
                    return true;
                }
                break;
            case VMMeterBoardViewMod_ReverseHud:
                if (posInfo.rightVertexRatio <= 1) {
                    return true;
                }
                break;
            default:
                if (posInfo.rightVertexRatio <= 1) {
                    return true;
                }
                break;
            }
            break;
        default:
            return false;
        }
        
        return false;
    }
    
    /**
     * 获取双坐标系转换矩阵对象
     * @param matrix 输出参数，新传入的矩阵
     */
    private void applyDisplayMatrix(Matrix matrix) {
        // Starts from identity, so the result depends only on the current fields and the
        // dashboard.
        matrix.reset();
        
        float fMeterAreaWidth;
        float fMeterAreaHeight;
        float fDialBoardAreaRatio;
        float fDialBoardAreaHeight;
        float fDialBoardAreaWidth;
        
        switch (orientation) {
        // Orientation 0 fits the dial into the view while keeping its aspect ratio, centring it
        // along the spare direction.
        case 0:    //OLDialBoardOrientation_Normal: 
            
            fMeterAreaWidth = viewWidth;
            fMeterAreaHeight = viewHeight;
            fDialBoardAreaRatio = (float)dashBoard.dialWidth / dashBoard.dialHeight;
            
            // Example: a 1280 by 720 view (ratio 1.78) and an 800 by 480 dial (ratio 1.67) take
            // the wider branch: area height 720, area width 1200, scale 1.5 on both axes, then a
            // shift of 40 to the right to centre it.
            if (fMeterAreaWidth / fMeterAreaHeight > fDialBoardAreaRatio) {
                //显示区域比表盘区域更宽
                fDialBoardAreaHeight = fMeterAreaHeight;
                fDialBoardAreaWidth = fDialBoardAreaHeight * fDialBoardAreaRatio;
                matrix.postScale(fDialBoardAreaWidth / dashBoard.dialWidth
                        , fDialBoardAreaHeight / dashBoard.dialHeight);
                matrix.postTranslate((fMeterAreaWidth - fDialBoardAreaWidth) / 2, 0);
            } else {
                //显示区域比表盘区域更长
                fDialBoardAreaWidth = fMeterAreaWidth;
                fDialBoardAreaHeight = fDialBoardAreaWidth / fDialBoardAreaRatio;
                matrix.postScale(fDialBoardAreaWidth / dashBoard.dialWidth
                        , fDialBoardAreaHeight / dashBoard.dialHeight);
                matrix.postTranslate(0, (fMeterAreaHeight - fDialBoardAreaHeight) / 2);
            }
            
            break;
        case 1:    //OLDialBoardOrientation_L90: 
            // Orientation 1 turns the dial counter-clockwise about its centre, which is computed
            // with integer division.
            matrix.postRotate(-90, dashBoard.dialWidth / 2, dashBoard.dialHeight / 2);
            
            fMeterAreaWidth = viewWidth;
            fMeterAreaHeight = viewHeight;
            // The ratio is inverted because the turned dial is dialHeight wide and dialWidth tall.
            fDialBoardAreaRatio = (float)dashBoard.dialHeight / dashBoard.dialWidth;
                
            if (fMeterAreaWidth / fMeterAreaHeight > fDialBoardAreaRatio) {
                //显示区域比表盘区域更宽
                fDialBoardAreaHeight = fMeterAreaHeight;
                fDialBoardAreaWidth = fDialBoardAreaHeight * fDialBoardAreaRatio;
                
                // These scales map the turned dial's width onto viewWidth and its height onto
                // viewHeight; the centring offset computed from the fDialBoardArea sizes is added
                // after scaling.
                float fScaleX = fMeterAreaWidth / dashBoard.dialHeight; 
                float fScaleY = fMeterAreaHeight / dashBoard.dialWidth;
                
                // The dial's top-right corner becomes the top-left after the counter-clockwise
                // turn; mapping it and translating by its negation moves that corner to the
                // origin.
                tempPoint[0] = dashBoard.dialWidth - 1;
                tempPoint[1] = 0;
                matrix.mapPoints(tempPoint);
                
                matrix.postTranslate(-tempPoint[0], -tempPoint[1]);
                matrix.postScale(fScaleX, fScaleY);
                
                matrix.postTranslate((fMeterAreaWidth - fDialBoardAreaWidth) / 2, 0);
            } else {
                //显示区域比表盘区域更长
                fDialBoardAreaWidth = fMeterAreaWidth;
                fDialBoardAreaHeight = fDialBoardAreaWidth / fDialBoardAreaRatio;
                
                float fScaleX = fMeterAreaWidth / dashBoard.dialHeight; 
                float fScaleY = fMeterAreaHeight / dashBoard.dialWidth;
                
                tempPoint[0] = dashBoard.dialWidth - 1;
                tempPoint[1] = 0;
                matrix.mapPoints(tempPoint);
                
                matrix.postTranslate(-tempPoint[0], -tempPoint[1]);
                matrix.postScale(fScaleX, fScaleY);
                matrix.postTranslate(0, (fMeterAreaHeight - fDialBoardAreaHeight) / 2);
            }
                
            break;
        case 2:    //OLDialBoardOrientation_R90: 
            // Orientation 2 turns the dial clockwise about its exact centre; the bottom-left
            // corner (0, dialHeight - 1) becomes the top-left and is moved to the origin below.
            matrix.postRotate(90, (dashBoard.dialWidth - 1) / 2.0f
                    , (dashBoard.dialHeight - 1) / 2.0f);
            
            fMeterAreaWidth = viewWidth;
            fMeterAreaHeight = viewHeight;
            fDialBoardAreaRatio = (float)dashBoard.dialHeight / dashBoard.dialWidth;
                
            if (fMeterAreaWidth / fMeterAreaHeight > fDialBoardAreaRatio) {
                //显示区域比表盘区域更宽
                fDialBoardAreaHeight = fMeterAreaHeight;
                fDialBoardAreaWidth = fDialBoardAreaHeight * fDialBoardAreaRatio;
                
                float fScaleX = fMeterAreaWidth / dashBoard.dialHeight; 
                float fScaleY = fMeterAreaHeight / dashBoard.dialWidth;
                
                tempPoint[0] = 0;
                tempPoint[1] = dashBoard.dialHeight - 1;
                matrix.mapPoints(tempPoint);
                
                matrix.postTranslate(-tempPoint[0], -tempPoint[1]);
                matrix.postScale(fScaleX, fScaleY);
                
                matrix.postTranslate((fMeterAreaWidth - fDialBoardAreaWidth) / 2, 0);
            } else {
                //显示区域比表盘区域更长
                fDialBoardAreaWidth = fMeterAreaWidth;
                fDialBoardAreaHeight = fDialBoardAreaWidth / fDialBoardAreaRatio;
                
                float fScaleX = fMeterAreaWidth / dashBoard.dialHeight; 
                float fScaleY = fMeterAreaHeight / dashBoard.dialWidth;
                
                tempPoint[0] = 0;
                tempPoint[1] = dashBoard.dialHeight - 1;
                matrix.mapPoints(tempPoint);
                
                matrix.postTranslate(-tempPoint[0], -tempPoint[1]);
                matrix.postScale(fScaleX, fScaleY);
                matrix.postTranslate(0, (fMeterAreaHeight - fDialBoardAreaHeight) / 2);
            }
            
            break;
        default:
            break;
        }
        
        //镜像处理,如果更改了显示模式为HUD，则要处理镜像显示
        switch (showMode) {
        // After the orientation steps, HUD negates y and shifts down by viewHeight, a vertical
        // mirror: a point at y = 100 in a 720-high view lands at 620.
        case VMMeterBoardViewMod_Hud: 
            matrix.postConcat(flipMatrix);
            matrix.postTranslate(0, viewHeight);
            break;
        // Reverse HUD first turns 180 degrees about the view centre, mapping (x, y) to (viewWidth
        // - x, viewHeight - y), then applies the same mirror, so the net effect is horizontal: x =
        // 100 in a 1280-wide view lands at 1180 with y unchanged.
        case VMMeterBoardViewMod_ReverseHud:
            matrix.postRotate(180, viewWidth / 2, viewHeight / 2);
            matrix.postConcat(flipMatrix);
            matrix.postTranslate(0, viewHeight);
            break;
        case VMMeterBoardViewMod_Normal: 
        default:
            break;
        }
    }
    
    /**
     * 计算出双坐标系转换矩阵的逆矩阵
     * @param matrix 输出参数，原输入矩阵的逆矩阵
     */
    private void computeInverseMatrix(Matrix matrix) {
        // Matrix.invert leaves the target untouched and returns false when baseMatrix cannot be
        // inverted, for example when a zero view or dial size collapses the scale; in that case
        // transformMatrix keeps whatever it held before.
        applyDisplayMatrix(baseMatrix);
        baseMatrix.invert(matrix);
    }
    
    /**
     * 初始化倾斜传感器部分
     */
    private void initTiltSensor() {
    	// The tracker is built from the view's context, and its callback is a
    	// MeterBoardOrientationListener bound to this view.
    	tiltSensor = new OrientationTracker(getContext());
    	tiltSensor.setCallback(new MeterBoardOrientationListener(this));
    }
    
    /**
     * Time of the last push for each virtual meter, used to throttle each kind to one push per 100
     * ms.
     */
    private long lastSpeedTime = 0;
    private long lastTempTime = 0;		
    private long lastHeadingTime = 0;
    /**
     * Package-private and not assigned in this class; read by updateSpeed, updateTemp and
     * updateHeading.
     */
    int speedValue = 0;
    int tempValue = 0;
    int heading = 0;
    /**
     * Last heading actually pushed; changes of one unit or less from it are ignored.
     */
    private int lastHeading = 0;
    
    /**
     * 更新速度数值
     */
    void updateSpeed() {
    	// Calls within 100 ms of the last push return at once, so even a fast caller updates at
    	// most ten times a second.
    	if(System.currentTimeMillis() - lastSpeedTime < 100) return;
    	lastSpeedTime = System.currentTimeMillis();
    	MeterBoardView meterView;
        for (int nIdx = 0; nIdx < meterViews.size(); nIdx++) {
            meterView = meterViews.get(nIdx);
            
            // Only meters with unit id 8193 take the value; the other slots are marked invalid so
            // the shared set does not carry readings left by updateMeters or another meter.
            if (meterView.meter.unitId == 8193){
            	meterValues.primaryValid = true;
            	meterValues.primaryValue.dataValue.mvk = 0;
            	meterValues.primaryValue.dataValue.nValue = speedValue;
            	meterValues.primaryValue.stringValue = String.valueOf(speedValue);
            	meterValues.tertiaryValid = false;
	            meterValues.quaternaryValid = false;
	            meterValues.secondaryValid = false;
	            meterView.updateMonitorValues(meterValues, false);
            } 
        }
    }
    
    /**
     * 更新温度数值
     */
    void updateTemp() {
    	// Same 100 ms throttle as updateSpeed, applied to meters with unit id 8194.
    	if(System.currentTimeMillis() - lastTempTime < 100) return;
    	lastTempTime = System.currentTimeMillis();
    	MeterBoardView meterView;
        for (int nIdx = 0; nIdx < meterViews.size(); nIdx++) {
            meterView = meterViews.get(nIdx);
            
            if (meterView.meter.unitId == 8194){
            	meterValues.primaryValid = true;
            	meterValues.primaryValue.dataValue.mvk = 0;
            	meterValues.primaryValue.dataValue.nValue = tempValue;
            	meterValues.primaryValue.stringValue = String.valueOf(tempValue);
            	meterValues.tertiaryValid = false;
	            meterValues.quaternaryValid = false;
	            meterValues.secondaryValid = false;
	            meterView.updateMonitorValues(meterValues, false);
            } 
        }
    }
    
    /**
     * 更新方向数值
     */
    void updateHeading() {
    	// Two gates must both pass before the timestamp is renewed: the 100 ms throttle, and a
    	// change of more than one unit from the last pushed heading.
    	if(System.currentTimeMillis() - lastHeadingTime < 100) return;
    	if(Math.abs(lastHeading - heading) <= 1) return;
    	lastHeadingTime = System.currentTimeMillis();
    	String strHeading;
        // Splits the heading into 22.5-unit sectors, paired two by two into eight compass labels;
        // sector 0, sectors 15 and above, and every negative heading fall to the default label,
        // north. Example: 100 / 22.5 = 4.44, truncated to 4, labelled east; 350 gives 15, labelled
        // north.
        switch((int)(heading / 22.5)){
        case 1: 
        case 2:
            strHeading = "东北";
            break;
        case 3: 
        case 4:
            strHeading = "东";
            break;
        case 5: 
        case 6:
            strHeading = "东南";
            break;
        case 7: 
        case 8:
            strHeading = "南";
            break;
        case 9: 
        case 10:
            strHeading = "西南";
            break;
        case 11: 
        case 12:
            strHeading = "西";
            break;
        case 13: 
        case 14:
            strHeading = "西北";
            break;
        default: 
            strHeading = "北";
            break;
        } 
        // Recorded before the push so the next call compares against this value.
        lastHeading = heading;
    	MeterBoardView meterView;
        for (int nIdx = 0; nIdx < meterViews.size(); nIdx++) {
            meterView = meterViews.get(nIdx);
            
            // Meters with unit id 8195 receive the numeric heading in nValue and the compass label
            // in stringValue.
            if (meterView.meter.unitId == 8195){
            	meterValues.primaryValid = true;
            	meterValues.primaryValue.dataValue.mvk = 0;
            	meterValues.primaryValue.dataValue.nValue = heading;
            	meterValues.primaryValue.stringValue = strHeading;
            	meterValues.tertiaryValid = false;
	            meterValues.quaternaryValid = false;
	            meterValues.secondaryValid = false;
	            meterView.updateMonitorValues(meterValues, false);
            } 
        }
    }
}
