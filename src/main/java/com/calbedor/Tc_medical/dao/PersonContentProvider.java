/*
 * Exposes person.db and consult.db under one content authority, mapping the person and consult
 * paths, each with an optional numeric id, to the two singleton helpers. Every write method picks
 * the helper and table from the matched path, makes the change, and notifies the base URI of that
 * table. A query attaches the request URI as its cursor's notification URI, so loaders watching it
 * can reload. Both helpers are fetched in onCreate and kept in static fields.
 */
package com.calbedor.Tc_medical.dao;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class PersonContentProvider extends ContentProvider {

	/**
	 * Set in onCreate and shared through this static field by every instance of the provider.
	 */
	private static PersonDbHelper personDb;
	private static ConsultDbHelper consultDb;
	/**
	 * Its path equals PersonDbHelper.tableName, so the matcher maps it to PERSON.
	 */
	public static final Uri personUri = Uri
			.parse("content://com.calbedor.Tc_medical/person");
	public static final Uri consultUri = Uri
			.parse("content://com.calbedor.Tc_medical/consult");

	/**
	 * Match codes registered in the static block; the _ID codes come from paths that end in a
	 * numeric segment.
	 */
	private static final int PERSON = 1;
	private static final int PERSON_ID = 2;
	private static final int CONSULT = 3;
	private static final int CONSULT_ID = 4;

	static UriMatcher uriMatcher;
	private static String authority = "com.calbedor.Tc_medical";

	static {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI(authority, PersonDbHelper.tableName, PERSON);
		// The # wildcard matches one all-digit segment, for example person/42 gives PERSON_ID,
		// while person/abc matches nothing.
		uriMatcher.addURI(authority, PersonDbHelper.tableName + "/#", PERSON_ID);
		uriMatcher.addURI(authority, ConsultDbHelper.tableName, CONSULT);
		uriMatcher.addURI(authority, ConsultDbHelper.tableName + "/#",
				CONSULT_ID);
	}

	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {

		String tableName = null;
		BaseSqlHelper sqlHelper = null;
		// This local shadows the static field and holds the base URI of the table that matched.
		Uri personUri = null;
		int result = 0;
		switch (uriMatcher.match(uri)) {

		case PERSON:
			tableName = PersonDbHelper.tableName;
			sqlHelper = personDb;
			personUri = PersonContentProvider.personUri;
			break;
		case CONSULT:
			tableName = ConsultDbHelper.tableName;
			sqlHelper = consultDb;
			personUri = PersonContentProvider.consultUri;
			break;
		}
		SQLiteDatabase db = sqlHelper.getWritableDatabase();
		// One transaction covers every insert, so the rows commit together; endTransaction in the
		// finally block rolls back if an insert throws.
		db.beginTransaction();
		try {
			// The count is the array length; db.insert reports a rejected row, such as a duplicate
			// name, as -1 without throwing, so that row is skipped while the rest commit.
			result = values.length;
			for (int i = 0; i < result; i++) {
				db.insert(tableName, null, values[i]);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		// Notifies after the commit, using the table's base URI, for example personUri for the
		// person path.
		getContext().getContentResolver().notifyChange(personUri, null);

		return result;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		Uri personUri = null;
		int result = -1;
		switch (uriMatcher.match(uri)) {
		case PERSON:
			personUri = PersonContentProvider.personUri;
			result = personDb.delete(PersonDbHelper.tableName, selection,
					selectionArgs);
			break;
		case PERSON_ID:
			personUri = PersonContentProvider.personUri;
			// Segment 0 is the table name and segment 1 is the id, for example person/7 deletes
			// the row whose _id is 7.
			String id = uri.getPathSegments().get(1);
			result = personDb.delete(PersonDbHelper.tableName, "_id=?",
					new String[] { id });
			break;
		case CONSULT:
			personUri = PersonContentProvider.consultUri;
			result = consultDb.delete(ConsultDbHelper.tableName, selection,
					selectionArgs);
			break;
		case CONSULT_ID:
			personUri = PersonContentProvider.consultUri;
			String id2 = uri.getPathSegments().get(1);
			result = consultDb.delete(ConsultDbHelper.tableName, "_id=?",
					new String[] { id2 });
			break;
		}
		// The notification goes out even when no row was deleted.
		getContext().getContentResolver().notifyChange(personUri, null);
		return result;
	}

	@Override
	public String getType(Uri uri) {
		// No MIME types are declared; every URI gets null.
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues initialValues) {
		int match = uriMatcher.match(uri);

		ContentValues values;
		String tableName = null;
		BaseSqlHelper sqlHelper = null;
		Uri personUri = null;
		// The values are copied here, and BaseSqlHelper.insert copies them again.
		if (initialValues != null) {
			values = new ContentValues(initialValues);
		} else {
			values = new ContentValues();
		}
		// Inserts are routed for the table-level paths person and consult.
		switch (match) {

		case PERSON:
			tableName = PersonDbHelper.tableName;
			sqlHelper = personDb;
			personUri = PersonContentProvider.personUri;
			break;
		case CONSULT:
			tableName = ConsultDbHelper.tableName;
			sqlHelper = consultDb;
			personUri = PersonContentProvider.consultUri;
			break;
		}
		long rowId = sqlHelper.insert(tableName, values);
		// BaseSqlHelper.insert returns -1 on failure (e.g. a repeated person name), and the
		// callers take a null URI as the failure.
		if (rowId > 0) {
			// For example, row 12 in person gives the URI person/12 under this authority.
			Uri url = ContentUris.withAppendedId(personUri, rowId);
			getContext().getContentResolver().notifyChange(personUri, null);
			return url;
		} else
			return null;
	}

	@Override
	public boolean onCreate() {
		personDb = PersonDbHelper.getInstance(getContext());
		consultDb = ConsultDbHelper.getInstance(getContext());
		// Success is reported from the person helper alone; the consult helper is not checked.
		return personDb == null ? false : true;

	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		BaseSqlHelper db = null;
		String tableName = null;
		int match = uriMatcher.match(uri);
		switch (match) {
		case PERSON:
		case PERSON_ID:
			tableName = PersonDbHelper.tableName;
			db = personDb;
			break;
		case CONSULT:
		case CONSULT_ID:
			tableName = ConsultDbHelper.tableName;
			db = consultDb;
			break;
		}
		Cursor cursor;
		// For an id path the caller's selection and arguments are replaced by _id=? bound to the
		// id segment.
		if (match == PERSON_ID || match == CONSULT_ID) {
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
		Uri personUri = null;
		String tableName = null;
		BaseSqlHelper sqlHelper = null;
		int match = uriMatcher.match(uri);
		switch (match) {
		case PERSON:
		case PERSON_ID:
			tableName = PersonDbHelper.tableName;
			sqlHelper = personDb;
			personUri = PersonContentProvider.personUri;
			break;
		case CONSULT:
		case CONSULT_ID:
			tableName = ConsultDbHelper.tableName;
			sqlHelper = consultDb;
			personUri = PersonContentProvider.consultUri;
			break;
		}
		int result = 0;
		// Two or more path segments mean an id path such as consult/3, whose id replaces the
		// caller's selection; the match code is not used for this choice.
		if (uri.getPathSegments().size() >= 2)
			result = sqlHelper.update(tableName, values, "_id=?",
					new String[] { uri.getPathSegments().get(1) });
		else
			result = sqlHelper.update(tableName, values, selection, selectionArgs);
		// Notifies the table's base URI even when the result is 0.
		getContext().getContentResolver().notifyChange(personUri, null);

		return result;
	}
}
