/*
 * Loader callbacks that feed MyConsults' consultAdapter a cursor over the consult content URI. The
 * loader manager calls onCreateLoader first and onLoadFinished each time results arrive. It calls
 * onLoaderReset when the cursor must be released.
 */
package com.calbedor.Tc_medical;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.calbedor.Tc_medical.dao.PersonContentProvider;

final class ConsultLoaderCallbacks implements LoaderCallbacks {
    ConsultLoaderCallbacks(MyConsults consults) {
        super();
        this.consults = consults;
    }

	@Override
	public final Loader<Cursor> onCreateLoader(int loaderId, Bundle bundle) {
    	// Selects rows with direct 0, isfirst 1 and sendstatus 1, newest sendtime first. The three
    	// bind values fill the placeholders in that order.
    	return new CursorLoader(this.consults.context, PersonContentProvider.consultUri, null, 
    			"direct = ? and isfirst = ? and sendstatus=?",
    			new String[]{"0","1","1"},
    			"sendtime desc");
    }

    @Override
    public final void onLoadFinished(Loader loader, Object obj) {
         Cursor newCursor = (Cursor)obj;    
    	 this.consults.consultAdapter.swapCursor(newCursor);
    	 this.consults.consultAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onLoaderReset(Loader loader) {
    	// Clearing the adapter's cursor here stops it from reading a cursor the loader is
    	// releasing.
    	this.consults.consultAdapter.swapCursor(null);
    }

    final MyConsults consults;
}
