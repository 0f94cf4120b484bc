/*
 * Keeps one shared helper for person.db at schema version 1 with the same reference counting as
 * ConsultDbHelper: each getInstance raises the count, and each close lowers it, closing the
 * database and dropping the instance at zero. onCreate makes the person table and a unique index
 * on name.
 */
package com.calbedor.Tc_medical.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class PersonDbHelper extends BaseSqlHelper {
	/**
	 * Counts getInstance calls not yet matched by close.
	 */
	private static int refCount=0;
	Context context;
	public static String tableName = "person";
	private static PersonDbHelper instance = null;

	private PersonDbHelper(Context context) {
		
		super(context, "person.db", 1);
		this.context = context;
	}

	public static synchronized PersonDbHelper getInstance(Context context) {
		// Every call counts, so each getInstance needs one matching close.
		refCount++;
		if (instance == null) {
			synchronized (PersonDbHelper.class) {
				if (instance == null) {
					instance = new PersonDbHelper(context);
				}
			}
		}
		
		return instance;
	}
	
	public void close(){
		// The class lock, as getInstance's, so the count changes under one lock.
		synchronized (PersonDbHelper.class) {
			// For example, after three getInstance calls the third close reaches 0 and shuts the
			// database.
			refCount--;
			if(refCount==0){
				super.close();
				instance=null;
			}
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String createSql = "";
		createSql = "CREATE TABLE IF NOT EXISTS " + tableName + " (";
		createSql += "[_id] INTEGER PRIMARY KEY AUTOINCREMENT,";
		createSql += "[name] NTEXT, ";
		createSql += "[sex] NTEXT,";
		createSql += "[age] INTEGER,";
		createSql += "[phonenum] nteXT";
		createSql += ");";
		db.execSQL(createSql);
		// Any insert or update that would give two rows the same name violates this index, and
		// SQLite rejects that write.
		createSql = "CREATE UNIQUE INDEX IF NOT EXISTS [nameindex] ON "
				+ tableName + " ([name]" + ");";
		db.execSQL(createSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}


}
