/*
 * Handles a database version change for DatabaseHelper by dropping the whole database, whatever
 * the old and new versions are, so every stored row is lost.
 */
package com.fennetix.qijia.framework.database;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

class UpgradeListener implements DbUtils.DbUpgradeListener {

	final DatabaseHelper helper;
	final Context context;
	
	UpgradeListener(DatabaseHelper helper, Context context) {
		this.helper = helper;
		this.context = context;
	}
	
	@Override
	public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
		try {
			// Any DbException from either step is only printed.
			db.dropDb();
			// This opens "fennetix.db", a different file from the one the helper uses.
			DbUtils.create(context, "fennetix.db");
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
