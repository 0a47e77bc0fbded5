/*
 * Describes one push message and holds the SQL for its sqlite table. The insert statement binds
 * fourteen values in its listed column order, and the update binds the same fourteen columns
 * followed by the row id as the fifteenth value.
 */
package com.syrozo.obd_logic_frame;

public class OLPushMessageInfo {
	
	/* message read flag */
	public final static long MESSAGE_READ = 1L;
	public final static long MESSAGE_UNREAD = 0L;
	
	/* message table name, used for sqlite operation */
	public final static String TABLENAME = "msgtable";
	
	/**
	 * The id column autoincrements, so the insert statement leaves it out.
	 */
	public final static String CREAT_TABLE = "create table "
			+ TABLENAME
			+ "(id integer primary key AUTOINCREMENT,isread long,msgtime long,msgtittle text,msgdetail text,mtype long,murl text," 
			+ "uuid text,title text,desc text,vehicletype text,version text,attr text,picurl text,picfile text)";
	
	public final static String INSERT_TABLE = "insert into " + 
			TABLENAME + "(isread,msgtime,msgtittle,msgdetail,mtype,murl,uuid" + 
			",title,desc,vehicletype,version,attr,picurl,picfile) values(?, ?, ?, ?,?,?,?,?,?,?,?,?,?,?)";
	public final static String UPDATE_TABLE = "update "
			+ TABLENAME
			+ " set isread=?, msgtime=?, msgtittle=? ,msgdetail=?, mtype=?,murl=?,uuid=?,title=?,desc=?,vehicletype=?,version=?,attr=?,picurl=?,picfile=? where id=?";
	
	public int mId;
	/**
	 * Starts at MESSAGE_UNREAD, 0, rather than MESSAGE_READ, 1.
	 */
	public Long mIsRead = MESSAGE_UNREAD;
	public Long mMsgTime;
	
	public String mMsgTittle = "";
	public String mMsgDetail = "";
	public Long mType = 0L;
	public  String mUrl = "";
	public String uuid = "";
	
	public String title = "";
	public String desc = "";
	public String vehicleType = "";
	public String version = "";
	public String attr = "";
	public String mPicUrl = "";
	public String picfile = "";
}
