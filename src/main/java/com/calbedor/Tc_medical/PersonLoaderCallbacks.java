/*
 * Feeds TalkActivity's person spinner from PersonContentProvider's person Uri through a
 * CursorLoader, with no projection, filter or sort order.
 */
package com.calbedor.Tc_medical;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.calbedor.Tc_medical.dao.PersonContentProvider;

final class PersonLoaderCallbacks implements
		android.support.v4.app.LoaderManager.LoaderCallbacks {

	final TalkActivity activity;

	PersonLoaderCallbacks(TalkActivity talkactivity) {
		this.activity = talkactivity;
	}

	@Override
	public final Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
		return new CursorLoader(activity.context,
				PersonContentProvider.personUri, null, null, null, null);
	}

	@Override
	public final void onLoadFinished(Loader loader, Object obj) {
		Cursor cursor = (Cursor) obj;
		// swapCursor leaves the old cursor open, unlike changeCursor, because the loader owns and
		// closes it.
		activity.consultAdapter.swapCursor(cursor);
		activity.consultAdapter.notifyDataSetChanged();
	}

	@Override
	public final void onLoaderReset(Loader loader) {
		// Drops the adapter's reference before the loader closes its cursor.
		activity.consultAdapter.swapCursor(null);
	}

}
