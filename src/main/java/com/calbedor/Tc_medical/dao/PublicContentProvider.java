/*
 * Serves the publicconsult table of PublicConsultDbHelper under the same authority as
 * PersonContentProvider, matching publicconsult and publicconsult/<id>. delete, insert and update
 * notify publicUri, but bulkInsert notifies whatever URI it was given. When no row id comes back,
 * insert throws SQLException, whereas PersonContentProvider returns null.
 */
package com.calbedor.Tc_medical.dao;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class PublicContentProvider extends ContentProvider {

	/**
	 * Set in onCreate from PublicConsultDbHelper.getInstance and shared by all instances through
	 * this static field.
	 */
	private static PublicConsultDbHelper publicDb;
	public static final Uri publicUri = Uri
			.parse("content://com.calbedor.Tc_medical/publicconsult");

	private static final int PUBLIC = 1;
	private static final int PUBLIC_ID = 2;

	static UriMatcher uriMatcher;
	private static String authority = "com.calbedor.Tc_medical";
	static {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI(authority, PublicConsultDbHelper.tableName, PUBLIC);
		// The # wildcard accepts one all-digit segment, so publicconsult/5 gives PUBLIC_ID.
		uriMatcher.addURI(authority, PublicConsultDbHelper.tableName + "/#",
				PUBLIC_ID);
	}

	/**
	 * Ignores the URI's match and always writes to PublicConsultDbHelper.tableName in one transaction.
	 * It returns the number of rows supplied.
	 */
	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {

		String tableName = PublicConsultDbHelper.tableName;
		BaseSqlHelper sqlHelper = publicDb;
		int result = 0;

		SQLiteDatabase db = sqlHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			// A row the database rejects gives -1 from db.insert without throwing, so it is
			// skipped while the transaction commits the rest.
			result = values.length;
			for (int i = 0; i < result; i++) {
				db.insert(tableName, null, values[i]);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		// The notification goes to the URI passed in, which can differ from publicUri.
		getContext().getContentResolver().notifyChange(uri, null);
		return result;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		Uri publicUri = null;
		int result = -1;
		switch (uriMatcher.match(uri)) {
		case PUBLIC:
			publicUri = PublicContentProvider.publicUri;
			result = publicDb.delete(PublicConsultDbHelper.tableName, selection,
					selectionArgs);
			break;
		case PUBLIC_ID:
			publicUri = PublicContentProvider.publicUri;
			// For example, publicconsult/9 deletes the row whose _id is 9 and ignores the caller's
			// selection.
			String id = uri.getPathSegments().get(1);
			result = publicDb.delete(PublicConsultDbHelper.tableName, "_id=?",
					new String[] { id });
			break;
		}
		// The notification goes out even when no row was deleted.
		getContext().getContentResolver().notifyChange(publicUri, null);
		return result;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues initialValues) {
		int match = uriMatcher.match(uri);

		ContentValues values;
		String tableName = null;
		BaseSqlHelper sqlHelper = null;
		Uri publicUri = null;
		if (initialValues != null) {
			values = new ContentValues(initialValues);
		} else {
			values = new ContentValues();
		}
		// Only the table-level publicconsult path is routed to the helper.
		switch (match) {

		case PUBLIC:
			tableName = PublicConsultDbHelper.tableName;
			sqlHelper = publicDb;
			publicUri = PublicContentProvider.publicUri;
			break;
		}
		long rowId = sqlHelper.insert(tableName, values);
		// A row id of 0 or below, which includes -1 from BaseSqlHelper.insert after a failure or a
		// caught exception, becomes an SQLException for the caller.
		if (rowId > 0) {
			Uri url = ContentUris.withAppendedId(publicUri, rowId);
			getContext().getContentResolver().notifyChange(publicUri, null);
			return url;
		} else
			throw new SQLException("Failed to insert row into " + uri);
	}

	@Override
	public boolean onCreate() {
		publicDb = PublicConsultDbHelper.getInstance(getContext());
		return publicDb == null ? false : true;

	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		BaseSqlHelper db = null;
		String tableName = null;
		int match = uriMatcher.match(uri);
		switch (match) {
		case PUBLIC:
		case PUBLIC_ID:
			tableName = PublicConsultDbHelper.tableName;
			db = publicDb;
			break;
		}
		Cursor cursor;
		// For an id path the caller's selection and arguments are replaced by _id=? bound to the
		// id segment.
		if (match == PUBLIC_ID) {
			String id = uri.getPathSegments().get(1);
			cursor = db.query(tableName, projection, "_id=?",
					new String[] { id }, sortOrder);
		} else {
			cursor = db.query(tableName, projection, selection, selectionArgs,
					sortOrder);
		}
		// Observers of this cursor are told of changes that are notified on the request URI.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		Uri publicUri = null;
		String tableName = null;
		BaseSqlHelper sqlHelper = null;
		int match = uriMatcher.match(uri);
		switch (match) {
		case PUBLIC:
		case PUBLIC_ID:
			tableName = PublicConsultDbHelper.tableName;
			sqlHelper = publicDb;
			publicUri = PublicContentProvider.publicUri;
			break;
		}
		int result = 0;
		// Two or more path segments mean an id path whose id replaces the caller's selection.
		if (uri.getPathSegments().size() >= 2)
			result = sqlHelper.update(tableName, values, "_id=?",
					new String[] { uri.getPathSegments().get(1) });
		else
			result = sqlHelper.update(tableName, values, selection,
					selectionArgs);
		getContext().getContentResolver().notifyChange(publicUri, null);

		return result;
	}
}
