/*
 * Turns incoming push messages into OLPushMessageInfo records stored through the controller's push
 * message manager. It also builds the pending intents that route notification clicks and
 * dismissals to NotificationProxyBroadcastReceiver. handleMessage copies the message's extra
 * key/value map into app.properties and reads the numeric target to choose which fields to fill.
 * It saves any picture, inserts the record, then hands the message to the base class. The record
 * and map live on the app object, so each message replaces the previous one's.
 */
package rocket.vehiclemgr.android;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.a.a_2;
import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLPushMessageInfo;

import java.util.Map;
import java.util.Set;

class PushMessageHandler extends UmengMessageHandler 
{
	final VehicleMgrApp app;
	PushMessageHandler(VehicleMgrApp a)
	{
		app = a;
	}
	
	@Override
	public PendingIntent getClickPendingIntent(Context context, a_2 msg) 
	{
		Intent intent = new Intent();
		intent.setClassName("rocket.vehiclemgr.android.obd2", "rocket.vehiclemgr.android.service.NotificationProxyBroadcastReceiver");
		intent.putExtra("MSG", msg.a().toString());
		// ACTION 10 marks a click; the dismiss intent uses 11 for the same receiver.
		intent.putExtra("ACTION", 10);
		intent.putExtra("MESSAGE_ID", msg.b);
		intent.putExtra("TASK_ID", msg.c);
		
		// The request code comes from the current time, so separate notifications get separate
		// pending intents. FLAG_CANCEL_CURRENT replaces any matching one, so its extras are
		// current.
		return PendingIntent.getBroadcast(app.getApplicationContext(), (int)System.currentTimeMillis(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
	}
	
	@Override
	public void handleMessage(Context context, a_2 uMsg)
	{
		if(OLMgrCtrl.GetCtrl() == null)
		{
			// Controller setup is started here when it is missing; the insert below still checks
			// for null.
			VehicleMgrApp.instance.initSdks();
		}
		try
		{
			//友盟推送消息
			long nowtime = System.currentTimeMillis();
			// A new record replaces the app's previous one before any field is read.
			app.pushMessageInfo = new OLPushMessageInfo();
			
			Set<Map.Entry<String, String>> set = uMsg.u.entrySet();
			
		
			app.properties.clear();
			for(Map.Entry<String,String> entry : set)
			{
				String key = entry.getKey();
				String value = entry.getValue();
				// app.properties holds only the keys of the current message.
				app.properties.put(key, value);
			}
			
			if(app.properties != null && app.properties.size() > 0)
			{
				// The target value must parse as an integer. If it is missing or not a number, the
				// exception is caught below, nothing is inserted, and the base handler still runs.
				int type = Integer.parseInt(app.properties.get("target"));
	
				app.pushMessageInfo.mMsgTime = nowtime;
				app.pushMessageInfo.mType = (long) type;
				if(app.properties.get("picUrl")!=null&&!app.properties.get("picUrl").equals(""))
				{
					app.pushMessageInfo.mPicUrl = app.properties.get("picUrl");
					// The picture is saved only when picUrl is present and not empty; picfile
					// holds what saveBitmapToWorkPath returns.
					app.pushMessageInfo.picfile = app.saveBitmapToWorkPath(app.properties.get("picUrl"),context);;
				}
	
				//未读
				app.pushMessageInfo.mIsRead = 0L;
				// Types 1 to 6 all fill mMsgTittle and mMsgDetail from the message. Type 2 adds
				// url, and types 3 to 6 add uuid, title, desc, vehicleType, version and attr.
				// Other types keep only time, type, read flag and any picture.
				switch(type)
				{
				case 1:
					app.pushMessageInfo.mMsgTittle = uMsg.g;
					app.pushMessageInfo.mMsgDetail = uMsg.h;
					break;
				case 2:
					app.pushMessageInfo.mMsgTittle = uMsg.g;
					app.pushMessageInfo.mMsgDetail = uMsg.h;
					app.pushMessageInfo.mUrl = app.properties.get("url");
					break;
				case 3:
				case 4:
				case 5:
				case 6:
					app.pushMessageInfo.mMsgTittle = uMsg.g;
					app.pushMessageInfo.mMsgDetail = uMsg.h;
					app.pushMessageInfo.uuid = app.properties.get("uuid");
					app.pushMessageInfo.title = app.properties.get("title");
					app.pushMessageInfo.desc = app.properties.get("desc");
					app.pushMessageInfo.vehicleType = app.properties.get("vehicleType");
					app.pushMessageInfo.version = app.properties.get("version");
					app.pushMessageInfo.attr = app.properties.get("attr");
					break;
				default:
					break;
				}
				if(OLMgrCtrl.GetCtrl() != null)
				{
					// The manager is fetched from the controller on each message and kept on the
					// app before the record is inserted.
					app.pushMessage = OLMgrCtrl.GetCtrl().mMgrPushMessage;
					app.pushMessage.insert(app.pushMessageInfo);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		// Runs after the record is stored, whether or not parsing failed.
		super.handleMessage(context, uMsg);
	}
	
	@Override
	public PendingIntent getDismissPendingIntent(Context context, a_2 msg) 
	{
		Intent intent = new Intent();
		intent.setClassName("rocket.vehiclemgr.android.obd2", "rocket.vehiclemgr.android.service.NotificationProxyBroadcastReceiver");
		intent.putExtra("MSG", msg.a().toString());
		intent.putExtra("ACTION", 11);
		intent.putExtra("MESSAGE_ID", msg.b);
		intent.putExtra("TASK_ID", msg.c);

		// The +1 keeps this request code apart from a click intent built in the same millisecond.
		return PendingIntent.getBroadcast(app.getApplicationContext(), (int)(System.currentTimeMillis() + 1), intent, PendingIntent.FLAG_CANCEL_CURRENT);
	}
}
