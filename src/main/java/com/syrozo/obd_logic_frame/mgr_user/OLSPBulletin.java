/*
 * Holds one service provider bulletin (time, title, description and image paths), with a
 * null-tolerant image count, lookup by index, and a Clear that restores the empty state.
 */
package com.syrozo.obd_logic_frame.mgr_user;

//服务提供方公告
public class OLSPBulletin {
	public java.util.Date  time;					//时间
	public String 		   title;					//标题
	public String          desc;					//描述
    public String[]        pics;					//图片文件路径数组
    
    //构造函数
    public OLSPBulletin() {
    	time = null;
    	title = null;
    	desc = null;
        pics = null;
    }
    
    //获取图片个数
    public int GetPicCnt() {
    	// A null array counts as zero images, so callers can loop up to this count without
    	// checking pics.
    	return pics == null ? 0 : pics.length;
    }
    //根据索引获取图片文件路径
    public String GetPicFilePathByIdx(int index) {
    	// Callers must keep index below GetPicCnt(); when pics is null that count is 0, so no
    	// index is valid.
    	return pics[index];
    }
    
    //清空
    public void Clear() {
    	time = null;
    	title = null;
    	desc = null;
        pics = null;
    }
}
