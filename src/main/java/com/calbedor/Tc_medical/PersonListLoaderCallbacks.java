/*
 * Feeds the person list: a CursorLoader queries personUri, and each finished cursor is swapped
 * into PersonInfoList's adapter. The provider sets the cursor's notification URI to the query URI
 * and notifies personUri after writes, so inserts, updates and deletes trigger a new load.
 */
package com.calbedor.Tc_medical;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;

import com.calbedor.Tc_medical.dao.PersonContentProvider;

final class PersonListLoaderCallbacks implements LoaderManager.LoaderCallbacks {
	
	final PersonInfoList personInfoList;
	PersonListLoaderCallbacks(PersonInfoList personInfoList){
		this.personInfoList=personInfoList;
	}

	@Override
	final public android.support.v4.content.Loader onCreateLoader(
			int id, Bundle args) {
		// A null projection, selection, arguments and sort order ask for every column of every
		// person row.
		return new CursorLoader(this.personInfoList.context,
				PersonContentProvider.personUri, null, null, null, null);
	}

	@SuppressWarnings("unchecked")
	@Override
	final public void onLoadFinished(android.support.v4.content.Loader loader,
			Object data) {
		Cursor cursor = (Cursor) data;
		personInfoList.listAdapter.swapCursor(cursor);
		personInfoList.listAdapter.notifyDataSetChanged();
	}

	@Override
	final public void onLoaderReset(android.support.v4.content.Loader loader) {
		// Dropping the cursor on reset keeps the adapter from reading one the loader is about to
		// close.
		personInfoList.listAdapter.swapCursor(null);
	}

}
