/*
 * On each tick, writes the current time into every meter view whose unitId is 8192. It fills the
 * board's shared meterValues set in place and hands that set to each matching view, so the board's
 * value object keeps the time data after the tick.
 */
package rocket.vehiclemgr.android.ui_activity.vehicleinfo;

import com.syrozo.obd_logic_frame.OLMgrCtrl.ITimerListner;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 模拟表盘 用于更新表盘时间用的定时器
 */
public class MeterTimeUpdateTimer implements ITimerListner {
    final VMMeterBoardView meterBoard;
    SimpleDateFormat timeFormat;
	
	/**
	 * meterBoard对象
	 */
    protected MeterTimeUpdateTimer(VMMeterBoardView meterBoard) {
        this.meterBoard = meterBoard;
        // 24-hour pattern, so for example 2:05:09 PM is formatted as "14:05:09".
        this.timeFormat = new SimpleDateFormat("HH:mm:ss");
    }
	
	/**
	 * 将当前时间写入时间表盘并刷新
	 */
	@Override
    public void onTimer() {
        for (int index = 0; index < meterBoard.meterViews.size(); index++) {
            MeterBoardView meterView = meterBoard.meterViews.get(index);
            if(meterView.meter.unitId == 8192) {
                meterBoard.meterValues.primaryValid = true;
                meterBoard.meterValues.primaryValue.dataValue.mvk = 0;
                // Seconds since the epoch, cast from long milliseconds to int.
                meterBoard.meterValues.primaryValue.dataValue.nValue = (int)(System.currentTimeMillis()/1000);
                meterBoard.meterValues.primaryValue.stringValue = timeFormat.format(new Date());
                // Only the primary slot is marked valid, so leftover values in the shared set's
                // other slots are not treated as current.
                meterBoard.meterValues.tertiaryValid = false;
                meterBoard.meterValues.quaternaryValid = false;
                meterBoard.meterValues.secondaryValid = false;
                meterView.updateMonitorValues(meterBoard.meterValues, false);
            }
        }
    }
}
