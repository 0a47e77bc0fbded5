package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeter;
import com.syrozo.obd_logic_frame.mgr_vi.OLVIMeterPosInfo;
import com.syrozo.obd_logic_frame.mgr_vi.OLVISkinInfo;

/**
 * 模拟表盘 涉及到的表盘绘制基类
 */
public interface MeterBoardPainter {
    /**
     * 布局表盘
     */
    public void layoutMeter(OLVIMeter meter, 		// meter对象
                            OLVISkinInfo skin, 		// 表盘皮肤数据
                            OLUuid reason, 			// UUID对象
                            Rect rect, 				// 底板矩形
                            OLVIMeterPosInfo meterPosInfo,  // 表盘位置信息
                            Matrix parentMatrix);   // 父变换矩阵

    /**
     * 绘制背景
     */
    public void drawBackground(Canvas canvas);	// Canvas背景层

    /**
     * 绘制状态
     */
    public void drawWithState(Canvas canvas,		// Canvas背景层
                              MonitorValueSet value);	// 监视数据

    /**
     * 获取层ID
     */
    public int getLayer();
}
