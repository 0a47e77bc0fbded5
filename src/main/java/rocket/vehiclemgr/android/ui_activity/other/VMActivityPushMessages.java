/*
 * Lists the push messages stored by OLMgrPushMessage and opens the screen that matches each one's
 * type. The messages are queried once in onCreate. Deleting a message removes it from both the
 * store and this list, so list positions stay in step with the rows. openMessage marks a message
 * read, then builds an intent for a plain detail screen, a web page or a search unit screen,
 * chosen by mType. Unlike the other screens here, it extends Activity directly.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLMgrPushMessage;
import com.syrozo.obd_logic_frame.OLPushMessageInfo;

import fji.feop.fdsnvs.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import rocket.vehiclemgr.android.ui_activity.ControlTitleView;

public class VMActivityPushMessages extends Activity
{
	private OLMgrPushMessage pushMgr;
	// 消息列表
	List<OLPushMessageInfo> messages;
	// 列表
	private ListView listView;
	// 标题
	private ControlTitleView titleBar;
	// 适配器
	private PushMessageAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pushmsg_list);
		
		pushMgr = OLMgrCtrl.GetCtrl().mMgrPushMessage;
		// Loaded only here; onResume redraws without querying again.
		messages = pushMgr.query("");
		
		// 标题
		titleBar = (ControlTitleView) findViewById(R.id.ctv_navibar);
		titleBar.setLBtnClickCallback(new CloseClickListener2(this));
		// 列表
		listView = (ListView) findViewById(R.id.listView);
		adapter = new PushMessageAdapter(this);
		listView.setAdapter(adapter);
		setContextMenu();
		// 列表点击
		listView.setOnItemClickListener(new PushMessageItemClickListener(this));
	}
	
	private void setContextMenu()
	{
		// 项目长按
		listView.setOnCreateContextMenuListener(new PushMessagesContextMenuListener(this));
	}

	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		// The menu info's position indexes messages directly, which holds while list entries and
		// adapter rows match one to one.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		switch (item.getItemId())
		{
		// Item id 0 deletes; other ids fall through to the superclass.
		case 0:
		{
			OLPushMessageInfo msg = messages.get(info.position);
			// 删除消息
			pushMgr.delete(msg);
			// Removing at the same position keeps the in-memory list in step with the store, so
			// the row disappears on redraw.
			messages.remove(info.position);
			adapter.notifyDataSetChanged();
			break;
		}
		}

		return super.onContextItemSelected(item);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		// Redraws on return so that changes made elsewhere, such as the read flag set by
		// openMessage, can appear.
		adapter.notifyDataSetChanged();
	}
	
	//跳转到消息对应的内容页面
	void openMessage(OLPushMessageInfo msg)
	{
		// The read flag is set and saved before any screen opens, even for a type that then
		// returns without opening one.
		msg.mIsRead = 1L;
		OLMgrCtrl.GetCtrl().mMgrPushMessage.update(msg);
		
		// mType is parsed from its string form; a non-numeric value throws NumberFormatException
		// here.
		int openType = Integer.parseInt(msg.mType.toString());
		
		Intent messageIntent = new Intent();
		switch(openType)
		{
		case 1:		// 普通消息
		{
			messageIntent.setClass(getApplicationContext(), VMActivityPushMessageDetail.class);
			messageIntent.putExtra("msgTittle", msg.mMsgTittle);
			messageIntent.putExtra("msgDetail", msg.mMsgDetail);
			messageIntent.putExtra("msgTime", msg.mMsgTime);
			// Picture extras are added only for a non-empty URL, which matches the detail screen
			// showing a picture only when picUrl is present.
			if(msg.mPicUrl != null && !msg.mPicUrl.equals(""))
			{
				messageIntent.putExtra("picUrl", msg.mPicUrl);
				messageIntent.putExtra("picfile", msg.picfile);
			}
		}
		break;
		
		case 2:		// 网页消息
		{
			messageIntent.setClass(getApplicationContext(), VMActivityPushMsgUrl.class);
			messageIntent.putExtra("url", msg.mUrl);
		}
		break;
		
		case 3:
		case 4:
		case 5:
		case 6:		// 搜索单元详情
		{
			// Types 3 to 6 share one screen and pass the type on as mType. For example, type 5
			// opens the search unit detail with mType 5. downloadCount and publisher are fixed
			// values here.
			messageIntent.setClass(getApplicationContext(), VMActivitySearchUnitDetail.class);
			messageIntent.putExtra("uuid", msg.uuid);
			messageIntent.putExtra("title", msg.title);
			messageIntent.putExtra("desc", msg.desc);
			messageIntent.putExtra("vehicleType", msg.vehicleType);
			messageIntent.putExtra("version", msg.version);
			messageIntent.putExtra("attr", msg.attr);
			messageIntent.putExtra("downloadCount", "0");
			messageIntent.putExtra("publisher", "");
			messageIntent.putExtra("mType", openType);
			
			if(msg.mPicUrl != null && !msg.mPicUrl.equals(""))
			{
				messageIntent.putExtra("picUrl", msg.mPicUrl);
				messageIntent.putExtra("picfile", msg.picfile);
			}
		}
		break;	
		default:
			return;
		}
		// Types other than 1 to 6 return above without starting any screen.
		messageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(messageIntent);
	}
	
	final Bitmap loadPicture(String fileName, String picUrl)
    {
        // Same lookup order as the detail screen: the local file first, then the network.
        Bitmap result = decodeLocalFile(fileName);
        if (result == null)
        	result = downloadPicture(picUrl);
        return result;
    }
	
	private Bitmap decodeLocalFile(String fileName)
    {
        Bitmap bitmap = null;
        try
        {
        	File file = new File(fileName);
        	if (file.exists())
        		bitmap = BitmapFactory.decodeFile(fileName);
        }
        catch (Exception ex)
        {
        }
        return bitmap;
    }
	
	public Bitmap downloadPicture(String url)
	{
		URL myFileUrl = null;
		try
		{
			myFileUrl = new URL(url);
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
			return null;
		}
		Bitmap bitmap = null;
		try
		{
			HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return bitmap;
	}
}
