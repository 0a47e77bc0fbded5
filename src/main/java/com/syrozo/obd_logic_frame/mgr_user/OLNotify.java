/*
 * Plain holder for one notification: id, time, title, description, a read flag and image file
 * paths; Clear resets every field to the constructor's values, leaving the notification unread
 * with no images.
 */
package com.syrozo.obd_logic_frame.mgr_user;

//通知
public class OLNotify {
	public int notifyId;				 		//通知ID
	public java.util.Date date;			 		//时间
	public String 		  title;				//标题
	public String         desc;					//描述
	public boolean        isReaded;				//已读
	public String[]  	  picFilePaths;			//图片文件路径集
	
	//构造函数
	public OLNotify() {
		notifyId = 0;
		date = null;
		title = null;
		desc = null;
		isReaded = false;
		// Null here means no images; nothing in this class replaces it with an empty array.
		picFilePaths = null;
	}
	
	//成员函数
	//清空
	public void Clear() {
		notifyId = 0;
		date = null;
		title = null;
		desc = null;
		isReaded = false;
		picFilePaths = null;
	}
}
