/*
 * Stores push messages in a local SQLite database file and offers insert, update, delete and query
 * operations on its single table, msgtable. Init records the Context and opens or creates the
 * database through initStatDB, and Uninit closes it through uninitStatDB. The read and write
 * methods all use the shared mLocalDB handle, so they need Init to have left it open and must not
 * run after Uninit has set it to null. Each of the three writes runs in its own transaction and
 * returns 1 on success and 0 on failure. getlastMessage and query map each row's columns into an
 * OLPushMessageInfo.
 */
package com.syrozo.obd_logic_frame;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

public class OLMgrPushMessage implements IOLMgr {
	private Context mCtx;

	/**
	 * This handle is shared by every query. It is null before Init, after Uninit, or when both
	 * opening and creating failed.
	 */
	SQLiteDatabase mLocalDB;
	private boolean mIsPrepareUninit;

	public OLMgrPushMessage() {
		mCtx = null;
		mIsPrepareUninit = false;
	}

	/**
	 * The result is true whatever initStatDB achieved, so it does not show whether mLocalDB is
	 * usable.
	 */
	@Override
	public boolean Init(Context CTX) {
		mCtx = CTX;
		initStatDB();
		return true;
	}

	/**
	 * Closes and drops the database handle, then returns false in every case.
	 */
	@Override
	public boolean Uninit() {
		uninitStatDB();
		return false;
	}

	@Override
	public boolean memoryWarning() {
		return false;
	}

	@Override
	public void prepareUninit() {
		mIsPrepareUninit = true;
	}

	/**
	 * Builds the path from StaticUtil.GetWorkPath plus /pushMsg.db3. It first tries to open an
	 * existing file read-write; an exception there is ignored and leaves mLocalDB null, which
	 * selects the create branch.
	 */
	private void initStatDB() {
		String dbpath = StaticUtil.GetWorkPath(mCtx) + "/pushMsg.db3";

		try {
			// 打开数据库
			mLocalDB = SQLiteDatabase.openDatabase(dbpath, null,
					SQLiteDatabase.OPEN_READWRITE);
		} catch (Exception e) {
		}

		try {
			// The file is opened or created, and the table created, only when the first open
			// failed, so a file that already opens keeps whatever schema it has.
			if (null == mLocalDB) {
				// 创建数据库
				mLocalDB = SQLiteDatabase
						.openOrCreateDatabase(dbpath, null);
				if (null != mLocalDB) {
					// The 14 columns besides id must stay in step with the column lists and
					// placeholders in insert and update, and with the names read in getlastMessage
					// and query.
					String strSQL = "create table msgtable" +
							"(" +
							"id integer primary key AUTOINCREMENT," +
							"isread long," +
							"msgtime long," +
							"msgtittle text," +
							"msgdetail text," +
							"mtype long," +
							"murl text," +
							"uuid text," +
							"title text," +
							"desc text," +
							"vehicletype text," +
							"version text," +
							"attr text," +
							"picurl text," +
							"picfile text" +
							")";
					mLocalDB.execSQL(strSQL);
				}
			}
		} catch (Exception ex) {
			// Any failure while creating closes and clears the handle, so later callers see null
			// rather than a half-made database.
			ex.printStackTrace();
			uninitStatDB();
		}
	}

	/**
	 * Closes the handle only when it is open, and always ends with mLocalDB null, so a second call
	 * or a call before Init changes nothing more.
	 */
	private void uninitStatDB() {
		try {
			if (null != mLocalDB && mLocalDB.isOpen()) {
				mLocalDB.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		mLocalDB = null;
	}

	/**
	 * insert data
	 */
	public int insert(OLPushMessageInfo info) {
		Log.e("SQLite", "----insert----");
		int iSucess = 1;
		// beginTransaction sits outside the try, so mLocalDB must be open.
		// setTransactionSuccessful is reached only when execSQL succeeds; endTransaction in
		// finally then commits, and otherwise it rolls back and the result becomes 0.
		mLocalDB.beginTransaction();
		try {
			// A null text field is bound as an SQL NULL. The
			// unboxing calls throw on a null Long, which is caught and yields 0.
			Object[] bindArgs = new Object[] { info.mIsRead.longValue(), info.mMsgTime.longValue(),
					info.mMsgTittle, info.mMsgDetail, info.mType.longValue(),
					info.mUrl, info.uuid,
					info.title, info.desc, info.vehicleType,
					info.version, info.attr,
					info.mPicUrl, info.picfile };
			// The 14 values in bindArgs fill the placeholders in column order, and AUTOINCREMENT
			// assigns id.
			mLocalDB.execSQL(
					"insert into msgtable(isread,msgtime,msgtittle,msgdetail,mtype,murl,uuid,title,desc,vehicletype,version,attr,picurl,picfile) values(?, ?, ?, ?,?,?,?,?,?,?,?,?,?,?)",
					bindArgs);
			mLocalDB.setTransactionSuccessful();

		} catch (Exception e) {
			iSucess = 0;

		} finally {
			mLocalDB.endTransaction();
		}
		return iSucess;
	}
	
	public int delete(OLPushMessageInfo info) {

		Log.e("SQLite", "----delete----");
		int iSucess = 1;
		mLocalDB.beginTransaction();

		try {
			// Removes the row by primary key, with mId widened to long for binding. An id that
			// matches no row deletes nothing yet still returns 1, because execSQL reports no row
			// count.
			Object[] bindArgs = new Object[] { (long) info.mId };
			mLocalDB.execSQL(
					"delete from msgtable where id = ?",
					bindArgs);
			mLocalDB.setTransactionSuccessful();

		} catch (Exception e) {
			iSucess = 0;
		} finally {
			mLocalDB.endTransaction();
		}
		return iSucess;
	}

	/**
	 * Returns the number of rows whose isread column equals 0; any query error leaves the result
	 * at 0.
	 */
	public Long getIsReadMessage() {
		Long readCnt = 0L;
		try {
			String rawStr = "select count(*) from msgtable where isread = 0";
			Cursor cursor = mLocalDB.rawQuery(rawStr, null);
			cursor.moveToFirst();
			readCnt = cursor.getLong(0);

			cursor.close();

		} catch (Exception e) {
		}

		return readCnt;
	}

	public OLPushMessageInfo getlastMessage() {

		OLPushMessageInfo info = null;
		try {
			Log.e("SQLite", "----query----");
			// info is created before the query, so an empty table returns an OLPushMessageInfo
			// with nothing read into it, while an exception returns null.
			info = new OLPushMessageInfo();
			// The offset is the row count minus one, so with 5 rows it skips 4 and returns the
			// fifth row of the unordered scan.
			String rawStr = "select * from msgtable limit 1 offset (select count(*) - 1  from msgtable)";
			Cursor cursor = mLocalDB.rawQuery(rawStr, null);

			if (cursor.moveToFirst()) {
				info.mId = cursor.getInt(cursor.getColumnIndex("id"));
				info.mIsRead = cursor.getLong(cursor.getColumnIndex("isread"));
				info.mMsgTime = cursor.getLong(cursor.getColumnIndex("msgtime"));
				info.mMsgTittle = cursor.getString(cursor.getColumnIndex("msgtittle"));
				info.mMsgDetail = cursor.getString(cursor
						.getColumnIndex("msgdetail"));
				info.mType = cursor.getLong(cursor.getColumnIndex("mtype"));
				info.mUrl = cursor.getString(cursor.getColumnIndex("murl"));

				info.uuid = cursor.getString(cursor
						.getColumnIndex("uuid"));
				info.title = cursor.getString(cursor
						.getColumnIndex("title"));
				info.desc = cursor.getString(cursor
						.getColumnIndex("desc"));
				info.vehicleType = cursor.getString(cursor
						.getColumnIndex("vehicletype"));
				info.version = cursor.getString(cursor
						.getColumnIndex("version"));
				info.attr = cursor.getString(cursor
						.getColumnIndex("attr"));
				info.mPicUrl = cursor.getString(cursor
						.getColumnIndex("picurl"));
				info.picfile = cursor.getString(cursor
						.getColumnIndex("picfile"));


				Log.e("SQLite", info.toString());
			}

			cursor.close();

		} catch (Exception e) {
			info = null;
		}

		return info;
	}

	public int update(OLPushMessageInfo info) {
		Log.e("SQLite", "----update----");
		int iSucess = 1;
		mLocalDB.beginTransaction();
		try {
			// Overwrites every stored column of the row whose id equals mId. The values follow the
			// SET clause order, and the id is bound last as a string to fill the final
			// placeholder.
			Object[] bindArgs = new Object[] { info.mIsRead.longValue(), info.mMsgTime.longValue(),
					info.mMsgTittle, info.mMsgDetail, info.mType.longValue(),
					info.mUrl, info.uuid,
					info.title, info.desc, info.vehicleType,
					info.version, info.attr,
					info.mPicUrl, info.picfile, String.valueOf(info.mId) };
			mLocalDB.execSQL(
					"update msgtable set isread=?, msgtime=?, msgtittle=? ,msgdetail=?, mtype=?,murl=?,uuid=?,title=?,desc=?,vehicletype=?,version=?,attr=?,picurl=?,picfile=? where id=?",
					bindArgs);
			mLocalDB.setTransactionSuccessful();

		} catch (Exception e) {
			iSucess = 0;

		} finally {
			mLocalDB.endTransaction();
		}
		return iSucess;
	}

	/**
	 * query data: the message with the given id, or all messages when msgId is empty
	 */
	public ArrayList<OLPushMessageInfo> query(String msgId) {
		Log.e("SQLite", "----query----");
		ArrayList<OLPushMessageInfo> list = new ArrayList<OLPushMessageInfo>();
		Cursor cursor;
		// An empty or null id returns all rows, newest id first; otherwise the id is bound as a
		// parameter, and because id is the primary key, at most one row matches.
		if (null == msgId || msgId.equals("")) {
			cursor = mLocalDB.rawQuery("select * from msgtable order by id desc", null);
		} else {
			String rawStr = "select * from msgtable where id=?";
			cursor = mLocalDB.rawQuery(rawStr, new String[] { msgId });
		}
		// This loop is not wrapped in a try, so a query error propagates to the caller; a lookup
		// that matches nothing returns an empty list.
		while (cursor.moveToNext()) {

			OLPushMessageInfo info = new OLPushMessageInfo();

			info.mId = cursor.getInt(cursor.getColumnIndex("id"));
			info.mIsRead = cursor.getLong(cursor.getColumnIndex("isread"));
			info.mMsgTime = cursor.getLong(cursor.getColumnIndex("msgtime"));
			info.mMsgTittle = cursor.getString(cursor.getColumnIndex("msgtittle"));
			info.mMsgDetail = cursor.getString(cursor
					.getColumnIndex("msgdetail"));
			info.mType = cursor.getLong(cursor.getColumnIndex("mtype"));
			info.mUrl = cursor.getString(cursor.getColumnIndex("murl"));
			info.uuid = cursor.getString(cursor
					.getColumnIndex("uuid"));
			info.title = cursor.getString(cursor
					.getColumnIndex("title"));
			info.desc = cursor.getString(cursor
					.getColumnIndex("desc"));
			info.vehicleType = cursor.getString(cursor
					.getColumnIndex("vehicletype"));
			info.version = cursor.getString(cursor
					.getColumnIndex("version"));
			info.attr  = cursor.getString(cursor
					.getColumnIndex("attr"));
			info.mPicUrl  = cursor.getString(cursor
					.getColumnIndex("picurl"));
			info.picfile  = cursor.getString(cursor
					.getColumnIndex("picfile"));

			Log.e("SQLite", info.toString());
			list.add(info);
		}
		cursor.close();

		if (list.size() == 0) {
			Log.e("SQLite", "****表中无数据****");
		}

		return list;
	}

}
