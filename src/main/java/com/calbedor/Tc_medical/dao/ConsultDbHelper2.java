package com.calbedor.Tc_medical.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Singleton helper for the consult table in publicconsult.db, reference-counted so the database
 * stays open until every getInstance caller has closed it.
 */
public class ConsultDbHelper2 extends BaseSqlHelper {
	private static ConsultDbHelper2 instance = null;
	private static int openCount = 0;
	public static String tableName = "consult";
	Context context;

	private ConsultDbHelper2(Context context) {
		super(context, "publicconsult.db", 1);
		this.context = context;
	}

	/**
	 * Every call counts as one open, even when the instance already exists, so each call must be
	 * paired with exactly one close().
	 */
	public static synchronized ConsultDbHelper2 getInstance(Context context) {
		++openCount;
		if (instance == null) {
			synchronized (ConsultDbHelper2.class) {
				if (instance == null) {
					instance = new ConsultDbHelper2(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Only the last outstanding close really closes the database and drops the singleton, so the
	 * next getInstance builds a fresh helper.
	 */
	@Override
	public void close() {
		// The class lock, as getInstance's, so the count changes under one lock.
		synchronized (ConsultDbHelper2.class) {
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
