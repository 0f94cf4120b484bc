/*
 * Passes version 1 to BaseSqlHelper and creates a single push table; IF NOT EXISTS leaves an
 * existing table and its rows alone.
 */
package com.calbedor.component.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.calbedor.Tc_medical.dao.BaseSqlHelper;

/**
 * Helper for push.db, holding the push messages stored by PushService.
 */
public class DatabaseHelper extends BaseSqlHelper {

	public DatabaseHelper(Context context) {
		super(context, "push.db", 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS push (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, content TEXT, extra TEXT, recordtime INTEGER, read INTEGER)");
	}
}
