/*
 * Keeps one shared, reference-counted SQLite helper for "publicconsult.db", version 1, and its
 * onCreate builds the consult table. Each getInstance call adds one to openCount and each close
 * takes one away. The database is closed and the instance dropped only when the count reaches
 * zero, so every getInstance must be matched by exactly one close.
 */
package com.calbedor.Tc_medical.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class PublicConsultDbHelper extends BaseSqlHelper {
	private static PublicConsultDbHelper instance = null;
	private static int openCount = 0;
	public static String tableName = "consult";
	Context context;

	private PublicConsultDbHelper(Context context) {
		super(context, "publicconsult.db", 1);
		this.context = context;
	}

	/**
	 * Only the first call's context builds the helper. Later contexts are ignored until close
	 * brings the count back to zero and clears the instance.
	 */
	public static synchronized PublicConsultDbHelper getInstance(Context context) {
		++openCount;
		if (instance == null) {
			synchronized (PublicConsultDbHelper.class) {
				if (instance == null) {
					instance = new PublicConsultDbHelper(context);
				}
			}
		}
		return instance;
	}

	@Override
	public void close() {
		// The class lock, as getInstance's, so the count changes under one lock.
		synchronized (PublicConsultDbHelper.class) {
			--openCount;
			if (openCount == 0) {
				super.close();
				instance = null;
			}
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS "
				+ tableName
				+ " ([_id] integer PRIMARY KEY AUTOINCREMENT, [remoteid] INTEGER,[consultid] NTEXT,[personid] NTEXT,[personname] NTEXT,[personimage] NTEXT,[departmentname] NTEXT,[content] NTEXT,[duration] INT64,[sendtime] INT64,[restype] INTEGER,[sendstatus] INTEGER,[status] INTEGER,[direct] INTEGER, [isfirst] INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
