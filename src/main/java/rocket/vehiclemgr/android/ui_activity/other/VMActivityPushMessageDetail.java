/*
 * Shows one push message from intent extras: its title, detail, formatted time and an optional
 * picture. The picture is looked for in a local file first and is fetched from picUrl only when
 * that file gives no image. With no URL, or no image from either source, the picture view is
 * hidden.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fji.feop.fdsnvs.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import rocket.vehiclemgr.android.ui_activity.ControlTitleView;
import rocket.vehiclemgr.android.ui_activity.VMBaseActivity;

public class VMActivityPushMessageDetail extends VMBaseActivity
{
	private TextView titleText;
	private TextView dateText;		// 消息日期
	private TextView detailText;		// 消息详情
	private ImageView picView;

	private  ControlTitleView titleBar;
	private Intent launchIntent;
	/**
	 * Read from the extras with a default of 0; this class only stores it.
	 */
	int openType;
	private String picUrl;
	private String picFile;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_msg_detail);
		
		titleText = (TextView)findViewById(R.id.pushMsgTittle);
		dateText = (TextView)findViewById(R.id.pushMsgDate);
		detailText = (TextView)findViewById(R.id.pushMsgDetail);
		picView = (ImageView) findViewById(R.id.pushMsgImage);
		titleBar = (ControlTitleView) findViewById(R.id.ctv_navibar);
		
		titleBar.setLBtnClickCallback(new PushMessageDetailCloseListener(this));
		
		// 获取消息内容
		launchIntent = getIntent();
		openType = launchIntent.getIntExtra("openType", 0);	
		String msgTittle = launchIntent.getStringExtra("msgTittle");
		String msgDetail = launchIntent.getStringExtra("msgDetail");
		// A missing msgTime defaults to 0, which is formatted as the epoch instant in the device's
		// time zone.
		long msgTime = launchIntent.getLongExtra("msgTime", 0);
		// Uses the device's default locale and time zone.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss");
		Date date = new Date(msgTime);
		String strTime = simpleDateFormat.format(date); 
		picUrl = launchIntent.getStringExtra("picUrl");
		picFile = launchIntent.getStringExtra("picfile");
		
		// 显示消息内容
		titleText.setText(msgTittle);
		detailText.setText(msgDetail);
		dateText.setText(strTime);	
		
		// Only a URL turns the picture on; a picfile extra without a URL is never read.
		if(picUrl != null)
		{
			picView.setVisibility(View.VISIBLE);
			// Runs on the main thread, where Android refuses a network fetch; the download then
			// gives null, as a failed one does.
			Bitmap bitmap = loadPicture(picFile, picUrl);
			if (bitmap != null)
			{
				picView.setImageBitmap(bitmap);
			}
			else
			{
				picView.setVisibility(View.GONE);
			}

		}
		else
		{
			picView.setVisibility(View.GONE);
		}
	}
	
	private Bitmap loadPicture(String fileName, String picUrl)
    {
        // The local file is tried first; the network is used only when the file yields no bitmap.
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
        	// A null file name makes the File constructor throw, and the empty catch turns that
        	// into a null result. A missing or undecodable file also gives null.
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
			// A malformed URL returns null without opening a connection.
			return null;
		}
		Bitmap bitmap = null;
		try
		{
			HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			// decodeStream yields null for data that is not an image, and onCreate then hides the
			// view as it does for a failed download.
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		}
		catch (IOException | RuntimeException e)
		{
			e.printStackTrace();
		}
		return bitmap;
	}
	
	
}
