/*
 * Keeps one shared helper for consult.db at schema version 2. Each getInstance call raises a
 * reference count and each close lowers it; when the count reaches zero, close shuts the database
 * and drops the instance. onCreate builds the consult table, and onUpgrade adds its grade column.
 */
package com.calbedor.Tc_medical.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class ConsultDbHelper extends BaseSqlHelper {
	/**
	 * Holds the Context passed to the getInstance call that created this instance.
	 */
	Context context;
	/**
	 * Counts getInstance calls not yet matched by close, across all callers.
	 */
	private static int refCount = 0;
	public static String tableName = "consult";
	private static ConsultDbHelper instance = null;

	private ConsultDbHelper(Context context) {

		super(context, "consult.db", 2);
		this.context = context;
	}

	public static synchronized ConsultDbHelper getInstance(Context context) {
		// Every call counts, the first one included, so each getInstance needs one matching close.
		refCount++;
		if (instance == null) {
			synchronized (ConsultDbHelper.class) {
				if (instance == null) {
					instance = new ConsultDbHelper(context);
				}
			}
		}
		return instance;
	}
	
	public void close(){
		// The class lock, as getInstance's, so the count changes under one lock.
		synchronized (ConsultDbHelper.class) {
			// For example, two getInstance calls followed by two closes: the first close leaves 1,
			// and the second reaches 0 and closes the database.
			if(--refCount==0){
				super.close();
				instance=null;
			}
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String createSql = "CREATE TABLE IF NOT EXISTS " + tableName + " (";
		createSql += "[_id] integer PRIMARY KEY AUTOINCREMENT, ";
		createSql += "[remoteid] INTEGER,";
		createSql += "[consultid] NTEXT,";
		createSql += "[personid] NTEXT,";
		createSql += "[personname] NTEXT,";
		createSql += "[personimage] NTEXT,";
		createSql += "[departmentname] NTEXT,";
		createSql += "[content] NTEXT,";
		createSql += "[duration] INT64,";
		createSql += "[sendtime] INT64,";
		createSql += "[restype] INTEGER,";
		createSql += "[sendstatus] INTEGER,";
		createSql += "[status] INTEGER,";
		createSql += "[direct] INTEGER, ";
		createSql += "[isfirst] INTEGER,";
		createSql += "[grade] INTEGER DEFAULT 0";
		createSql += ")";
		db.execSQL(createSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Brings an older consult table up to onCreate's columns by adding grade with the same
		// default of 0; a fresh install gets grade from onCreate and does not run this.
		db.execSQL("ALTER TABLE "+tableName+" ADD [grade] INTEGER DEFAULT 0");
	}
}
