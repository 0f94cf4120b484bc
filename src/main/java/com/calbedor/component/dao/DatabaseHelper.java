package com.calbedor.component.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Helper for push.db, holding the push messages stored by PushService.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context) {
		super(context, "push.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS push (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, content TEXT, extra TEXT, recordtime INTEGER, read INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Returns the new row id, or -1 when the insert fails.
	 */
	public final long insert(String table, ContentValues values) {
		try {
			return getWritableDatabase().insert(table, null, values);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
}
