/*
 * Keeps begin and end address strings for each tour in a local SQLite table keyed by the tour uuid
 * string, with a valid flag for each address and the end point coordinates. Every accessor calls
 * initDB first. initDB opens the database file, creating it and the table when opening fails, and
 * adds the end point columns to an older table that lacks them. Reads return null when there is no
 * row or the valid flag is not 1. Writes update the existing row, or insert a new one with the
 * other address marked invalid.
 */
package com.syrozo.obd_logic_frame.mgr_dr;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.syrozo.obd_logic_frame.OLMgrCtrl;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.StaticUtil;

/**
 * tour 地址管理
 * 读写与接口
 *
 */
class TourAddrMgr {
	
	/**
	 * Appended directly to the work path, hence the leading slash.
	 */
	private static final String DB_NAME = "/tour_info.db3";

	/**
	 * Its mCtx supplies the work path, so the owner must have been initialised before any database
	 * call.
	 */
	final OLMgrDR owner;
	
	SQLiteDatabase mLocalDB;
	
	TourAddrMgr(OLMgrDR owner) {
		this.owner = owner;
		mLocalDB = null;
	}
	
	/**
	 * 打开数据库，打不开则创建
	 * 若失败，则关闭数据库
	 */
	void initDB() {
		if (mLocalDB == null) {
			String dbPath = StaticUtil.GetWorkPath(owner.mCtx) + DB_NAME;
			try {
				// Opening with OPEN_READWRITE fails when the file does not exist yet; the
				// exception is logged and the field stays null so the next block creates the file.
				mLocalDB = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			try {
				if (mLocalDB == null) {
					mLocalDB = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
					if (mLocalDB != null) {
						mLocalDB.execSQL(
								 "create table tour_addr("
								+"id varchar(64) primary key,"
								+"beginaddr varchar(256),"
								+"endaddr   varchar(256),"
								+"beginaddrvalid integer,"
								+"endaddrvalid integer,"
								+"endpointx integer,"
								+"endpointy integer)");
					}
					// A freshly created table already has every column, so the column check below
					// is skipped.
					return;
				}
				// 旧表没有终点坐标列时补上
				try {
					// Probing the column throws when it is absent, and the catch adds both
					// coordinate columns.
					mLocalDB.rawQuery("select endpointx from tour_addr limit 1", null).close();
				} catch (Exception e) {
					mLocalDB.execSQL("alter table tour_addr add endpointx integer");
					mLocalDB.execSQL("alter table tour_addr add endpointy integer");
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				// On any failure the database is closed and nulled, so the next accessor tries to
				// open it again; until then the getters' catch returns null.
				uninitDB();
			}
		}
	}
	
	/**
	 * 关闭数据库
	 */
	void uninitDB() {
		try {
			if (mLocalDB != null && mLocalDB.isOpen()) {
				mLocalDB.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Nulled even when close throws, so a later initDB always reopens it.
		mLocalDB = null;
	}
	/**
	 * 若地址不存在，则返回null
	 */
	String getBeginAddr(OLUuid tourUuid) {
		initDB();
		String uuidStr = OLMgrCtrl.GetCtrl().GetUuidToString(tourUuid);
		try {
			Cursor cursor = mLocalDB.rawQuery("select beginaddr,beginaddrvalid from tour_addr where id='"+uuidStr+"'", null);
			if (!cursor.moveToFirst()) { cursor.close(); return null; }
			String bAddr = cursor.getString(0);
			int bValid = cursor.getInt(1);
			cursor.close();
			// A valid flag of 1 means an address was saved; a stored null comes back as "", which
			// keeps "known but empty" apart from "unknown" (null).
			if (bValid == 1) {
				if (bAddr == null) bAddr = "";
				return bAddr;
			} else {
				return null;
			}
		} catch (Exception e) {
			return null;
		}
	}
	/**
	 * 若地址不存在，则返回null
	 */
	String getEndAddr(OLUuid tourUuid, int x, int y) {
		initDB();
		String uuidStr = OLMgrCtrl.GetCtrl().GetUuidToString(tourUuid);
		try {
			// The row must match both the id and the saved end point. Example: saved at (10, 20),
			// a query for (10, 21) finds nothing and returns null.
			Cursor cursor = mLocalDB.rawQuery("select endaddr,endaddrvalid from tour_addr where "
					+"id='"+uuidStr+"' and endpointx="+Integer.toString(x) + " and endpointy="+Integer.toString(y), null);
			if (!cursor.moveToFirst()) { cursor.close(); return null; }
			String eAddr = cursor.getString(0);
			int eValid = cursor.getInt(1);
			cursor.close();
			if (eValid == 1) {
				if (eAddr == null) eAddr = "";
				return eAddr;
			} else {
				return null;
			}
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * 保存起点地址；uuid无记录时插入新记录
	 */
	void putBeginAddr(OLUuid tourUuid, String bAddr) {
		initDB();
		String uuidStr = OLMgrCtrl.GetCtrl().GetUuidToString(tourUuid);
		try {
			Cursor cursor = mLocalDB.rawQuery("select endaddr,endaddrvalid from tour_addr where id='"+uuidStr+"'", null);
			// Only whether a row exists matters here; the selected columns are not read.
			boolean exists = cursor.moveToFirst();
			cursor.close();
			if (exists) {
				// The update leaves the end address, its flag and the end point untouched.
				String sql = "update tour_addr set beginaddr=?, beginaddrvalid=? where id='"+uuidStr+"'";
				Object[] bindArgs = { bAddr, 1 };
				mLocalDB.execSQL(sql, bindArgs);
			} else {
				// Values follow the table's column order: id, begin address, empty end address,
				// begin valid 1, end valid 0, end point (0, 0).
				Object[] bindArgs = { uuidStr, bAddr, "", 1, 0, 0, 0 };
				mLocalDB.execSQL("insert into tour_addr values(?,?,?,?,?,?,?)", bindArgs);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 保存终点地址及终点坐标；uuid无记录时插入新记录
	 */
	void putEndAddr(OLUuid tourUuid, String eAddr, int x, int y) {
		initDB();
		String uuidStr = OLMgrCtrl.GetCtrl().GetUuidToString(tourUuid);
		try {
			Cursor cursor = mLocalDB.rawQuery("select * from tour_addr where id='"+uuidStr+"'", null);
			boolean exists = cursor.moveToFirst();
			cursor.close();
			if (exists) {
				String sql = "update tour_addr set endaddr=?, endaddrvalid=?, endpointx=?, endpointy=? where id='"+uuidStr+"'";
				Object[] bindArgs = { eAddr, 1, x, y };
				mLocalDB.execSQL(sql, bindArgs);
			} else {
				// Mirror of the begin insert: an empty begin address marked invalid, the end
				// address marked valid, and the given end point.
				Object[] bindArgs = { uuidStr, "", eAddr, 0, 1, x, y };
				mLocalDB.execSQL("insert into tour_addr values(?,?,?,?,?,?,?)", bindArgs);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
