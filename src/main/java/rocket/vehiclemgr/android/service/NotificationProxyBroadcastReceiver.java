/*
 * Handles push notification broadcasts: parses the MSG extra as JSON into the push library's
 * message object, copies the MESSAGE_ID and TASK_ID extras onto it, then branches on the ACTION
 * extra. Action 11 sets the last stored push record's mIsRead to 0 and reports a dismissal. Action
 * 10 sets it to 1, reports a click, opens an app screen chosen by the message's target key and
 * passes the message to the push agent's click handler. The record comes from the OLMgrCtrl
 * singleton, so SDK setup runs first when that singleton is missing, and the record is written
 * back through update at the end.
 */
package rocket.vehiclemgr.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.umeng.a.a.a_2;
import com.umeng.message.PushAgent;
import com.umeng.message.UHandler;
import com.umeng.message.UTrack;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLMgrPushMessage;
import com.syrozo.obd_logic_frame.OLPushMessageInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rocket.vehiclemgr.android.VehicleMgrApp;

/**
 * 友盟push推送BroadcastReceiver。
 */
public class NotificationProxyBroadcastReceiver extends BroadcastReceiver {
    /**
     * Taken from the controller only when it exists; while it is null the write-back at the end is
     * skipped.
     */
    private OLMgrPushMessage pushMessage;
    /**
     * Replaced by a blank record on each broadcast, then by the manager's last message when the
     * controller exists.
     */
    private OLPushMessageInfo pushInfo;
    /**
     * Only ever added to in this class, never cleared.
     */
    private Map<String, String> extras = new HashMap<String, String>();//取出umeng配置的自定义键值
    private UHandler clickHandler;

    /**
     * The method called when receiving broadcast for PushService internal.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        String msg = intent.getStringExtra("MSG");

        // Creates the controller before the lookup below if it does not exist yet.
        if(OLMgrCtrl.GetCtrl() == null){
            VehicleMgrApp.instance.initSdks();
        }

        try {
            pushInfo = new OLPushMessageInfo();
            // -1 when the extra is absent; it matches no case, so only the write-back runs.
            int action = intent.getIntExtra("ACTION", -1);
            a_2.c("masgee",String.format("onReceive[msg=%s, action=%d]", msg, action));
            // A malformed payload throws JSONException here, caught at the end, so nothing is
            // tracked or updated.
            JSONObject msgJS = new JSONObject(msg);
            com.umeng.message.a.a_2 umMsg = new com.umeng.message.a.a_2(msgJS);

            umMsg.b = intent.getStringExtra("MESSAGE_ID");
            umMsg.c = intent.getStringExtra("TASK_ID");
            // Checked again because setup may still leave the controller null; pushInfo then stays
            // the blank record.
            if (OLMgrCtrl.GetCtrl() != null) {
                pushMessage = OLMgrCtrl.GetCtrl().mMgrPushMessage;
                pushInfo = pushMessage.getlastMessage();
            }

            switch (action) {
                case 11: // 忽略通知
                    a_2.c("masgee", "dismiss notification");
                    pushInfo.mIsRead = 0L;
                    UTrack.getInstance(context).setClearPrevMessage(true);//清理上一条消息
                    UTrack.getInstance(context).trackMsgDismissed(umMsg);//消息忽略发送打点日志
                    break;
                case 10: // 点击通知
                    a_2.c("masgee", "click notification");
                    pushInfo.mIsRead = 1L;
                    UTrack.getInstance(context).setClearPrevMessage(true);
                    UTrack.getInstance(context).trackMsgClick(umMsg);
                    // The time the click is handled, sent to the detail screen as msgTime.
                    long msgtime = System.currentTimeMillis();
                    // Copies each key/value pair of the message's map into extras.
                    for (Map.Entry<String, String> entry : umMsg.u.entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        extras.put(key, value);
                    }
                    if (extras != null && extras.size() > 0) {
                        // target 1 opens the push detail screen, 2 the URL screen, 3 to 6 the
                        // search unit detail screen. A missing or non-numeric target throws
                        // NumberFormatException, caught by the outer handler, so the click handler
                        // and update are skipped.
                        int mType = Integer.parseInt(extras.get("target"));
                        Intent nint = new Intent();
                        switch (mType) {
                            case 1:
                                nint.setClassName("rocket.vehiclemgr.android.obd2", "rocket.vehiclemgr.android.ui_activity.other.VMActivityPushMessageDetail");
                                nint.putExtra("msgTittle", umMsg.g);
                                nint.putExtra("msgDetail", umMsg.h);
                                nint.putExtra("msgTime", msgtime);
                                try {
                                    if (extras.get("picUrl") != null && !extras.get("picUrl").equals("")) {
                                        nint.putExtra("picUrl", extras.get("picUrl"));
                                    }
                                } catch (Exception e) {

                                }
                                break;
                            case 2:
                                nint.setClassName("rocket.vehiclemgr.android.obd2", "rocket.vehiclemgr.android.ui_activity.other.VMActivityPushMsgUrl");
                                nint.putExtra("url", extras.get("url"));
                                break;
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                                nint.setClassName("rocket.vehiclemgr.android.obd2", "rocket.vehiclemgr.android.ui_activity.other.VMActivitySearchUnitDetail");
                                nint.putExtra("uuid", extras.get("uuid"));
                                nint.putExtra("title", extras.get("title"));
                                nint.putExtra("desc", extras.get("desc"));
                                nint.putExtra("vehicleType", extras.get("vehicleType"));
                                nint.putExtra("version", extras.get("version"));
                                nint.putExtra("attr", extras.get("attr"));
                                nint.putExtra("downloadCount", extras.get("downloadCount"));
                                nint.putExtra("publisher", extras.get("publisher"));
                                // Forwarded so the one detail screen can tell targets 3 to 6
                                // apart.
                                nint.putExtra("mType", mType);
                                try {
                                    if (extras.get("picUrl") != null && !extras.get("picUrl").equals("")) {
                                        nint.putExtra("picUrl", extras.get("picUrl"));
                                    }
                                } catch (Exception e) {

                                }
                                break;
                        }
                        nint.putExtra("openType",1);
                        // Needed because the context here belongs to a receiver, not an activity.
                        nint.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(nint);
                    }

                    // Runs after this receiver's own routing, so the library's handler also acts
                    // on the same click.
                    clickHandler = PushAgent.getInstance(context).getNotificationClickHandler();//获取处理点击事件的handler
                    if (clickHandler != null) {
                        clickHandler.handleMessage(context, umMsg);
                    }
                    break;
            }

            // Reached for every action, known or not, unless an exception was thrown earlier.
            if (pushMessage != null)
                pushMessage.update(pushInfo);
        } catch (JSONException e) {
            // Both handlers only print the stack trace; the broadcast then ends.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
