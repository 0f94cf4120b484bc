/*
 * Extends SQLiteOpenHelper with update, delete, insert and query helpers for a named table. Each
 * helper first opens the database and then polls until no thread holds its lock. onCreate and
 * onUpgrade do nothing here, so a subclass that needs a schema overrides them.
 */
package com.calbedor.Tc_medical.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import unnamed.Logger;

public class BaseSqlHelper extends SQLiteOpenHelper {

	
	public BaseSqlHelper(Context context, String name, int version) {
		super(context, name, null, version);
	}
	
	/**
	 * Polls every 10 ms while the database reports a lock held by another thread or by this one;
	 * an interrupt is printed and polling continues.
	 */
	private static void waitForUnlock(SQLiteDatabase db) {
		while(db.isDbLockedByOtherThreads()|| db.isDbLockedByCurrentThread()){
			Logger.log("BaseSqlHelper","insert === db is locked by other or current threads!");
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	public final int update(String table, ContentValues values,
			String whereClause, String[] whereArgs) {
		// Starts at 0, so an exception, which is caught and printed, reaches callers as zero rows
		// changed.
		int rowAffect = 0;
		try {
			SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
			waitForUnlock(sqLiteDatabase);
			rowAffect = sqLiteDatabase.update(table, values, whereClause,
					whereArgs);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rowAffect;
	}

	public final int delete(String table, String whereClause, String[] whereArgs) {
		// Unlike update and insert, this method lets exceptions reach the caller.
		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
		waitForUnlock(sqLiteDatabase);
		return sqLiteDatabase.delete(table, whereClause, whereArgs);
	}

	public final long insert(String table,ContentValues initialValues) {
		// Starts at -1, so a caught exception returns the same value that SQLiteDatabase.insert
		// uses for a failed row.
		long rowId = -1;
		try {
			SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
			waitForUnlock(sqLiteDatabase);
			
			ContentValues values;
			if (initialValues != null) {
	            // The copy, or an empty set when null is passed, leaves the caller's object
	            // unchanged by the insert.
	            values = new ContentValues(initialValues);
	        } else {
	            values = new ContentValues();
	        }
			rowId = sqLiteDatabase.insert(table, null, values);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rowId;
	}

	public final Cursor query(String table, String[] projection,
			String selection, String[] selectionArgs, String sortOrder) {
		// Queries go through the readable database; the returned cursor is left open for the
		// caller.
		SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
		waitForUnlock(sqLiteDatabase);
		return sqLiteDatabase.query(table, projection, selection, selectionArgs,
				null, null, sortOrder);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
