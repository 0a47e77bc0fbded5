/*
 * On each tick, asks every meter view in the board's shared meterViews list to refresh its own
 * state; the timer keeps nothing but the board reference.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import com.syrozo.obd_logic_frame.OLMgrCtrl.ITimerListner;

/**
 * 模拟表盘 定时刷新用的定时器
 */
public class MeterRefreshTimer implements ITimerListner {
    final VMMeterBoardView meterBoard;
	
	/**
	 * meterBoard对象
	 */
    protected MeterRefreshTimer(VMMeterBoardView meterBoard) {
        this.meterBoard = meterBoard;
    }
	
	/**
	 * 刷新所有表盘的状态
	 */
	@Override
    public void onTimer() {
        // The size is read again on every pass, so the loop follows the list as it stands during
        // this tick.
        for (int index = 0; index < meterBoard.meterViews.size(); index++) {
            MeterBoardView meterView = meterBoard.meterViews.get(index);
            meterView.refreshState();
        }
    }
}
