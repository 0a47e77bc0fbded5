/*
 * Reports this app's network traffic in bytes. Both counters get the app's UID from getProUid and
 * pass it to Android's TrafficStats, so they depend on the shared OLMgrCtrl controller already
 * holding the package name. The file also declares three int codes for statistic time ranges.
 */
package com.syrozo.obd_logic_frame.mgr_net;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;

import com.syrozo.obd_logic_frame.OLMgrCtrl;

public class StaticUtilNet {

    /**
     * 统计的时间范围类型
     */
    public static final int OLCBN_STAT_TIME_SPAN_YEAR = 0;
    public static final int OLCBN_STAT_TIME_SPAN_MONTH = 1;
    public static final int OLCBN_STAT_TIME_SPAN_DAY = 2;



    /**
     * 获取接收的网络流量（字节）
     * @param _ctx：上下文
     */
    public static long getTrafficeRecvMsg(Context _ctx) {
        // TrafficStats counts bytes received by this UID since boot. It returns
        // TrafficStats.UNSUPPORTED (-1) when the device has no per-UID statistics.
        return TrafficStats.getUidRxBytes(getProUid(_ctx));
    }

    /**
     * 获取发送的网络流量（字节）
     * @param _ctx：上下文
     */
    public static long getTrafficeSendMsg(Context _ctx) {
        // Same lookup as the receive counter, but for sent bytes.
        return TrafficStats.getUidTxBytes(getProUid(_ctx));
    }

    /**
     * 获取应用的UID，找不到包时返回0
     * @param _ctx：上下文
     */
    public static int getProUid(Context _ctx){
        int mUid = 0;
        PackageManager pm = _ctx.getPackageManager();
        ApplicationInfo ai;
        try {
            // The package name comes from the controller singleton, not from _ctx.
            // GetCtrl().mPackName must be set before any traffic call.
            ai = pm.getApplicationInfo(OLMgrCtrl.GetCtrl().mPackName, 0);
            mUid = ai.uid;

        } catch (PackageManager.NameNotFoundException e) {
            // A missing package only logs the stack trace and falls through, so callers get 0 back
            // instead of an exception.
            e.printStackTrace();
        }
        return mUid;
    }

}
