/*
 * Opens the app's xUtils database with a fixed version and an upgrade listener, and can drop it.
 */
package com.fennetix.qijia.framework.database;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

/**
 * 数据库基类
 * 
 */
public class DatabaseHelper {

	/**
	 * Raising this number makes the upgrade listener run when an older database is next opened,
	 * and that listener drops the database.
	 */
	private static final int dbVersion = 4;
	public DbUtils db;
	
	public DatabaseHelper(Context context) {
		db = DbUtils.create(context, "taoshu.db", dbVersion, new UpgradeListener(this, context));
	}
	
	/**
	 * 删除数据库
	 * @param context
	 */
	public void dropDatabase(Context context) {
		if(db != null) {
			try {
				db.dropDb();
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}

}
